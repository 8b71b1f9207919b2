/*
 * Wraps Retrofit calls to the app's API over one shared OkHttpClient. Each public method gets an
 * AppApi proxy from getAppApi, which builds a new Retrofit from the current baseUrl after checkUrl
 * has normalised it. The method turns a model into a request body with NetworkMapping. It then
 * either runs the call synchronously with execute and returns the Response, or enqueues it and
 * hands the result to a Callback. Most uploads go through addRecord; contacts can also go through
 * addAllRecord, conversations go through uploadConversation, and getRecords reads through
 * getContacts.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.content.Context;
import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.api.AppApi;
import com.fleeksoft.futurefactory.networkbutler.mapping.NetworkMapping;
import com.fleeksoft.futurefactory.networkbutler.model.AppUsageStatisticsModel;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.IdeaModel;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;
import com.fleeksoft.futurefactory.networkbutler.response.JsonResponse;

import java.io.IOException;

import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHelper {
    private static final String TAG = ApiHelper.class.getSimpleName();
    /**
     * Supplied by the caller and reused for every Retrofit built here, so interceptors, timeouts
     * and connection pooling configured on it apply to all calls made by this helper.
     */
    private OkHttpClient okHttpClient;
    /**
     * Public and mutable; getRetrofit reads it on every call, so a new value takes effect for the
     * next request without rebuilding this helper.
     */
    public static String baseUrl = "https://api.example/contacts/";
    public static String baseDomain = "https://api.example/";

    public ApiHelper(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * An empty or null url falls back to baseUrl; getApi always passes null, so every API built
     * here targets baseUrl.
     */
    private Retrofit getRetrofit(String url) {

        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }
        // Retrofit rejects a base URL that does not end in "/", and checkUrl guarantees that
        // ending.
        url = checkUrl(url);

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * A new Retrofit instance and proxy are created on each call rather than cached.
     */
    public <T> T getApi(Class<T> apiClass) {
        return getRetrofit(null).create(apiClass);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public AppApi getAppApi() {
        return getApi(AppApi.class);
    }

    private String checkUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http") && !url.startsWith("https")) {
                url = "http://" + url;
            }
            if (!url.endsWith("/")) {
                url += "/";
            }
        }
        return url;
    }

    /**
     * Blocking: execute waits on the calling thread for the response, so this and the other
     * execute-based methods belong off the main thread. I/O failures come back as thrown
     * exceptions rather than through a callback.
     */
    public Response<JsonResponse> uploadDatabase(Context context) throws Exception {
        return getAppApi().addRecord(NetworkMapping.getDatabase(context)).execute();
    }


    /**
     * Asynchronous counterpart of uploadContact: it returns at once and reports success or failure
     * through callback.
     */
    public void uploadContact(ContactModel contactModel, Callback<JsonResponse> callback) throws Exception {
        getAppApi().addRecord(NetworkMapping.getMapping(contactModel)).enqueue(callback);
    }

    public Response<JsonResponse> uploadContact(ContactModel contactModel) throws Exception {
        return getAppApi().addRecord(NetworkMapping.getMapping(contactModel)).execute();
    }

    /**
     * Uses the same mapping as uploadContact but sends it through addAllRecord instead of
     * addRecord.
     */
    public Response<JsonResponse> uploadAllContact(ContactModel contactModel) throws Exception {
        return getAppApi().addAllRecord(NetworkMapping.getMapping(contactModel)).execute();
    }

    public Response<JsonResponse> uploadTask(TaskModel taskModel) throws
            Exception {
        return getAppApi().addRecord(NetworkMapping.getMapping(taskModel)).execute();
    }

    public Response<JsonResponse> uploadIdea(IdeaModel ideaModel) throws
            Exception {
        return getAppApi().addRecord(NetworkMapping.getMapping(ideaModel)).execute();
    }

    public Response<JsonResponse> uploadGoal(GoalModel goalModel) throws Exception {
        return getAppApi().addRecord(NetworkMapping.getMapping(goalModel)).execute();
    }


    public Response<JsonResponse> uploadTaskCategory(TaskCategoryModel taskCategoryModel) throws Exception {
        return getAppApi().addRecord(NetworkMapping.getMapping(taskCategoryModel)).execute();
    }


    public Response<JsonResponse> uploadCustomerCategory(CustomerCategoryModel customerCategoryModel) throws Exception {
        return getAppApi().addRecord(NetworkMapping.getMapping(customerCategoryModel)).execute();
    }


    public Response<JsonResponse> uploadTeam(TeamModel teamModel) throws Exception {
        return getAppApi().addRecord(NetworkMapping.getMapping(teamModel)).execute();
    }


    /**
     * Uses the statistics mapping of the team model rather than its plain mapping, so the same
     * TeamModel yields a different request body than uploadTeam sends.
     */
    public Response<JsonResponse> uploadStatistics(TeamModel goalModel) throws Exception {

        return getAppApi().addRecord(NetworkMapping.getStatsMapping(goalModel)).execute();
    }

    public Response<JsonResponse> uploadAppUsageStatistics(AppUsageStatisticsModel statsModel) throws Exception {

        return getAppApi().addRecord(NetworkMapping.getAppUsageStatsMapping(statsModel)).execute();
    }


    public Response<JsonResponse> uploadTemplate(TemplateModel model) throws Exception {

        return getAppApi().addRecord(NetworkMapping.getMapping(model)).execute();
    }

    public Response<JsonResponse> uploadConversation(ConversationModel model) throws IOException {

        return getAppApi().uploadConversation(NetworkMapping.getMapping(model)).execute();
    }

    /**
     * module and condition pass straight through to getContacts, and the result arrives on
     * callback.
     */
    public void getRecords(String module, String condition, Callback<JsonResponse> callback) {
        getAppApi().getContacts(module, condition).enqueue(callback);
    }

    public Response<JsonResponse> getRecords(String module, String condition) throws IOException {
        return getAppApi().getContacts(module, condition).execute();
    }

    public Response<JsonResponse> uploadKeword(KeywordModel model) throws Exception {
        return getAppApi().addRecord(NetworkMapping.getMapping(model)).execute();

    }
}

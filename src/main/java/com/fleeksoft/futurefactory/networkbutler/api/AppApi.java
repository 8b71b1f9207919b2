/*
 * Declares Retrofit POST endpoints, relative to the client's base URL, that each return a
 * JsonResponse call. Contacts, conversations and ideas are sent as form fields; records are sent
 * as multipart parts.
 */
package com.fleeksoft.futurefactory.networkbutler.api;

import com.fleeksoft.futurefactory.networkbutler.response.JsonResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface AppApi {

    @FormUrlEncoded
    @POST("get_records.php")
    Call<JsonResponse> getContacts(@Field("userid") String android_device_id, @Field("license") String license);

    @FormUrlEncoded
    @POST("add_conversation.php")
    Call<JsonResponse> uploadConversation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("add_idea.php")
    Call<JsonResponse> uploadIdea(@FieldMap Map<String, String> params);

    /**
     * Each map key becomes the name of a multipart part, and its RequestBody is that part's
     * content.
     */
    @Multipart
    @POST("add_record.php")
    Call<JsonResponse> addRecord(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("add_all_record.php")
    Call<JsonResponse> addAllRecord(@PartMap Map<String, RequestBody> params);

}

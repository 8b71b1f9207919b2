/*
 * Runs the configuration screen and finishes setup, making sure a team licence exists before
 * returning to the main screen. When the stored licence is shorter than 10 characters it is
 * treated as a team shortcut, and a chain runs. First a licence is created, then the team name is
 * fetched, and the local team row is inserted or updated. Templates, checklists and keywords are
 * then downloaded on a worker thread, and if all succeed the goal statistics screen is opened for
 * a result. One progress dialog spans the whole chain and is dismissed on each failure branch and
 * at the end of the download thread. onCreate must run first, because it sets up the dialog,
 * database manager and HTTP client that every step uses.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.fragment.OptionsFragment;
import com.fleeksoft.futurefactory.networkbutler.helper.ApiHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionActivity extends AppCompatActivity {

    /**
     * Intent extra key, defaulting to false when absent; it controls the toolbar up arrow and is
     * also passed to the options fragment.
     */
    public static final String NEED_BACK_BUTTON = "need_back_button";
    /**
     * Request code for the goal statistics screen; onActivityResult only reacts to this code.
     */
    public static final int REQUEST_CODE_GOAL = 4334;
    private ActionBar actionBar;
    private OptionsFragment optionsFragment;
    private OkHttpClient client;
    DialogHelper dialogHelper;
    private DBManager dbManager;

    public static Intent newIntent(Context context, boolean needBackbutton) {
        Intent intent = new Intent(context, OptionActivity.class);
        intent.putExtra(NEED_BACK_BUTTON, needBackbutton);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        setUpToolbar();
        dialogHelper = new DialogHelper(this);
        dbManager = App.getDBManager();
        client = App.getInstance().getApiHelper().getOkHttpClient();
        // The fragment receives the same back-button flag read from the launching intent.
        optionsFragment = OptionsFragment.newInstance(getIntent().getBooleanExtra(NEED_BACK_BUTTON, false));
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, optionsFragment).commit();
    }


    /**
     * The title is always set, which assumes a support action bar exists; the up arrow is enabled
     * only when the extra is true.
     */
    private void setUpToolbar() {
        actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.configuration));
        boolean needBack = getIntent().getBooleanExtra(NEED_BACK_BUTTON, false);
        if (needBack) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow finishes the activity and reports the fragment's onRestore result as
        // whether the item was handled.
        if (id == android.R.id.home) {
            finish();
            return optionsFragment.onRestore();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The fragment's onRestore runs before super, so it happens while the fragment is still
        // attached and before the activity closes.
        optionsFragment.onRestore();
        super.onBackPressed();
    }


    /**
     * Chooses the path from the stored licence length and passes the stored profile values on to
     * licence creation.
     */
    public void onSaved() {

        String data = PreferencesHelper.getLicense();
        String firstname = PreferencesHelper.getGivenName();
        String lastname = PreferencesHelper.getUserid();
        String email = PreferencesHelper.getEmail();
        String phone = PreferencesHelper.getPhoneNumber();

        // For example, a stored value "ABC" (length 3) is sent as TeamID to create a licence,
        // while a 12-character value goes straight to done().
        if (data.length() < 10) {
            createLicForTeam(data, firstname, lastname, email, phone);
        } else {
            done();
        }
    }

    /**
     * Shows the progress dialog, then posts a multipart form; the "Name" part carries the value
     * read from getUserid. On success the chain continues in getNameofTeam without closing the
     * dialog.
     */
    private void createLicForTeam(final String TeamshorCutName, String firstname, String lastname, String email, String phone) {

        dialogHelper.show(getString(R.string.please_wait), getString(R.string.creating_license), false);

        Request.Builder licenseBuilder = new Request.Builder();

        licenseBuilder.url(ApiHelper.baseDomain + "CreateLicenceForTeam.php");

        MultipartBody.Builder licenseMultiPartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)

                .addFormDataPart("TeamID", TeamshorCutName)

                .addFormDataPart("Name", lastname)
                .addFormDataPart("GivenName", firstname)
                .addFormDataPart("Email", email)
                .addFormDataPart("Phonenumber", phone);


        MultipartBody licenseMultiBody = licenseMultiPartBuilder.build();

        licenseBuilder.post(licenseMultiBody);

        Call call = client.newCall(licenseBuilder.build());

        // OkHttp callbacks run off the main thread, which is why every toast and dialog call is
        // wrapped in runOnUiThread.
        call.enqueue(new okhttp3.Callback() {


            @Override
            public void onResponse(Call call, Response response) {

                if (response.isSuccessful() && response.body() != null) {

                    String responseBodyString = null;
                    try {
                        // If reading the body fails the string stays null, and the flow falls
                        // through to the "registering not possible" toast.
                        responseBodyString = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String team_licence = null;
                    String team_sponserId = null;
                    if (responseBodyString != null) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBodyString);
                            if (jsonObject.has("licence")) {
                                team_licence = jsonObject.getString("licence");
                                // Strips embedded double quotes, e.g. a value "\"AB12\"" becomes
                                // AB12.
                                team_licence = team_licence.replaceAll("\"", "");
                            }
                            if (jsonObject.has("sponsorid")) {
                                team_sponserId = jsonObject.getString("sponsorid");
                            }
                        } catch (JSONException ignore) {
                        }
                    }

                    // Malformed JSON or a missing "licence" key leaves the licence empty.
                    // Otherwise licence and sponsor id (possibly null) are stored before the name
                    // lookup.
                    if (!TextUtils.isEmpty(team_licence)) {
                        PreferencesHelper.setLicense(team_licence);
                        PreferencesHelper.setSponserId(team_sponserId);
                        getNameofTeam(TeamshorCutName, team_sponserId);

                    } else {
                        runOnUiThread(() -> dialogHelper.dismiss());

                        runOnUiThread(() -> Toast.makeText(OptionActivity.this, R.string.team_registering_not_posible, Toast.LENGTH_SHORT).show());
                    }
                } else {
                    // The body is closed here because it is never read on this branch.
                    if (response.body() != null) response.body().close();
                    runOnUiThread(() -> dialogHelper.dismiss());

                    runOnUiThread(() -> Toast.makeText(OptionActivity.this, response.message(), Toast.LENGTH_SHORT).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(() -> {
                    Toast.makeText(OptionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    dialogHelper.dismiss();
                });

            }

        });

    }

    /**
     * Posts the shortcut with the stored licence and expects the team name as the raw body, with
     * double quotes stripped.
     */
    private void getNameofTeam(final String TeamShortCutName, final String sponserId) {

        Request.Builder licenseBuilder = new Request.Builder();
        licenseBuilder.url(ApiHelper.baseDomain + "GetTeamName.php");
        licenseBuilder.post(getRequestBody(TeamShortCutName));

        Call call = client.newCall(licenseBuilder.build());

        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    String data = null;
                    try {
                        data = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (data != null) {
                        data = data.replaceAll("\"", "");
                    }

                    // An empty or unreadable body is reported as a missing team and ends the
                    // chain.
                    if (TextUtils.isEmpty(data)) {
                        runOnUiThread(() -> dialogHelper.dismiss());
                        runOnUiThread(() -> Toast.makeText(OptionActivity.this, " team does not exist on server", Toast.LENGTH_SHORT).show());
                    } else {
                        // Upsert keyed by shortcut: an existing row gets its name and sponsor
                        // updated, while a new row also gets the shortcut, next Monday as its
                        // trigger date and a generated UUID.
                        TeamModel teamModel = dbManager.team.getByTeamShortcut(TeamShortCutName);
                        if (teamModel != null) {
                            teamModel.setName(data);
                            teamModel.setSponserId(sponserId);
                            dbManager.team.justLocalupdateById(teamModel, teamModel.getId());
                        } else {
                            teamModel = new TeamModel();
                            teamModel.setName(data);
                            teamModel.setShortcut(TeamShortCutName);
                            teamModel.setSponserId(sponserId);
                            teamModel.setNextTriggerDate(DateHelper.getNextMondayDate());
                            teamModel.generateUuid();
                            dbManager.team.insert(teamModel);
                        }
                        // Continues on the OkHttp callback thread with the dialog still shown.
                        downloadAdditionTeamData(TeamShortCutName);
                    }
                } else {
                    if (response.body() != null) response.body().close();
                    runOnUiThread(() -> dialogHelper.dismiss());
                    runOnUiThread(() -> Toast.makeText(OptionActivity.this, response.message(), Toast.LENGTH_SHORT).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> dialogHelper.dismiss());
                runOnUiThread(() -> Toast.makeText(OptionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());

            }

        });

    }

    /**
     * Builds three requests that all carry the shortcut and the stored licence.
     */
    private void downloadAdditionTeamData(final String TeamShortCutName) {


        Request.Builder request_template = new Request.Builder();
        Request.Builder request_checkList = new Request.Builder();
        Request.Builder request_keyWords = new Request.Builder();

        request_template.url(ApiHelper.baseDomain + "DownloadTextTemplatesForTeam.php");
        request_checkList.url(ApiHelper.baseDomain + "DownloadChecklistsForTeam.php");
        request_keyWords.url(ApiHelper.baseDomain + "DownloadKeywordsForTeam.php");

        request_template.post(getRequestBody(TeamShortCutName));
        request_checkList.post(getRequestBody(TeamShortCutName));
        request_keyWords.post(getRequestBody(TeamShortCutName));


        // Resources in try-with-resources are opened in order, so the calls run one after another:
        // template, checklist, then keywords. An IOException stops the remaining calls, closes the
        // responses already opened and shows its message.
        new Thread(() -> {
            try (Response response_template = client.newCall(request_template.build()).execute();
                 Response response_checkList = client.newCall(request_checkList.build()).execute();
                 Response response_keywordst = client.newCall(request_keyWords.build()).execute()) {

                // All three calls must succeed and all three bodies must be present; otherwise one
                // generic error toast is shown.
                if (response_keywordst.isSuccessful() && response_template.isSuccessful() && response_checkList.isSuccessful() && response_template.body() != null && response_keywordst.body() != null && response_checkList.body() != null) {

                    String template = response_template.body().string();
                    String checkList = response_checkList.body().string();
                    String keywords = response_keywordst.body().string();

                    // Each body must equal "1" exactly; for example, "1\n" or "true" fails the
                    // comparison.
                    if (template.equals("1") && checkList.equals("1") && keywords.equals("1")) {
                        startActivityForResult(new Intent(this, GoalStatisticsActivity.class), REQUEST_CODE_GOAL);
                    } else {
                        runOnUiThread(() -> Toast.makeText(this, "Team Could not get authorization for keywords and templates!", Toast.LENGTH_SHORT).show());
                    }
                } else {
                    runOnUiThread(() -> Toast.makeText(this, "Server response Error", Toast.LENGTH_SHORT).show());
                }
            } catch (IOException e) {
                runOnUiThread(() -> Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
            }
            // Runs after every outcome, including the IOException path, because the catch does not
            // rethrow.
            runOnUiThread(() -> dialogHelper.dismiss());
        }).start();
    }

    /**
     * Only RESULT_OK for the goal request leads to done(); any other result leaves this screen
     * open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_GOAL) {
            if (resultCode == RESULT_OK) {
                done();
            }
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and clears the activities
     * above it; this screen then finishes.
     */
    private void done() {
        Toast.makeText(this, getString(R.string.configuration_added), Toast.LENGTH_SHORT).show();
        Intent main_intent = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(main_intent);
        finish();
    }

    /**
     * Builds a fresh form body on each call, so each request gets its own instance.
     */
    private MultipartBody getRequestBody(String shortCutName) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("TeamID", shortCutName)
                .addFormDataPart("licence", PreferencesHelper.getConfig().getLicense())
                .build();
    }
}

/*
 * Resolves a team shortcut against the server, records the team locally and then asks the server
 * to authorise its templates, checklists and keywords. onCreate takes a shortcut from the intent
 * or lets the user pick a stored team or type a new shortcut, and every path that goes on ends in
 * requestDataForTeam. That method fetches the team name, inserts or renames the local team row,
 * and only for a non-empty name continues to downloadAdditionTeamData. That step clears local data
 * and runs three POSTs one after another on a worker thread, then finishes with RESULT_OK or
 * RESULT_FAILED. One progress dialog covers the whole run, and the back key on any of the dialogs
 * ends the activity.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.TemplateAdapter;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.event.StartSyncEvent;
import com.fleeksoft.futurefactory.networkbutler.helper.ApiHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TeamDataLoadActivity extends AppCompatActivity {

    /**
     * Intent extra with a team shortcut; when present no dialog is shown, and the team must
     * already be stored locally or the activity fails before any network call.
     */
    public static final String EXTRA_TEAM_SHORTCUT = "extra_team";

    /**
     * Boolean extra, read with a default of true, that decides whether goal statistics open after
     * a successful load.
     */
    public static final String EXTRA_QUERY_STATISTICS = "extra_query_statistics";

    /**
     * These constants hide Activity.RESULT_OK and RESULT_FAILED inside this class, so setResult
     * sends 100 or 101, and callers must compare against TeamDataLoadActivity.RESULT_OK rather
     * than Activity.RESULT_OK.
     */
    public static final int RESULT_OK = 100;

    public static final int RESULT_FAILED = 101;

    private DBManager dbManager;
    private DialogHelper dialogHelper;

    private OkHttpClient client;

    /**
     * All stored teams, read once in onCreate; the picker titles and the picker's index lookup
     * both come from this one list, so item positions match models.
     */
    private List<TeamModel> teammList;


    /**
     * Back closes both the dialog and the activity. Only back is consumed here, so other keys
     * still reach the dialog's views.
     */
    DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            dialog.dismiss();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dbManager = App.getDBManager();
        dialogHelper = new DialogHelper(this);
        // Back on the progress dialog also ends the activity, which lets the user leave while a
        // request is still pending.
        dialogHelper.getProgressDialog().setOnKeyListener(keyListener);
        client = App.getInstance().getApiHelper().getOkHttpClient();
        teammList = dbManager.team.getAll();

        if (getIntent().hasExtra(EXTRA_TEAM_SHORTCUT)) {
            String teamShortcut = getIntent().getStringExtra(EXTRA_TEAM_SHORTCUT);
            // Stores the looked-up team in the field; a shortcut with no local row ends with
            // RESULT_FAILED at once.
            teamModel = dbManager.team.getByTeamShortcut(teamShortcut);
            if (teamModel == null) {
                setResult(RESULT_FAILED);
                finish();
                return;
            }
            requestDataForTeam(teamModel);

        } else {
            // The enter dialog has to exist before the list dialog is shown, because the
            // empty-list case and the add button both show it.
            setUpTeamEnterDialog();
            showteamListDialog();
        }
    }

    /**
     * Built once in setUpTeamEnterDialog and reused; it is not cancelable, so only the add button
     * or back closes it.
     */
    Dialog teamEnterDialog;

    private void setUpTeamEnterDialog() {

        View dialogView = View.inflate(this, R.layout.edit_layout, null);

        final EditText et = (EditText) dialogView.findViewById(R.id.edit_teamshortcut);

        AppCompatButton button = (AppCompatButton) dialogView.findViewById(R.id.button_add_team);
        button.setOnClickListener(view -> {
            // Empty input only shows a hint and keeps the dialog open; the text is not trimmed, so
            // spaces alone count as a shortcut and are sent as typed.
            if (TextUtils.isEmpty(et.getText().toString()))
                Toast.makeText(TeamDataLoadActivity.this, getResources().getString(R.string.enter_team_shortcut), Toast.LENGTH_SHORT).show();
            else {
                teamEnterDialog.dismiss();
                // The new model holds only the shortcut; the name, trigger date and UUID are added
                // once the server returns a name.
                TeamModel teamModel = new TeamModel();
                teamModel.setShortcut(et.getText().toString());
                requestDataForTeam(teamModel);
            }
        });


        teamEnterDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .setOnKeyListener(keyListener)
                .create();

    }


    public void showteamListDialog() {

        // With no stored teams the picker would have no rows, so the user goes straight to typing
        // a shortcut.
        if (teammList.isEmpty()) {
            teamEnterDialog.show();
        } else {
            // The click index which maps straight into teammList because getTeamsTitle builds the
            // titles in the same order.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.select_team)
                    .setCancelable(false)
                    .setItems(getTeamsTitle(teammList), (dialog, which) -> requestDataForTeam(teammList.get(which)))
                    .setPositiveButton(R.string.add_team, (dialog, which) -> teamEnterDialog.show())
                    .setOnKeyListener(keyListener)
                    .show();
        }
    }

    /**
     * Set only when the shortcut came from the intent; requestDataForTeam and
     * downloadAdditionTeamData work on their parameter, which shadows this field.
     */
    private TeamModel teamModel = null;

    private void requestDataForTeam(TeamModel teamModel) {
        // The progress dialog stays up until a failure branch, or the end of the worker thread in
        // downloadAdditionTeamData, dismisses it.
        dialogHelper.show(null, getString(R.string.please_wait), true);

        Request.Builder getTeamNamerequest = new Request.Builder();

        getTeamNamerequest.url(ApiHelper.baseDomain + "GetTeamName.php");

        getTeamNamerequest.post(getRequestBody(teamModel));

        // enqueue runs these callbacks on an OkHttp background thread, so dialog dismissal and
        // toasts are posted to the UI thread.
        client.newCall(getTeamNamerequest.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(() ->
                        dialogHelper.dismiss());
                showMessage("error", e.getMessage());
                setResult(RESULT_FAILED);
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    String teamName = null;
                    try {
                        teamName = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(() ->
                                dialogHelper.dismiss());
                        showMessage("error", e.getMessage());
                        setResult(RESULT_FAILED);
                        finish();
                        return;
                    }
                    if (teamName != null)
                        teamName = teamName.replaceAll("\"", "");
                    if (!TextUtils.isEmpty(teamName)) {

                        teamModel.setName(teamName);

                        // Looks up by shortcut because a typed shortcut may already be stored: an
                        // existing row only gets the new name, while a new team gets next Monday
                        // as its trigger date and a UUID before it is inserted.
                        TeamModel team = dbManager.team.getByTeamShortcut(teamModel.getShortcut());

                        if (team != null) {
                            team.setName(teamName);
                            dbManager.team.justLocalupdateById(team, team.getId());
                        } else {
                            teamModel.setNextTriggerDate(DateHelper.getNextMondayDate());
                            teamModel.generateUuid();
                            dbManager.team.insert(teamModel);
                        }


                        // Still on the OkHttp callback thread here; the download step starts its
                        // own thread for its blocking calls.
                        downloadAdditionTeamData(teamModel);

                    } else {

                        runOnUiThread(() ->
                                dialogHelper.dismiss());

                        showMessage("error", "Team does not exist on server");
                        setResult(RESULT_FAILED);
                        finish();
                    }


                } else {

                    runOnUiThread(() ->
                            dialogHelper.dismiss());

                    // close releases the connection on this branch; the success branch reads the
                    // body with string(), which closes it.
                    showMessage("error", response.message());
                    response.close();
                    setResult(RESULT_FAILED);
                    finish();
                }
            }
        });
    }


    /**
     * Deletes the team's non-edited templates and all of its keywords before any request is sent,
     * so templates marked as edited survive the reload. Then it runs three blocking POSTs on a new
     * thread and accepts the team only if all three reply with the plain text 1.
     */
    private void downloadAdditionTeamData(TeamModel teamModel) {

        dbManager.template.deleteNonEditedByTeamShortcut(teamModel.getShortcut());
        TemplateAdapter.removeInvalidLastSavedIds();
        dbManager.keyWord.deleteByTeamShortcut(teamModel.getShortcut());

        Request.Builder getTemplatesrequest = new Request.Builder();
        Request.Builder getChecklistrequest = new Request.Builder();
        Request.Builder getkeywordrequest = new Request.Builder();

        getTemplatesrequest.url(ApiHelper.baseDomain + "DownloadTextTemplatesForTeam.php");
        getChecklistrequest.url(ApiHelper.baseDomain + "DownloadChecklistsForTeam.php");
        getkeywordrequest.url(ApiHelper.baseDomain + "DownloadKeywordsForTeam.php");

        getTemplatesrequest.post(getRequestBody(teamModel));
        getChecklistrequest.post(getRequestBody(teamModel));
        getkeywordrequest.post(getRequestBody(teamModel));

        new Thread(() -> {
            // The three calls run one after another in resource order; try-with-resources closes
            // each response that was opened, and an IOException on one call skips those after it.
            try (Response tempResponse = client.newCall(getTemplatesrequest.build()).execute();
                 Response checklistresponse = client.newCall(getChecklistrequest.build()).execute();
                 Response keyWordResponse = client.newCall(getkeywordrequest.build()).execute()) {


                // All three responses must be successful and have a body; otherwise none of them
                // is read and the run fails.
                if (keyWordResponse.isSuccessful() && tempResponse.isSuccessful() && checklistresponse.isSuccessful() && tempResponse.body() != null && keyWordResponse.body() != null && checklistresponse.body() != null) {
                    String responseTemplates = tempResponse.body().string();
                    String responseChecklist = checklistresponse.body().string();
                    String responseKeyword = keyWordResponse.body().string();
                    // Only the exact text 1 from every endpoint counts as authorised; nothing else
                    // in the responses is used here, and further work is left to subscribers of
                    // StartSyncEvent.
                    if (TextUtils.equals(responseTemplates, "1") && TextUtils.equals(responseChecklist, "1") && TextUtils.equals(responseKeyword, "1")) {
                        EventBus.getDefault().post(new StartSyncEvent());
                        TeamModel team = dbManager.team.getByTeamShortcut(teamModel.getShortcut());
                        // Reading the team again by shortcut gives the stored row and its id,
                        // whether it was inserted or renamed above.
                        if (null != team && getIntent().getBooleanExtra(EXTRA_QUERY_STATISTICS, true)) {
                            startActivity(GoalStatisticsActivity.newIntent(this, team.getId()));
                        }
                        showMessage("success", "Team get authorization! now synchronizing to get keywords and templates.");

                        setResult(RESULT_OK);
                        finish();

                    } else {
                        showMessage("warning", "Team Could not get authorization for keywords and templates!");
                        setResult(RESULT_FAILED);
                        finish();
                    }
                } else {
                    showMessage("error", "Server response Error");
                    setResult(RESULT_FAILED);
                    finish();
                }


            } catch (IOException e) {
                showMessage("error", e.getMessage());
                setResult(RESULT_FAILED);
                finish();
            }

            // Dismissal runs after every branch, including the IOException catch, because finish()
            // does not stop this thread.
            runOnUiThread(() ->
                    dialogHelper.dismiss());
        }).start();
    }

    /**
     * Every request in this class sends the same form: the shortcut as TeamID and the licence from
     * the stored config.
     */
    private MultipartBody getRequestBody(TeamModel teamModel) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("TeamID", teamModel.getShortcut())
                .addFormDataPart("licence", PreferencesHelper.getConfig().getLicense()).build();
    }

    /**
     * Posts to the UI thread, so the OkHttp callback and the worker thread can both call it
     * directly.
     */
    public void showMessage(String type, String msg) {
        runOnUiThread(() -> UiUtil.showToast(this, type, msg, 0));
    }

    /**
     * Builds labels such as Alpha(ALP), one per team in list order, for the picker.
     */
    private String[] getTeamsTitle(List<TeamModel> teammList) {
        String[] teams = new String[teammList.size()];

        for (int i = 0; i < teammList.size(); i++) {
            teams[i] = teammList.get(i).getName() + "(" + teammList.get(i).getShortcut() + ")";
        }

        return teams;

    }


}

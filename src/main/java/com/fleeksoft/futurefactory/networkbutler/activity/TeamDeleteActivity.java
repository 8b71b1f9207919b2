/*
 * Lists the locally stored teams by name and, after the user confirms, removes a team on the
 * server and from the local database. Tapping a row opens a yes/no dialog, and yes calls
 * delete_confirm. That method posts the shortcut and licence on a worker thread, then deletes the
 * team, its templates and its keywords and rebuilds the list on the UI thread. teamModels is
 * replaced on each rebuild and indexed by the tapped position, so the rows and the models must
 * come from the same list.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.helper.ApiHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TeamDeleteActivity extends AppCompatActivity {

    final Context context = this;
    ArrayAdapter<String> adapter;
    private ListView listView;
    private DBManager dbManager;
    /**
     * Replaced by updateAdapter; the click handlers read it only when yes is pressed, so a
     * position always refers to the latest list.
     */
    private List<TeamModel> teamModels = new ArrayList<>();
    private OkHttpClient client;
    private DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_delete);
        client = App.getInstance().getApiHelper().getOkHttpClient();
        dialogHelper = new DialogHelper(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dbManager = App.getDBManager();

        initListview();


    }

    public void initListview() {
        listView = (ListView) findViewById(R.id.list_view);

        // updateAdapter installs an identical listener, and the one set below replaces it.
        updateAdapter();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle(R.string.delete_confirmation);
            builder.setMessage(R.string.click_yes_to_confirm)
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes,
                            (dialog, which) -> delete_confirm(teamModels.get(position), position, view))
                    .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
            android.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });


    }

    public void updateAdapter() {
        teamModels = dbManager.team.getAll();
        List<String> list = new ArrayList<>();

        for (TeamModel model : teamModels) {
            // Only names are shown, so two teams with the same name look alike; the row position
            // is the only link back to the model.
            list.add(model.getName());

        }

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle(R.string.delete_confirmation);
            builder.setMessage(R.string.click_yes_to_confirm)
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes,
                            (dialog, which) -> delete_confirm(teamModels.get(position), position, view))
                    .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
            android.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Returns true for every item, including ones this method does not handle.
        return true;
    }


    private void delete_confirm(TeamModel model, int position, View view) {

        dialogHelper.show(getString(R.string.please_wait), getString(R.string.deleting_team), false);

        final Request.Builder request = new Request.Builder();
        // Built on ApiHelper.baseUrl, while TeamDataLoadActivity builds its URLs on
        // ApiHelper.baseDomain.
        request.url(ApiHelper.baseUrl + "RemoveFromTeam.php");

        request.post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("team_shortcut", model.getShortcut())
                .addFormDataPart("licence_text", PreferencesHelper.getConfig().getLicense()).build());

        new Thread(() -> {
            try {
                Response response = client.newCall(request.build()).execute();

                // Only a successful reply with a body leads to local deletion; a server error or
                // an IOException leaves the database as it was.
                if (response.isSuccessful() && response.body() != null) {

                    String value = response.body().string();


                    // Local rows are removed whatever the reply text is, so a team the server does
                    // not know is still deleted here; the text only chooses which toast is shown.
                    dbManager.team.deleteById(model.getId());
                    dbManager.template.deleteByTeamShortcut(String.valueOf(model.getShortcut()));
                    dbManager.keyWord.deleteByTeamShortcut(String.valueOf(model.getShortcut()));


                    // The rebuild touches the ListView, so it must run on the UI thread.
                    runOnUiThread(() -> updateAdapter());


                    if (value.equals("1")) {
                        runOnUiThread(() ->
                                Toast.makeText(TeamDeleteActivity.this, "Team Removed Successfully!", Toast.LENGTH_SHORT).show());
                    } else {
                        runOnUiThread(() ->
                                Toast.makeText(TeamDeleteActivity.this, "Team did not exist on server!", Toast.LENGTH_SHORT).show());
                    }


                } else {
                    // The body is closed on this branch; on the success branch string() has
                    // already read and closed it.
                    response.close();
                    runOnUiThread(() ->
                            Toast.makeText(TeamDeleteActivity.this, "Server response Error", Toast.LENGTH_SHORT).show());
                }


            } catch (IOException e) {
                runOnUiThread(() ->
                        Toast.makeText(TeamDeleteActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
            }
            // Runs after success, server error or IOException alike, so the non-cancelable
            // progress dialog is closed in each case.
            runOnUiThread(() ->
                    dialogHelper.dismiss());
        }).start();

    }


}

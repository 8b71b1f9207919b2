/*
 * Edits one template passed in through the intent and writes it back to the database. Saving reads
 * the title, day count and content from the bound views, marks the template as edited and updates
 * its row. For an edited team template, discardLocalChanges clears the edited flag and starts
 * TeamDataLoadActivity for the template's team, which deletes that team's non-edited templates
 * before it reloads. onActivityResult then closes this screen, first showing a notice if the
 * reload did not succeed.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityTemplateEditBinding;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

public class TemplateEditActivity extends AppCompatActivity {

    /**
     * Key for the serialized TemplateModel; onCreate reads getExtras() without a check, so this
     * extra is required.
     */
    private static final String EXTRA_TEMPLATE = "task_id";

    /**
     * Request code for the team reload started from discardLocalChanges.
     */
    private static final int TEAM_DATA_LOADED = 0;

    ActivityTemplateEditBinding binding;

    private DBManager dbManager;

    private TemplateModel templateModel;


    public static Intent newIntent(Context context, TemplateModel template) {
        Intent intent = new Intent(context, TemplateEditActivity.class);
        intent.putExtra(EXTRA_TEMPLATE, template);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dbManager = App.getDBManager();

        templateModel = (TemplateModel) getIntent().getExtras().getSerializable(EXTRA_TEMPLATE);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_template_edit);

        binding.setTemplate(templateModel);
        // The reload button shows only for an edited template whose team shortcut is set and still
        // has a local team row, because the reload looks the team up by that shortcut and fails
        // without it.
        binding.setShowReloadButton(templateModel.getEdited() == 1 && !TextUtils.isEmpty(templateModel.getTeamShortcut()) && dbManager.team.getByTeamShortcut(templateModel.getTeamShortcut()) != null);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_task_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.ic_save:
                // Saving is allowed only when getLicType returns 0; any other value shows the
                // licence toast and changes nothing.
                if (App.prefs.getLicType() == 0) {
                    // updateTemplate never reads its View parameter, so null is enough.
                    updateTemplate(null);
                } else
                    Toast.makeText(this, R.string.valid_full_lic_is_required_to_use_this_feature, Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    public void updateTemplate(View view) {
        templateModel.setTitle(binding.titleEditText.getText().toString());
        try {
            // A non-numeric or empty day field stops the save before the database is touched; the
            // title set just above stays only on the in-memory model.
            templateModel.setNewTaskAfterDays(Integer.parseInt(binding.newTaskafterdaysEditText.getText().toString()));
        } catch (NumberFormatException e) {
            UiUtil.showToast(this, "error", R.string.error_updating_contact, 0);
            return;
        }
        templateModel.setContent(binding.contentEditText.getText().toString());
        // Marking the template as edited keeps it when its team is reloaded, since that reload
        // deletes only non-edited templates.
        templateModel.setEdited(1);

        // A result below 1 counts as failure and keeps the screen open so the user can try again.
        if (dbManager.template.updateById(templateModel, templateModel.getId()) < 1)
            UiUtil.showToast(this, "error", R.string.error_updating_contact, 0);
        else {
            UiUtil.showToast(this, "success", R.string.contact_updated, 0);
            finish();
        }
    }

    public void discardLocalChanges(View view) {

        new AlertDialog.Builder(this)
                .setTitle(R.string.reload_template_from_team)
                .setMessage(R.string.really_discard_local_changes)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The flag is cleared first so that the reload's deletion of non-edited
                    // templates includes this one.
                    templateModel.setEdited(0);
                    if (dbManager.template.updateById(templateModel, templateModel.getId()) < 1)
                        UiUtil.showToast(this, "error", R.string.error_updating_contact, 0);
                    else {
                        Intent intent = new Intent(App.getInstance().getApplicationContext(), TeamDataLoadActivity.class);
                        intent.putExtra(TeamDataLoadActivity.EXTRA_TEAM_SHORTCUT, templateModel.getTeamShortcut());
                        // Turns off the statistics screen so the loader returns straight to this
                        // activity.
                        intent.putExtra(TeamDataLoadActivity.EXTRA_QUERY_STATISTICS, false);
                        startActivityForResult(intent, TEAM_DATA_LOADED);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TEAM_DATA_LOADED:
                // Any result other than the loader's RESULT_OK, including back, shows a notice
                // before closing; the template is already stored as non-edited by then.
                if (resultCode == TeamDataLoadActivity.RESULT_OK)
                    finish();
                else
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.template_will_be_overwritten)
                            .setPositiveButton(R.string.ok, (dialog, which) -> finish())
                            .show();
                break;
        }
    }
}

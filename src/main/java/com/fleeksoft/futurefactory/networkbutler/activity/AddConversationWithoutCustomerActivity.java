/*
 * Lets the user write a note, pick a conversation type and optionally a team, then saves a
 * conversation through dbManager.conversation.addWithoutContact. onCreate fills both spinners
 * through initSpinner. The send click checks the note and, when teams exist but the placeholder is
 * still selected, asks for a team in a dialog before calling save. save stores the row, raises the
 * weekly new-conversation count for a real team, posts ActivityFinishEvent on the EventBus and
 * closes the screen.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityAddConversationWithoutCustomerBinding;
import com.fleeksoft.futurefactory.networkbutler.event.ActivityFinishEvent;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationTypeModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a conversation that belongs to no contact; it can be assigned to one later.
 */
public class AddConversationWithoutCustomerActivity extends AppCompatActivity {

    ActivityAddConversationWithoutCustomerBinding binding;
    private DBManager dbManager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddConversationWithoutCustomerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_conversation_without_customer);
        dbManager = App.getDBManager();

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.without_customer);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        binding.sendButton.setOnClickListener(this::onSendButtonClick);
        initSpinner();
    }

    private void initSpinner() {
        // Stored conversation types feed the spinner; when none are stored, a fixed list of six
        // localized titles is used and is not reordered.
        final List<ConversationTypeModel> list = dbManager.conversationType.getAll();
        String[] items;
        if (list.size() == 0) {
            items = new String[]{
                    getString(R.string.sales),
                    getString(R.string.appoint),
                    getString(R.string.email),
                    getString(R.string.sms),
                    getString(R.string.phone),
                    getString(R.string.visit)
            };
        } else {
            items = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = list.get(i).getTitle();
            }
            // move the phone type to the first position
            for (int i = 0; i < items.length; i++) {
                // Each match is swapped into slot 0, so [Sales, Phone, Visit] becomes [Phone,
                // Sales, Visit]; with two matches, the later one ends up first.
                if (items[i].equalsIgnoreCase("phone")
                        || items[i].equalsIgnoreCase("Telefon")) {
                    String temp = items[i];
                    items[i] = items[0];
                    items[0] = temp;
                }
            }
        }
        binding.typeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));

        // Slot 0 is a placeholder whose shortcut is not set here; onSendButtonClick relies on an
        // empty shortcut to recognise it.
        List<TeamModel> teams = new ArrayList<>();
        TeamModel no_team_model = new TeamModel();
        no_team_model.setName(getString(R.string.select_team));
        teams.add(no_team_model);
        teams.addAll(dbManager.team.getAll());
        // ArrayAdapter labels each row with the TeamModel's toString().
        binding.spinnerTeamSelection.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, teams));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns true for every item, so no further menu handling runs.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    public void onSendButtonClick(View view) {
        // A note is required; the earlier error is cleared once a note is present.
        if (binding.notesET.getText().toString().isEmpty()) {
            binding.notesET.setError(getString(R.string.please_write_note));
            return;
        } else {
            binding.notesET.setError(null);
        }

        final TeamModel selectedTeam = (TeamModel) binding.spinnerTeamSelection.getSelectedItem();
        // Teams are read again instead of taken from the spinner, so the dialog lists only real
        // teams and leaves out the placeholder.
        List<TeamModel> teams = dbManager.team.getAll();
        // As in ConversationActivity, a team is asked for when teams exist and none is chosen.
        if (teams.size() > 0 && TextUtils.isEmpty(selectedTeam.getShortcut())) {
            String[] teams_array = new String[teams.size()];
            for (int i = 0; i < teams.size(); i++) {
                teams_array[i] = teams.get(i).getName();
            }
            // Tapping a team saves with that team, Skip saves with none, and dismissing the dialog
            // saves nothing.
            new AlertDialog.Builder(this)
                    .setItems(teams_array, (dialogInterface, position) -> save(teams.get(position)))
                    .setPositiveButton(R.string.skip, (dialog, which) -> save(null))
                    .show();
        } else {
            save(selectedTeam);
        }
    }

    private void save(TeamModel teamModel) {
        // The type is stored as the spinner's title text; with no team, the shortcut is stored as
        // an empty string.
        dbManager.conversation.addWithoutContact(binding.notesET.getText().toString(),
                (String) binding.typeSpinner.getSelectedItem(),
                teamModel == null ? "" : teamModel.getShortcut());
        // Only a team with a nonzero id is counted; when no teams exist, the placeholder from
        // initSpinner reaches this point.
        if (teamModel != null && teamModel.getId() != 0) {
            dbManager.team.incrementWeekNewConversation(teamModel);
        }
        // Posted before finish, so any EventBus subscriber to ActivityFinishEvent learns of the
        // save as this screen closes.
        EventBus.getDefault().post(new ActivityFinishEvent());
        finish();
    }
}

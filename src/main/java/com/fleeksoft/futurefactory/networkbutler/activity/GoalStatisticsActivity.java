/*
 * Edits the goal targets and sponsor id of one team, then saves them to that team's database row.
 * The team comes from the id extra when one is given, is taken directly when the database holds
 * exactly one team, or is picked from a dialog when there are several. The layout is inflated only
 * after a team is known, so binding and selectedTeam stay null until then. The screen finishes
 * when no team can be found or the picker is closed without a choice. After a successful save it
 * finishes with RESULT_OK.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityGoalStatisticsBinding;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;

import java.util.List;

public class GoalStatisticsActivity extends AppCompatActivity {
    /**
     * Intent extra key holding the team id as a long.
     */
    public static final String EXTRA_TEAM_ID = "extra_team";

    /**
     * Opens the screen for a known team; onCreate loads it directly and shows no picker.
     */
    public static Intent newIntent(Context context, long TeamId) {
        Intent intent = new Intent(context, GoalStatisticsActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, TeamId);
        return intent;
    }

    /**
     * Opens the screen with no team id; onCreate picks the only team or asks the user to choose.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, GoalStatisticsActivity.class);
        return intent;
    }

    ActivityGoalStatisticsBinding binding;
    private List<TeamModel> teammList;
    private AlertDialog teamDailog;
    private TeamModel selectedTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the title so nothing shows until a team is chosen and its name replaces it.
        getSupportActionBar().setTitle("");
        teammList = App.getDBManager().team.getAll();
        if (getIntent().hasExtra(EXTRA_TEAM_ID)) {
            // Uses -1 when the extra is present but cannot be read as a long. A null result leads
            // to the toast and finish below.
            TeamModel team = App.getDBManager().team.getById(getIntent().getLongExtra(EXTRA_TEAM_ID, -1));
            if (team != null) {
                this.selectedTeam = team;
                binding = DataBindingUtil.setContentView(this, R.layout.activity_goal_statistics);
                binding.setTeam(selectedTeam);
                ActionBar actionBar = getSupportActionBar();
                actionBar.setTitle(selectedTeam.getName());
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                Toast.makeText(this, "Invalid Team Record!", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (teammList.size() == 0) {
            Toast.makeText(this, "No Team Found in Database!", Toast.LENGTH_SHORT).show();
            finish();
        } else if (teammList.size() == 1) {
            this.selectedTeam = teammList.get(0);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_goal_statistics);
            binding.setTeam(selectedTeam);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(selectedTeam.getName());
            actionBar.setDisplayHomeAsUpEnabled(true);
        } else {
            // With two or more teams, the content view stays unset until the user picks a team.
            showTeamSelectionDailog();
        }
    }

    private void showTeamSelectionDailog() {
        teamDailog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_team)
                .setItems(getTeamsTitle(teammList), ((dialog, which) -> {
                    // The index refers to the team list because getTeamsTitle builds the titles in
                    // the same order.
                    selectedTeam = teammList.get(which);
                    binding = DataBindingUtil.setContentView(this, R.layout.activity_goal_statistics);
                    binding.setTeam(selectedTeam);
                    ActionBar actionBar = getSupportActionBar();
                    actionBar.setTitle(selectedTeam.getName());
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }))
                .setOnDismissListener(dialog -> {
                    // The listener also runs after an item is picked. Since selectedTeam is set by
                    // then, only a dismissal without a choice cancels and finishes.
                    if (selectedTeam == null) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                })
                .show();
    }

    private String[] getTeamsTitle(List<TeamModel> teammList) {
        String[] titles = new String[teammList.size()];
        for (int i = 0; i < teammList.size(); i++) {
            titles[i] = teammList.get(i).getName();
        }
        return titles;
    }

    public void onSaveClickGoalStatistics(View view) {
        int newContacts, newConversations, newMessages, newAppointments, newSales;
        double salesAmount;
        try {
            // All six fields must parse before anything is written. An empty field, or "2.5" in an
            // integer field, throws and shows the toast; only the sales amount accepts decimals.
            newContacts = Integer.parseInt(binding.editGoalNewContacts.getText().toString());
            newConversations = Integer.parseInt(binding.editGoalNewConversations.getText().toString());
            newMessages = Integer.parseInt(binding.editGoalNewMessages.getText().toString());
            newAppointments = Integer.parseInt(binding.editGoalNewAppointments.getText().toString());
            newSales = Integer.parseInt(binding.editGoalNewSales.getText().toString());
            salesAmount = Double.parseDouble(binding.editGoalNewSalesAmount.getText().toString());
        } catch (NumberFormatException ex) {
            Toast.makeText(this, R.string.invalid_number_formate, Toast.LENGTH_SHORT).show();
            return;
        }
        // The team is changed only after every number parsed, so bad input leaves it untouched.
        selectedTeam.setGoalNewContacts(newContacts);
        selectedTeam.setGoalConversation(newConversations);
        selectedTeam.setGoalMessages(newMessages);
        selectedTeam.setGoalNewAppointments(newAppointments);
        selectedTeam.setGoalSaleNo(newSales);
        selectedTeam.setGoalSaleAmount(salesAmount);
        // The sponsor id is stored as typed, without parsing.
        selectedTeam.setSponserId(binding.editSponserId.getText().toString());

        // On failure the screen stays open with an error toast, while selectedTeam keeps the new
        // values in memory.
        if (App.getDBManager().team.updateById(selectedTeam, selectedTeam.getId()) > 0) {
            Toast.makeText(this, R.string.team_goal_updated, Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, R.string.error_updating_team_goal, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();

        return true;
    }
}

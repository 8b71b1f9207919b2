/*
 * Robolectric tests for team features served by TestServer: loading a team by a stored or typed
 * shortcut and syncing its keywords, templates and checklists, entering weekly goals that feed the
 * main screen's statistics row, and leaving a team. Each test starts from a fresh process with new
 * settings values. Any MainActivity a test launches is kept in main so tearDown can destroy it.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fleeksoft.futurefactory.networkbutler.activity.GoalStatisticsActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.MainActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TeamDataLoadActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TeamDeleteActivity;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.helper.ApiHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.SyncHelper;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.Request;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.launchMain;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.settings;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.toastText;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    private DBManager db;
    /**
     * Set only by tests that launch MainActivity and null otherwise, which tearDown checks.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        // Called before settings and before any activity starts, so every API call in the test
        // runs after it.
        TestServer.pointApiHelper();
        // Both values are unique per test: a 14-character slice of a random UUID and a name
        // carrying System.nanoTime().
        settings(UUID.randomUUID().toString().substring(0, 14), "Team" + System.nanoTime());
        db = App.getDBManager();
    }

    @After
    public void tearDown() {
        // Runs the launched activity through pause, stop and destroy in lifecycle order so it does
        // not carry into the next test.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void loadStoredTeamGrantsSyncsTeamDataAndOpensGoals() {
        // The stored team is named "Alt"; loading must replace that with the server's name "Team
        // Nord".
        long id = db.team.insert(team("Alt", "ABC123"));
        main = launchMain();
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        main.get().onNavigationItemSelected(nav.getMenu().findItem(R.id.ic_load_team_data));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        TeamDataLoadActivity load = Robolectric.buildActivity(TeamDataLoadActivity.class, intent).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(load::isFinishing);
        assertEquals(TeamDataLoadActivity.RESULT_OK, shadowOf(load).getResultCode());
        assertEquals("Team Nord", db.team.getById(id).getName());
        // After a successful load, GoalStatisticsActivity is started for the same team id.
        Intent goals = shadowOf(load).getNextStartedActivity();
        assertEquals(id, goals.getLongExtra(GoalStatisticsActivity.EXTRA_TEAM_ID, -1));

        // Syncing may still be running when the activity finishes, so the test waits for three
        // ABC123 keywords and an idle SyncHelper before checking the record id, two templates, one
        // checklist and that nothing was stored for XYZ789.
        waitFor(() -> db.keyWord.getByTeamShortcut("ABC123").size() == 3 && !SyncHelper.isSyncing());
        assertEquals("1", db.team.getById(id).getRecordId());
        assertEquals(2, db.template.getAll().stream().filter(t -> "ABC123".equals(t.getTeamShortcut())).count());
        assertEquals(1, db.checkList.getAllServerByTeam("ABC123").size());
        assertEquals(0, db.keyWord.getByTeamShortcut("XYZ789").size());
        GoalStatisticsActivity shown = Robolectric.buildActivity(GoalStatisticsActivity.class, goals).setup().get();
        assertEquals("Team Nord", shown.getSupportActionBar().getTitle());
    }

    @Test
    public void unknownShortcutSaysTeamDoesNotExist() {
        // Built without an intent, the activity opens the shortcut entry dialog.
        TeamDataLoadActivity load = Robolectric.buildActivity(TeamDataLoadActivity.class).setup().get();
        Dialog enter = ShadowDialog.getLatestDialog();
        ((EditText) enter.findViewById(R.id.edit_teamshortcut)).setText("QQQ999");
        enter.findViewById(R.id.button_add_team).performClick();
        waitFor(load::isFinishing);
        ShadowLooper.idleMainLooper();
        // Idling shows the posted toast; the failure result is set and no team row is written.
        assertEquals("Team does not exist on server", toastText());
        assertEquals(TeamDataLoadActivity.RESULT_FAILED, shadowOf(load).getResultCode());
        assertTrue(db.team.getAll().isEmpty());
    }

    @Test
    public void shortcutDialogPassesKeysToTheField() {
        Robolectric.buildActivity(TeamDataLoadActivity.class).setup();
        Dialog enter = ShadowDialog.getLatestDialog();
        EditText field = enter.findViewById(R.id.edit_teamshortcut);
        field.setText("ABC1234");
        field.requestFocus();
        field.setSelection(7);
        // With the cursor after "ABC1234", a DEL sent to the dialog must reach the focused field
        // and remove the last character.
        enter.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("ABC123", field.getText().toString());
    }

    @Test
    public void weeklyGoalsSavedToTeamAndShownOnMainScreen() {
        long id = db.team.insert(team("Team Nord", "ABC123"));
        GoalStatisticsActivity goals = openGoals(id);
        assertEquals("Team Nord", goals.getSupportActionBar().getTitle());
        // Values line up with GOAL_FIELDS by index: sponsor id, then contacts, conversations,
        // messages, appointments, sales and sale amount.
        String[] values = {"SP-7", "5", "4", "3", "2", "1", "1000.5"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) goals.findViewById(GOAL_FIELDS[i])).setText(values[i]);
        }
        goals.findViewById(R.id.saveBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(goals).getResultCode());
        assertTrue(goals.isFinishing());
        TeamModel saved = db.team.getById(id);
        assertEquals("SP-7", saved.getSponserId());
        assertEquals(5, saved.getGoalNewContacts());
        assertEquals(1000.5, saved.getGoalSaleAmount(), 0);
        // Reopening must show each stored value as the exact string typed, so 1000.5 comes back as
        // "1000.5".
        GoalStatisticsActivity again = openGoals(id);
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], ((EditText) again.findViewById(GOAL_FIELDS[i])).getText().toString());
        }

        // One new contact and 250.0 in sales are added for the week, so the row reads 1/5
        // contacts, 0/4 conversations and 250.0/1000.5 sales, each as current/goal.
        db.team.incrementWeekNewContacts();
        db.team.incrementWeekNewSalesAmount(saved, 250.0);
        main = launchMain();
        ListView list = main.get().findViewById(R.id.listview_teamStatisc);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Team Nord", ((TextView) row.findViewById(R.id.text_team_title)).getText().toString());
        assertEquals("1/5", ((TextView) row.findViewById(R.id.text_stats_contacts)).getText().toString());
        assertEquals("0/4", ((TextView) row.findViewById(R.id.text_stats_conversations)).getText().toString());
        assertEquals("250.0/1000.5", ((TextView) row.findViewById(R.id.text_stats_sale_amount)).getText().toString());
    }

    @Test
    public void leaveTeamRemovesMembershipAndLocalData() throws Exception {
        // Posts TeamID XYZ789 with the current licence to GetTeamName.php through the app's own
        // OkHttp client before any team row exists; the response is only closed.
        App.getInstance().getApiHelper().getOkHttpClient().newCall(new Request.Builder()
                .url(ApiHelper.baseDomain + "GetTeamName.php")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("TeamID", "XYZ789")
                        .addFormDataPart("licence", PreferencesHelper.getLicense()).build()).build()).execute().close();
        db.team.insert(team("Team Nord", "ABC123"));
        db.team.insert(team("Team Süd", "XYZ789"));
        // Each team gets one template and one keyword tagged with its shortcut, so the effect of
        // the removal can be counted per shortcut.
        for (String shortcut : new String[]{"ABC123", "XYZ789"}) {
            TemplateModel template = new TemplateModel();
            template.setTitle("Gruß " + shortcut);
            template.setTeamShortcut(shortcut);
            template.setRecordId(shortcut);
            template.setUuid(UUID.randomUUID().toString());
            db.template.insertBatch(Collections.singletonList(template));
            KeywordModel keyword = new KeywordModel();
            keyword.setKeyword("Wort " + shortcut);
            keyword.setTeamShortcut(shortcut);
            keyword.setRecordId(shortcut);
            keyword.setUuid(UUID.randomUUID().toString());
            db.keyWord.insertBatch(Collections.singletonList(keyword));
        }
        TeamDeleteActivity delete = Robolectric.buildActivity(TeamDeleteActivity.class).setup().get();
        ListView list = delete.findViewById(R.id.list_view);
        assertEquals("Team Süd", list.getAdapter().getItem(1));
        // Row 1 is Team Süd; tapping it asks for confirmation, and the positive button starts the
        // removal.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal completes asynchronously and shows a success toast; afterwards only the ABC123
        // team, keyword and template remain, and the list shrinks to one entry.
        waitFor(() -> "Team Removed Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(db.team.getByTeamShortcut("XYZ789"));
        assertEquals(0, db.keyWord.getByTeamShortcut("XYZ789").size());
        assertEquals(1, db.keyWord.getByTeamShortcut("ABC123").size());
        assertEquals(1, db.template.getAll().size());
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * Edit field ids in the same order as the values array that fills and checks them.
     */
    private static final int[] GOAL_FIELDS = {R.id.edit_sponser_id, R.id.edit_goal_new_contacts, R.id.edit_goal_new_conversations,
            R.id.edit_goal_new_messages, R.id.edit_goal_new_appointments, R.id.edit_goal_new_sales, R.id.edit_goal_new_sales_amount};

    /**
     * Opens the goal screen for a team by its database id.
     */
    private GoalStatisticsActivity openGoals(long id) {
        return Robolectric.buildActivity(GoalStatisticsActivity.class,
                GoalStatisticsActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
    }


    /**
     * Builds an unsaved team with a new uuid; callers insert it themselves.
     */
    private static TeamModel team(String name, String shortcut) {
        TeamModel team = new TeamModel();
        team.setName(name);
        team.setShortcut(shortcut);
        team.generateUuid();
        return team;
    }
}

/*
 * Robolectric tests of MainActivity's dashboard, home buttons, floating menu and drawer. setUp
 * resets the app's static state, aligns Robolectric's clock with real time, points ApiHelper at
 * the test server and stores first-start settings. Each test then seeds points, teams, contacts or
 * preferences through DBManager before launch(), and checks views, toasts, dialogs and the intents
 * the activity starts. The private helpers drain the main looper after each action, so posted work
 * has run before an assertion. tearDown winds the launched activity down.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.TestServer;
import com.fleeksoft.futurefactory.networkbutler.common.PointsNotificationHelper;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.google.android.material.navigation.NavigationView;

import stubcontacts.StubContactsProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.freshProcess;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.launchMain;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.settings;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.toastText;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The app's database, taken after the settings are stored; tests write to it directly to set
     * up the data the screen shows.
     */
    private DBManager db;
    /**
     * Set by launch(); it stays null in a test that never launches, which tearDown checks.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        freshProcess();
        // Robolectric's clock is set to real time, since the seeded rows and preferences use
        // System.currentTimeMillis and SQLite's 'now'.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        TestServer.pointApiHelper();
        // The server lives for the whole JVM, so each test uses a fresh userid, made unique by
        // nanoTime, against that shared server.
        settings("ABCD-EFGH-IJKL", "Main" + System.nanoTime());
        db = App.getDBManager();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the rest of the lifecycle so the activity does not outlive the test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void dashboardShowsPointsTrophyAndTeams() {
        // 49 points is one short of the Silver step this test shows at 50; Gold follows at 100.
        // All three figures read 49 because every point is stored now.
        for (int i = 0; i < 49; i++) {
            db.gamification.addOnePoint("contact_added");
        }
        long teamId = db.team.insert(team("Team Nord", "ABC123"));
        launch();
        assertEquals("49 / 49 / 49", text(R.id.points));
        assertEquals("49 / 49 / 49", text(R.id.bestPointsText));
        assertEquals("Bronze", text(R.id.trophy_text));
        db.gamification.addOnePoint("contact_added");
        // The new totals show only after a pause/resume cycle.
        resume();
        assertEquals("Silver", text(R.id.trophy_text));
        for (int i = 0; i < 50; i++) {
            db.gamification.addOnePoint("contact_added");
        }
        resume();
        assertEquals("Gold", text(R.id.trophy_text));
        assertEquals("100 / 100 / 100", text(R.id.bestPointsText));

        ListView teams = main.findViewById(R.id.listview_teamStatisc);
        assertEquals(1, teams.getAdapter().getCount());
        // Clicks the only team row with the view, position and id the list's adapter gives, as a
        // tap would.
        teams.performItemClick(teams.getAdapter().getView(0, null, teams), 0, teams.getAdapter().getItemId(0));
        Intent next = started();
        assertEquals(GoalStatisticsActivity.class.getName(), next.getComponent().getClassName());
        // The default -1 comes back if the extra is missing.
        assertEquals(teamId, next.getLongExtra(GoalStatisticsActivity.EXTRA_TEAM_ID, -1));
    }

    @Test
    public void pointsBoardAndUsage() {
        // One point and one contact, both created now, so the board's today figure and weekly
        // record figure are both 1.
        db.gamification.addOnePoint("contact_added");
        db.contact.insert(new ContactModel(), false);
        launch();
        main.findViewById(R.id.points_layout).performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) board.findViewById(R.id.today_points_textview)).getText().toString());
        assertEquals("1", ((TextView) board.findViewById(R.id.record_week_points_textview)).getText().toString());

        main.findViewById(R.id.image_refresh).performClick();
        // The refresh finishes later, so the test runs the main looper until its toast appears.
        waitFor(() -> "Data refreshed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        main.findViewById(R.id.progress_bar_horizental).performClick();
        // The detail screen is started later, not within the click, so the test waits for its
        // intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = started();
        assertEquals(AppUsageStatisticsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Robolectric does not launch the started screen itself, so the test builds it from the
        // captured intent.
        AppUsageStatisticsDetailActivity shown = Robolectric.buildActivity(AppUsageStatisticsDetailActivity.class, detail).setup().get();
        // The detail toolbar must carry the same label text that the dashboard shows.
        assertEquals(text(R.id.text_app_usage), shown.binding.toolbar.getTitle().toString());
        assertTrue(texts(shown.binding.getRoot()).contains("1 / 100"));
    }

    @Test
    public void pointsEarnedMessagesOncePerPeriod() {
        // Sets the first day 40 days back. 40L * 86400000 ms is 3,456,000,000, which would
        // overflow an int (max 2,147,483,647), hence the long literal.
        PreferencesHelper.put(PointsNotificationHelper.KEY_FIRST_DAY, System.currentTimeMillis() - 40L * 86400000);
        // Nine points 20 days before the start of this month fall in last month. At 9 points no
        // last-month toast appears; after one more point, the total of 10 does.
        points(9, "-20 days");
        launch();
        assertTrue(ShadowToast.showedToast("You earned 0 points yesterday"));
        assertTrue(ShadowToast.showedToast("You earned 0 points last week"));
        assertFalse(ShadowToast.showedToast("You earned 9 points last month"));
        points(1, "-20 days");
        // Resuming runs the check again, now with 10 last-month points.
        resume();
        assertTrue(ShadowToast.showedToast("You earned 10 points last month"));
        int shown = ShadowToast.shownToastCount();
        // A second resume in the same period must add no toast.
        resume();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void lastMonthPointsCountItsLastDay() {
        PreferencesHelper.put(PointsNotificationHelper.KEY_FIRST_DAY, System.currentTimeMillis() - 40L * 86400000);
        // The start of this month minus 12 hours is noon on the last day of last month, and those
        // points must count toward last month's 10.
        points(10, "-12 hours");
        launch();
        assertTrue(ShadowToast.showedToast("You earned 10 points last month"));
    }

    /** Stores count points of one each at the start of this month moved by the given SQLite modifier. */
    private void points(int count, String modifier) {
        for (int i = 0; i < count; i++) {
            // SQLite's datetime takes 'now' at insert time, in UTC, moves it to the start of the
            // month and then by the modifier; each row holds 1 point.
            db.gamification.getDatabase().execSQL("insert into gamification (points, type, create_time) values (1, 'contact_added', datetime('now', 'start of month', '" + modifier + "'))");
        }
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        launch();
        int[] ids = {R.id.button_messages, R.id.button_contacts, R.id.button_conversation, R.id.button_task,
                R.id.button_ideas, R.id.button_journals, R.id.button_goals, R.id.button_add_conversation, R.id.button_add_statistics};
        Class<?>[] screens = {MessagesListActivity.class, ContactListActivity.class, ConverationListActivity.class, TaskListActivity.class,
                IdeaListActivity.class, JournalListActivity.class, GoalListActivity.class, ContactSelectionActivity.class, AddStatisticsActivity.class};
        // ids[i] and screens[i] pair a button with the screen it must start. started() takes each
        // intent off the queue, so every check sees only its own click.
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void floatingMenuAddsTaskAndContactOnlyAfterRecentSync() {
        launch();
        main.findViewById(R.id.fab_add_task).performClick();
        assertEquals(AddTaskActivity.class.getName(), started().getComponent().getClassName());

        // A last sync 31 days ago blocks adding a contact with a toast, while 29 days ago allows
        // it, so the cut-off lies between the two.
        PreferencesHelper.put(PointsNotificationHelper.KEY_LAST_SYNC, System.currentTimeMillis() - 31L * 86400000);
        main.findViewById(R.id.fab_add_contact).performClick();
        assertEquals("Please sync your data before adding new contacts", toastText());
        // No queued intent means the click started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        PreferencesHelper.put(PointsNotificationHelper.KEY_LAST_SYNC, System.currentTimeMillis() - 29L * 86400000);
        main.findViewById(R.id.fab_add_contact).performClick();
        assertEquals(AddContactActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        launch();
        int[] ids = {R.id.ic_settings, R.id.ic_edit_keyword, R.id.ic_read_qr_code, R.id.ic_edit_task_categories,
                R.id.ic_edit_customer_categories, R.id.ic_delete_contact, R.id.ic_delete_team, R.id.ic_share_my_data,
                R.id.ic_import_contact_all, R.id.ic_load_team_data, R.id.ic_backup_and_restore, R.id.ic_checklist, R.id.ic_goals_per_week};
        Class<?>[] screens = {OptionActivity.class, KeywordListActivity.class, QRScannerActivity.class, TaskCategoryListActivity.class,
                CustomerCategoryListActivity.class, DeleteActivity.class, TeamDeleteActivity.class, QRWriterActivity.class,
                Sim2ContactsActivity.class, TeamDataLoadActivity.class, BackupAndRestoreActivity.class, CheckListActivity.class, GoalStatisticsActivity.class};
        // As with the home buttons, each drawer entry is paired with the screen it must start.
        for (int i = 0; i < ids.length; i++) {
            drawer(ids[i]);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void drawerActions() {
        // Registers a contacts provider under the Contacts authority, so the export writes to it
        // and the query below reads it back.
        Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
        ContactModel contact = new ContactModel();
        contact.setName("Meier");
        contact.setGivenName("Paul");
        db.contact.insert(contact, false);
        launch();
        db.keyWord.insertNewLocal(new String[]{"golf"});
        TemplateModel template = new TemplateModel();
        template.setTitle("Hello");
        db.template.insertBatch(Collections.singletonList(template));
        // Categories exist before the delete, so the zero below shows that the action emptied
        // them.
        assertTrue(db.taskCategory.getAll().size() > 0 && db.customerCategory.getAll().size() > 0);

        drawer(R.id.ic_delete_tables);
        confirm();
        // Templates, keywords, task categories and customer categories must all be empty after the
        // confirmed delete.
        assertEquals(0, db.template.getAll().size() + db.keyWord.getAll().size()
                + db.taskCategory.getAll().size() + db.customerCategory.getAll().size());

        drawer(R.id.ic_export_contact_all);
        confirm();
        // The export finishes later, so the test waits for its success toast before querying.
        waitFor(() -> "Contacts exported successfully".equals(toastText()));
        try (Cursor c = main.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME + "=?", new String[]{"Paul"}, null)) {
            // Exactly one row with the given name Paul, matching the single stored contact.
            assertEquals(1, c.getCount());
        }

        drawer(R.id.ic_version);
        assertEquals("App Version: 1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        drawer(R.id.ic_import_contact);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(SimContactsActivity.class.getName(), started().getComponent().getClassName());

        drawer(R.id.ic_edit_template);
        // This entry opens a dialog, not a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addStatisticsStoresTheSaleForTheChosenTeam() {
        ContactModel contact = new ContactModel();
        contact.setName("Meier");
        contact.setGivenName("Paul");
        db.contact.insert(contact, false);
        db.team.insert(team("Team Nord", "ABC123"));
        long sud = db.team.insert(team("Team Sued", "XYZ789"));
        launch();
        main.findViewById(R.id.button_add_statistics).performClick();
        // Captures the intent the button started and builds the screen from it.
        AddStatisticsActivity add = Robolectric.buildActivity(AddStatisticsActivity.class, started()).setup().get();

        // Saving before a contact is chosen sets the contact field's error.
        add.binding.saveBtn.performClick();
        assertEquals("Select contact", String.valueOf(add.binding.errorLayoutSelectContact.getError()));
        add.binding.editSelectContact.performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The dialog's list gets no layout pass on its own, and findViewHolderForAdapterPosition
        // returns null until one has run, so the test measures and lays it out.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The field shows the name, then the given name.
        assertEquals("Meier Paul", add.binding.editSelectContact.getText().toString());
        // A non-numeric amount is rejected with a format error.
        add.binding.editSalesAmount.setText("x");
        add.binding.saveBtn.performClick();
        assertEquals("Invalid number format", String.valueOf(add.binding.errorLayoutSaleAmount.getError()));

        add.binding.editSalesAmount.setText("12.5");
        add.binding.saveBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(add.isFinishing());
        ContactModel stored = db.contact.getAll().get(0);
        ConversationModel sale = db.conversation.getByContactIdOrContactUuid(stored.getId(), stored.getUuid()).get(0);
        // The sale is stored as a conversation of the chosen contact, with the amount as its text.
        assertEquals("20", sale.getTypeConversation());
        assertEquals("12.5", sale.getText());
        assertEquals("XYZ789", sale.getTeamShortcut());
        TeamModel team = db.team.getById(sud);
        // The chosen team's week counters grow by one sale of 12.5; the double is compared within
        // 0.001.
        assertEquals(1, team.getActualWeekSaleNo());
        assertEquals(12.5, team.getActualWeekSaleAmount(), 0.001);

        resume();
        ListView teams = main.findViewById(R.id.listview_teamStatisc);
        // Row 1 is Team Sued; its sales text must start with the one sale just stored.
        View row = teams.getAdapter().getView(1, null, teams);
        assertEquals("Team Sued", ((TextView) row.findViewById(R.id.text_team_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.text_stats_sales)).getText().toString().startsWith("1/"));
    }

    /**
     * Presses the positive button of the latest dialog and lets the looper run what the press
     * posted.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Launches and waits through TestSupport.launchMain, then empties the queue of started
     * intents, so later started() calls see only intents from the action under test.
     */
    private void launch() {
        controller = launchMain();
        main = controller.get();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    private void resume() {
        // A pause/resume cycle reruns onResume, and idling the looper runs what it posts.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    private void drawer(int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's action as a selection would, without opening the
        // drawer.
        nav.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    private Intent started() {
        // Idles first so that a startActivity posted by the click has run. getNextStartedActivity
        // removes the intent it returns and gives null if none is queued.
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Collects, depth first, the text of each TextView under view, one per line. A TextView is
     * treated as a leaf, and any other view that is not a group adds nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Text of the view with this id on the launched main screen.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * A team with a name and shortcut, not yet stored.
     */
    private static TeamModel team(String name, String shortcut) {
        TeamModel team = new TeamModel();
        team.setName(name);
        team.setShortcut(shortcut);
        return team;
    }
}

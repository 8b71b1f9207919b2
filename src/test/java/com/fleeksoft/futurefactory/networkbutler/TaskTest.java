/*
 * Robolectric tests that drive the task screens against a fresh database: the three-tab list with
 * search, adding a task from the main menu and from a contact, the detail screen's done, contact,
 * goal and delete actions, and editing. setUp seeds one contact, one category, two goals and three
 * tasks (upcoming, overdue and done), and every test reads those rows back through the same
 * DBManager. tab() waits for a pager page to reach a given row count, and alarmFor() looks for a
 * scheduled task alarm.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.futurefactory.networkbutler.adapter.FragmentPagerAdapter;

import com.fleeksoft.futurefactory.networkbutler.activity.AddTaskActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TaskDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TaskEditActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TaskListActivity;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.clickable;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.toastText;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Taken from App after freshProcess, so it is the same database the activities read and write.
     */
    private DBManager db;
    private Context app;
    private ContactModel anna;
    private TaskModel call;
    private TaskModel brochure;

    /**
     * Seeds fixtures in order: the contact and category must exist before call links to them, and
     * call is stored a second time with updateById because task() already inserted it. Dates are
     * relative to now, so call (tomorrow) stays upcoming, brochure (yesterday) is overdue, and Old
     * visit is marked done.
     */
    @Before
    public void setUp() {
        TestSupport.freshProcess();
        db = App.getDBManager();
        app = RuntimeEnvironment.getApplication();
        ContactModel m = new ContactModel();
        m.setName("Meier");
        m.setGivenName("Anna");
        anna = db.contact.getById(db.contact.insert(m, false));
        TaskCategoryModel category = new TaskCategoryModel();
        category.setTitle("Calls");
        category.generateUuid();
        db.taskCategory.insert(category);
        // The goals get record ids "2" and "1"; call below takes goalId 2 together with the uuid
        // of the row getById(1) returns, and the detail test expects that task to show "Win Anna".
        goal("Win Anna", "2");
        goal("Other goal", "1");
        call = task("Call Anna", day(1), category.getUuid());
        call.setContactId(anna.getId());
        call.setContactUuid(anna.getUuid());
        call.setGoalId(2);
        call.setGoalUuid(db.goal.getById(1).getUuid());
        db.task.updateById(call, call.getId());
        brochure = task("Send brochure", day(-1), "");
        db.task.doneTask(task("Old visit", day(-2), "").getId());
    }

    /**
     * The content is the title plus " content", which the goal dialogs assert on; the returned
     * object is the one built here, not a row read back.
     */
    private GoalModel goal(String title, String recordId) {
        GoalModel g = new GoalModel();
        g.setTitle(title);
        g.setContent(title + " content");
        g.setRecordId(recordId);
        g.generateUuid();
        db.goal.insert(g);
        return g;
    }

    /**
     * Returns the row read back by uuid rather than the built object, so the caller gets the id
     * the database assigned.
     */
    private TaskModel task(String title, String date, String categoryUuid) {
        TaskModel t = new TaskModel();
        t.setTitle(title);
        t.setDate(date);
        t.setCategoryUuid(categoryUuid);
        t.generateUuid();
        db.task.insert(t);
        return db.task.getByUuid(t.getUuid());
    }

    /**
     * Builds a local date shifted by whole days, fixed at 10:30, in the app's dot date-time
     * format; day(-1) is yesterday at 10:30. Because the time is fixed, two calls on the same day
     * give equal strings, which the edit test relies on.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 30);
        return DateHelper.dotDateTimeFormatter.format(c.getTime());
    }

    /**
     * Shows the page without animation, then polls up to 200 times with 50 ms sleeps (about 10
     * seconds) until its RecyclerView holds the expected number of items, since loading can finish
     * after the first idle. If the count never matches it returns anyway and the caller's
     * assertion fails. The final measure and layout at 1000x2000 create the row views that
     * withText searches.
     */
    private static RecyclerView tab(TaskListActivity list, int index, int expected) throws InterruptedException {
        ViewPager pager = list.findViewById(R.id.viewPager);
        pager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && rv.getAdapter().getItemCount() != expected; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    /**
     * Checks every alarm the shadow AlarmManager holds, matching on the saved intent's action
     * "task" and its task_id extra; the -1 default means an alarm without that extra matches only
     * when taskId is -1.
     */
    private static boolean alarmFor(long taskId) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(alarm.operation).getSavedIntent();
            if ("task".equals(i.getAction()) && i.getLongExtra("task_id", -1) == taskId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listShowsAllPassedAndFinishedWithSearchAndOpensTask() throws Exception {
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class, TaskListActivity.newIntent(app)).setup().get();
        // Tab 2 (finished) holds Old visit, tab 1 holds one task, and tab 0 holds the two tasks
        // that are not done.
        assertNotNull(withText(tab(list, 2, 1), "Old visit"));
        assertEquals(1, tab(list, 1, 1).getAdapter().getItemCount());
        RecyclerView all = tab(list, 0, 2);
        assertEquals(2, all.getAdapter().getItemCount());
        // The row subtitle joins the category title with the contact's name and given name.
        assertNotNull(withText(all, "Calls, Meier Anna"));

        // The query is set without being submitted; tab() then waits for the all tab to narrow
        // from 2 rows to 1.
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("brochure", false);
        all = tab(list, 0, 1);
        assertEquals(1, all.getAdapter().getItemCount());
        clickable(withText(all, "Send brochure")).performClick();
        // Tapping a row starts TaskDetailActivity with the task's database id as task_id.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(brochure.getId(), open.getLongExtra("task_id", -1));
    }

    @Test
    public void recreatedListSearchesTheShownTab() throws Exception {
        ActivityController<TaskListActivity> c = Robolectric.buildActivity(TaskListActivity.class, TaskListActivity.newIntent(app)).setup();
        tab(c.get(), 0, 2);
        // After recreation the new activity's search must still filter the page that was shown,
        // checked by the all tab dropping to one row.
        c.recreate();
        SearchView search = (SearchView) shadowOf(c.get()).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("brochure", false);
        assertEquals(1, tab(c.get(), 0, 1).getAdapter().getItemCount());
    }

    @Test
    public void taskIsAddedFromMainMenuAndFromContactDetail() {
        AddTaskActivity add = Robolectric.buildActivity(AddTaskActivity.class, AddTaskActivity.newIntent(app)).setup().get();
        ((TextView) add.findViewById(R.id.title_edit_text)).setText("Plan week");
        ((TextView) add.findViewById(R.id.content_edit_text)).setText("Monday");
        // Saving with only a title and content must still succeed, show the saved toast and
        // finish.
        shadowOf(add).clickMenuItem(R.id.ic_save);
        assertEquals(add.getString(R.string.task_saved), toastText());
        assertTrue(add.isFinishing());

        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                ContactDetailActivity.createIntent(app, anna)).setup().get();
        detail.findViewById(R.id.button_new_tas).performClick();
        // The contact detail's new-task button starts AddTaskActivity with Anna preselected; its
        // intent is built here into a real activity.
        add = Robolectric.buildActivity(AddTaskActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Meier Anna", ((TextView) add.findViewById(R.id.customer_id_spinner)).getText().toString());
        ((TextView) add.findViewById(R.id.title_edit_text)).setText("Visit Anna");
        ((TextView) add.findViewById(R.id.date)).setText(day(3));
        ((TextView) add.findViewById(R.id.category_edit_text)).setText("Calls;");
        shadowOf(add).clickMenuItem(R.id.ic_save);

        // getAll leaves done tasks out, so the four rows are call, brochure and the two new tasks;
        // the indexes follow the order getAll returns.
        List<TaskModel> tasks = db.task.getAll();
        assertEquals(4, tasks.size());
        TaskModel plan = tasks.get(3);
        assertEquals("Plan week", plan.getTitle());
        assertEquals("Monday", plan.getContent());
        TaskModel visit = tasks.get(2);
        assertEquals("Visit Anna", visit.getTitle());
        assertEquals(anna.getId(), visit.getContactId());
        assertEquals(db.taskCategory.getUuidByTitle("Calls"), visit.getCategoryUuid());
        // A task saved with a future date gets a reminder alarm.
        assertTrue(alarmFor(visit.getId()));
    }

    @Test
    public void detailMarksDoneOpensContactShowsGoalAndDeletes() {
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                TaskDetailActivity.newIntent(app, call.getId())).setup().get();
        View root = detail.getWindow().getDecorView();
        assertNotNull(withText(root, "Win Anna"));
        assertNotNull(withText(root, "Calls"));
        // Tapping the goal name opens a dialog whose message is the goal content.
        clickable(withText(root, "Win Anna")).performClick();
        AlertDialog goal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Win Anna content", ((TextView) goal.findViewById(android.R.id.message)).getText().toString());

        detail.findViewById(R.id.button_show_customer).performClick();
        Intent contact = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), contact.getComponent().getClassName());
        // Marking the task done finishes the screen; once brochure is also deleted below, getAll
        // is empty because Old visit is done too.
        detail.findViewById(R.id.button_set_to_done).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(db.task.getById(call.getId()).isDone());

        detail = Robolectric.buildActivity(TaskDetailActivity.class, TaskDetailActivity.newIntent(app, brochure.getId())).setup().get();
        detail.findViewById(R.id.button_delete_task).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the confirm button before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(detail.isFinishing());
        assertTrue(db.task.getAll().isEmpty());
    }

    @Test
    public void goalLinkedOnlyByUuidOpensOnTap() {
        // Only the goal uuid is set, not goalId, so the detail screen has to find the goal by
        // uuid.
        brochure.setGoalUuid(db.goal.getById(2).getUuid());
        db.task.updateById(brochure, brochure.getId());
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                TaskDetailActivity.newIntent(app, brochure.getId())).setup().get();
        clickable(withText(detail.getWindow().getDecorView(), "Other goal")).performClick();
        AlertDialog goal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(goal);
        assertEquals("Other goal content", ((TextView) goal.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void editSavesTaskAndReschedulesAlarm() {
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                TaskDetailActivity.newIntent(app, brochure.getId())).setup().get();
        shadowOf(detail).clickMenuItem(R.id.ic_edit);
        TaskEditActivity edit = Robolectric.buildActivity(TaskEditActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((TextView) edit.findViewById(R.id.title_edit_text)).setText("Send new brochure");
        ((TextView) edit.findViewById(R.id.priority_edit_text)).setText("High");
        ((TextView) edit.findViewById(R.id.date)).setText(day(2));
        // Brochure's date is in the past, so it has no alarm before the update; one must appear
        // once the date moves two days ahead.
        assertTrue(!alarmFor(brochure.getId()));
        shadowOf(edit).clickMenuItem(R.id.ic_update);
        assertTrue(edit.isFinishing());
        TaskModel saved = db.task.getById(brochure.getId());
        assertEquals("Send new brochure", saved.getTitle());
        assertEquals("High", saved.getPriority());
        assertEquals(day(2), saved.getDate());
        assertTrue(alarmFor(brochure.getId()));
    }
}

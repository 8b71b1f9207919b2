/*
 * Robolectric tests for the app's scheduled reminders: app.scheduleAlarms() registers alarms, and
 * the tests check each alarm's action and trigger time. fire() then replays the matching alarms,
 * runs each AlarmHandlerIntentService start they cause, and checks the posted notifications by id,
 * text and the activity they open. Every test starts from TestSupport.freshProcess() and uses the
 * app's DBManager and PreferencesHelper state to decide what the handler has to report.
 * Notification ids such as 100, 200, 300, 400, 500, 69 and 70 are looked up exactly as the handler
 * posts them.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.GoalListActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.MainActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.NewJournalActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TaskDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.service.AlarmHandlerIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private App app;
    private DBManager db;
    /**
     * Shadow of the app's AlarmManager; it keeps the alarms that were scheduled so the tests can
     * read their trigger times and fire them.
     */
    private ShadowAlarmManager alarms;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        // Robolectric's SystemClock is set to the wall-clock time so that alarm trigger times can
        // be compared with Calendar values built from the current time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        app = (App) RuntimeEnvironment.getApplication();
        db = App.getDBManager();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
    }

    @Test
    public void startRegistersDailyTaskAndJournalAlarms() {
        Calendar due = Calendar.getInstance();
        // The due time is two hours from now at half past the hour. For example, at 12:10 it
        // becomes 14:30, so the task reminder falls in the future.
        due.add(Calendar.HOUR_OF_DAY, 2);
        due.set(Calendar.MINUTE, 30);
        // The date pattern keeps only minutes, so seconds and milliseconds of due are lost in the
        // stored date; they are zeroed further down before comparing.
        long taskId = task("Call Paul", new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(due.getTime()));
        // The morning journal time must be set before scheduleAlarms(), because the journal
        // alarm's hour is read from it (7 is expected below).
        PreferencesHelper.setJournalMorningTime("7:30");
        app.scheduleAlarms();

        // hourOf reads the local hour of each trigger, so these checks only compare the hour, not
        // the day the alarm first fires on.
        assertEquals(8, hourOf(alarm("contact")));
        assertEquals(16, hourOf(alarm("conversation")));
        assertEquals(11, hourOf(alarm("goal")));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm("journal").getIntervalMs());
        assertEquals(7, hourOf(alarm("journal")));
        // Only a morning time is set here, and exactly one journal alarm may be scheduled.
        assertEquals(1, alarms.getScheduledAlarms().stream().filter(a -> "journal".equals(action(a))).count());
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        // The task alarm fires five minutes before the stored due time. For example, a due time of
        // 14:30 gives a trigger of 14:25:00.000.
        assertEquals(due.getTimeInMillis() - 5 * 60000, alarm("task").getTriggerAtMs());

        fire("task");
        // The task notification id is the task id plus 10000. For example, task id 1 is posted as
        // 10001.
        Notification shown = notifications.getNotification((int) taskId + 10000);
        assertEquals("Call Paul", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TaskDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(taskId, open.getLongExtra("task_id", -1));
    }

    @Test
    public void contactAlarmPostsTodaysContactsBirthdaysAndTasks() {
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        contact("Meier", "Paul", today, "");
        // The birthday keeps today's "dd.MM." but uses the year 1980, so it only matches if
        // birthdays are compared on day and month. The empty next-contact date keeps Eva out of
        // the next-contact notification.
        contact("Kurz", "Eva", "", today.substring(0, 6) + "1980");
        long taskId = task("Offer", today);

        fire("contact");
        // Ids 100, 200 and 300 hold the next-contact, birthday and task-of-the-day notifications
        // of one contact alarm.
        Notification next = notifications.getNotification(100);
        assertEquals("Contact today", next.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(next.extras.getString(Notification.EXTRA_TEXT).startsWith("Meier Paul"));
        assertEquals(ContactDetailActivity.class.getName(), shadowOf(next.contentIntent).getSavedIntent().getComponent().getClassName());
        Notification birthday = notifications.getNotification(200);
        assertEquals("Birthday", birthday.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Kurz Eva", birthday.extras.getString(Notification.EXTRA_TEXT));
        Notification task = notifications.getNotification(300);
        assertEquals("Offer", task.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(taskId, shadowOf(task.contentIntent).getSavedIntent().getLongExtra("task_id", -1));
    }

    @Test
    public void contactAlarmSkipsDeletedContactsAndRowsWithoutNextDate() {
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        ContactModel gone = new ContactModel();
        gone.setName("Alt");
        gone.setDateNextContact(today);
        // setDeleteStatus with 1 marks the contact deleted without removing the row, so the alarm
        // has to skip it by status.
        db.contact.setDeleteStatus(db.contact.insert(gone, false), 1);
        ContactModel undated = new ContactModel();
        undated.setName("Leer");
        // Raw SQL forces the column to SQL NULL, so the handler has to cope with a row that has no
        // next-contact date at all.
        db.contact.getDatabase().execSQL("update contacts set date_next_contact = NULL where _id = " + db.contact.insert(undated, false));
        contact("Meier", "Paul", today, "");

        fire("contact");
        assertTrue(notifications.getNotification(100).extras.getString(Notification.EXTRA_TEXT).startsWith("Meier Paul"));
        // Only Paul qualifies, so no further next-contact notification may appear after id 100.
        assertNull(notifications.getNotification(101));
    }

    @Test
    public void conversationAlarmRemindsOnWeekdaysOnly() {
        fire("conversation");
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        Notification shown = notifications.getNotification(400);
        // The expected result depends on the day the test runs: on weekends nothing is posted at
        // id 400.
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            assertNull(shown);
        } else {
            assertEquals("You have not used Network Butler today", shown.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void goalAlarmShowsOneGoalOncePerDay() {
        GoalModel goal = new GoalModel();
        goal.setTitle("Five talks");
        goal.setContent("Talk to five customers a week.");
        db.goal.insert(goal);
        fire("goal");
        Notification shown = notifications.getNotification(500);
        assertEquals("Five talks", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(GoalListActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // cancelAll clears what was posted, so the null check after the second fire shows that the
        // goal was not posted again the same day.
        manager.cancelAll();
        fire("goal");
        assertNull(notifications.getNotification(500));
    }

    @Test
    public void journalAlarmOpensTheMorningJournalOncePerDay() {
        PreferencesHelper.setJournalMorningTime("7:30");
        PreferencesHelper.setJournalEveningTime("20:00");
        app.scheduleAlarms();
        fire("journal");
        // Id 69 is the morning journal entry; its intent carries morning=true. The check that
        // follows only needs id 70 to be present as well.
        Notification shown = notifications.getNotification(69);
        assertEquals("Journals", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NewJournalActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("morning", false));
        assertTrue(notifications.getNotification(70) != null);
        manager.cancelAll();
        fire("journal");
        // After the first run the journal alarm posts nothing more that day, so the count of all
        // notifications is zero.
        assertEquals(0, notifications.size());
    }

    @Test
    public void switchedOffNotificationsPostNothing() {
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        contact("Meier", "Paul", today, today);
        task("Offer", today);
        GoalModel goal = new GoalModel();
        goal.setTitle("Five talks");
        db.goal.insert(goal);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.HOUR_OF_DAY, 2);
        task("Call Paul", new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(due.getTime()));
        // Alarms are scheduled while the notification preferences are still on, so the task alarm
        // exists. The preferences are turned off afterwards and must be read when the alarm fires.
        app.scheduleAlarms();
        PreferencesHelper.setShowNextContactNotification(false);
        PreferencesHelper.setShowBirthdayNotification(false);
        PreferencesHelper.setShowTasksNotification(false);
        PreferencesHelper.setShowAppNotUsedNotification(false);
        PreferencesHelper.setShowGoalNotification(false);
        // The journal alarm is not fired here, because no journal preference is switched off.
        for (String action : new String[]{"contact", "conversation", "goal", "task"}) {
            fire(action);
        }
        assertEquals(0, notifications.size());
    }

    @Test
    public void alarmServiceStopsItselfOnceHandled() {
        // Type 2 is passed straight to the service to check that it stops itself once
        // onHandleIntent has finished.
        AlarmHandlerIntentService handler = handle(new Intent(app, AlarmHandlerIntentService.class).putExtra("type", 2));
        assertTrue(shadowOf(handler).isStoppedBySelf());
    }

    private void fire(String action) {
        // Every scheduled alarm whose PendingIntent action matches is fired, not just the first.
        alarms.getScheduledAlarms().stream().filter(a -> action.equals(action(a))).forEach(alarms::fireAlarm);
        // Fired alarms are delivered through the main looper; idling it lets any receiver run and
        // start the service before the loop below drains it.
        ShadowLooper.idleMainLooper();
        // Each service start queued by a fired alarm is taken in turn and must target
        // AlarmHandlerIntentService. The loop ends once getNextStartedService() returns null.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(AlarmHandlerIntentService.class.getName(), service.getComponent().getClassName());
            handle(service);
            // Notification 3 is cancelled after each handled start, so it is never counted by the
            // notifications.size() checks.
            manager.cancel(3);
        }
    }

    private static AlarmHandlerIntentService handle(Intent service) {
        // startCommand only queues the intent with the service. Without idling its looper below,
        // nothing would be handled and no notification would appear.
        AlarmHandlerIntentService handler = Robolectric.buildService(AlarmHandlerIntentService.class, service).create().startCommand(0, 1).get();
        // the intent is handled on the service's worker thread
        shadowOf(ReflectionHelpers.<Looper>getField(handler, "mServiceLooper")).idle();
        return handler;
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        // findFirst().get() throws NoSuchElementException when no alarm with that action was
        // scheduled, which fails the test.
        return alarms.getScheduledAlarms().stream().filter(a -> action.equals(action(a))).findFirst().get();
    }

    private static String action(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getAction();
    }

    private static int hourOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The calendar uses the default time zone, the same one the tests use to build expected
        // hours.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(alarm.getTriggerAtMs());
        return c.get(Calendar.HOUR_OF_DAY);
    }

    private void contact(String name, String givenName, String nextContact, String birthday) {
        ContactModel contact = new ContactModel();
        contact.setName(name);
        contact.setGivenName(givenName);
        contact.setDateNextContact(nextContact);
        contact.setDateOfBirth(birthday);
        db.contact.insert(contact, false);
    }

    private long task(String title, String date) {
        TaskModel task = new TaskModel();
        task.setTitle(title);
        task.setDate(date);
        db.task.insert(task);
        // The id is looked up by title because it is taken from getAll(). With duplicate titles,
        // whichever matching row getAll() lists first is returned.
        return db.task.getAll().stream().filter(t -> title.equals(t.getTitle())).findFirst().get().getId();
    }
}

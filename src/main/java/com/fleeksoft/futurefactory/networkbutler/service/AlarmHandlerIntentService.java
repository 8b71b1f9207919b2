/*
 * Runs as a queued background service that turns alarm intents into user notifications. Each
 * started intent carries an int extra "type": 1 posts one notification per contact due today, per
 * birthday today and per task today; 2 posts a reminder on weekdays when no contact or no
 * conversation was added; 3 posts one goal picked at random. On API 26 and later, onCreate
 * registers the notification channel, and both onCreate and onStartCommand put the service in the
 * foreground before the intent is queued. After a pass, each kind sets its "shown" preference, and
 * later alarms skip that kind while the preference stays set.
 */
package com.fleeksoft.futurefactory.networkbutler.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.GoalListActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.MainActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TaskDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AlarmHandlerIntentService extends IntentService {

    private static final String TAG = "AlarmHandlerIntentSer";
    /**
     * Set only in onCreate and only on API 26 and later; on older levels it stays null, and every
     * builder below is given that value.
     */
    private String channel_id;

    public AlarmHandlerIntentService() {
        super("AlarmHandlerIntentService");
    }

    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        // An SDK_INT above N_MR1 means API 26 and later, the levels that have notification
        // channels, so the channel has to exist before the foreground notification is built.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            channel_id = createNotificationChanel();
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this, channel_id);
            builder.setSmallIcon(R.drawable.ic_stat_logon);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo));
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_HIGH);

            // Id 3 belongs to the foreground notification and stays apart from the 100, 200, 300,
            // 400 and 500 ranges used for alarm notifications.
            startForeground(3, builder.build());
        }
    }

    /**
     * This calls super.onStartCommand, so started intents are queued to onHandleIntent on the
     * worker thread and the service stops itself once the queue is empty.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // Repeats the foreground call for each start request and reuses the channel id from
        // onCreate, so each queued intent is handled while the service is in the foreground.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this, channel_id);
            builder.setSmallIcon(R.drawable.ic_stat_logon);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo));
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_HIGH);

            startForeground(3, builder.build());
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent: ");
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A missing extra gives 0, which matches none of the three branches, so nothing is posted.
        int type = intent.getIntExtra("type", 0);
        Log.d(TAG, "handleIntent: " + type);
        DBManager syncDBHelper = App.getDBManager();

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // One builder is shared by all branches and loop passes. Each pass overwrites the title,
        // text and content intent before notify, and notifications already posted keep the values
        // they were built with.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channel_id);
        builder.setSmallIcon(R.drawable.ic_stat_logon);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo));
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH);

        if (type == 1) {
            // Runs only when the user has enabled this kind and it has not been shown yet. The
            // shown flag is set after the loop even when the list is empty.
            if (PreferencesHelper.isShowNextContactNotification() && !PreferencesHelper.isNextContactNotificationShown()) {
                List<ContactModel> todayContactModels = syncDBHelper.contact.getByTodayNextContact();
                for (int i = 0; i < todayContactModels.size(); i++) {
                    builder.setContentTitle(getString(R.string.contact_today));
                    ContactModel contactModel = todayContactModels.get(i);
                    String str = contactModel.getName() + " " + contactModel.getGivenName() + " " + contactModel.getNextContactTopic();
                    builder.setContentText(str);
                    Intent notifyIntent = ContactDetailActivity.createIntent(this, contactModel);
                    // PendingIntents match on the intent's action, not its extras. A per-index
                    // action such as "0contacttoday" or "1contacttoday" therefore keeps each
                    // notification's intent distinct even though all use request code 12. Without
                    // it, FLAG_UPDATE_CURRENT would make every notification open the last contact.
                    notifyIntent.setAction(i + "contacttoday");
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 12, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                    // The id is 100 plus the list index, so the third contact posts as 102, and a
                    // later run with the same index replaces it.
                    notificationManager.notify(i + 100, builder.build());
                }
                PreferencesHelper.setNextContactNotificationShown();
            }


            if (PreferencesHelper.isShowBirthdayNotification() && !PreferencesHelper.isDateOfBirthNotificationShown()) {
                List<ContactModel> todayContactModels = syncDBHelper.contact.getByTodayDateOfBirth();
                for (int i = 0; i < todayContactModels.size(); i++) {
                    builder.setContentTitle(getString(R.string.birthday));
                    ContactModel contactModel = todayContactModels.get(i);
                    String str = contactModel.getName() + " " + contactModel.getGivenName();
                    builder.setContentText(str);
                    Intent notifyIntent = ContactDetailActivity.createIntent(this, contactModel);
                    // Uses the same per-index action scheme with a "dateofbirth" suffix, so
                    // birthday intents never match contact-today ones.
                    notifyIntent.setAction(i + "dateofbirth");
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 12, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                    // Birthday notifications take ids from 200 upward.
                    notificationManager.notify(i + 200, builder.build());
                }
                PreferencesHelper.setDateOfBirthNotificationShown();
            }

            if (PreferencesHelper.isShowTasksNotification() && !PreferencesHelper.isTaskNotificationShown()) {
                List<TaskModel> todayTasks = syncDBHelper.task.getTodayTasks();
                for (int i = 0; i < todayTasks.size(); i++) {
                    builder.setContentTitle(getString(R.string.task));
                    TaskModel task = todayTasks.get(i);
                    builder.setContentText(task.getTitle());
                    // Opens the task by its id; task notifications take ids from 300 upward.
                    Intent notifyIntent = TaskDetailActivity.newIntent(this, task.getId());
                    notifyIntent.setAction(i + "tasktoday");
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 12, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);

                    notificationManager.notify(i + 300, builder.build());

                }
                PreferencesHelper.setTaskNotificationShown();
            }

        }


        if (type == 2) {
            if (PreferencesHelper.isShowAppNotUsedNotification() && !PreferencesHelper.isTodayAppNotUsedNotificationShown()) {

                // Both halves require a weekday, so nothing posts on Saturday or Sunday. On a
                // weekday the reminder posts if no contact or no conversation was added today.
                if ((!PreferencesHelper.isTodayContactAdded() && !isTodayWeekEnd()) || (!PreferencesHelper.isTodayCoversationAdded() && !isTodayWeekEnd())) {
                    builder.setContentTitle(getString(R.string.conversation));
                    builder.setContentTitle(getString(R.string.app_name));
                    builder.setContentText(getString(R.string.you_have_not_used_notwork_butler_today));
                    builder.setContentIntent(PendingIntent.getActivity(this, 12, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
                    notificationManager.notify(400, builder.build());
                }

                // Set whether or not the reminder posted, so later type-2 alarms skip while the
                // flag stays set, including after a weekend day when nothing was shown.
                PreferencesHelper.setTodayAppNotUsedNotificationShown();
            }
        }

        if (type == 3) {
            if (PreferencesHelper.isShowGoalNotification()) {
                if (!PreferencesHelper.isTodayGoalNotificationShown()) {
                    builder.setContentTitle(getString(R.string.goal));
                    List<GoalModel> goalModels = App.getDBManager().goal.getAll();
                    // With no goals this returns before the shown flag is set, so the next type-3
                    // alarm tries again.
                    if (goalModels.size() == 0) return;
                    // Shuffling and then taking index 0 picks one goal at random. The goal's title
                    // replaces the generic title set above.
                    Collections.shuffle(goalModels);
                    GoalModel goalModel = goalModels.get(0);
                    builder.setContentTitle(goalModel.getTitle());
                    builder.setContentText(goalModel.getContent());
                    builder.setContentIntent(PendingIntent.getActivity(this, 12, new Intent(this, GoalListActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
                    notificationManager.notify(500, builder.build());
                }
                PreferencesHelper.setTodayGoalNotificationShown();
            }
        }
    }

    private String createNotificationChanel() {
        // The same fixed id is returned on every API level, but the channel is registered only on
        // API 26 and later. Registering an id that already exists does not create a second
        // channel, so repeated onCreate calls reuse it.
        String channel_id = "com.networkbutler";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence chanelName = "com.networkbutler_channel";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(channel_id, chanelName, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

        }
        return channel_id;

    }

    private boolean isTodayWeekEnd() {
        Calendar calendar = Calendar.getInstance();
        // Uses the device's default calendar and time zone to find the current day.
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
    }
}

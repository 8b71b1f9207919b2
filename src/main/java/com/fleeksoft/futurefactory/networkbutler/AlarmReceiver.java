/*
 * Dispatches alarms by their integer "type" extra. Types 1 to 3 are forwarded to
 * AlarmHandlerIntentService, type 4 posts a notification for one task, and type 5 posts one for
 * the morning or evening journal; any other type does nothing. Both notification paths go through
 * notify, which creates the channel on O and later, wraps the target Intent in a PendingIntent
 * whose request code equals the notification id, and posts it. The journal path first reads a
 * per-period flag in PreferencesHelper and sets it after posting, so the same period is not
 * notified again while that flag stays set.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fleeksoft.futurefactory.networkbutler.activity.NewJournalActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TaskDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.service.AlarmHandlerIntentService;

/**
 * Receives every alarm App schedules. Types 1 to 3 go to AlarmHandlerIntentService, type 4
 * notifies one task and type 5 the morning or evening journal, at most once a day each.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * One channel id serves both task and journal notifications, so on O and later they share its
     * importance.
     */
    private static final String CHANNEL_ID = "com.networkbutler";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, which matches no branch, so such an intent is dropped
        // silently.
        int type = intent.getIntExtra("type", 0);
        if (type >= 1 && type <= 3) {
            Intent serviceIntent = new Intent(context, AlarmHandlerIntentService.class);
            serviceIntent.putExtra("type", type);
            // The service calls startForeground on O and later, so it is started as a foreground
            // service there.
            ContextCompat.startForegroundService(context, serviceIntent);
        } else if (type == 4) {
            // Defaults to -1 when the extra is absent; the blank model from getById then has id 0,
            // which does not equal -1, so the check below returns early.
            long taskId = intent.getLongExtra("task_id", -1);
            // Checked before the database read, so no query runs when task notifications are
            // switched off.
            if (!PreferencesHelper.isShowTasksNotification()) return;
            TaskModel task = App.getDBManager().task.getById(taskId);
            // getById returns a blank model (id 0) for a missing row.
            if (task.getId() != taskId || task.isDone() || task.isDeleted()) return;
            Intent notifyIntent = TaskDetailActivity.newIntent(context, taskId);
            // The 10000 offset keeps task ids apart from the journal ids 69 and 70; for example,
            // task 5 is posted under id 10005.
            notify(context, (int) (taskId + 10000), context.getString(R.string.task), task.getTitle(), notifyIntent);
        } else if (type == 5) {
            boolean morning = intent.getBooleanExtra("morning", true);
            // The period's flag is already set, so a repeated alarm for the same period posts
            // nothing.
            if (morning ? PreferencesHelper.isMorningJournalNotified() : PreferencesHelper.isEveningJournalNotified()) {
                return;
            }
            Intent notifyIntent = new Intent(context, NewJournalActivity.class);
            notifyIntent.putExtra("morning", morning);
            // Fixed ids mean a new morning notification replaces an unread earlier morning one
            // instead of stacking beside it.
            notify(context, morning ? 69 : 70, context.getString(R.string.journals), morning ? "Morning" : "Evening", notifyIntent);
            // The flag is set only after notify returns, so an exception while posting leaves the
            // period unmarked.
            if (morning) {
                PreferencesHelper.setMorningJournalNotified();
            } else {
                PreferencesHelper.setEveningJournalNotified();
            }
        }
    }

    private void notify(Context context, int id, String title, String text, Intent notifyIntent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every notification; creating a channel whose id already exists does not
            // fail.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "com.networkbutler_channel", NotificationManager.IMPORTANCE_HIGH));
        }
        // Using the notification id as the request code gives each task and each journal period
        // its own PendingIntent, so FLAG_UPDATE_CURRENT cannot overwrite another task's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_logon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent);
        // Posting again with the same id replaces a notification that is still showing.
        notificationManager.notify(id, builder.build());
    }
}

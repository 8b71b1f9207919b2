package com.fleeksoft.futurefactory.networkbutler;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fleeksoft.futurefactory.networkbutler.activity.*;
import com.fleeksoft.futurefactory.networkbutler.fullscreenimage.FullscreenImageActivity;
import com.fleeksoft.futurefactory.networkbutler.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class J4SmokeTmpTest {
    private void go(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("J4 OK " + c.getSimpleName() + " finishing=" + a.isFinishing());
        } catch (Throwable t) {
            System.out.println("J4 FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void all() {
        Context ctx = RuntimeEnvironment.getApplication(); android.os.SystemClock.setCurrentTimeMillis(1750000000000L);
        if(false)go(AddStatisticsActivity.class, AddStatisticsActivity.newIntent(ctx));
        Intent u = new Intent(ctx, AppUsageStatisticsDetailActivity.class);
        u.putExtra("model", new AppUsageStatisticsModel());
        go(AppUsageStatisticsDetailActivity.class, u);
        go(TaskListActivity.class, TaskListActivity.newIntent(ctx));
        go(AddTaskActivity.class, AddTaskActivity.newIntent(ctx));
        go(AddTaskActivity.class, AddTaskActivity.newIntent(ctx, new ContactModel()));
        go(JournalEntryListActivity.class, JournalEntryListActivity.newIntent(ctx, new JournalModel()));
        go(AddConversationWithoutCustomerActivity.class, new Intent(ctx, AddConversationWithoutCustomerActivity.class));
        go(QRScannerActivity.class, new Intent(ctx, QRScannerActivity.class));
        ArrayList<String> p = new ArrayList<>();
        p.add("/nonexistent.jpg");
        go(FullscreenImageActivity.class, FullscreenImageActivity.newIntent(ctx, p, 0));
        try {
            Intent j = new Intent(ctx, AlarmReceiver.class);
            j.setAction("journal");
            j.putExtra("type", 5);
            j.putExtra("morning", true);
            System.out.println("J4 now=" + System.currentTimeMillis() + " cal=" + java.util.Calendar.getInstance().getTimeInMillis() + " today=" + android.text.format.DateUtils.isToday(System.currentTimeMillis()) + " zero=" + android.text.format.DateUtils.isToday(0) + " notified=" + com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper.isMorningJournalNotified());
            new AlarmReceiver().onReceive(ctx, j);
            System.out.println("J4 n1=" + shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).size() + " notified=" + com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper.isMorningJournalNotified());
            new AlarmReceiver().onReceive(ctx, j);
            Intent c = new Intent(ctx, AlarmReceiver.class);
            c.putExtra("type", 1);
            new AlarmReceiver().onReceive(ctx, c);
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            System.out.println("J4 notifications=" + shadowOf(nm).getAllNotifications().size() + " service=" + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        } catch (Throwable t) {
            System.out.println("J4 FAIL receiver " + t);
            t.printStackTrace(System.out);
        }
    }
}

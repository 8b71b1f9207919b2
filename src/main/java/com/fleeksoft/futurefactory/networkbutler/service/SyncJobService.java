/*
 * Runs a background timer that asks the application's sync helper to start a sync, checking every
 * five minutes. The first tick fires at once. A tick syncs when no lastSyncDate is recorded or
 * when at least five whole minutes have passed since it. The timer lives from onCreate until
 * onDestroy, and the service does not accept binding.
 */
package com.fleeksoft.futurefactory.networkbutler.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SyncJobService extends Service {

    private String TAG = SyncJobService.class.getSimpleName();
    private Timer timer = new Timer();
    private EventBus evenBus = EventBus.getDefault();
    /**
     * Static and public. The timer task reads it on the timer's own thread, and null means a sync
     * starts on the next tick.
     */
    public static Date lastSyncDate;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                App application = App.getInstance();
                Log.d(TAG, "run: StartSyncEvent");
                if (lastSyncDate == null) {
                    // The App instance or its sync helper may not be ready yet; in that case the
                    // tick does nothing and the next tick retries.
                    if (application != null && application.syncHelper != null)
                        application.syncHelper.startSync();
                } else {
                    Date date = Calendar.getInstance().getTime();
                    long differenceInSec = DateHelper.getDiffInSec(date, lastSyncDate);
                    // Whole minutes come from integer division: 299 seconds gives 4 and skips,
                    // while 300 gives 5 and syncs.
                    long differenceInMin = differenceInSec / 60;
                    if (differenceInMin >= 5) {
                        if (application != null && application.syncHelper != null)
                            application.syncHelper.startSync();
                    }
                }
            }
        }, 0, 5 * 60 * 1000);
    }


    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // Stops the repeating task. A cancelled Timer cannot be rescheduled, but a new service
        // instance builds its own Timer from the field initializer.
        timer.cancel();
        super.onDestroy();
    }


}

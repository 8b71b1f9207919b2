/*
 * Sets up process-wide services when the application starts and exposes them through a static
 * instance: an OkHttp client with minute-scale timeouts, an ApiHelper built on that client, a
 * DBManager and a SyncHelper. onCreate then schedules reminder alarms that all go to AlarmReceiver
 * and are told apart by action and an integer "type" extra. These are daily repeating alarms for
 * contacts, goals, conversations and up to two journal times, plus a one-shot alarm a few minutes
 * before each timed task. The static accessors read mInstance, so they return usable objects only
 * after onCreate has assigned it. A separate builder makes a client that trusts one certificate
 * read from a raw resource.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.helper.ApiHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.CSVHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.SyncHelper;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication {
    private static final String TAG = App.class.getSimpleName();
    /**
     * Exposes the same simple class name as TAG, typed as Object.
     */
    public static final Object TAG1 = TAG;
    public static AppPrefs prefs;
    private ApiHelper apiHelper;
    boolean haveOverlayPermission = false;
    static int jobTag = 1;
    /**
     * Set in onCreate and read by every static accessor; it is null until then.
     */
    static App mInstance;
    DBManager mDBManager;
    OkHttpClient okHttpClient;
    /**
     * Used two ways: as the lead time before a task alarm fires, and (plus one) as the minimum
     * distance from now a task must have to get an alarm.
     */
    private int tasknotificationDelayMinutes = 5;
    public SyncHelper syncHelper;


    public static synchronized App getInstance() {

        return mInstance;

    }

    public static OkHttpClient getOkHttpClient() {
        return getInstance().okHttpClient;
    }

    public static DBManager getDBManager() {
        return getInstance().mDBManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Prefs are created before the instance and network, database and alarm setup, so later
        // steps can already read App.prefs.
        prefs = new AppPrefs(this);
        mInstance = this;
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.callTimeout(1, TimeUnit.MINUTES);
        httpClientBuilder.readTimeout(1, TimeUnit.MINUTES);
        httpClientBuilder.writeTimeout(2, TimeUnit.MINUTES);
        httpClientBuilder.connectTimeout(1, TimeUnit.MINUTES);
        // The built client is kept in the field for getOkHttpClient() and handed to ApiHelper, so
        // both share one client and its timeouts.
        OkHttpClient client = okHttpClient = httpClientBuilder.build();
        apiHelper = new ApiHelper(client);
        // The database must exist before SyncHelper, scheduleAlarms (which reads all tasks) and
        // the team trigger call below.
        mDBManager = new DBManager(this);
        // CSV loading runs on its own thread, so it may still be running while the alarms below
        // are scheduled.
        new Thread(() -> CSVHelper.startLoadingData(getApplicationContext())).start();
        syncHelper = new SyncHelper(getDBManager(), getApplicationContext());
        scheduleAlarms();
        getDBManager().team.ensureTeamsGoalsTrigger();
    }

    public void scheduleAlarms() {
        scheduleAlarmConversation();
        scheduleAlarmGoal();
        scheduleAlarmContactTasks();
        scheduleAlarmTasks();
        scheduleJournal();
    }

    public ApiHelper getApiHelper() {
        return apiHelper;
    }


    public boolean isHaveOverlayPermission() {
        return haveOverlayPermission;
    }

    public void setHaveOverlayPermission(boolean haveOverlayPermission) {
        this.haveOverlayPermission = haveOverlayPermission;
    }

    public void scheduleAlarmTasks() {
        // Each task is checked on its own; a date that fails to parse only skips that task.
        List<TaskModel> taskModels = getDBManager().task.getAll();
        for (int i = 0; i < taskModels.size(); i++) {
            TaskModel taskModel = taskModels.get(i);
            try {
                Calendar past = Calendar.getInstance();
                // With a 5-minute delay this is now + 6 minutes, so a task at now + 10 minutes
                // gets an alarm at now + 5, while one at now + 4 minutes gets none.
                past.add(Calendar.MINUTE, tasknotificationDelayMinutes + 1);
                Calendar taskEndDate = Calendar.getInstance();
                taskEndDate.setTime(DateHelper.getDateFromStringByForm(taskModel.getDate()));
                if (!TextUtils.isEmpty(taskModel.getDate())
                        && taskEndDate.getTime().after(past.getTime())) {
                    // Tasks without a time of day (00:00) get no alarm
                    if (taskEndDate.get(Calendar.HOUR_OF_DAY) == 0 && taskEndDate.get(Calendar.MINUTE) == 0) {
                        continue;
                    }
                    scheduleAlarmTask(taskModel);
                }
            } catch (ParseException ignored) {
            }
        }
    }

    /**
     * Schedule daily alarm for contact tasks
     */
    private void scheduleAlarmContactTasks() {
        // Uses today's date with the time set to 08:00:00, repeating every day from there.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent contactsIntent = new Intent(this, AlarmReceiver.class);
        contactsIntent.setAction("contact");
        contactsIntent.putExtra("type", 1);
        // Request code 39 differs from the other daily alarms' codes (49, 59, 69, 70).
        // FLAG_UPDATE_CURRENT makes a repeat call on later starts replace this alarm rather than
        // add a second one.
        PendingIntent contactsPendingIntent = PendingIntent.getBroadcast(this, 39, contactsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, contactsPendingIntent);

    }

    /**
     * Schedule Alarm for Conversations
     */
    private void scheduleAlarmConversation() {
        Calendar calendar = Calendar.getInstance();
        // Same pattern as the contacts alarm, at 16:00 with request code 49 and type 2.
        calendar.set(Calendar.HOUR_OF_DAY, 16);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent conversationIntent = new Intent(this, AlarmReceiver.class);
        conversationIntent.setAction("conversation");
        conversationIntent.putExtra("type", 2);
        PendingIntent conversationPendingIntent = PendingIntent.getBroadcast(this, 49, conversationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, conversationPendingIntent);

    }

    /**
     * Schedule Alarm For Goals
     */
    private void scheduleAlarmGoal() {
        Calendar calendar = Calendar.getInstance();
        // Same pattern, at 11:00 with request code 59 and type 3.
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent goalsIntent = new Intent(this, AlarmReceiver.class);
        goalsIntent.setAction("goal");
        goalsIntent.putExtra("type", 3);
        PendingIntent goalsPendingIntent = PendingIntent.getBroadcast(this, 59, goalsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, goalsPendingIntent);

    }

    private void scheduleJournal() {
        // One Calendar serves both blocks; each block sets hour, minute and second again, so only
        // today's date carries over.
        Calendar calendar = Calendar.getInstance();
        {
            String url = PreferencesHelper.getJournalMorningTime();
            int hour = 0, minute = 0;
            try {
                // Expects "H:mm" text: "07:30" gives hour 7 and minute 30. A null value, a missing
                // colon or a non-number is caught and leaves both at 0.
                String[] arrayStrs = url.split(":");
                hour = Integer.parseInt(arrayStrs[0]);
                minute = Integer.parseInt(arrayStrs[1]);
            } catch (Exception e) {
                Log.d(TAG, "scheduleJournal: " + e.getMessage());
            }
            // A result of 00:00, whether parsed or left by a failure, schedules no morning alarm.
            if (hour != 0 || minute != 0) {

                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);

                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent journalIntent = new Intent(this, AlarmReceiver.class);
                journalIntent.setAction("journal");
                // The "morning" extra is what separates this alarm from the evening one, since
                // both use action "journal" and type 5.
                journalIntent.putExtra("morning", true);
                journalIntent.putExtra("type", 5);
                PendingIntent taskPendingIntent = PendingIntent.getBroadcast(this, 69, journalIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, taskPendingIntent);
                Log.d(TAG, "scheduleJournal: morning Journal alarm scheduled:" + calendar.getTime());
            }
        }
        {
            String url = PreferencesHelper.getJournalEveningTime();
            int hour = 0, minute = 0;
            try {
                String[] arrayStrs = url.split(":");
                hour = Integer.parseInt(arrayStrs[0]);
                minute = Integer.parseInt(arrayStrs[1]);
            } catch (Exception e) {
                Log.d(TAG, "scheduleJournal: " + e.getMessage());
            }
            // As in the morning block, 00:00 or unparsable text means no evening alarm.
            if (hour != 0 || minute != 0) {

                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);

                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent journalIntent = new Intent(this, AlarmReceiver.class);
                journalIntent.setAction("journal");
                journalIntent.putExtra("type", 5);
                journalIntent.putExtra("morning", false);
                // Request code 70 keeps this alarm apart from the morning one (69), so setting one
                // does not replace the other.
                PendingIntent taskPendingIntent = PendingIntent.getBroadcast(this, 70, journalIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, taskPendingIntent);
                Log.d(TAG, "scheduleJournal: evening Journal alarm scheduled:" + calendar.getTime());
            }
        }
    }


    /**
     * Schedule Alarm for a Task some minutes before its date time
     */
    private void scheduleAlarmTask(TaskModel taskModel) {
        Date taskEndDate;
        try {
            taskEndDate = DateHelper.getDateFromStringByForm(taskModel.getDate());
        } catch (ParseException e) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(taskEndDate);
        // The alarm time is the task time minus the delay: a task at 14:30 with a 5-minute delay
        // fires at 14:25.
        calendar.add(Calendar.MINUTE, -tasknotificationDelayMinutes);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent taskIntent = new Intent(this, AlarmReceiver.class);
        taskIntent.setAction("task");
        taskIntent.putExtra("type", 4);
        taskIntent.putExtra("task_id", taskModel.getId());
        // Request codes are the task id plus 10000, cast to int, so each task keeps its own alarm
        // and rescheduling a task replaces its earlier alarm. These codes are above the fixed ones
        // used by the daily alarms.
        PendingIntent taskPendingIntent = PendingIntent.getBroadcast(this, (int) (taskModel.getId() + 10000), taskIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A one-shot alarm, unlike the repeating daily ones.
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), taskPendingIntent);
    }

    /**
     * Builds a client whose TLS only trusts the single X.509 certificate in the given raw
     * resource. Any failure in loading or setup is rethrown as a RuntimeException.
     */
    private OkHttpClient getSafeOkHttpClient(int resourceFile) {
        try {
            // Loading CAs from an InputStream
            CertificateFactory cf = null;
            cf = CertificateFactory.getInstance("X.509");
            Certificate ca;
            InputStream cert = App.getInstance().getResources().openRawResource(resourceFile);
            ca = cf.generateCertificate(cert);

            // Creating a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with nulls gives an empty keystore, which then holds only the "ca" entry.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Creating a TrustManager that trusts the CAs in our KeyStore.
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf
                    = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            // Creating an SSLSocketFactory that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder client = new OkHttpClient().newBuilder()
                    .sslSocketFactory(sslSocketFactory)
                    .hostnameVerifier((hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify("service-host.example", session));
            client.readTimeout(40, TimeUnit.SECONDS);
            client.writeTimeout(2, TimeUnit.MINUTES);
            client.connectTimeout(30, TimeUnit.SECONDS);
            return client.build();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}

/*
 * Runs the app's home screen. It sets up the toolbar and drawer, shows point totals, records, a
 * trophy level, team statistics and record counts from the local database, and sends taps on home
 * buttons and drawer items to other screens. onCreate wires the views and then hands over to the
 * options screen when no licence is stored; otherwise it asks for permissions, reports past
 * points, refreshes counters, subscribes to push notifications and checks the licence with the
 * server in the background. A sync starts from the toolbar icon, from a StartSyncEvent, or from
 * onResume once the last finished sync is more than five minutes old; the event bus tells the
 * activity when a sync starts and ends. Results from the QR scanner and the overlay-permission
 * screen come back through onActivityResult.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.TeamStatisticAdapter;
import com.fleeksoft.futurefactory.networkbutler.common.PointsNotificationHelper;
import com.fleeksoft.futurefactory.networkbutler.common.Utils;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityMainBinding;
import com.fleeksoft.futurefactory.networkbutler.event.EndSyncEvent;
import com.fleeksoft.futurefactory.networkbutler.event.StartSyncEvent;
import com.fleeksoft.futurefactory.networkbutler.event.SyncStartedEvent;
import com.fleeksoft.futurefactory.networkbutler.fcm.MyFirebaseMessagingService;
import com.fleeksoft.futurefactory.networkbutler.helper.ApiHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.SelectTemplateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.SyncHelper;
import com.fleeksoft.futurefactory.networkbutler.model.AppUsageStatisticsModel;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.HomeItemModel;
import com.fleeksoft.futurefactory.networkbutler.model.TipModel;
import com.fleeksoft.futurefactory.networkbutler.service.SyncJobService;
import com.fleeksoft.futurefactory.networkbutler.util.PermisionUtil;
import com.fleeksoft.futurefactory.networkbutler.util.QRUtils;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own drawer listener, so every drawer tap arrives in
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Request code for the overlay-permission settings screen; onActivityResult tells it apart
     * from every other request code.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 34;
    /**
     * 1000 * 60 * 5 = 300000 ms, five minutes; onResume starts a sync only when more time than
     * this has passed since lastSynchro.
     */
    private static final int AUTO_SYNC_TIMEOUT = 1000 * 60 * 5;

    TextView pointsText;
    private ActionBar actiobar;

    ImageView trophyImage;
    TextView trophyText;
    private Toolbar toolbar;
    private DrawerLayout drawer;
    private ListView teamStatisticListView;
    private TeamStatisticAdapter teamStatisticAdapter;
    private TextView messageText;
    private FloatingActionMenu floatingActionMenu;


    EventBus eventBus = EventBus.getDefault();
    private SyncHelper syncHelper;
    private DBManager mDBManager;
    /**
     * These counters are filled by updateCounters on a background thread and read back in its
     * UI-thread block and in getHomeMenuList; before the first query finishes they hold 0.
     */
    private int mServerContactsCounter;
    private int mContactsToUploadCounter;
    private int mUnreadMessageCounter;
    private int mTaskCounter;
    private int mIdeasCounter;
    private int mGoalsCounter;
    private long weekPoints;
    private long monthPoints;
    private long todayPoints;
    /**
     * Set to one millisecond more than the timeout in the past, so the first onResume sees a gap
     * of at least 300001 ms, which is over 300000, and starts a sync at once.
     */
    private long lastSynchro = System.currentTimeMillis() - 1 - AUTO_SYNC_TIMEOUT;
    TextView bestPointsText;
    ActivityMainBinding binding;
    Animation rotateAnimation;
    /**
     * Holds the export confirmation dialog built in exportAllContacts.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the refresh listener below and before initViews, which
        // both read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.imageRefreshToolbar.setOnClickListener(v -> startSyncing());


        PreferencesHelper.setAppVersion(Utils.getAppVersion(this));

        mDBManager = App.getDBManager();
        syncHelper = new SyncHelper(mDBManager, this);
        // setUpDrawer reads the stored licence type to hide a menu item. That happens before
        // validateLicence refreshes the type, so a new type only shows the next time this activity
        // is created.
        setUpDrawer();

        // SyncJobService is started only when the automatic sync preference is on.
        if (PreferencesHelper.isAutomaticSync()) {
            scheduleTask();
        }

        pointsText = findViewById(R.id.points);
        bestPointsText = findViewById(R.id.bestPointsText);
        trophyText = findViewById(R.id.trophy_text);
        trophyImage = findViewById(R.id.trophy);


        // A linear interpolator makes the refresh icon spin at a steady speed while a sync or
        // usage refresh runs.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);

        // initViews assigns teamStatisticListView and messageText, so it must run before the
        // adapter is attached and before any counter text is set. updatePointsAndTrophy needs the
        // four views found above.
        initViews();
        updatePointsAndTrophy();


        // The adapter starts empty and is filled from the team table by updateTeamStatistics.
        teamStatisticAdapter = new TeamStatisticAdapter(this, new ArrayList<>());
        //Setting adapter to listview
        teamStatisticListView.setAdapter(teamStatisticAdapter);

        // The row id the adapter reports for the tapped row is passed on to the goal statistics
        // screen.
        teamStatisticListView.setOnItemClickListener((parent, view, position, id) -> startActivity(GoalStatisticsActivity.newIntent(MainActivity.this, id)));

        updateTeamStatistics();

        // The layout and lists are already built by now, so without a licence the screen is set up
        // and then closed in favour of the options screen.
        String linsence = PreferencesHelper.getLicense();
        // check for licence
        if (TextUtils.isEmpty(linsence)) {
            // The options screen opens here with false; the drawer's settings item opens it with
            // true.
            startActivity(OptionActivity.newIntent(this, false));
            finish();
            // The return skips the permission request, notifications, push subscription and
            // licence check for an unlicensed install.
            return;
        }

        // All six permissions are asked for at once; onRequestPermissionsResult only looks at
        // READ_CONTACTS afterwards.
        PermisionUtil.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS
        });

        // On first launch the key is unset (read as 0), so today's date is stored as the first day
        // and no past-period points are reported. On later launches the last day, week and month
        // totals are reported.
        if (PreferencesHelper.getLong(PointsNotificationHelper.KEY_FIRST_DAY, 0) < 1) {
            PreferencesHelper.put(PointsNotificationHelper.KEY_FIRST_DAY, DateHelper.getCurrentDate().getTime());
        } else {
            notifyLastPoints();
        }
        // setTextSize with a single argument uses scaled pixels, so this is 12sp.
        messageText.setTextSize(12);
        updateCounters();

        // The push subscription is keyed by the stored licence string.
        MyFirebaseMessagingService.subscribeNotification(this, linsence);

        // This runs last and does not block; its answer only updates preferences.
        validateLicence();
    }

    /**
     * Asks the server whether the stored licence is valid and records the licence type. The
     * licence is sent as the licence_text query parameter to CheckMyLicence.php under
     * ApiHelper.baseUrl, using the app's shared OkHttp client. A body of exactly "0" or "1" stores
     * that type and the current time as the last valid date. Any other non-empty body stores -1
     * and leaves the date alone. An empty body, a non-success status or a network failure changes
     * nothing.
     */
    private void validateLicence() {

        OkHttpClient client = App.getInstance().getApiHelper().getOkHttpClient();

        String linsence = PreferencesHelper.getLicense();

        Request.Builder requestBuilder = new Request.Builder();

        // addQueryParameter percent-encodes the licence text into the query.
        HttpUrl endpoint = HttpUrl.parse(ApiHelper.baseUrl + "CheckMyLicence.php")
                .newBuilder()
                .addQueryParameter("licence_text", linsence)
                .build();
        requestBuilder.url(endpoint);
        Call call = client.newCall(requestBuilder.build());
        // enqueue runs the request on OkHttp's own threads, so the callback only writes
        // preferences and touches no views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // string() reads the whole body and closes it, so it is read once and kept in
                    // result.
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        // The match is exact: a body such as "0" followed by a newline fails both
                        // checks and stores -1.
                        if (result.equals("0")) {
                            App.prefs.setLicType(0);
                            App.prefs.setLicLastValidDate(new Date().getTime());
                        } else if (result.equals("1")) {
                            App.prefs.setLicType(1);
                            App.prefs.setLicLastValidDate(new Date().getTime());
                        } else {
                            App.prefs.setLicType(-1);
                        }
                    }
                }
            }
        });
    }

    /**
     * The toolbar becomes the support action bar before the toggle is built, so the toggle draws
     * its drawer icon on it. syncState then matches the icon to the drawer's current open or
     * closed state.
     */
    private void setUpDrawer() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actiobar = getSupportActionBar();
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Only licence type 0 keeps the "send all contacts" item; 1, -1 or any other stored value
        // hides it.
        if (App.prefs.getLicType() != 0) {
            Menu menu = navigationView.getMenu();
            menu.findItem(R.id.ic_send_all_contact).setVisible(false);
        }
    }

    /**
     * Besides finding views, this shows the usage percentage last stored in preferences; a stored
     * 40 shows the usage label followed by "40%" and sets the bar's progress to 40.
     */
    private void initViews() {
        messageText = findViewById(R.id.title);
        teamStatisticListView = findViewById(R.id.listview_teamStatisc);
        floatingActionMenu = findViewById(R.id.floating_action_menu);

        AppUsageStatisticsModel appUsageStatisticsModel = PreferencesHelper.getAppUsageStatistics();
        int usagePercentage = appUsageStatisticsModel.getUsagepercentage();
        binding.textAppUsage.setText(getString(R.string.butler_usage) + usagePercentage + "%");
        binding.progressBarHorizental.setProgress(usagePercentage);

    }

    /**
     * Passes the previous day, week and month totals to the helper's three notifiers; whether
     * anything is shown is decided there. It runs on every onResume, and also from onCreate once
     * the first day is recorded.
     */
    private void notifyLastPoints() {
        long countLastDayPoints = mDBManager.gamification.countLastDayPoints();
        PointsNotificationHelper.notifyDailyNotification(MainActivity.this, countLastDayPoints);

        long countLastWeekPoints = mDBManager.gamification.countLastWeekPoints();
        PointsNotificationHelper.notifyWeeklyNotification(MainActivity.this, countLastWeekPoints);

        long countLastMonthPoints = mDBManager.gamification.countLastMonthPoints();
        PointsNotificationHelper.notifyMonthlyNotification(MainActivity.this, countLastMonthPoints);
    }

    /**
     * Stores today's, this week's and this month's totals in fields, gives each one to the
     * matching updateBestPoints call and shows the returned values as records. The trophy depends
     * only on week points: 100 or more is gold, 50 to 99 is silver, below 50 is bronze. For
     * example, 75 gives silver.
     */
    private void updatePointsAndTrophy() {
        this.todayPoints = mDBManager.gamification.countTodayPoints();
        this.weekPoints = mDBManager.gamification.countWeekPoints();
        this.monthPoints = mDBManager.gamification.countMonthPoints();

        long bestPointsDaily = PointsNotificationHelper.updateBestPointsDaily(todayPoints);
        long bestPointsWeekly = PointsNotificationHelper.updateBestPointsWeekly(weekPoints);
        long bestPointsMonthly = PointsNotificationHelper.updateBestPointsMonthly(monthPoints);

        // Both lines read day / week / month, for example "12 / 80 / 300".
        bestPointsText.setText(String.format("%s / %s / %s", bestPointsDaily, bestPointsWeekly, bestPointsMonthly));

        pointsText.setText(String.format("%s / %s / %s", todayPoints, weekPoints, monthPoints));

        if (this.weekPoints >= 100) {
            trophyText.setText(R.string.gold);
            trophyImage.setImageResource(R.drawable.trophy_gold);
        } else if (this.weekPoints >= 50) {
            trophyText.setText(R.string.sliver);
            trophyImage.setImageResource(R.drawable.trophy_silver);
        } else {
            trophyText.setText(R.string.bronze);
            trophyImage.setImageResource(R.drawable.trophy_bronze);
        }
    }

    /**
     * Replaces the adapter's rows with every team row from the local table; this query runs on the
     * calling thread.
     */
    private void updateTeamStatistics() {
        teamStatisticAdapter.update(mDBManager.team.getAll());
    }

    /**
     * messageText is null until initViews runs, hence the guard. With 3 pending uploads the label
     * is the remaining-uploads text followed by 3, and with 0 it is the no-pending text.
     * MessageFormat formats the number for the locale, so 1234 shows as "1,234" in English
     * locales.
     */
    private void updateTitle() {

        if (messageText != null) {
            if (mContactsToUploadCounter > 0) {
                messageText.setText(MessageFormat.format("{0}{1}", getString(R.string.no_uploads_remaining), mContactsToUploadCounter));
            } else {
                messageText.setText(R.string.no_pending_contacts_for_upload);
            }
        }
    }

    /**
     * The six counts are queried on a new thread so the database reads stay off the UI thread, and
     * the labels are set in the runOnUiThread block. Each count loads the full list and takes its
     * size. Calls from onCreate, onResume and onSyncComplete each start their own thread and post
     * their own label update when their queries finish.
     */
    private void updateCounters() {

        new Thread(() -> {

            mContactsToUploadCounter = mDBManager.contact.getAllToUpload().size();
            mServerContactsCounter = mDBManager.contact.getAll().size();
            mUnreadMessageCounter = mDBManager.messages.getUnRead().size();
            mTaskCounter = mDBManager.task.getAll().size();
            mIdeasCounter = mDBManager.idea.getAll().size();
            mGoalsCounter = mDBManager.goal.getAll().size();
            runOnUiThread(() -> {
                updateTitle();
                // Each label is its title plus the count in parentheses, for example the contacts
                // title followed by " (12)".
                binding.textButtonContacts.setText(getString(R.string.title_home_contact_list) + " (" + mServerContactsCounter + ")");
                binding.textButtonMessages.setText(getString(R.string.messages) + " (" + mUnreadMessageCounter + ")");
                binding.textButtonTask.setText(getString(R.string.task_list) + " (" + mTaskCounter + ")");
                binding.textButtonIdeas.setText(getString(R.string.idea_list) + " (" + mIdeasCounter + ")");
                binding.textButtonGoals.setText(getString(R.string.goals) + " (" + mGoalsCounter + ")");
            });
        }).start();
    }

    /**
     * Builds seven home entries from the current counter fields; the last one uses the full-size
     * type and the others use the normal item type.
     */
    private List<HomeItemModel> getHomeMenuList() {
        List<HomeItemModel> list = new ArrayList<>();


        list.add(new HomeItemModel(HomeItemModel.ID_CONTACT_LIST, getString(R.string.title_home_contact_list) +
                " (" + mServerContactsCounter + ")", R.drawable.ic_camera_alt, HomeItemModel.TYPE_ITEM));
        list.add(new HomeItemModel(HomeItemModel.ID_MESSAGES, getString(R.string.messages) +
                " (" + mUnreadMessageCounter + ")", R.drawable.ic_camera_alt, HomeItemModel.TYPE_ITEM));
        list.add(new HomeItemModel(HomeItemModel.ID_TASK_LIST, getString(R.string.task_list) +
                " (" + mTaskCounter + ")", R.drawable.ic_camera_alt, HomeItemModel.TYPE_ITEM));


        // conversation
        list.add(new HomeItemModel(HomeItemModel.ID_CONVERSATION, getString(R.string.conversation), R.drawable.ic_camera_alt, HomeItemModel.TYPE_ITEM));

        list.add(new HomeItemModel(HomeItemModel.ID_IDEA_LIST, getString(R.string.idea_list) +
                " (" + mIdeasCounter + ")", R.drawable.ic_camera_alt, HomeItemModel.TYPE_ITEM));

        list.add(new HomeItemModel(HomeItemModel.ID_GOALS, getString(R.string.goals) +
                " (" + mGoalsCounter + ")", R.drawable.ic_camera_alt, HomeItemModel.TYPE_ITEM));

        list.add(new HomeItemModel(HomeItemModel.ID_ADD_STATISTCS, getString(R.string.add_statistics), R.drawable.ic_camera_alt, HomeItemModel.TYPE_FULLSIZE));

        return list;
    }

    /**
     * While the helper says a sync is needed, a warning toast is shown and no contact can be
     * added. Otherwise the add screen opens with a null model, unlike the QR path, which passes a
     * decoded contact. The menu then closes without animation.
     */
    public void onAddContactClick(View view) {
        if (PointsNotificationHelper.isSyncNeeded()) {
            UiUtil.showToast(this, "warning", getString(R.string.sync_restriction_txt), 1);
            return;
        }

        startActivity(AddContactActivity.newInstance(MainActivity.this, null));
        floatingActionMenu.close(false);

    }

    public void onAddTaskClick(View view) {
        startActivity(AddTaskActivity.newIntent(MainActivity.this));
        floatingActionMenu.close(false);
    }

    /**
     * Back closes an open drawer first and only leaves the screen when the drawer is closed.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shared click handler for the home buttons, dispatched by view id; an id not listed does
     * nothing.
     */
    public void clickHandler(View view) {
        switch (view.getId()) {
            case R.id.button_messages:
                startActivity(new Intent(MainActivity.this, MessagesListActivity.class));
                break;
            case R.id.button_contacts:
                startActivity(new Intent(MainActivity.this, ContactListActivity.class));

                break;
            case R.id.button_conversation:
                startActivity(new Intent(MainActivity.this, ConverationListActivity.class));

                break;
            case R.id.button_task:
                startActivity(TaskListActivity.newIntent(MainActivity.this));
                break;
            case R.id.button_ideas:
                startActivity(IdeaListActivity.newIntent(MainActivity.this));
                break;
            case R.id.button_journals:
                startActivity(JournalListActivity.newIntent(MainActivity.this));
                break;
            case R.id.button_add_conversation:
                startActivity(ContactSelectionActivity.newIntent(MainActivity.this));
                break;
            case R.id.button_add_statistics:
                startActivity(AddStatisticsActivity.newIntent(MainActivity.this));
                break;
            case R.id.button_goals:
                startActivity(GoalListActivity.newIntent(MainActivity.this));
                break;
        }
    }

    /**
     * The check goes through the static SyncHelper.isSyncing rather than this activity's helper
     * instance. The icon starts rotating here and stops in onSyncComplete.
     */
    private void startSyncing() {
        if (SyncHelper.isSyncing()) {
            UiUtil.showToast(this, "warning", getString(R.string.syncing_already_inprogress), 0);
        } else {
            syncHelper.startSync();
            binding.imageRefreshToolbar.startAnimation(rotateAnimation);

        }
    }

    /**
     * EventBus throws if an object registers twice, hence the check; unregistering happens only in
     * onDestroy, so events still arrive while the screen is paused. Counters, points, team rows
     * and notifications are refreshed on every resume. For example, resuming 6 minutes after the
     * last sync gives 360000 > 300000 and a sync starts, while 4 minutes does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        updateCounters();
        updatePointsAndTrophy();
        updateTeamStatistics();
        notifyLastPoints();

        if (System.currentTimeMillis() - lastSynchro > AUTO_SYNC_TIMEOUT) {
            startSyncing();
        }

    }

    /**
     * Picks the success or error toast style from the event and shows its message. It is called
     * from a main-thread subscriber, where runOnUiThread runs the block at once.
     */
    private void uiToast(EndSyncEvent event) {
        runOnUiThread(() -> {
            if (event.isSuccess()) {
                UiUtil.showToast(this, "success", event.getMsg(), 0);
            } else {
                UiUtil.showToast(this, "error", event.getMsg(), 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * The dialog queries the three totals from the database again instead of using the fields, and
     * shows the records through the helper's getters without updating them.
     */
    public void onPointsBoardClick(View view) {// daily / week / month
        Dialog dialog = new Dialog(this);
        View dialogVIew = View.inflate(this, R.layout.gamification_dialog_layout, null);

        dialog.setTitle("Points");

        final TextView todayPointsTextView = dialogVIew.findViewById(R.id.today_points_textview);
        final TextView weekPointsTextView = dialogVIew.findViewById(R.id.week_points_textview);
        final TextView monthPointsTextView = dialogVIew.findViewById(R.id.month_points_textview);
        final TextView monthRecordPointsTextView = dialogVIew.findViewById(R.id.record_month_points_textview);
        final TextView weekRecordPointsTextView = dialogVIew.findViewById(R.id.record_week_points_textview);
        final TextView dayRecordPointsTextView = dialogVIew.findViewById(R.id.record_day_points_textview);

        todayPointsTextView.setText(String.valueOf(mDBManager.gamification.countTodayPoints()));
        weekPointsTextView.setText(String.valueOf(mDBManager.gamification.countWeekPoints()));
        monthPointsTextView.setText(String.valueOf(mDBManager.gamification.countMonthPoints()));

        dayRecordPointsTextView.setText(String.valueOf(PointsNotificationHelper.getBestPointsDaily()));
        monthRecordPointsTextView.setText(String.valueOf(PointsNotificationHelper.getBestPointsMonthly()));
        weekRecordPointsTextView.setText(String.valueOf(PointsNotificationHelper.getBestPointsWeekly()));

        dialog.setContentView(dialogVIew);
        dialog.show();
    }


    /**
     * From API 23 drawing over other apps needs the user's grant. If it is missing, the system
     * settings page for this package opens and onActivityResult rechecks it. If it is already
     * granted, or on older versions, the app-wide flag is set directly.
     */
    public void checkDrawOverlayPermission() {
        /* check if we already have permission to draw over other apps */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                /* if not construct intent to request permission */
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                /* request permission via start activity for result */
                startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
            } else {
                App.getInstance().setHaveOverlayPermission(true);

            }
        } else {
            App.getInstance().setHaveOverlayPermission(true);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The overlay request is handled whatever the result code. Every other request is treated
        // as a QR scan, which is started with request code 244 from the drawer, and only
        // RESULT_OK is handled for it.
        if (requestCode == REQUEST_OVERLAY_PERMISSION) {
            // Overlay access is checked again rather than taken from the result code.
            if (Settings.canDrawOverlays(this)) {
                App.getInstance().setHaveOverlayPermission(true);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // A missing or empty "barcode_data" extra gives the read-error toast. Data that
            // QRUtils cannot turn into a contact gives the invalid-format toast. A decoded contact
            // opens the add screen filled in.
            String qrcodeData = data.getStringExtra("barcode_data");
            if (!TextUtils.isEmpty(qrcodeData)) {
                ContactModel model = QRUtils.decodeContactModel(qrcodeData, this);
                if (model != null) {
                    startActivity(AddContactActivity.newInstance(this, model));
                } else {
                    Toast.makeText(this, "Invalid qrcode format", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Error reading qrcode", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts SyncJobService as a plain started service.
     */
    private void scheduleTask() {
        startService(new Intent(this, SyncJobService.class));
    }

    /**
     * Asks for confirmation first; Continue calls the app-wide SyncHelper held by App, not this
     * activity's own helper, and Cancel just closes the dialog.
     */
    private void setupContactUploadDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.this_function_send_all_contact_to_database)
                .setTitle(R.string.send_all_contacts_to_database)
                .setPositiveButton(R.string.countinues, (dialog, which) -> {
                    App.getInstance().syncHelper.uploadAllContactsConversationTaskIdeaData();

                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Same confirmation flow as the contact upload, but Continue uploads the database through the
     * app-wide SyncHelper.
     */
    private void setupSendDatabase() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.this_function_send_database)
                .setTitle(R.string.send_database)
                .setPositiveButton(R.string.countinues, (dialog, which) -> {
                    App.getInstance().syncHelper.uploadDatabase();

                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * A StartSyncEvent from elsewhere runs the same guarded start as the toolbar icon, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSycStarted(StartSyncEvent event) {
        startSyncing();
    }

    /**
     * The completion time is stored even when the sync failed, so a failed sync also holds off the
     * next automatic sync for five minutes. The icon always stops spinning, and only a successful
     * sync may show a goal or tip dialog and reload team statistics.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncComplete(EndSyncEvent event) {
        lastSynchro = System.currentTimeMillis();
        updateCounters();

        uiToast(event);
        binding.imageRefreshToolbar.clearAnimation();

        if (event.isSuccess()) {
            setUpGoalTipDialog();

            updateTeamStatistics();
        }
    }

    /**
     * TimeUnit.DAYS.convert truncates, so a difference above 0 means at least 24 hours; a gap of
     * 23 hours gives 0. A goal dialog takes priority, and only one dialog is shown per call. When
     * there are no goals, or the last goal dialog is under a day old, a tip is considered instead.
     * Shuffling and taking the first element picks a random entry. Each timestamp is updated only
     * when its dialog is actually shown.
     */
    private void setUpGoalTipDialog() {
        long goalLastSynTime = PreferencesHelper.getGoalLastSyncTime();
        long timeDifference = new Date().getTime() - goalLastSynTime;
        long dayDifference = TimeUnit.DAYS.convert(timeDifference, TimeUnit.MILLISECONDS);

        long tipLastSynTime = PreferencesHelper.getTipLastSyncTime();
        long tipTimeDifference = new Date().getTime() - tipLastSynTime;
        long tipDayDifference = TimeUnit.DAYS.convert(tipTimeDifference, TimeUnit.MILLISECONDS);

        List<GoalModel> allGoals = App.getDBManager().goal.getAll();
        if (dayDifference > 0 && allGoals.size() > 0) {
            Collections.shuffle(allGoals);
            showDialog(allGoals.get(0).getTitle(), allGoals.get(0).getContent());
            PreferencesHelper.setGoalLastSyncTime(new Date().getTime());
        } else if (tipDayDifference > 0) {
            List<TipModel> allTips = App.getDBManager().tip.getAll();
            // With no tips stored nothing is shown and the tip timestamp is left as it was.
            if (allTips.size() == 0) {// no tip in db, return. dont do anything
                return;
            }
            Collections.shuffle(allTips);
            showDialog(allTips.get(0).getTitle(), allTips.get(0).getContent());
            PreferencesHelper.setTipLastSyncTime(new Date().getTime());
        }
    }

    /**
     * SyncStartedEvent only starts the icon rotation; a sync is started by StartSyncEvent, which
     * onSycStarted handles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStarted(SyncStartedEvent event) {
        binding.imageRefreshToolbar.startAnimation(rotateAnimation);
    }

    /**
     * Asks for confirmation; Yes closes the dialog before starting the export, and No only closes
     * it.
     */
    private void exportAllContacts() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.do_you_really_want_to_export_all_contacts)
                .setPositiveButton(R.string.yes, (dialog, id) -> {
                    dialog.dismiss();
                    doExportAllContacts();
                })
                .setNegativeButton(R.string.no, (dialog, id) -> dialog.dismiss());
        // Create the AlertDialog object and show it
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows a please-wait dialog, then on a background thread loads every local contact and passes
     * them to ContactHelper.insertOrUpdate. Back on the UI thread it closes the dialog and shows
     * the success toast.
     */
    private void doExportAllContacts() {
        DialogHelper dialogHelper = new DialogHelper(this);
        dialogHelper.show(getString(R.string.please_wait), getString(R.string.exporting_contacts), true);
        new Thread(() -> {
            ContactHelper contactHelper = new ContactHelper(this);
            List<ContactModel> contactModelList = App.getDBManager().contact.getAll();
            contactHelper.insertOrUpdate(contactModelList);
            runOnUiThread(() -> {
                dialogHelper.dismiss();
                UiUtil.showToast(this, "success", getString(R.string.success_contacts_exported_successfully), 0);
            });
        }).start();
    }

    /**
     * After any branch, including an id with no case, the drawer closes and true is returned,
     * which marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ic_settings:
                startActivity(OptionActivity.newIntent(this, true));
                break;
            case R.id.ic_edit_template:
                SelectTemplateHelper selectTemplateHelper = new SelectTemplateHelper(MainActivity.this);
                selectTemplateHelper.selectTemplate((templateModel, position) -> {
                    startActivity(TemplateEditActivity.newIntent(MainActivity.this, templateModel));
                });
                break;
            case R.id.ic_edit_keyword:
                startActivity(new Intent(MainActivity.this, KeywordListActivity.class));
                break;
            case R.id.ic_read_qr_code:
                startActivityForResult(new Intent(MainActivity.this, QRScannerActivity.class), 244);
                break;
            case R.id.ic_send_all_contact:
                setupContactUploadDialog();
                break;
            case R.id.ic_edit_task_categories:
                startActivity(new Intent(MainActivity.this, TaskCategoryListActivity.class));
                break;
            case R.id.ic_edit_customer_categories:
                startActivity(new Intent(MainActivity.this, CustomerCategoryListActivity.class));
                break;
            case R.id.ic_delete_contact:
                startActivity(new Intent(MainActivity.this, DeleteActivity.class));
                break;
            case R.id.ic_delete_team:
                startActivity(new Intent(MainActivity.this, TeamDeleteActivity.class));
                break;
            case R.id.ic_share_my_data:
                startActivity(QRWriterActivity.newIntent(this, PreferencesHelper.getContactModel(), true));
                break;
            case R.id.ic_delete_tables:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.delete_auxiliary_tables))
                        .setMessage(getString(R.string.delete_auxiliary_tables_message))
                        .setPositiveButton(R.string.yes, (dialog, id) -> {
                            dialog.dismiss();
                            // Clears the template, keyword, task category and customer category
                            // tables on the UI thread; the toast tells the user to sync to reload
                            // them from the server.
                            App.getDBManager().template.deleteAll();
                            App.getDBManager().keyWord.deleteAll();
                            App.getDBManager().taskCategory.deleteAll();
                            App.getDBManager().customerCategory.deleteAll();
                            UiUtil.showToast(this, "success", "Table Deleted Successfully, Sync to get new data from Server!", 1);
                        })
                        .setNegativeButton(R.string.no, (dialog, id) -> dialog.dismiss());

                builder.create().show();
                break;
            case R.id.ic_import_contact:
                UiUtil.startSimActivity(MainActivity.this);
                break;
            case R.id.ic_import_contact_all:
                startActivity(Sim2ContactsActivity.newIntent(MainActivity.this));
                break;

            case R.id.ic_export_contact_all:
                exportAllContacts();
                break;
            case R.id.ic_load_team_data:
                startActivity(new Intent(MainActivity.this, TeamDataLoadActivity.class));
                break;

            case R.id.ic_version:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle(getString(R.string.app_name))
                        .setMessage("App Version: " + Utils.getAppVersion(this))
                        .setPositiveButton(getString(R.string.ok), (dialog, id) -> dialog.dismiss());

                builder1.create().show();
                break;
            case R.id.ic_backup_and_restore:
                startActivity(new Intent(MainActivity.this, BackupAndRestoreActivity.class));
                break;
            case R.id.ic_send_database:
                setupSendDatabase();
                break;
            case R.id.ic_checklist:
                startActivity(CheckListActivity.newIntent(MainActivity.this));
                break;
            case R.id.ic_goals_per_week:
                startActivity(GoalStatisticsActivity.newIntent(MainActivity.this));
                break;

        }

        // Closing here keeps the drawer from staying open over the screen or dialog just opened.
        drawer.closeDrawers();
        return true;
    }

    /**
     * Puts the message into the layout's web view through Utils.justifyText, with the title as the
     * dialog title; the goal and tip dialogs use it.
     */
    public void showDialog(String title, String message) {
        View rootView = View.inflate(this, R.layout.webview_layout, null);

        Utils.justifyText(rootView.findViewById(R.id.webview_about), message);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(rootView)
                .setPositiveButton(getString(android.R.string.ok), (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .create();

        dialog.show();
    }

    /**
     * The request code and grant results are ignored; READ_CONTACTS is checked directly. The
     * import offer appears at most once because its flag is set before the dialog shows, so No or
     * dismissing it still counts as shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // check if have already shown the do you want contect pop uo
            if (!PreferencesHelper.isContacImportShown()) {
                PreferencesHelper.setContacImportShown(true);
                new AlertDialog.Builder(this)
                        .setMessage(R.string.do_you_want_to_improte)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            //open a import contact activity
                            UiUtil.startSimActivity(this);
                        })
                        .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
                        .show();
            }
        }
    }

    /**
     * Spins the refresh icon while AppUsageStatisticsModel.init recomputes usage. The callback is
     * wrapped in runOnUiThread so the icon, label and bar are updated on the UI thread, and a
     * centered toast reports the refresh.
     */
    public void onlickRefresh(View view) {
        binding.imageRefresh.startAnimation(rotateAnimation);
        AppUsageStatisticsModel.init(mDBManager, usageStatisticsModel -> runOnUiThread(() -> {
            binding.imageRefresh.clearAnimation();
            int usagePercentage = usageStatisticsModel.getUsagepercentage();
            binding.textAppUsage.setText(getString(R.string.butler_usage) + usagePercentage + "%");
            binding.progressBarHorizental.setProgress(usagePercentage);
            Toast toast = Toast.makeText(MainActivity.this, R.string.data_refreshed, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
        }));
    }

    /**
     * Same refresh as onlickRefresh, but when it finishes it opens the usage detail screen with
     * the new model instead of showing a toast.
     */
    public void onclickProgressbar(View view) {
        binding.imageRefresh.startAnimation(rotateAnimation);
        AppUsageStatisticsModel.init(mDBManager, usageStatisticsModel -> runOnUiThread(() -> {
            binding.imageRefresh.clearAnimation();
            int usagePercentage = usageStatisticsModel.getUsagepercentage();
            binding.textAppUsage.setText(getString(R.string.butler_usage) + usagePercentage + "%");
            binding.progressBarHorizental.setProgress(usagePercentage);


            AppUsageStatisticsDetailActivity.start(MainActivity.this, usageStatisticsModel);
        }));
    }


}

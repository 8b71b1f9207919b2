/*
 * Tests, under Robolectric, the sync between the local database and the server. Each test seeds
 * rows through DBManager or the per-user records file under stub.dir. It then starts a sync from
 * MainActivity, the refresh icon, the drawer, SyncJobService or SyncHelper, and waits for
 * EndSyncEvent on EventBus. Finally it inspects the records file the uploads wrote and the local
 * tables the downloads filled. The end field is the only handshake with the sync threads: awaitEnd
 * polls it, and a test must reset it to null before starting another sync. setUp gives every test
 * a new user and licence, and tearDown destroys every activity built through main.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.MainActivity;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.event.EndSyncEvent;
import com.fleeksoft.futurefactory.networkbutler.helper.ApiHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactImageHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.SyncHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.IdeaModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.service.SyncJobService;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.settings;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.toastText;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * Set by onEnd on the thread that posts the event and read by the test thread, hence volatile;
     * null means no sync has ended since the last reset.
     */
    private volatile EndSyncEvent end;
    /**
     * Random per test; it also names this user's records file.
     */
    private String user;
    /**
     * First 14 characters of a random UUID: eight hex digits, a dash, four hex digits and a
     * trailing dash.
     */
    private String licence;
    private DBManager db;
    /**
     * Every controller made by main, kept so tearDown can destroy them even when an assertion
     * fails.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        TestServer.pointApiHelper();
        user = "sync-" + UUID.randomUUID();
        licence = UUID.randomUUID().toString().substring(0, 14);
        settings(licence, user);
        db = App.getDBManager();
        // Registered after the settings are stored; tearDown unregisters it so the default bus
        // stops delivering to this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Default POSTING mode: the handler runs on whatever thread posts the event.
     */
    @Subscribe
    public void onEnd(EndSyncEvent event) {
        end = event;
    }

    @Test
    public void resumeSyncsLocalChangesUpAndServerRecordsDown() throws Exception {
        // Posts TeamID and licence straight to three team download endpoints, each expected to
        // answer "1"; the team, template, checklist and keyword counts checked below depend on
        // these calls.
        for (String grant : new String[]{"DownloadTextTemplatesForTeam.php", "DownloadChecklistsForTeam.php", "DownloadKeywordsForTeam.php"}) {
            Request request = new Request.Builder().url(ApiHelper.baseDomain + grant)
                    .post(new FormBody.Builder().add("TeamID", "ABC123").add("licence", licence).build()).build();
            assertEquals("1", App.getInstance().getApiHelper().getOkHttpClient().newCall(request).execute().body().string());
        }
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "anna.jpg");
        // A small .jpg file becomes the contact's image; the upload later carries it as
        // uploaded_file.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ContactModel contact = new ContactImageHelper(db).setImageToContact(photo.getAbsolutePath(), newContact("Meier"), 1);
        contact.setId(db.contact.insert(contact, false));
        db.conversation.addForContact(contact, "Erstes Gespräch", "Telefonat", "");
        // Type 2 with record id 555 and flagged as updated, so the upload must carry it under id
        // 555 with the new name.
        ContactModel changed = newContact("Geändert");
        changed.setType(2);
        changed.setRecordId("555");
        db.contact.setIsUpdated(String.valueOf(db.contact.insert(changed, false)), 1);
        TaskModel task = new TaskModel();
        task.setTitle("Anrufen");
        task.setType(1);
        task.generateUuid();
        db.task.insert(task);
        db.idea.insert(newIdea("Idee"));
        GoalModel goal = new GoalModel();
        goal.setTitle("Mein Ziel");
        goal.setType(1);
        goal.generateUuid();
        db.goal.insert(goal);
        db.keyWord.insertNewLocal(new String[]{"Golf"});
        TaskCategoryModel taskCategory = new TaskCategoryModel();
        taskCategory.setTitle("Privat");
        taskCategory.setType(1);
        taskCategory.generateUuid();
        db.taskCategory.insert(taskCategory);
        CustomerCategoryModel customerCategory = new CustomerCategoryModel();
        customerCategory.setTitle("VIP");
        customerCategory.setType(1);
        customerCategory.generateUuid();
        db.customerCategory.insert(customerCategory);

        // setup runs through resume, which starts the sync that awaitEnd waits for.
        main().setup();
        awaitEnd();

        assertEquals("Sync complete", toastText());
        // Each record is stored twice: under "type:id" for lookup by server id, and under the bare
        // type for the first record of that type, which putIfAbsent keeps.
        Map<String, JsonObject> up = new HashMap<>();
        for (JsonElement e : records()) {
            String type = e.getAsJsonObject().get("type").getAsString();
            up.put(type + ":" + e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
            up.putIfAbsent(type, e.getAsJsonObject());
        }
        assertTrue(up.get("contact:555").get("xml").getAsString().contains("Geändert"));
        for (String type : new String[]{"contact", "conversation", "task", "idea", "goal", "keyword", "task_category",
                "customer_category", "statistics", "app_usage_statistics"}) {
            assertTrue(type + " not uploaded", up.containsKey(type));
        }
        assertTrue(up.get("contact").getAsJsonObject("files").has("uploaded_file"));
        // The server's id for the new contact is written back as its local record id.
        assertEquals(up.get("contact").get("id").getAsString(), db.contact.getById(contact.getId()).getRecordId());
        assertTrue(up.get("conversation").get("xml").getAsString().contains("Erstes Gespräch"));
        // In each sum, the + 1 is the row inserted locally above and the rest arrive from the
        // server.
        assertEquals(1, db.team.getAll().size());
        assertEquals(2, db.template.getAll().size());
        assertEquals(3 + 1, db.keyWord.getAll().size());
        assertEquals(1, db.checkList.getAll().size());
        assertEquals(3, db.checkListentry.getAll().size());
        assertEquals(3, db.tip.getAll().size());
        assertEquals(2 + 1, db.goal.getAll().size());
        assertEquals(6, db.conversationType.getAll().size());
        assertEquals(3 + 1, db.taskCategory.getAll().size());
    }

    @Test
    public void refreshIconSyncsWhileResumeWaitsFiveMinutes() throws Exception {
        // Puts one contact on the server side, so the first sync downloads it under uuid "vogel".
        writeRecords("{\"id\": 1, \"type\": \"contact\", \"uuid\": \"vogel\", \"xml\": \"<name>Vogel</name><informal>0</informal><phone>111</phone>\", \"deleted\": false}");
        ActivityController<MainActivity> controller = main().setup();
        awaitEnd();
        end = null;
        long idea = db.idea.insert(newIdea("Später"));
        ContactModel contact = db.contact.getByUuid("vogel", true);
        contact.setPhone("222");
        db.contact.updateById(contact, contact.getId());
        // A resume right after a sync starts no new one: after 300 ms and an idle, end is still
        // null.
        controller.pause().resume();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(end);
        // The toolbar refresh icon syncs regardless of how recent the last sync was.
        controller.get().findViewById(R.id.image_refresh_toolbar).performClick();
        awaitEnd();
        assertFalse(db.idea.getById(idea).getRecordId().isEmpty());
        // the edit of a downloaded contact reaches the server, and so does the next edit
        assertTrue(find("contact").get("xml").getAsString().contains("<phone>222</phone>"));
        contact = db.contact.getByUuid("vogel", true);
        contact.setPhone("333");
        db.contact.updateById(contact, contact.getId());
        refresh(controller);
        assertTrue(find("contact").get("xml").getAsString().contains("<phone>333</phone>"));
        // After the second upload and the download that follows it, the local phone is still
        // "333".
        assertEquals("333", db.contact.getByUuid("vogel", true).getPhone());
    }

    @Test
    public void goalThenTipDialogAtMostOnceADayEach() throws Exception {
        ActivityController<MainActivity> controller = main().setup();
        awaitEnd();
        // The first sync ends with a goal dialog; its title is matched by prefix because either of
        // two goal texts may be shown.
        Dialog goal = ShadowDialog.getLatestDialog();
        assertTrue(dialogTitle(goal).startsWith("Jeden Tag") || dialogTitle(goal).startsWith("Fünf"));
        refresh(controller);
        // The second sync shows a tip whose title matches one of the downloaded tips.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(db.tip.getAll().stream().anyMatch(t -> t.getTitle().equals(dialogTitle(tip))));
        refresh(controller);
        // A third sync opens no new dialog, so the latest dialog is still the same object.
        assertSame(tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void periodicSyncRunsOnlyFiveMinutesAfterTheLastAndStopsWithTheService() throws Exception {
        // With automatic sync on, creating MainActivity starts SyncJobService.
        PreferencesHelper.setAutomaticSync(true);
        MainActivity main = main().create().get();
        assertEquals(SyncJobService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        // Last sync one minute ago: the created and destroyed service must not sync within the 500
        // ms given here.
        SyncJobService.lastSyncDate = new Date(System.currentTimeMillis() - 60 * 1000);
        Robolectric.buildService(SyncJobService.class).create().destroy();
        Thread.sleep(500);
        assertNull(end);

        // Six minutes ago is past the five-minute gap, so creating the service starts a sync.
        SyncJobService.lastSyncDate = new Date(System.currentTimeMillis() - 6 * 60 * 1000);
        ServiceController<SyncJobService> service = Robolectric.buildService(SyncJobService.class).create();
        awaitEnd();
        assertTrue(end.isSuccess());
        service.destroy();
        // Reads the private timer by reflection; scheduling on a cancelled java.util.Timer throws
        // IllegalStateException, which shows onDestroy cancelled it.
        Field field = SyncJobService.class.getDeclaredField("timer");
        field.setAccessible(true);
        try {
            ((Timer) field.get(service.get())).schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            throw new AssertionError("timer still running after onDestroy");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void sendDatabaseFromDrawerUploadsCsmDb() throws Exception {
        MainActivity main = main().setup().get();
        awaitEnd();
        end = null;
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The drawer item asks for confirmation in an AlertDialog; its OK button starts the
        // upload.
        nav.getMenu().performIdentifierAction(R.id.ic_send_database, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitEnd();
        assertEquals("Data uploaded successfully", toastText());
        JsonObject upload = find("database");
        File file = new File(System.getProperty("stub.dir"), upload.getAsJsonObject("files").get("uploaded_file").getAsString());
        // ISO-8859-1 maps each byte to one char, so the prefix check compares the file's first
        // bytes with the SQLite header text.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("SQLite format 3"));
    }

    @Test
    public void sendAllContactsIsHiddenWithoutFullLicenceAndSendsEveryRecord() throws Exception {
        MainActivity main = main().create().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Without a full licence the drawer hides this item, so the upload is started through
        // SyncHelper directly.
        assertFalse(nav.getMenu().findItem(R.id.ic_send_all_contact).isVisible());

        ContactModel contact = newContact("Becker");
        contact.setType(2);
        contact.setRecordId("777");
        contact.setId(db.contact.insert(contact, false));
        db.conversation.addForContact(contact, "Notiz", "Telefonat", "");
        TaskModel task = new TaskModel();
        task.setTitle("Alles senden");
        task.generateUuid();
        db.task.insert(task);
        IdeaModel idea = newIdea("Alles");
        idea.setType(2);
        db.idea.insert(idea);
        App.getInstance().syncHelper.uploadAllContactsConversationTaskIdeaData();
        awaitEnd();

        assertEquals("Data uploaded successfully", end.getMsg());
        // The contact's existing record id 777 is kept as its id in the upload.
        assertEquals("777", find("contact").get("id").getAsString());
        assertNotNull(find("conversation"));
        assertNotNull(find("task"));
        assertNotNull(find("idea"));
    }

    @Test
    public void contactDetailSyncStoresServerIdOrShowsServerMessage() throws Exception {
        ContactModel contact = newContact("Wagner");
        contact.setId(db.contact.insert(contact, false));
        // Retrofit hands callbacks to the main thread only on Dalvik; here OkHttp's calls are run on the main looper instead.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // An executor whose execute posts to the main looper, so OkHttp's async calls and their
        // callbacks run on the main thread when its looper is idled.
        OkHttpClient client = App.getInstance().getApiHelper().getOkHttpClient().newBuilder().dispatcher(new Dispatcher(
                new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new SynchronousQueue<>()) {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })).build();
        // Replaces App's private apiHelper by reflection so ContactDetailActivity uses the client
        // built above.
        Field apiHelper = App.class.getDeclaredField("apiHelper");
        apiHelper.setAccessible(true);
        apiHelper.set(App.getInstance(), new ApiHelper(client));
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                ContactDetailActivity.createIntent(RuntimeEnvironment.getApplication(), contact)).setup().get();
        detail.findViewById(R.id.button_sync_to_server).performClick();
        waitFor(() -> "Contact synchronized successfully".equals(toastText()));
        assertEquals(find("contact").get("id").getAsString(), db.contact.getById(contact.getId()).getRecordId());

        // An empty user id makes the server answer with its error text, which the screen shows as
        // the toast.
        PreferencesHelper.setUserid("");
        detail.findViewById(R.id.button_sync_to_server).performClick();
        waitFor(() -> "userid, lic and type are required".equals(toastText()));
    }

    @Test
    public void contactWithAngleBracketComesBackIntact() throws Exception {
        ContactModel contact = newContact("Meier");
        // A bare '<' in the notes has to survive the XML built for upload and the parsing of that
        // same XML on download.
        contact.setNotes("Budget < 100");
        db.contact.insert(contact, false);
        ActivityController<MainActivity> controller = main().setup();
        awaitEnd();
        String xml = find("contact").get("xml").getAsString();
        // The uploaded XML is sent back under a new uuid; JsonPrimitive quotes and escapes it as a
        // JSON string.
        writeRecords("{\"id\": 1, \"type\": \"contact\", \"uuid\": \"copy\", \"xml\": " + new JsonPrimitive(xml) + ", \"deleted\": false}");
        refresh(controller);
        assertEquals("Budget < 100", db.contact.getByUuid("copy", true).getNotes());
    }

    @Test
    public void malformedRecordIsSkippedAndTheRestKept() throws Exception {
        // The second record closes title with a mismatched tag, so its XML does not parse; the
        // sync must still succeed and keep the records on either side.
        writeRecords("{\"id\": 1, \"type\": \"idea\", \"uuid\": \"good\", \"xml\": \"<title>Gut</title>\", \"deleted\": false},"
                + "{\"id\": 2, \"type\": \"idea\", \"uuid\": \"bad\", \"xml\": \"<title>Kaputt</titel>\", \"deleted\": false},"
                + "{\"id\": 3, \"type\": \"idea\", \"uuid\": \"also-good\", \"xml\": \"<title>Auch gut</title>\", \"deleted\": false}");
        main().setup();
        awaitEnd();
        assertTrue(end.isSuccess());
        assertNotNull(db.idea.getByUuid("good"));
        assertNull(db.idea.getByUuid("bad"));
        assertNotNull(db.idea.getByUuid("also-good"));
    }

    @Test
    public void deleteListsRemoveLocalRows() throws Exception {
        ContactModel contact = newContact("Weg");
        contact.setType(2);
        contact.setId(db.contact.insert(contact, false));
        db.conversation.addForContact(contact, "Weg", "Telefonat", "");
        String conversation = db.conversation.getAll().get(0).getUuid();
        TaskModel task = new TaskModel();
        task.setTitle("Weg");
        task.generateUuid();
        db.task.insert(task);
        IdeaModel idea = newIdea("Weg");
        idea.setType(2);
        db.idea.insert(idea);
        GoalModel goal = new GoalModel();
        goal.setTitle("Weg");
        goal.generateUuid();
        db.goal.insert(goal);
        // One deletion per type, each naming a local row by uuid.
        writeRecords(deleted(1, "contact", contact.getUuid()) + "," + deleted(2, "conversation", conversation) + ","
                + deleted(3, "task", task.getUuid()) + "," + deleted(4, "idea", idea.getUuid()) + "," + deleted(5, "goal", goal.getUuid()));
        main().setup();
        awaitEnd();
        assertNull(db.contact.getByUuid(contact.getUuid(), true));
        assertNull(db.conversation.getByUuid(conversation));
        assertNull(db.task.getByUuid(task.getUuid()));
        assertNull(db.idea.getByUuid(idea.getUuid()));
        assertNull(db.goal.getByUuid(goal.getUuid()));
    }

    @Test
    public void downloadedContactWithOnlyCategoryUuidGetsTheCategoryTitle() throws Exception {
        CustomerCategoryModel vip = new CustomerCategoryModel();
        vip.setTitle("VIP");
        vip.setType(1);
        vip.generateUuid();
        db.customerCategory.insert(vip);
        // The downloaded contact carries only the category's uuid; the sync must find the local
        // category and store its title.
        writeRecords("{\"id\": 1, \"type\": \"contact\", \"uuid\": \"kunde\", \"xml\": \"<name>Kunde</name><informal>0</informal>"
                + "<customer-category_uuid>" + vip.getUuid() + "</customer-category_uuid>\", \"deleted\": false}");
        main().setup();
        awaitEnd();
        assertEquals("VIP", db.contact.getByUuid("kunde", true).getCustomerCategory());
    }

    @Test
    public void categoryDeletedHereStaysDeletedWhenTheServerSendsItAgain() throws Exception {
        CustomerCategoryModel category = new CustomerCategoryModel();
        category.setTitle("VIP");
        category.setType(2);
        category.setRecordId("700");
        category.generateUuid();
        // Marked deleted locally, then sent again by the server as not deleted under the same uuid
        // and record id 700.
        db.customerCategory.setDeleteStatus(db.customerCategory.insert(category), true);
        writeRecords("{\"id\": 700, \"type\": \"customer_category\", \"uuid\": \"" + category.getUuid()
                + "\", \"xml\": \"<title>VIP</title>\", \"deleted\": false}");
        main().setup();
        awaitEnd();
        assertTrue(end.isSuccess());
        assertFalse(db.customerCategory.getAll().contains(category));
    }

    @Test
    public void serverRefusalEndsWithInvalidConfiguration() throws Exception {
        // With an empty user id the server refuses, and the failed sync must also clear the
        // syncing flag.
        PreferencesHelper.setUserid("");
        main().setup();
        awaitEnd();
        assertFalse(end.isSuccess());
        assertEquals("Invalid configuration", toastText());
        assertFalse(SyncHelper.isSyncing());
    }

    /**
     * Builds MainActivity without starting it, so tests choose create or setup; the controller is
     * recorded for tearDown either way.
     */
    private ActivityController<MainActivity> main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        started.add(controller);
        return controller;
    }

    /**
     * Type 1 with a new uuid; tests that need a record id set type 2 themselves.
     */
    private static ContactModel newContact(String name) {
        ContactModel c = new ContactModel();
        c.setName(name);
        c.setGivenName("Anna");
        c.setType(1);
        c.generateUuid();
        return c;
    }

    private static IdeaModel newIdea(String title) {
        IdeaModel idea = new IdeaModel();
        idea.setTitle(title);
        idea.setType(1);
        idea.generateUuid();
        return idea;
    }

    /**
     * JSON for one deleted server record, e.g. deleted(3, "task", "u") gives {"id": 3, "type":
     * "task", "uuid": "u", "xml": "", "deleted": true}.
     */
    private static String deleted(int id, String type, String uuid) {
        return "{\"id\": " + id + ", \"type\": \"" + type + "\", \"uuid\": \"" + uuid + "\", \"xml\": \"\", \"deleted\": true}";
    }

    /**
     * Replaces this user's records file with the given objects wrapped in a JSON array; the
     * stub.dir system property must be set.
     */
    private void writeRecords(String json) throws Exception {
        File file = new File(System.getProperty("stub.dir"), "records/" + user + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("[" + json + "]").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Parses the whole records file and fails when it was never written.
     */
    private JsonArray records() throws Exception {
        File file = new File(System.getProperty("stub.dir"), "records/" + user + ".json");
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /**
     * First record of that type in file order, or null when there is none.
     */
    private JsonObject find(String type) throws Exception {
        for (JsonElement e : records()) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Clears end before the click so awaitEnd waits for this sync, not one that ended earlier.
     */
    private void refresh(ActivityController<MainActivity> controller) throws InterruptedException {
        end = null;
        controller.get().findViewById(R.id.image_refresh_toolbar).performClick();
        awaitEnd();
    }

    private static String dialogTitle(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    private void awaitEnd() throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s, idling the main looper each round so the sync's
        // posted callbacks can run.
        for (int i = 0; i < 200 && end == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNotNull("sync did not end", end);
        // After the event, a further pause and idle let the toasts and dialogs posted after it
        // appear before the caller asserts.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }
}

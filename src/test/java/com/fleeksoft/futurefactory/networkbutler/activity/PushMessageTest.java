/*
 * Robolectric tests of push messages, covering four paths. MainActivity's start subscribes the
 * licence as a topic, and MyFirebaseMessagingService stores an incoming message and posts a
 * notification. MessagesListActivity lists, opens, deletes and searches stored messages. setUp
 * resets static state and syncs the clock, but only the subscription test points ApiHelper at the
 * test server, as the only one that starts MainActivity. The others feed data straight into the
 * database through message() or the service.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.TestServer;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.fcm.MyFirebaseMessagingService;
import com.fleeksoft.futurefactory.networkbutler.model.MessageModel;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.freshProcess;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private DBManager db;

    @Before
    public void setUp() {
        freshProcess();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        db = App.getDBManager();
    }

    @Test
    public void startSubscribesTheLicenceTopicOnlyInItsFormat() {
        TestServer.pointApiHelper();
        start("ABCD-EFGH-IJKL");
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("ABCD-EFGH-IJKL"));
        // A licence in a different format, with slashes, is not subscribed, and a toast says push
        // is off for it.
        start("ABCD/EFGH/IJKL");
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("ABCD/EFGH/IJKL"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Push notification is not enabled for this licence"));
    }

    @Test
    public void pushStoresTheMessageAndNotifies() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A payload without a message_model key stores nothing, as the single stored row below
        // shows.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("other", "x")));
        // The message_model value is JSON for one MessageModel; isRead 0 makes it unread.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message_model",
                "{\"recordId\":\"7\",\"date\":\"2026-12-17 10:00\",\"from\":\"Team Nord\",\"text\":\"Meeting at ten\",\"isRead\":0}")));
        List<MessageModel> stored = db.messages.getAll();
        assertEquals(1, stored.size());
        assertEquals("7", stored.get(0).getRecordId());
        assertEquals("Team Nord", stored.get(0).getFrom());
        assertEquals("Meeting at ten", stored.get(0).getText());
        assertEquals(1, db.messages.getUnRead().size());
        // Robolectric's shadow records each notification posted through the system
        // NotificationManager.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        // Looks up the posted notification by the id the service uses.
        Notification shown = notifications.getNotification(342);
        assertEquals("Meeting at ten", shown.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification must open the message list.
        assertEquals(MessagesListActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void listShowsNewestFirstOpensAndDeletes() {
        // The messages are inserted out of date order, so the list order shows it sorts by date,
        // newest first.
        message("2026-12-01 09:00", "Old news");
        message("2026-12-17 10:00", "Meeting at ten");
        message("2026-12-10 08:00", "Mid news");
        MessagesListActivity list = Robolectric.buildActivity(MessagesListActivity.class).setup().get();
        assertEquals("[Meeting at ten, Mid news, Old news]", texts(list));

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Lays the list out so that view holders exist for the clicks below.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Opening a message shows its text in a dialog and marks it read, leaving two unread.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Meeting at ten", ((TextView) detail.findViewById(R.id.message)).getText().toString());
        assertEquals("[Old news, Mid news]", db.messages.getUnRead().stream().map(MessageModel::getText).collect(Collectors.toList()).toString());
        detail.dismiss();

        // Row 2 is Old news. Its delete icon asks for confirmation, and the positive button
        // removes it from both the list and the database.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_delete_message).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[Meeting at ten, Mid news]", texts(list));
        assertEquals(2, db.messages.getAll().size());
    }

    @Test
    public void searchFiltersByTextAndNoMatchEmptiesTheList() {
        message("2026-12-01 09:00", "Old news");
        message("2026-12-17 10:00", "Meeting at ten");
        MessagesListActivity list = Robolectric.buildActivity(MessagesListActivity.class).setup().get();
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // Upper-case NEWS still matches Old news, so the filter ignores case. The false argument
        // means the query is typed, not submitted.
        search.setQuery("NEWS", false);
        assertEquals("[Old news]", texts(list));
        search.setQuery("holiday", false);
        // A query with no match leaves the adapter empty.
        assertEquals("[]", texts(list));
    }

    /**
     * Stores settings with this licence and runs only onCreate of MainActivity.
     */
    private void start(String licence) {
        settings(licence, "Push");
        Robolectric.buildActivity(MainActivity.class).create();
    }

    private void message(String date, String text) {
        MessageModel model = new MessageModel();
        model.setDate(date);
        model.setText(text);
        db.messages.insert(model);
    }

    /**
     * Reads the adapter's items rather than its views, so no layout pass is needed.
     */
    private static String texts(MessagesListActivity list) {
        return list.adapter.getItems().stream().map(MessageModel::getText).collect(Collectors.toList()).toString();
    }
}

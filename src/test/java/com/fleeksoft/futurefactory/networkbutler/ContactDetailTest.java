/*
 * Robolectric tests for the contact detail screen, run against one seeded contact. setUp resets
 * process state through TestSupport.freshProcess and inserts two contacts with
 * ContactsTest.contact. It then adds extra fields to both, logs one conversation for the first,
 * and opens the detail activity. Each test clicks views or menu items, then checks the next
 * started intent, the latest toast or dialog, or the rows stored through App.getDBManager(). open
 * rebuilds the screen from a fresh database read, and started pops the next started intent from
 * the shadow's queue.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.futurefactory.networkbutler.activity.AddTaskActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactEditActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ConversationActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.KeywordEditActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.QRWriterActivity;
import com.fleeksoft.futurefactory.networkbutler.fullscreenimage.FullscreenImageActivity;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactImageHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListModel;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubcontacts.StubContactsProvider;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.toastText;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {
    /**
     * The contact the screen shows; its id and uuid come from the row read back after insertion.
     */
    private ContactModel anna;
    /**
     * Second contact, given only an email so that it can be picked as the other side of an email
     * introduction.
     */
    private ContactModel bert;
    /**
     * Screen under test; tests that change stored data before checking the screen reassign it
     * through open().
     */
    private ContactDetailActivity a;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        // ContactsTest.contact returns only the new row id, so the model is read back before the
        // extra fields are set and written with updateById.
        anna = App.getDBManager().contact.getById(ContactsTest.contact("Meier", "Anna", "Berlin", "", ""));
        anna.setPhone2("0170 2222");
        anna.setEmail("anna@example.org");
        anna.setCompany("Acme GmbH");
        anna.setHistory("Met 2019\nMoved 2021");
        App.getDBManager().contact.updateById(anna, anna.getId());
        bert = App.getDBManager().contact.getById(ContactsTest.contact("Schulz", "Bert", "Hamburg", "", ""));
        bert.setEmail("bert@example.org");
        App.getDBManager().contact.updateById(bert, bert.getId());
        // Seeds one conversation for anna, so her count starts at 1 and the introduction test can
        // expect 2 afterwards.
        App.getDBManager().conversation.addForContact(anna, "Met at the fair", "Visit", "");
        a = open();
    }

    private ContactDetailActivity open() {
        // The contact is read again instead of passing the field, so the intent carries whatever
        // was stored last, such as image links set inside a test.
        Intent intent = ContactDetailActivity.createIntent(RuntimeEnvironment.getApplication(), App.getDBManager().contact.getById(anna.getId()));
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        // Drains work posted during setup, so lists filled after onCreate are present before any
        // assertion.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so successive calls each report
        // the next screen opened, in order.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void detailShowsFieldsHistoryAndPhotoFullScreen() throws Exception {
        // A real 4x4 PNG file in the app's files directory gives the image helper something it can
        // read and copy.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image goes into slot 2 and is written back, and the screen is reopened so that the
        // detail view sees the new link.
        ContactModel m = new ContactImageHelper(App.getDBManager()).setImageToContact(png.getPath(), App.getDBManager().contact.getById(anna.getId()), 2);
        App.getDBManager().contact.updateById(m, m.getId());
        a = open();
        View root = a.findViewById(R.id.main_linear_layout);
        assertNotNull(withText(root, "Acme GmbH"));
        assertNotNull(withText(root, "0170 2222"));
        assertNotNull(withText(root, "Met 2019\nMoved 2021"));
        assertNotNull(withText(a.findViewById(R.id.list_linear_layout), "Met at the fair"));

        // The full-screen intent is expected to carry just the one stored path, and the viewer's
        // pager to build exactly one page from it.
        a.findViewById(R.id.picHolder3).performClick();
        Intent full = shadowOf(a).getNextStartedActivity();
        assertEquals(Arrays.asList(png.getPath()), full.getStringArrayListExtra("paths"));
        FullscreenImageActivity f = Robolectric.buildActivity(FullscreenImageActivity.class, full).setup().get();
        assertEquals(1, ((ViewPager) f.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void callAsksForPermissionThenPicksANumber() {
        // CALL_PHONE is not granted yet, so the first click only leads to a permission request.
        shadowOf(a).clickMenuItem(R.id.action_call);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Discards the one intent the first click left in the queue; the null check after it shows
        // that no call was started.
        shadowOf(a).getNextStartedActivity();
        assertNull(shadowOf(a).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(a).clickMenuItem(R.id.action_call);
        // With phone "0151 1111" from ContactsTest.contact and phone2 "0170 2222" from setUp, item
        // 1 of the number dialog is expected to dial the second number.
        ContactsTest.clickItem(1);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0170 2222", call.getDataString());
    }

    @Test
    public void actionsOpenTheirScreens() {
        // Each click is followed by started(), which pops its intent, so every assertion sees only
        // the screen opened by the click just before it.
        shadowOf(a).clickMenuItem(R.id.action_chat);
        assertEquals(ConversationActivity.class.getName(), started());
        shadowOf(a).clickMenuItem(R.id.ic_edit);
        assertEquals(ContactEditActivity.class.getName(), started());
        a.findViewById(R.id.button_new_tas).performClick();
        assertEquals(AddTaskActivity.class.getName(), started());
        a.findViewById(R.id.button_share_contact).performClick();
        assertEquals(QRWriterActivity.class.getName(), started());
        a.findViewById(R.id.button_edit_keywords).performClick();
        assertEquals(KeywordEditActivity.class.getName(), started());
    }

    @Test
    public void sendMessageIsRefusedWhileLicenceExpired() {
        // In this state the message button is expected to stop at the licence toast and open no
        // dialog at all.
        a.findViewById(R.id.button_messgage).performClick();
        assertEquals(a.getString(R.string.your_licence_has_been_expired), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emailIntroductionLogsAConversationForBoth() {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Send";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), mail);
        a.findViewById(R.id.button_email_introduction).performClick();
        // The first dialog lists the contacts anna can be introduced to; only bert is expected,
        // since anna is the contact on screen.
        RecyclerView contacts = ContactsTest.list(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
        assertEquals(1, contacts.getAdapter().getItemCount());
        contacts.getChildAt(0).performClick();
        Dialog mailDialog = ShadowDialog.getLatestDialog();
        mailDialog.findViewById(R.id.sendButton).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The started intent is a chooser; the real send intent is wrapped inside it under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList("anna@example.org", "bert@example.org"), Arrays.asList(send.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        // Anna goes from 1 to 2 conversations and bert from 0 to 1, so one conversation is logged
        // for each side.
        assertEquals(2, App.getDBManager().conversation.getByContactIdOrContactUuid(anna.getId(), anna.getUuid()).size());
        assertEquals(1, App.getDBManager().conversation.getByContactIdOrContactUuid(bert.getId(), bert.getUuid()).size());
        // The shown history breaks its lines with <br>; the saved contact keeps its own line breaks.
        assertEquals("Met 2019\nMoved 2021", App.getDBManager().contact.getById(anna.getId()).getHistory());
    }

    @Test
    public void copyToPhoneBookWritesTheContact() {
        // The stub provider is registered under the real contacts authority, so the phone-book
        // write lands in a store this test can query.
        Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        a.findViewById(R.id.button_sync_to_addressbook).performClick();
        assertEquals(a.getString(R.string.contact_updated), toastText());
        // Selects structured-name data rows only; the first row's family name must be anna's.
        try (Cursor c = a.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME},
                ContactsContract.Data.MIMETYPE + "=?", new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Meier", c.getString(0));
        }
    }

    @Test
    public void startChecklistCreatesOneTaskPerEntry() {
        // A checklist with entries due after 0 and 3 days; the test fills record ids itself, empty
        // for the list and "e0" and "e3" for the entries.
        CheckListModel list = new CheckListModel();
        list.setTitle("Onboarding");
        list.setRecordId("");
        long listId = App.getDBManager().checkList.insert(list);
        List<CheckListEntryModel> entries = new ArrayList<>();
        for (int days : new int[]{0, 3}) {
            CheckListEntryModel e = new CheckListEntryModel();
            e.setCheckListId(listId);
            e.setTitle("Step" + days);
            e.setDays(days);
            e.setRecordId("e" + days);
            entries.add(e);
        }
        App.getDBManager().checkListentry.insertBatch(entries);
        // Starting the checklist opens a picker: item 0 selects the one stored list and the
        // positive button confirms it.
        a.findViewById(R.id.button_edit_start_checklist).performClick();
        ContactsTest.clickItem(0);
        ContactsTest.clickButton(DialogInterface.BUTTON_POSITIVE);
        List<TaskModel> tasks = App.getDBManager().task.getAll();
        assertEquals(2, tasks.size());
        // The 3-day entry's due date is today plus three days in the dot format; the test does not
        // rely on the order getAll returns, so either task may match.
        Calendar in3 = Calendar.getInstance();
        in3.add(Calendar.DAY_OF_MONTH, 3);
        String due = DateHelper.dotDateFormatter.format(in3.getTime());
        assertTrue(tasks.get(0).getDate().startsWith(due) || tasks.get(1).getDate().startsWith(due));
        assertEquals(anna.getId(), tasks.get(0).getContactId());
    }
}

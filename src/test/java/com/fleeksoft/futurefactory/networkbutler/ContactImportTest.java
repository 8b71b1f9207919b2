/*
 * Robolectric tests for importing phone-book contacts into the app database, plus the contact QR
 * share screen. setUp resets state, registers a stub contacts provider, grants READ_CONTACTS and
 * writes data rows for two phone-book contacts through phone and row. Import tests open a
 * SimContactsActivity or Sim2ContactsActivity and wait in rows until the list has items, then lay
 * it out so that row views exist. They then click a row and the select button, choose a dialog
 * entry and wait for the screen to finish before reading the stored contacts. NATIVE graphics mode
 * makes bitmaps such as the QR code actually render.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.activity.QRWriterActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.Sim2ContactsActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.SimContactsActivity;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubcontacts.StubContactsProvider;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactImportTest {

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        // Import queries go to ContactsContract.AUTHORITY, so the stub registered under it is what
        // they read.
        Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Contact 1 gets a phone, a name, an email, a birthday event (type 3 is the birthday type)
        // and a postal row with street in data4, city in data7 and data5 (PO box in the contacts
        // schema). Contact 2 has only a phone and a name.
        phone(1, "Adler, Bea", "0151 1234");
        row(1, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data2", "Bea", "data3", "Adler");
        row(1, CommonDataKinds.Email.CONTENT_ITEM_TYPE, "data1", "bea@example.org");
        row(1, CommonDataKinds.Event.CONTENT_ITEM_TYPE, "data1", "1980-05-17", "data2", "3");
        row(1, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "data4", "Hauptstr. 1", "data7", "Bonn", "data5", "53111");
        phone(2, "Zorn, Carl", "0160 999");
        row(2, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data2", "Carl", "data3", "Zorn");
    }

    /**
     * The phone row carries the alternative display name in "Family, Given" form together with the
     * number in data1.
     */
    private static void phone(long contact, String nameAlt, String number) {
        row(contact, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "display_name_alt", nameAlt, "data1", number);
    }

    /**
     * pairs is read as alternating column and value; an odd count would make pairs[i + 1] throw
     * ArrayIndexOutOfBoundsException. contact_id and raw_contact_id always share one value here.
     */
    private static void row(long contact, String mime, String... pairs) {
        ContentValues v = new ContentValues();
        v.put("contact_id", contact);
        v.put("raw_contact_id", contact);
        v.put("mimetype", mime);
        for (int i = 0; i < pairs.length; i += 2) {
            v.put(pairs[i], pairs[i + 1]);
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, v);
    }

    /**
     * The list loads asynchronously, so waitFor polls until the adapter has items; the exact
     * 1000x3000 measure and layout then make the RecyclerView create row views, without which
     * getChildAt would return null.
     */
    private static RecyclerView rows(Activity a) throws InterruptedException {
        RecyclerView r = a.findViewById(R.id.recyclerV);
        waitFor(() -> r.getAdapter().getItemCount() > 0);
        r.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1000, 3000);
        return r;
    }

    @Test
    public void importByLetterRangeStoresTheChosenContact() throws Exception {
        // A bare Activity hosts the start helper; dialog item 0 starts SimContactsActivity with a
        // letter range that lists only Bea (family name Adler) and not Zorn.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        UiUtil.startSimActivity(main);
        ContactsTest.clickItem(0);
        Intent range = shadowOf(main).getNextStartedActivity();
        SimContactsActivity a = Robolectric.buildActivity(SimContactsActivity.class, range).setup().get();
        RecyclerView list = rows(a);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        a.findViewById(R.id.fab_select_contacts).performClick();
        // Confirming the selection opens a dialog whose item 1 stores the chosen contacts and then
        // finishes the screen.
        ContactsTest.clickItem(1);
        waitFor(a::isFinishing);
        List<ContactModel> stored = App.getDBManager().contact.getAll();
        assertEquals(1, stored.size());
        ContactModel bea = stored.get(0);
        assertEquals("Adler", bea.getName());
        assertEquals("Bea", bea.getGivenName());
        assertEquals("bea@example.org", bea.getEmail());
        // The birth event "1980-05-17" is stored as "17.05.1980", and the place comes from the
        // city column (data7).
        assertEquals("17.05.1980", bea.getDateOfBirth());
        assertEquals("Bonn", bea.getPlace());
        assertEquals(1, bea.getRelation());
    }

    @Test
    public void importStoresThePostalCode() throws Exception {
        phone(3, "Adam, Eva", "0171 555");
        row(3, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data2", "Eva", "data3", "Adam");
        // Here the postal code sits in data9, which is the postcode column of the contacts schema.
        row(3, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "data4", "Ring 2", "data7", "Aachen", "data9", "52062");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        UiUtil.startSimActivity(main);
        ContactsTest.clickItem(0);
        SimContactsActivity a = Robolectric.buildActivity(SimContactsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        rows(a).getChildAt(0).performClick();
        a.findViewById(R.id.fab_select_contacts).performClick();
        ContactsTest.clickItem(1);
        waitFor(a::isFinishing);
        assertEquals("52062", App.getDBManager().contact.getAll().get(0).getPostalCode());
    }

    @Test
    public void searchWithoutContactsPermissionKeepsTheScreenOpen() {
        // With READ_CONTACTS denied, typing a query must leave both import screens open rather
        // than finishing them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        Activity sim = Robolectric.buildActivity(SimContactsActivity.class, new Intent()).setup().get();
        Activity sim2 = Robolectric.buildActivity(Sim2ContactsActivity.class, Sim2ContactsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        for (Activity a : new Activity[]{sim, sim2}) {
            ((SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("bea", false);
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void importAllSkipsContactsAlreadyStored() throws Exception {
        // Carl is stored with the same name and phone as phone-book contact 2, so importing
        // everything adds only Bea, giving 1 + 1 = 2 stored contacts.
        ContactModel carl = new ContactModel();
        carl.setName("Zorn");
        carl.setGivenName("Carl");
        carl.setPhone("0160 999");
        App.getDBManager().contact.insert(carl, false);
        Sim2ContactsActivity a = Robolectric.buildActivity(Sim2ContactsActivity.class, Sim2ContactsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = rows(a);
        // Unlike the letter-range screen, Sim2ContactsActivity lists both phone-book contacts.
        assertEquals(2, list.getAdapter().getItemCount());
        a.findViewById(R.id.text_selectall).performClick();
        a.findViewById(R.id.fab_select_contacts).performClick();
        ContactsTest.clickItem(0);
        waitFor(a::isFinishing);
        assertEquals(2, App.getDBManager().contact.getAll().size());
    }

    @Test
    public void contactQrCodeShowsAndIsShared() throws Exception {
        ContactModel m = new ContactModel();
        m.setName("Adler");
        m.setGivenName("Bea");
        m.setPhone("0151 1234");
        QRWriterActivity a = Robolectric.buildActivity(QRWriterActivity.class, QRWriterActivity.newIntent(RuntimeEnvironment.getApplication(), m, false)).setup().get();
        ImageView qr = a.findViewById(R.id.image_qrcode);
        // The QR bitmap is made off the main thread, so the test waits until the ImageView holds a
        // BitmapDrawable.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, a.findViewById(R.id.resultLayout).getVisibility());
        a.findViewById(R.id.material_icon_button).performClick();
        // The share button starts a chooser; the inner send intent holds "Name Given" text and a
        // PNG stream URI that must give at least one byte.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Adler Bea", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(a.getContentResolver().openInputStream(png).read() >= 0);
    }
}

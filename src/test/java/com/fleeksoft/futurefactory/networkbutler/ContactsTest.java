/*
 * Robolectric tests for the contact list, search and filters, keyword assignment, the add and edit
 * forms, contact picking and deletion. setUp resets process state, stores the current date under
 * the first-day preference key and inserts two contacts, anna and bert. The static helpers are
 * also used by the other tests in this package. list measures and lays out a RecyclerView so its
 * rows exist; clickItem and clickButton act on the latest dialog, then drain the main looper so
 * that its callbacks have run before the next assertion. page and tab switch a ViewPager and
 * return the view of the selected fragment.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.futurefactory.networkbutler.activity.AddContactActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.AddConversationWithoutCustomerActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactEditActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactListActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactSelectionActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ConversationActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.DeleteActivity;
import com.fleeksoft.futurefactory.networkbutler.common.PointsNotificationHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactImageHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.util.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Row ids of the seeded contacts, as returned by insert; tests compare them with intent extras
     * and stored rows.
     */
    private long anna;
    private long bert;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        PreferencesHelper.put(PointsNotificationHelper.KEY_FIRST_DAY, DateHelper.getCurrentDate().getTime());
        // Anna has today as her next contact date and frequency 7, while bert has neither. That
        // difference drives the today page and the quick-filter counts asserted below.
        anna = contact("Meier", "Anna", "Berlin", DateHelper.dotDateFormatter.format(new Date()), "7");
        bert = contact("Schulz", "Bert", "Hamburg", "", "");
    }

    /**
     * Every contact built here gets the phone "0151 1111" and a generated uuid; the inserted row
     * id is returned.
     */
    static long contact(String name, String given, String place, String next, String frequency) {
        ContactModel m = new ContactModel();
        m.setName(name);
        m.setGivenName(given);
        m.setPlace(place);
        m.setDateNextContact(next);
        m.setContactFrequency(frequency);
        m.setPhone("0151 1111");
        m.generateUuid();
        return App.getDBManager().contact.insert(m, false);
    }

    /**
     * Measuring at an exact 1000x3000 and laying out makes the RecyclerView bind rows, so
     * getChildAt returns views that can be clicked.
     */
    static RecyclerView list(View root) {
        RecyclerView r = root.findViewById(R.id.recyclerView);
        r.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1000, 3000);
        return r;
    }

    /**
     * Casts to the appcompat AlertDialog; a framework dialog here would throw ClassCastException,
     * which is why clickButton checks the type.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Builds the row view for pos through the adapter and passes pos as both position and id, then
     * idles the looper so work posted by the click runs.
     */
    static void clickItem(int pos) {
        ListView lv = dialog().getListView();
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Works for both appcompat and framework AlertDialog, since their getButton methods are
     * declared on unrelated classes.
     */
    static void clickButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private ContactListActivity openList() {
        ContactListActivity a = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Selects page i and drains the looper before reading the view of the adapter's item i.
     */
    private static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static View tab(Activity a, int i) {
        return page(a.findViewById(R.id.viewPager), i);
    }

    /**
     * The search field is the action view of the options menu's search item, so the menu must
     * already be created.
     */
    private static SearchView search(Activity a) {
        return (SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.action_search).getActionView();
    }

    @Test
    public void listShowsTabsOpensDetailAndTogglesBookmark() {
        ContactListActivity a = openList();
        // Tab 0 lists both contacts, and clicking the first row opens the detail screen with
        // anna's id as RECORD_ID.
        RecyclerView all = list(tab(a, 0));
        assertEquals(2, all.getAdapter().getItemCount());
        all.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(anna, detail.getLongExtra("RECORD_ID", 0));

        // The suggested tab holds its own pager; its page 0 shows only anna, the one contact whose
        // next contact date is today.
        View suggested = tab(a, 1);
        RecyclerView today = list(page(suggested.findViewById(R.id.container), 0));
        assertEquals(1, today.getAdapter().getItemCount());

        // Bookmarking row 1 (bert) stores marked = 1, after which tab 2 lists exactly that one
        // contact.
        all.getChildAt(1).findViewById(R.id.image_bookmark).performClick();
        assertEquals(1, App.getDBManager().contact.getById(bert).getMarked());
        assertEquals(1, list(tab(a, 2)).getAdapter().getItemCount());
    }

    @Test
    public void searchFollowsTheFilterDialog() {
        ContactListActivity a = openList();
        RecyclerView all = list(tab(a, 0));
        // "zzz" matches nothing, an empty query shows both contacts, "hamburg" matches bert's
        // place, and "anna berlin" matches only anna.
        search(a).setQuery("zzz", false);
        assertEquals(0, all.getAdapter().getItemCount());
        search(a).setQuery("", false);
        assertEquals(2, all.getAdapter().getItemCount());
        search(a).setQuery("hamburg", false);
        assertEquals(1, all.getAdapter().getItemCount());
        search(a).setQuery("anna berlin", false);
        assertEquals(1, all.getAdapter().getItemCount());

        // The filter dialog lists 10 criteria. Turning off entry 7 stores false at index 7, and
        // the current query "anna berlin" then matches nobody.
        shadowOf(a).clickMenuItem(R.id.action_contact_filter_criteria);
        assertEquals(10, dialog().getListView().getAdapter().getCount());
        clickItem(7);
        assertFalse(App.prefs.getContactFilterStates()[7]);
        assertEquals(0, all.getAdapter().getItemCount());
    }

    /**
     * After recreate the list must still load on tab 0 and the search must still filter that tab.
     */
    @Test
    public void recreatedListLoadsAndSearchesTheShownTab() {
        ActivityController<ContactListActivity> c = Robolectric.buildActivity(ContactListActivity.class).setup();
        ShadowLooper.idleMainLooper();
        c.recreate();
        ShadowLooper.idleMainLooper();
        RecyclerView all = list(tab(c.get(), 0));
        assertEquals(2, all.getAdapter().getItemCount());
        search(c.get()).setQuery("hamburg", false);
        assertEquals(1, all.getAdapter().getItemCount());
    }

    @Test
    public void quickFiltersActOnAllTab() {
        ContactListActivity a = openList();
        RecyclerView all = list(tab(a, 0));
        // With frequency leaves anna, without frequency leaves bert, and with next contact leaves
        // anna. Without interest keeps both, since neither contact has interests.
        shadowOf(a).clickMenuItem(R.id.action_with_contact_frequency);
        assertEquals(1, all.getAdapter().getItemCount());
        shadowOf(a).clickMenuItem(R.id.action_contact_without_contact_frequency);
        assertEquals(1, all.getAdapter().getItemCount());
        shadowOf(a).clickMenuItem(R.id.action_contact_with_next_contact);
        assertEquals(1, all.getAdapter().getItemCount());
        shadowOf(a).clickMenuItem(R.id.action_contact_without_interest);
        assertEquals(2, all.getAdapter().getItemCount());
    }

    @Test
    public void keywordIsSetForMarkedContacts() {
        App.getDBManager().keyWord.insertNewLocal(new String[]{"golf"});
        ContactListActivity a = openList();
        // Bookmarks row 0 (anna), so only she is marked; bert's interest must stay "".
        list(tab(a, 0)).getChildAt(0).findViewById(R.id.image_bookmark).performClick();
        shadowOf(a).clickMenuItem(R.id.action_set_keyword_for_contacts);
        // Item 0 of the keyword action picks golf; the following dialog lists one entry, and
        // confirming stores it with a trailing ";".
        clickItem(0);
        assertEquals(1, dialog().getListView().getAdapter().getCount());
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("golf;", App.getDBManager().contact.getById(anna).getInterest());
        assertEquals("", App.getDBManager().contact.getById(bert).getInterest());
    }

    @Test
    public void keywordIsAddedBesideALongerOneContainingIt() {
        App.getDBManager().keyWord.insertNewLocal(new String[]{"golf"});
        ContactModel m = App.getDBManager().contact.getById(anna);
        // "minigolf;" contains "golf" only as part of a longer keyword, so "golf;" is still
        // appended after it.
        m.setInterest("minigolf;");
        App.getDBManager().contact.updateById(m, anna);
        ContactListActivity a = openList();
        list(tab(a, 0)).getChildAt(0).findViewById(R.id.image_bookmark).performClick();
        shadowOf(a).clickMenuItem(R.id.action_set_keyword_for_contacts);
        clickItem(0);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("minigolf;golf;", App.getDBManager().contact.getById(anna).getInterest());
    }

    /**
     * Opens the add form from the list's add button and builds AddContactActivity from the intent
     * that click started.
     */
    private AddContactActivity openAdd() {
        ContactListActivity list = openList();
        list.findViewById(R.id.fab_add_contact).performClick();
        return Robolectric.buildActivity(AddContactActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void addContactIsRefusedWhileLicenceExpired() {
        // Both paths are refused with the licence toast, saving and leaving through back then
        // confirm: the contact count stays at 2 and the screen stays open.
        AddContactActivity a = openAdd();
        type(a, R.id.name, "Neu");
        type(a, R.id.contact_frequency_et, "7");
        a.findViewById(R.id.saveBtn).performClick();
        assertEquals(a.getString(R.string.your_licence_has_been_expired), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        a.findViewById(R.id.imagebutton_back).performClick();
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.your_licence_has_been_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(2, App.getDBManager().contact.getAll().size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void addContactFormHelpers() {
        CustomerCategoryModel vip = new CustomerCategoryModel();
        vip.setTitle("VIP");
        App.getDBManager().customerCategory.insert(vip);
        App.getDBManager().keyWord.insertNewLocal(new String[]{"golf"});
        AddContactActivity a = openAdd();
        EditText phone = a.findViewById(R.id.phone);
        // Digits are appended one at a time so the field's formatting runs per keystroke;
        // "+4915112345678" ends up as "+49 15112345678".
        for (char c : "+4915112345678".toCharArray()) {
            phone.getText().append(c);
        }
        assertEquals("+49 15112345678", phone.getText().toString());

        // The category picker's item 0 is VIP, and confirming writes "VIP;" into the field.
        a.findViewById(R.id.edit_customerCatimage).performClick();
        clickItem(0);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("VIP;", text(a, R.id.customer_category));

        a.findViewById(R.id.edit_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the field shows "17.05.1980".
        picker.updateDate(1980, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("17.05.1980", text(a, R.id.date_of_birth_et));

        a.findViewById(R.id.edit_eimage).performClick();
        // The interests dialog's list is found from the root view of its search field, because the
        // dialog is reached through its content rather than by id.
        RecyclerView interests = list(dialog().findViewById(R.id.searchView).getRootView());
        ((CheckBox) interests.getChildAt(0).findViewById(R.id.interestCheckBox)).setChecked(true);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("golf;", text(a, R.id.interest));

        // Photo slot 2, option 1 starts the camera with an output URI for the picture.
        a.findViewById(R.id.picHolder2).performClick();
        clickItem(1);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // After a field has been typed in, back asks for confirmation; the negative button is
        // expected to finish the screen.
        type(a, R.id.gname, "Bea");
        a.findViewById(R.id.imagebutton_back).performClick();
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void addContactTakesThePhotoAfterTheScreenWasRecreated() throws Exception {
        ContactListActivity list = openList();
        list.findViewById(R.id.fab_add_contact).performClick();
        ActivityController<AddContactActivity> c = Robolectric.buildActivity(AddContactActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        c.get().findViewById(R.id.picHolder2).performClick();
        clickItem(1);
        // The camera intent is kept from before recreate. The output URI it carries must still
        // match the path the new instance expects, since the photo is placed at that path and the
        // result delivered to the new instance.
        Intent camera = shadowOf(c.get()).getNextStartedActivity();
        c.recreate();
        AddContactActivity a = c.get();
        File photo = new File(ImageUtils.getPathFromUri(a, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        photo.getParentFile().mkdirs();
        png("photo.png").renameTo(photo);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(new File(a.getCacheDir(), photo.getName()).getPath(), ReflectionHelpers.getField(a, "mImagePath2"));
    }

    @Test
    public void addContactSavePastTheLicenceCheckStoresAndOpensDetail() {
        AddContactActivity a = openAdd();
        // Filling the form fields by reflection and calling finalSaveContact directly steps past
        // the licence check that blocks the save button. The int 2 is expected back as the gender.
        ReflectionHelpers.setField(a, "nameStr", "Neu");
        ReflectionHelpers.setField(a, "givenNameStr", "Nora");
        ReflectionHelpers.setField(a, "interestStr", "segeln;");
        ReflectionHelpers.setField(a, "contactFrequencyStr", "14");
        ReflectionHelpers.callInstanceMethod(a, "finalSaveContact", ReflectionHelpers.ClassParameter.from(String.class, ""),
                ReflectionHelpers.ClassParameter.from(int.class, 2), ReflectionHelpers.ClassParameter.from(int.class, 1));
        waitFor(a::isFinishing);
        Intent detail = shadowOf(a).getNextStartedActivity();
        ContactModel saved = App.getDBManager().contact.getById(detail.getLongExtra("RECORD_ID", 0));
        assertEquals("Neu", saved.getName());
        assertEquals("14", saved.getContactFrequency());
        assertEquals(2, saved.getGender());
        // Saving sets last contact to today, earns one gamification point today and adds "segeln"
        // from the interest to the keyword table.
        assertEquals(DateHelper.getDotFormatDate(), saved.getDateLastContact());
        assertEquals(1, App.getDBManager().gamification.countTodayPoints());
        assertTrue(App.getDBManager().keyWord.getAll().stream().anyMatch(k -> k.getKeyword().equals("segeln")));
    }

    private ContactEditActivity openEdit() {
        return editController().get();
    }

    private ActivityController<ContactEditActivity> editController() {
        // Each call builds the edit screen from the currently stored anna, so values written
        // earlier in a test are loaded into the form.
        Intent intent = ContactEditActivity.newIntent(RuntimeEnvironment.getApplication(), App.getDBManager().contact.getById(anna));
        return Robolectric.buildActivity(ContactEditActivity.class, intent).setup();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void editSavesCapitalisedNamesInterestsAndBirthDate() {
        ContactEditActivity a = openEdit();
        type(a, R.id.name, "lange");
        type(a, R.id.name_given, "anna");
        type(a, R.id.interest, "golf, tennis");
        type(a, R.id.customer_category, "VIP");
        // A day-month birth date without a year is stored with year 1902; lowercase names come
        // back capitalised, and "VIP" gets a trailing ";".
        type(a, R.id.date_of_birth_et, "03.04");
        a.findViewById(R.id.toolbarSaveBtn).performClick();
        assertEquals(a.getString(R.string.contact_updated), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        ContactModel saved = App.getDBManager().contact.getById(anna);
        assertEquals("Lange", saved.getName());
        assertEquals("Anna", saved.getGivenName());
        assertEquals("03.04.1902", saved.getDateOfBirth());
        assertEquals("VIP;", saved.getCustomerCategory());
        assertEquals(1, saved.getUpdated());
        assertTrue(App.getDBManager().keyWord.getAll().size() >= 1);
    }

    @Test
    public void editKeepsTypedFieldsAfterComingBack() {
        ActivityController<ContactEditActivity> c = editController();
        ContactEditActivity a = c.get();
        type(a, R.id.name, "Lange");
        // Pause and resume must not reload the form from the model and overwrite what was typed.
        c.pause();
        c.resume();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.toolbarSaveBtn).performClick();
        assertEquals("Lange", App.getDBManager().contact.getById(anna).getName());
    }

    @Test
    public void editStoresALeapDayBirthday() {
        ContactEditActivity a = openEdit();
        // The day-month input 29.02 is stored as "29.02.1902", in the same way as other dates
        // without a year.
        type(a, R.id.date_of_birth_et, "29.02");
        a.findViewById(R.id.toolbarSaveBtn).performClick();
        assertEquals("29.02.1902", App.getDBManager().contact.getById(anna).getDateOfBirth());
    }

    @Test
    public void editWithBadBirthDateIsRefused() {
        ContactEditActivity a = openEdit();
        type(a, R.id.name, "Lange");
        // A dash date is rejected with a format toast; the screen stays open and nothing is saved,
        // so even the changed name stays "Meier".
        type(a, R.id.date_of_birth_et, "1990-04-03");
        a.findViewById(R.id.toolbarSaveBtn).performClick();
        assertEquals("Use this format DD.MM or DD.MM.YYYY", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("Meier", App.getDBManager().contact.getById(anna).getName());
    }

    /**
     * Writes a 4x4 PNG into the app files directory and returns it, giving image slots a real file
     * to copy.
     */
    private static File png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void editReplacesAndDeletesPhotosPerSlot() throws Exception {
        ContactImageHelper images = new ContactImageHelper(App.getDBManager());
        // Anna starts with photos in slots 1 and 2; the link of slot 2 is kept so its images row
        // can be checked after deletion.
        ContactModel m = images.setImageToContact(png("old1.png").getPath(), App.getDBManager().contact.getById(anna), 1);
        m = images.setImageToContact(png("old2.png").getPath(), m, 2);
        App.getDBManager().contact.updateById(m, anna);
        long oldImage2 = m.getImage2Link();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ContactEditActivity> c = Robolectric.buildActivity(ContactEditActivity.class,
                ContactEditActivity.newIntent(RuntimeEnvironment.getApplication(), m)).setup();
        ContactEditActivity a = c.get();

        a.findViewById(R.id.picHolder1).performClick();
        clickItem(0);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = png("new1.png");
        Uri uri = Uri.parse("content://gallery.app/images/7");
        // The gallery result is faked with a readable stream and a cursor whose DATA column gives
        // the file path for the content URI.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new FileInputStream(picked));
        RoboCursor data = new RoboCursor();
        data.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        data.setResults(new Object[][]{{picked.getPath()}});
        shadowOf(a.getContentResolver()).setCursor(uri, data);
        // The result is delivered between pause and resume, the order a real return from the
        // gallery follows.
        c.pause();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        c.resume();

        a.findViewById(R.id.picHolder2).performClick();
        // Slot 2, option 2 removes the photo, so after saving image2 is "" and the old image row's
        // filename is cleared.
        clickItem(2);
        a.findViewById(R.id.toolbarSaveBtn).performClick();
        ContactModel saved = App.getDBManager().contact.getById(anna);
        // The picked file is stored as a copy in the cache directory under its own name.
        assertEquals(new File(a.getCacheDir(), "new1.png").getPath(), saved.getImage1());
        assertEquals("", saved.getImage2());
        assertEquals("", App.getDBManager().images.getById(oldImage2).getFilename());
    }

    @Test
    public void editKeepsThePhotoWhenTheNewFileIsGone() throws Exception {
        String old = png("old1.png").getPath();
        ContactModel m = new ContactImageHelper(App.getDBManager()).setImageToContact(old, App.getDBManager().contact.getById(anna), 1);
        App.getDBManager().contact.updateById(m, anna);
        ContactEditActivity a = openEdit();
        // Points slot 1 at a file that does not exist; saving then keeps the old path and the old
        // image row's filename.
        ReflectionHelpers.setField(a, "mImagePath1", new File(a.getCacheDir(), "gone.png").getPath());
        a.findViewById(R.id.toolbarSaveBtn).performClick();
        ContactModel saved = App.getDBManager().contact.getById(anna);
        assertEquals(old, saved.getImage1());
        assertEquals("old1.png", App.getDBManager().images.getById(saved.getImage1Link()).getFilename());
    }

    @Test
    public void datePickerOpensOnAStoredDashDate() {
        ContactModel m = App.getDBManager().contact.getById(anna);
        // A stored dash date must open the picker on that same day; the zero-based month 4 stands
        // for the fifth month.
        m.setDateNextContact("2024-05-06");
        App.getDBManager().contact.updateById(m, anna);
        ContactEditActivity a = openEdit();
        a.findViewById(R.id.next_contact_et).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2024, picker.getDatePicker().getYear());
        assertEquals(4, picker.getDatePicker().getMonth());
        assertEquals(6, picker.getDatePicker().getDayOfMonth());
    }

    @Test
    public void editFormSwapsSplitsAndClearsDates() {
        ContactEditActivity a = openEdit();
        // Swap exchanges the name fields, turning Meier/Anna into Anna/Meier.
        a.findViewById(R.id.image_swap).performClick();
        assertEquals("Anna", text(a, R.id.name));
        assertEquals("Meier", text(a, R.id.name_given));
        type(a, R.id.name_given, "Karl Otto Berg");
        // Split keeps the first word of the given name and moves the rest into the name: "Karl
        // Otto Berg" becomes Karl and "Otto Berg".
        a.findViewById(R.id.image_split).performClick();
        assertEquals("Karl", text(a, R.id.name_given));
        assertEquals("Otto Berg", text(a, R.id.name));
        a.findViewById(R.id.edit_customernextContactimage).performClick();
        assertEquals("", text(a, R.id.next_contact_et));
    }

    @Test
    public void pickContactSearchesAndOpensConversation() {
        ContactSelectionActivity pick = Robolectric.buildActivity(ContactSelectionActivity.class).setup().get();
        SearchView sv = search(pick);
        // Searching "hamburg" leaves bert. Clicking him opens a conversation that carries his
        // model as a serializable extra.
        sv.setQuery("hamburg", false);
        RecyclerView rows = list(pick.findViewById(android.R.id.content));
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent chat = shadowOf(pick).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bert, ((ContactModel) chat.getSerializableExtra(ConversationActivity.KEY_CONTACT_RECORD)).getId());
    }

    @Test
    public void skipSavesAConversationWithoutContact() {
        ContactSelectionActivity pick = Robolectric.buildActivity(ContactSelectionActivity.class).setup().get();
        // Skip opens the form for a conversation without a contact; sending is expected to finish
        // both this form and the picker.
        pick.findViewById(R.id.button_skip_contact_select).performClick();
        Intent skip = shadowOf(pick).getNextStartedActivity();
        AddConversationWithoutCustomerActivity a = Robolectric.buildActivity(AddConversationWithoutCustomerActivity.class, skip).setup().get();
        type(a, R.id.notesET, "Call from the hotline");
        a.findViewById(R.id.sendButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertTrue(pick.isFinishing());
        List<ConversationModel> free = App.getDBManager().conversation.getNotAssigedToCustomer();
        assertEquals(1, free.size());
        assertEquals("Call from the hotline", free.get(0).getText());
    }

    @Test
    public void deleteMarksContactsAndTheirTasksDeleted() {
        // A task linked to bert, so deleting him can be checked to take his task too.
        TaskModel task = new TaskModel();
        task.setTitle("Call Bert");
        task.setContactId(bert);
        task.setDate("2030-01-01 10:00");
        task.generateUuid();
        App.getDBManager().task.insert(task);
        DeleteActivity a = Robolectric.buildActivity(DeleteActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.list_view);
        assertEquals(2, lv.getAdapter().getCount());
        // Item 1 is bert; after delete and confirm, getAll returns only anna and the task list is
        // empty.
        lv.performItemClick(null, 1, 1);
        a.findViewById(R.id.delete).performClick();
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        List<ContactModel> left = App.getDBManager().contact.getAll();
        assertEquals(1, left.size());
        assertEquals(anna, left.get(0).getId());
        assertTrue(App.getDBManager().task.getAll().isEmpty());
    }
}

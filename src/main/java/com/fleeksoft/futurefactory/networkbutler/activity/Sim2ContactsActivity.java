/*
 * Lists the device's phone contacts and imports the ones the user picks into the app's own
 * database. onCreate checks the READ_CONTACTS permission, then starts a background load and builds
 * the adapter. The loaded rows, reduced to one per display name, become contactList, which the
 * search box filters. Selection callbacks from the adapter show or hide the confirm button and
 * update the header. Confirming asks for a relation, then finalSaveContacts runs, on a worker
 * thread, one provider query per field for each chosen contact before inserting it.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.SimContactAdapter;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactImageHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.SimContactModel;
import com.fleeksoft.futurefactory.networkbutler.util.ImageUtils;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Sim2ContactsActivity extends AppCompatActivity {
    private static final String TAG = Sim2ContactsActivity.class.getSimpleName();
    String regExp;
    /**
     * Full list built by the last load, one entry per display name. It is replaced on the UI
     * thread and is always the source for search. Until loading finishes it is empty, so a search
     * shows nothing.
     */
    List<SimContactModel> contactList = new ArrayList<SimContactModel>();
    /**
     * Stays null when the permission check in onCreate fails, because setUpadapter is then never
     * called.
     */
    SimContactAdapter contactAdapter;
    Toolbar toolbar;
    ProgressBar progressBar;
    FloatingActionButton checkFab;
    TextView headTextView;
    TextView allSelectTextView;
    RelativeLayout headLayout;

    private DialogHelper dialogHelper;

    /**
     * Builds the explicit intent other screens use to open this activity; no extras are needed.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, Sim2ContactsActivity.class);
    }

    /**
     * Written by the loading thread for each cursor row. A new instance is created per row, so
     * entries already added to the list are not overwritten.
     */
    SimContactModel contactModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_contacts);
        progressBar = findViewById(R.id.progress_bar_contact_loading);
        checkFab = findViewById(R.id.fab_select_contacts);
        headTextView = findViewById(R.id.text_head);
        allSelectTextView = findViewById(R.id.text_selectall);
        headLayout = findViewById(R.id.head_layout);
        dialogHelper = new DialogHelper(this);
        setToolbar();
        // Without the permission the activity shows only a toast. Nothing is loaded and no adapter
        // is attached.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Missing Contact Permission!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The load is started before the adapter exists. This still works because its result
            // is posted to the main thread and runs after onCreate returns, by which time
            // setUpadapter has assigned contactAdapter.
            getAllContacts();
            setUpadapter();
        }
    }

    private void setUpadapter() {
        RecyclerView rv = findViewById(R.id.recyclerV);
        // Starts empty; getAllContacts later fills it through updateList.
        contactAdapter = new SimContactAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(contactAdapter);
        // The view's tag holds the toggle state: "1" means everything was selected by this
        // control, "0" means it was cleared. Each tap flips both the tag and the label.
        allSelectTextView.setOnClickListener(v -> {
            TextView tv = (TextView) v;
            if (((String) tv.getTag()).equalsIgnoreCase("1")) {
                contactAdapter.unSelectAll();
                tv.setText(getString(R.string.select_all));
                tv.setTag("0");
                checkFab.hide();
                headTextView.setText(getString(R.string.select_contacts_to_import));
            } else {
                tv.setTag("1");
                contactAdapter.selectAll();
                tv.setText(R.string.unselect_all);
                checkFab.show();
                // The count comes from the adapter after selectAll, so the header shows how many
                // rows are currently selected.
                headTextView.setText(String.format(getString(R.string.contact_selected), contactAdapter.getSelectedContacts().size()));
            }
        });
        // Called by the adapter with the current selection count. Zero hides the confirm button
        // and restores the prompt; any other count shows the button and that number.
        contactAdapter.setOnContactSelectedInterface(count -> {
            if (count == 0) {
                checkFab.hide();
                headTextView.setText(getString(R.string.select_contacts_to_import));
            } else {
                checkFab.show();
                headTextView.setText(String.format(getString(R.string.contact_selected), count));
            }
        });
    }

    public void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected, which closes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.contact_list));
    }

    private void getAllContacts() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            // Each matching Data row is one phone number, so a contact with several numbers yields
            // several rows.
            String selection = CommonDataKinds.Phone.MIMETYPE + " = ? and " + CommonDataKinds.Phone.HAS_PHONE_NUMBER + " = 1 ";
            String[] selectionArgs = new String[]{CommonDataKinds.Phone.CONTENT_ITEM_TYPE};
            // Rows are sorted by the alternative display name, without regard to case; this
            // ordering decides which row survives de-duplication below.
            String orderBy = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_ALTERNATIVE + " COLLATE NOCASE ASC";
            Cursor phoneCursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, selection, selectionArgs, orderBy);
            List<SimContactModel> loadedList = new ArrayList<>();
            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {
                    String contactId = phoneCursor
                            .getString(phoneCursor.getColumnIndex(CommonDataKinds.Phone.CONTACT_ID));
                    String fullName = phoneCursor
                            .getString(phoneCursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME_ALTERNATIVE));
                    String imageUri = phoneCursor
                            .getString(phoneCursor.getColumnIndex(CommonDataKinds.Phone.PHOTO_URI));
                    String phoneNumber = phoneCursor
                            .getString(phoneCursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
                    contactModel = new SimContactModel();
                    contactModel.setFullName(fullName);
                    contactModel.setImageUri(imageUri);
                    contactModel.setContactId(contactId);
                    contactModel.setNumber(phoneNumber);
                    loadedList.add(contactModel);
                }
                phoneCursor.close();
            }
            runOnUiThread(() -> {
                // distinctBy keeps only the first row for each full name. For example, a contact
                // with numbers A and B gives two rows and only A's row survives, and two different
                // contacts with the same name collapse into one entry. The dropped number is
                // recovered at import time by getOtherNumber.
                contactList = Stream.of(loadedList).distinctBy(SimContactModel::getFullName).toList();
                if (contactList.size() > 0) {
                    contactAdapter.updateList(contactList);
                    progressBar.setVisibility(View.GONE);
                    headLayout.setVisibility(View.VISIBLE);
                    headTextView.setText(R.string.select_contacts_to_import);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }).start();
    }

    public void onClickDoneContacts(View v) {
        List<SimContactModel> selectedContacts = contactAdapter.getSelectedContacts();
        // An empty selection stops here with a toast, and the relation dialog is not shown.
        if (selectedContacts.size() == 0) {
            Toast.makeText(this, R.string.please_select_contact_to_import, Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The tapped item's index in relation_array is passed on as the relation value for every
        // selected contact.
        builder.setItems(R.array.relation_array, (dialog, which) -> {
            finalSaveContacts(selectedContacts, which);
        });
        builder.show();
    }

    private void finalSaveContacts(List<SimContactModel> selectedContacts, int which) {
        // The progress dialog is dismissed on the UI thread only after the whole batch has been
        // processed.
        dialogHelper.show(getString(R.string.please_wait), getString(R.string.importing_contacts), true);
        new Thread(() -> {
            boolean isAnyContactSaved = false;
            // Each selected entry costs about a dozen separate content-provider queries. The
            // import therefore runs on its own thread, not on the UI thread.
            for (SimContactModel sm : selectedContacts) {
                ContactModel contactModel = new ContactModel();
                contactModel.setPhone(sm.getNumber());
                // The stored name is the family name from the StructuredName row, and the given
                // name is kept in its own field.
                contactModel.setName(getFamilyName(sm.getContactId()));
                contactModel.setGivenName(getGivenName(sm.getContactId()));
                contactModel.setEmail(getEmail(sm.getContactId()));
                // The number shown in the list stays primary, and one other distinct number of the
                // same contact becomes the second phone.
                contactModel.setPhone2(getOtherNumber(sm.getContactId(), sm.getNumber()));
                contactModel.setDateOfBirth(getBirthday(sm.getContactId()));
                contactModel.setNotes(getNote(sm.getContactId()));
                contactModel.setRelation(which);
                contactModel.setCompany(getCompany(sm.getContactId()));
                contactModel.setPlace(getCity(sm.getContactId()));
                contactModel.setStreet(getStreet(sm.getContactId()));
                contactModel.setPostalCode(getPostalCode(sm.getContactId()));
                contactModel.setHomepage(getHomepage(sm.getContactId()));
                // A photo is copied only when the provider reported a photo URI. If copying it
                // throws IOException, a toast is shown and the contact is still inserted without
                // the image.
                if (!TextUtils.isEmpty(sm.getImageUri())) {
                    try {
                        ContactImageHelper imageHelper = new ContactImageHelper(App.getDBManager());
                        String realPath = ImageUtils.getContactPathFromUri(this, Uri.parse(sm.getImageUri()));
                        contactModel = imageHelper.setImageToContact(realPath, contactModel, 1);
                    } catch (IOException e) {
                        runOnUiThread(() -> UiUtil.showToast(this, "error", getString(R.string.create_image_file_error), 0));
                    }
                }
                contactModel.setType(1);
                contactModel.generateUuid();
                // An insert that returns -1 counts as not saved, and the loop goes on with the
                // next contact.
                long id = App.getDBManager().contact.insert(contactModel, false);
                if (id != -1) {
                    isAnyContactSaved = true;
                }

            }
            // One successful insert is enough for the success message and for closing the screen.
            // Only when every insert failed is the duplicate-name warning shown, and the activity
            // then stays open.
            if (isAnyContactSaved) {
                runOnUiThread(() -> {
                    dialogHelper.dismiss();
                    UiUtil.showToast(Sim2ContactsActivity.this, "success", getString(R.string.success_contact_saved_successfully), 0);
                });
                finish();
            } else {
                runOnUiThread(() -> {
                    dialogHelper.dismiss();
                    UiUtil.showToast(Sim2ContactsActivity.this, "warning", getString(R.string.error_contact_with_same_name_already_imported), 0);
                });
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_list_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();

        // Filtering runs on every text change. Submit returns false, so the SearchView's own
        // submit handling still applies.
        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The query is trimmed here and lowercased in searchContacts, so leading and
                // trailing spaces never affect a match.
                searchContacts(query.trim());
                return true;
            }
        };
        searchView.setOnQueryTextListener(textChangeListener);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Always filters the full contactList, not the list currently shown, so deleting characters
     * widens the results again. An empty query matches every entry that has a name or a number.
     */
    private void searchContacts(String query) {
        query = query.toLowerCase();
        List<SimContactModel> searchList = new ArrayList<>();
        for (int i = 0; i < contactList.size(); i++) {
            // Names match case-insensitively as substrings. Numbers are compared after removing
            // their spaces. For example, a stored number "+49 151 234" becomes "+49151234", so the
            // query "151234" matches.
            if ((contactList.get(i).getFullName() != null &&
                    contactList.get(i).getFullName().toLowerCase().contains(query))
                    ||
                    (contactList.get(i).getNumber() != null &&
                            contactList.get(i).getNumber().replace(" ", "").contains(query)))
                searchList.add(contactList.get(i));

        }
        // The null check covers the case where the permission was missing and no adapter was
        // created.
        if (contactAdapter != null) contactAdapter.updateList(searchList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //get contact note (description)
    private String getNote(String mContactID) {

        // Restricting to the Note MIME type and this contact ID leaves only note rows for the
        // contact.
        String noteWhere = ContactsContract.Data.MIMETYPE + " = ? AND " +
                ContactsContract.Data.CONTACT_ID + " = ?";
        String[] noteWhereParams = new String[]{ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE,
                mContactID};
        Cursor noteCursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Contactables.CONTACT_ID, ContactsContract.CommonDataKinds.Note.NOTE},
                noteWhere,
                noteWhereParams
                , null);
        // Stays an empty string when the contact has no note row or the cursor is null.
        String note = "";
        if (noteCursor != null) {

            // If several note rows exist, the last row returned wins. No sort order is given, so
            // that is the provider's default order.
            if (noteCursor.moveToLast()) {
                note = noteCursor.getString(noteCursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));
            }
            noteCursor.close();
        }
        return note;
    }

    //get company name
    private String getCompany(String mContactID) {
        // Same pattern as getNote, but it reads the company from Organization rows.
        String selection = ContactsContract.Data.MIMETYPE + " = ? AND " +
                ContactsContract.Data.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                mContactID};

        Cursor cur = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Contactables.CONTACT_ID, ContactsContract.CommonDataKinds.Organization.COMPANY},
                selection
                , selectionArgs
                , null);
        String eventData = "";
        if (cur != null) {

            // When the contact has several organizations, the last row's company is used. The
            // result is an empty string when there is none.
            if (cur.moveToLast()) {
                eventData = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
            }
            cur.close();
        }

        return eventData;
    }
    //get homepage

    private String getHomepage(String mContactID) {
        // Reads Website rows for the contact; the URL of the last row returned becomes the
        // homepage.
        String selection = ContactsContract.Data.MIMETYPE + " = ? AND " +
                ContactsContract.Data.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE,
                mContactID};

        Cursor cur = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Contactables.CONTACT_ID, ContactsContract.CommonDataKinds.Website.URL},
                selection
                , selectionArgs
                , null);
        String eventData = "";
        if (cur != null) {
            if (cur.moveToLast()) {
                eventData = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
            }
            cur.close();
        }
        return eventData;
    }

    /*
     *  address postal code
     * */
    private String getPostalCode(String mContactID) {
        // The StructuredPostal content URI already limits results to postal rows, so only the
        // contact ID is filtered.
        String selection = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?";

        String[] selectionArgs = new String[]{mContactID};

        Cursor cur = getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Contactables.CONTACT_ID, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE},
                selection
                , selectionArgs
                , null);
        String eventData = "";
        if (cur != null) {
            // Reads the postal code of the last postal address row.
            if (cur.moveToLast()) {
                eventData = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));

            }
            cur.close();
        }

        // Returns an empty string when the contact has no postal address.
        return eventData;
    }
    /*
     * address street
     * */

    private String getStreet(String mContactID) {
        // Same query as getPostalCode and getCity, but it projects the street column.
        String selection = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?";

        String[] selectionArgs = new String[]{mContactID};

        Cursor cur = getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Contactables.CONTACT_ID, ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE},
                selection
                , selectionArgs
                , null);
        String eventData = "";
        if (cur != null) {

            // The street comes from the last postal address row, read by a separate query from
            // city and postal code.
            if (cur.moveToLast()) {
                eventData = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
            }
            cur.close();
        }

        return eventData;
    }

    /*
     * get birthday
     * */

    private String getBirthday(String mContactID) {
        // The extra type argument keeps only birthday events and drops anniversaries and other
        // event kinds.
        String selection = ContactsContract.Data.MIMETYPE + " = ? AND " +
                ContactsContract.Data.CONTACT_ID + " = ? and " + ContactsContract.CommonDataKinds.Event.TYPE + "=? ";
        String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                mContactID, String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)};

        Cursor cur = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Contactables.CONTACT_ID, ContactsContract.CommonDataKinds.Event.START_DATE,
                        ContactsContract.CommonDataKinds.Event.TYPE},
                selection
                , selectionArgs
                , null);
        String eventData = "";
        if (cur != null) {
            // Unlike the other lookups, this takes the first matching row.
            if (cur.moveToFirst()) {
                eventData = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
            }
            cur.close();
        }
        // Only a non-empty date is reformatted, so a missing birthday stays an empty string.
        if (!TextUtils.isEmpty(eventData)) eventData = formateDob(eventData);
        return eventData;
    }

    /*
     * address city
     * */
    private String getCity(String mContactID) {

        // The third separate postal query, reading the city. Each of the three address lookups
        // takes the last row of its own query.
        String selection = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?";

        String[] selectionArgs = new String[]{mContactID};

        Cursor cur = getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Contactables.CONTACT_ID, ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE},
                selection
                , selectionArgs
                , null);
        String eventData = "";
        if (cur != null) {

            if (cur.moveToLast()) {
                eventData = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
            }
            cur.close();
        }

        return eventData;
    }

    /**
     * Reads every column from the Email content URI and returns the address in the first row, or
     * an empty string when there is none.
     */
    private String getEmail(String id) {
        String sEmail = "";
        String emailWhere = ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?";
        String[] emailWhereParams = new String[]{id};
        Cursor emailCur = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null, emailWhere, emailWhereParams, null);
        if (emailCur != null) {
            if (emailCur.moveToFirst()) {
                sEmail = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            }
            emailCur.close();
        }
        return sEmail;
    }

    /**
     * Joins the given and middle names with a single space. For example, "Ann" and "Marie" become
     * "Ann Marie". If the given name is empty, the result is empty even when a middle name exists.
     */
    private String getGivenName(String id) {
        String selection = ContactsContract.Data.MIMETYPE + " = ? and " + ContactsContract.Data.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, String.valueOf(id)};

        Cursor fullNameCurser = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                null, selection, selectionArgs, null);
        String name = "";
        if (fullNameCurser != null) {
            if (fullNameCurser.moveToFirst()) {
                String gName = fullNameCurser.getString(fullNameCurser.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                String mName = fullNameCurser.getString(fullNameCurser.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                if (!TextUtils.isEmpty(gName))
                    name = gName + (!TextUtils.isEmpty(mName) ? " " + mName : "");
            }
            fullNameCurser.close();
        }
        return name;
    }

    /**
     * Reads the family name from the first StructuredName row of the contact. The result is used
     * as the stored name in finalSaveContacts.
     */
    private String getFamilyName(String id) {
        String selection = ContactsContract.Data.MIMETYPE + " = ? and " + ContactsContract.Data.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, String.valueOf(id)};

        Cursor fullNameCurser = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                null, selection, selectionArgs, null);
        String name = "";
        if (fullNameCurser != null) {
            if (fullNameCurser.moveToFirst()) {
                name = fullNameCurser.getString(fullNameCurser.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
            }
            fullNameCurser.close();
        }
        return name;
    }
    //get other numbers

    private String getOtherNumber(String id, String primaryNo) {
        String otherNumber = "";
        String selection = CommonDataKinds.Phone.MIMETYPE + " = ? and " + CommonDataKinds.Phone.CONTACT_ID + " = ? and " + CommonDataKinds.Phone.HAS_PHONE_NUMBER + " = 1 ";
        String[] selectionArgs = new String[]{CommonDataKinds.Phone.CONTENT_ITEM_TYPE, String.valueOf(id)};
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                selection,
                selectionArgs, null);

        if (phones != null) {
            while (phones.moveToNext()) {
                String phoneNumber = phones.getString(phones
                        .getColumnIndex(CommonDataKinds.Phone.NUMBER));
                // The comparison is exact string equality, so the same number written with
                // different spacing counts as different.
                if (!TextUtils.isEmpty(phoneNumber)
                        && !phoneNumber.equals(primaryNo))
                    otherNumber = phoneNumber;
            }
            phones.close();
        }
        return otherNumber;
    }

    /**
     * Converts the provider's year-month-day text to day.month.year. For example, "1990-04-23"
     * becomes "23.04.1990". Text that does not parse is logged and yields an empty string.
     */
    private String formateDob(String date) {
        SimpleDateFormat incomingFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat requiredFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        try {
            return requiredFormat.format(incomingFormat.parse(date));
        } catch (ParseException e) {
            Log.d(TAG, "formateDob: " + e.getMessage());
        }
        return "";
    }
}

/*
 * Lets the user pick device contacts whose phone rows match a caller-supplied selection clause,
 * and imports them into the app's own contact database. onCreate reads the clause from the intent
 * and checks READ_CONTACTS before wiring the adapter. getAllContactsNew then loads phone rows on a
 * worker thread, drops rows that share a display name, and hands the result to the adapter on the
 * UI thread. Selection-count callbacks drive the done button and the header text. Confirming asks
 * for a relation index, and finalSaveContacts then runs eleven per-contact provider lookups on a
 * worker thread and inserts one ContactModel per selected contact.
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
import android.provider.ContactsContract.CommonDataKinds.Phone;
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

public class SimContactsActivity extends AppCompatActivity {

  private static final String TAG = SimContactsActivity.class.getSimpleName();
  /**
   * Intent extra key whose value is a raw SQL fragment; getAllContactsNew appends it after an
   * "and" in the phone query's selection, so it must be a valid boolean expression over Data
   * columns.
   */
  public static final String EXTRA_SELECT = "extra_select";

  ProgressBar progressBar;

  FloatingActionButton checkFab;

  TextView headTextView;

  TextView allSelectTextView;

  RelativeLayout headLayout;
  /**
   * Selection fragment read from EXTRA_SELECT in onCreate; if the extra is absent this is null,
   * and Java string concatenation then puts the literal text null into the query.
   */
  String regExp;

  Toolbar toolbar;

  SimContactAdapter contactAdapter;

  /**
   * Reassigned by the loader thread for every cursor row, so after loading it refers only to the
   * last row read; the list is what later code uses.
   */
  SimContactModel contactModel;
  /**
   * Full deduplicated result of the last load, replaced only on the UI thread; searchContacts
   * filters from this list, so clearing a search brings every loaded row back.
   */
  List<SimContactModel> contactList = new ArrayList<>();

  private DialogHelper dialogHelper;

  /**
   * Builds the launch intent; the selection argument becomes the SQL fragment described at
   * EXTRA_SELECT.
   */
  public static Intent newIntent(Context context, String selection) {
    Intent intent = new Intent(context, SimContactsActivity.class);
    intent.putExtra(EXTRA_SELECT, selection);
    return intent;
  }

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
    regExp = getIntent().getStringExtra(EXTRA_SELECT);
    setToolbar();
    // Without the permission, onCreate returns before setUpadapter, so contactAdapter stays null
    // and no load starts; searchContacts checks for that null.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
      Toast.makeText(this, "Missing Contact Permission!", Toast.LENGTH_SHORT).show();
      return;
    }
    setUpadapter();
    getAllContactsNew();
  }

  /**
   * Creates the adapter empty; getAllContactsNew fills it later. The select-all view's tag is "1"
   * while everything is selected and "0" otherwise. The cast and equalsIgnoreCase call need the
   * tag to already hold a String, because a null tag would throw.
   */
  private void setUpadapter() {
    RecyclerView recyclerView = findViewById(R.id.recyclerV);
    contactAdapter = new SimContactAdapter(new ArrayList<>());
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(contactAdapter);
    allSelectTextView.setOnClickListener(view -> {
      TextView textView = (TextView) view;
      if (((String) textView.getTag()).equalsIgnoreCase("1")) {
        //make it unselect all
        contactAdapter.unSelectAll();
        textView.setText(getString(R.string.select_all));
        textView.setTag("0");
        checkFab.hide();
        headTextView.setText(getString(R.string.select_contacts_to_import));
      } else {
        //make it select all
        textView.setTag("1");
        contactAdapter.selectAll();
        textView.setText(R.string.unselect_all);
        checkFab.show();
        headTextView.setText(String.format(getString(R.string.contact_selected), contactAdapter.getSelectedContacts().size()));
      }
    });

    // The adapter reports the current selected count: 0 hides the done button and restores the
    // prompt, while for example 3 shows the button and formats 3 into contact_selected.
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
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.contact_list));
  }

  /**
   * Shows the spinner, then queries off the UI thread; only the final hand-off inside
   * runOnUiThread touches contactList, the adapter and views.
   */
  private void getAllContactsNew() {
    progressBar.setVisibility(View.VISIBLE);
    new Thread(() -> {
      //load the phone rows of all contacts with a phone number that match the given selection
      String selection = Phone.MIMETYPE + " = ? and " + Phone.HAS_PHONE_NUMBER + " = 1 " + " and " + regExp;
      // The only bind argument fills the MIMETYPE placeholder, so only phone-number Data rows
      // return; the appended regExp fragment has no arguments of its own.
      String[] selectionArgs = new String[]{Phone.CONTENT_ITEM_TYPE};
      // Sorts by the alternative form of the display name, ignoring case, so the first row kept
      // per name in the dedupe below follows this order.
      String sortBy = android.provider.ContactsContract.Data.DISPLAY_NAME_ALTERNATIVE + " COLLATE NOCASE ASC";
      List<SimContactModel> loadedList = new ArrayList<>();
      // A null projection returns every column, so the ID, name, photo and number columns below
      // can be looked up by name; a contact with two numbers yields two rows.
      Cursor cursor = this.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, selection, selectionArgs, sortBy);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
          String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME_ALTERNATIVE));
          String contactUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.PHOTO_URI));
          String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
          contactModel = new SimContactModel();
          contactModel.setFullName(contactName);
          contactModel.setImageUri(contactUri);
          contactModel.setContactId(contactId);
          contactModel.setNumber(number);
          loadedList.add(contactModel);
        }
        cursor.close();
      }
      // Keeps the first row for each full name, so the rows (Doe Jane, 111) and (Doe Jane, 222)
      // become one entry with 111; two separate contacts with the same name also collapse to one.
      List<SimContactModel> uniqueList = Stream.of(loadedList).distinctBy(SimContactModel::getFullName).toList();
      runOnUiThread(() -> {
        contactList.clear();
        contactList.addAll(uniqueList);
        // On an empty result only the spinner is hidden; the header with the select-all control
        // stays hidden.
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

  public void onClickDoneContacts(View view) {
    // The selection is captured before the relation dialog opens, and this same list is passed to
    // finalSaveContacts.
    List<SimContactModel> selectedContacts = contactAdapter.getSelectedContacts();
    if (selectedContacts.size() == 0) {
      Toast.makeText(this, R.string.please_select_contact_to_import, Toast.LENGTH_SHORT).show();
      return;
    }
    // The tapped item's position in relation_array becomes the relation value stored on every
    // imported contact.
    new AlertDialog.Builder(this).setItems(R.array.relation_array, (dialog, which) -> {
                                            finalSaveContacts(selectedContacts, which);
                                          }
    ).show();

  }

  /**
   * For each selected contact, the getters below each issue their own provider query keyed on the
   * contact ID, eleven queries per contact, all on this worker thread.
   */
  private void finalSaveContacts(List<SimContactModel> selectedContacts, int which) {
    // Every path to the end of the worker loop dismisses this dialog through runOnUiThread.
    dialogHelper.show(getString(R.string.please_wait), getString(R.string.importing_contacts), true);
    new Thread(() -> {
      boolean isSavedAny = false;
      for (SimContactModel save : selectedContacts) {
        ContactModel contactModel = new ContactModel();
        contactModel.setPhone(save.getNumber());
        contactModel.setName(getFamilyName(save.getContactId()));
        contactModel.setGivenName(getGivenName(save.getContactId()));
        contactModel.setEmail(getEmail(save.getContactId()));
        // Passes the primary number so getOtherNumber can skip it; the result is "" when the
        // contact has no other number.
        contactModel.setPhone2(getOtherNumber(save.getContactId(), save.getNumber()));
        contactModel.setDateOfBirth(getBirthday(save.getContactId()));
        contactModel.setNotes(getNote(save.getContactId()));
        contactModel.setRelation(which);
        contactModel.setCompany(getCompany(save.getContactId()));
        contactModel.setPlace(getCity(save.getContactId()));
        contactModel.setStreet(getStreet(save.getContactId()));
        contactModel.setPostalCode(getPostalCode(save.getContactId()));
        contactModel.setHomepage(getHomepage(save.getContactId()));
        // The image step runs only when the phone row had a photo URI; on IOException a toast is
        // shown and the contact is still inserted, just without the helper's changes.
        if (!TextUtils.isEmpty(save.getImageUri())) {
          try {
            ContactImageHelper contactImageHelper = new ContactImageHelper(App.getDBManager());
            // The helper returns the model to keep, so the local reference is replaced with its
            // result.
            contactModel = contactImageHelper.setImageToContact(ImageUtils.getContactPathFromUri(this, Uri.parse(save.getImageUri())), contactModel, 1);
          } catch (IOException e) {
            runOnUiThread(() -> {
              UiUtil.showToast(this, "error", getString(R.string.create_image_file_error), Toast.LENGTH_SHORT);
            });
          }
        }
        contactModel.setType(1);
        contactModel.generateUuid();
        // isSavedAny only records whether at least one insert returned something other than -1;
        // with three contacts selected and one inserted, the success path still runs.
        if (App.getDBManager().contact.insert(contactModel, false) != -1) {
          isSavedAny = true;
        }


      }
      if (isSavedAny) {
        runOnUiThread(() -> {
          dialogHelper.dismiss();
          UiUtil.showToast(this, "success", getString(R.string.success_contact_saved_successfully), Toast.LENGTH_SHORT);
        });
        // Closes the activity right after posting the success toast; on the warning path the
        // activity stays open so the user can change the selection.
        finish();
      } else {
        runOnUiThread(() -> {
          dialogHelper.dismiss();
          UiUtil.showToast(this, "warning", getString(R.string.error_contact_with_same_name_already_imported), Toast.LENGTH_SHORT);

        });


      }

    }).start();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.contact_list_menu, menu);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) searchItem.getActionView();
    // Each text change reruns the in-memory filter with the trimmed text; returning false from
    // submit leaves submit handling to the SearchView.
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String query) {
        searchContacts(query.trim());
        return true;
      }
    });
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Matches a row when its lowercased name contains the lowercased query, or its number with
   * spaces removed contains it. An empty query matches every row with a non-null name or number.
   * Inner spaces in the query are kept: "12 3" does not match "123 45", which is compared as
   * "12345".
   */
  private void searchContacts(String query) {
    if (contactAdapter == null) {
      return;
    }
    query = query.toLowerCase();
    List<SimContactModel> searchList = new ArrayList<>();
    for (int i = 0; i < contactList.size(); i++) {
      // && binds tighter than ||, so each null check guards only its own side of the condition.
      if (contactList.get(i).getFullName() != null && contactList.get(i).getFullName().toLowerCase().contains(query)
        || contactList.get(i).getNumber() != null && contactList.get(i).getNumber().replace(" ", "").contains(query)) {
        searchList.add(contactList.get(i));
      }
    }
    contactAdapter.updateList(searchList);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Note
   */
  private String getNote(String contactId) {
    // Queries the contact's Note rows and takes the last one the cursor returns, since no sort
    // order is given. The result is "" with no row or a null cursor, and can be null if the column
    // itself is null. The getters below follow the same pattern.
    String noteWhere = ContactsContract.Data.MIMETYPE + " =? AND " + ContactsContract.Data.CONTACT_ID + " =?";
    Cursor cursor = this.getContentResolver().query(
      ContactsContract.Data.CONTENT_URI,
      new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Note.NOTE},
      noteWhere,
      new String[]{ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE, contactId},
      null);

    String note = "";

    if (cursor != null) {
      if (cursor.moveToLast()) {
        note = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));
      }
      cursor.close();
    }

    return note;
  }

  /**
   * Returns the company from the contact's last Organization row, or "" when there is none.
   */
  private String getCompany(String contactId) {
    String where = ContactsContract.Data.MIMETYPE + " =? AND " + ContactsContract.Data.CONTACT_ID + " =?";
    Cursor cursor = this.getContentResolver().query(
      ContactsContract.Data.CONTENT_URI,
      new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Organization.COMPANY},
      where,
      new String[]{ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, contactId},
      null);

    String company = "";

    if (cursor != null) {
      if (cursor.moveToLast()) {
        company = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
      }
      cursor.close();
    }

    return company;
  }

  /**
   * Returns the URL from the contact's last Website row, or "" when there is none.
   */
  private String getHomepage(String contactId) {
    String where = ContactsContract.Data.MIMETYPE + " =? AND " + ContactsContract.Data.CONTACT_ID + " =?";
    Cursor cursor = this.getContentResolver().query(
      ContactsContract.Data.CONTENT_URI,
      new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Website.URL},
      where,
      new String[]{ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, contactId},
      null);

    String webUrl = "";

    if (cursor != null) {
      if (cursor.moveToLast()) {
        webUrl = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
      }
      cursor.close();
    }
    return webUrl;
  }

  private String getPostalCode(String contactId) {
    // The StructuredPostal URI already limits results to postal-address rows, so only the contact
    // ID is bound. TYPE is projected but never read.
    Cursor cursorAddress = this.getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
      new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE},
      ContactsContract.Data.CONTACT_ID + " =?",
      new String[]{contactId}, null);

    String postalCode = "";
    if (cursorAddress != null) {
      // Takes the last address; getStreet and getCity also take the last row of the same query
      // shape, so all three come from one address when the provider returns rows in the same
      // order.
      if (cursorAddress.moveToLast()) {
        postalCode = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
      }
      cursorAddress.close();
    }
    return postalCode;
  }

  /**
   * Street from the contact's last postal-address row, or "" when there is none.
   */
  private String getStreet(String contactId) {
    Cursor cursorAddress = this.getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
      new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.StructuredPostal.STREET, ContactsContract.CommonDataKinds.StructuredPostal.TYPE},
      ContactsContract.Data.CONTACT_ID + " =?",
      new String[]{contactId}, null);

    String street = "";
    if (cursorAddress != null) {
      if (cursorAddress.moveToLast()) {
        street = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
      }
      cursorAddress.close();
    }
    return street;
  }

  /**
   * Filters Event rows down to birthdays and takes the first one. A non-empty date is reformatted
   * by formateDob, and an empty one is returned unchanged.
   */
  private String getBirthday(String contactId) {
    String where = ContactsContract.Data.MIMETYPE + " =? AND " + ContactsContract.Data.CONTACT_ID + " =? and " + ContactsContract.CommonDataKinds.Event.TYPE + "=?";
    Cursor cursor = this.getContentResolver().query(
      ContactsContract.Data.CONTENT_URI,
      new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Event.START_DATE, ContactsContract.CommonDataKinds.Event.TYPE},
      where,
      new String[]{ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, contactId, String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)},
      null);

    String birth = "";

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        birth = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
      }
      cursor.close();
    }
    if (!TextUtils.isEmpty(birth)) {
      birth = formateDob(birth);
    }
    return birth;
  }

  /**
   * City from the contact's last postal-address row, or "" when there is none.
   */
  private String getCity(String contactId) {
    Cursor cursorAddress = this.getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
      new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.StructuredPostal.CITY, ContactsContract.CommonDataKinds.StructuredPostal.TYPE},
      ContactsContract.Data.CONTACT_ID + " =?",
      new String[]{contactId}, null);

    String city = "";
    if (cursorAddress != null) {
      if (cursorAddress.moveToLast()) {
        city = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
      }
      cursorAddress.close();
    }
    return city;
  }

  /**
   * Reads Email.DATA from the contact's first email row; the null projection returns all columns.
   */
  private String getEmail(String contactId) {
    Cursor emailCursor = this.getContentResolver().query(
      ContactsContract.CommonDataKinds.Email.CONTENT_URI,
      null,
      ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
      new String[]{contactId}, null);
    String email = "";
    if (emailCursor != null) {
      if (emailCursor.moveToFirst()) {
        email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
      }
      emailCursor.close();
    }
    return email;
  }

  /**
   * Returns the given name plus the middle name, separated by a space: "Anna" and "Maria" give
   * "Anna Maria". An empty given name gives "" even when a middle name exists.
   */
  private String getGivenName(String contactId) {
    String organizationWhere = ContactsContract.Data.MIMETYPE + " = ? and " + ContactsContract.Data.CONTACT_ID + " = ?";
    String[] organizationWhereParams = new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, String.valueOf(contactId)};
    Cursor cur = this.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, organizationWhere, organizationWhereParams, null);
    String name = "";
    if (cur != null) {
      if (cur.moveToFirst()) {
        String givenName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
        String middleName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
        if (!TextUtils.isEmpty(givenName)) {
          name = givenName + (TextUtils.isEmpty(middleName) ? "" : " " + middleName);
        }
      }
      cur.close();
    }
    return name;
  }

  /**
   * Family name from the first StructuredName row; it can be null when the contact has no family
   * name stored.
   */
  private String getFamilyName(String contactId) {
    String organizationWhere = ContactsContract.Data.MIMETYPE + " = ? and " + ContactsContract.Data.CONTACT_ID + " = ?";
    String[] organizationWhereParams = new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, String.valueOf(contactId)};
    Cursor cur = this.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, organizationWhere, organizationWhereParams, null);
    String name = "";
    if (cur != null) {
      if (cur.moveToFirst()) {
        name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
      }
      cur.close();
    }
    return name;
  }

  /**
   * Scans all of the contact's phone rows and keeps the last non-empty number that differs from
   * currentNumber. With rows A (current), B and C, the result is C. The comparison is exact text,
   * so "0123 45" and "012345" count as different.
   */
  private String getOtherNumber(String contactId, String currentNumber) {
    String organizationWhereOrganization = ContactsContract.Data.MIMETYPE +
      " = ? and " + ContactsContract.Data.CONTACT_ID + " = ? and " + ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1 ";
    String[] organizationWhereParams = new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, String.valueOf(contactId)};
    Cursor cur = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, organizationWhereOrganization, organizationWhereParams, null);
    String number2 = "";
    if (cur != null) {
      while (cur.moveToNext()) {
        String numberTmp = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
        if (!TextUtils.isEmpty(numberTmp) && !numberTmp.equals(currentNumber)) {
          number2 = numberTmp;
        }
      }
      cur.close();
    }
    return number2;
  }

  /**
   * Converts year-month-day to day.month.year: "1990-04-25" becomes "25.04.1990". Text that does
   * not start with that pattern fails to parse and yields "". SimpleDateFormat is lenient by
   * default, so "1990-13-01" rolls over to "01.01.1991".
   */
  private String formateDob(String dob) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    try {
      return sdf2.format(sdf.parse(dob));
    } catch (ParseException e) {
      Log.d(TAG, "formateDob: " + e.getMessage());
    }
    return "";
  }

}

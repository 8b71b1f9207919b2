/*
 * Writes ContactModel records into the Android contacts provider, one operation batch per contact.
 * insertOrUpdate picks a source id and looks up an existing, not deleted raw contact with
 * findRawContact. For a deleted model it deletes that raw contact. Otherwise it clears the raw
 * contact's data rows or creates a new raw contact, then re-adds each non-empty field through
 * addData. All operations for one contact go through a single applyBatch call, and any exception
 * is printed and turned into a false result.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies contacts into the device address book. Each contact gets one raw contact whose SOURCE_ID
 * is the contact's uuid (or record id, or local id), so a later call replaces its data rows.
 */
public class ContactHelper {
    /**
     * Resolved once from the context and used for every query and batch.
     */
    private final ContentResolver mResolver;

    public ContactHelper(Context context) {
        mResolver = context.getContentResolver();
    }

    /**
     * Each contact's result is ignored, so a failure on one does not stop the rest.
     */
    public void insertOrUpdate(List<ContactModel> contacts) {
        for (ContactModel contact : contacts) {
            insertOrUpdate(contact);
        }
    }

    public boolean insertOrUpdate(ContactModel contact) {
        // Example: an empty uuid with record id "R7" gives "R7"; an empty uuid and record id with
        // id 42 give "id:42".
        String sourceId = !TextUtils.isEmpty(contact.getUuid()) ? contact.getUuid()
                : !TextUtils.isEmpty(contact.getRecordId()) ? contact.getRecordId() : "id:" + contact.getId();
        try {
            // -1 when nothing matches, which leads to the new raw contact branch below.
            long rawId = findRawContact(sourceId);
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            if (contact.isDeleted()) {
                // A deleted model with no raw contact on the device adds no operations, so ops
                // stays empty.
                if (rawId > 0) {
                    ops.add(ContentProviderOperation.newDelete(RawContacts.CONTENT_URI)
                            .withSelection(RawContacts._ID + "=?", new String[]{String.valueOf(rawId)}).build());
                }
            } else {
                if (rawId > 0) {
                    // An existing contact loses all its data rows and gets them rebuilt below, so
                    // fields emptied in the model disappear from the address book.
                    ops.add(ContentProviderOperation.newDelete(Data.CONTENT_URI)
                            .withSelection(Data.RAW_CONTACT_ID + "=?", new String[]{String.valueOf(rawId)}).build());
                } else {
                    // This insert must stay the first entry in ops, because addData
                    // back-references index 0 for the new raw contact id. Null account type and
                    // name leave the contact tied to no account.
                    ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                            .withValue(RawContacts.ACCOUNT_TYPE, null)
                            .withValue(RawContacts.ACCOUNT_NAME, null)
                            .withValue(RawContacts.SOURCE_ID, sourceId).build());
                }
                // The structured name row takes getGivenName as the given name and getName as the
                // family name.
                addData(ops, rawId, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                        CommonDataKinds.StructuredName.GIVEN_NAME, contact.getGivenName(),
                        CommonDataKinds.StructuredName.FAMILY_NAME, contact.getName());
                // The first phone is stored as mobile and the second as other. Each is skipped on
                // its own when empty.
                addData(ops, rawId, CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                        CommonDataKinds.Phone.NUMBER, contact.getPhone(),
                        CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE);
                addData(ops, rawId, CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                        CommonDataKinds.Phone.NUMBER, contact.getPhone2(),
                        CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_OTHER);
                addData(ops, rawId, CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                        CommonDataKinds.Email.ADDRESS, contact.getEmail(),
                        CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_OTHER);
                // One postal row covers street, postcode and city. It is written if any of the
                // three is non-empty.
                addData(ops, rawId, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
                        CommonDataKinds.StructuredPostal.STREET, contact.getStreet(),
                        CommonDataKinds.StructuredPostal.POSTCODE, contact.getPostalCode(),
                        CommonDataKinds.StructuredPostal.CITY, contact.getPlace(),
                        CommonDataKinds.StructuredPostal.TYPE, CommonDataKinds.StructuredPostal.TYPE_HOME);
                addData(ops, rawId, CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                        CommonDataKinds.Organization.COMPANY, contact.getCompany(),
                        CommonDataKinds.Organization.TYPE, CommonDataKinds.Organization.TYPE_WORK);
                addData(ops, rawId, CommonDataKinds.Website.CONTENT_ITEM_TYPE,
                        CommonDataKinds.Website.URL, contact.getHomepage(),
                        CommonDataKinds.Website.TYPE, CommonDataKinds.Website.TYPE_HOMEPAGE);
                addData(ops, rawId, CommonDataKinds.Note.CONTENT_ITEM_TYPE,
                        CommonDataKinds.Note.NOTE, contact.getNotes());
                // TYPE integers never count as content, so a row is added only when its text is
                // non-empty. A birthday that toEventDate cannot parse becomes "" and is skipped.
                addData(ops, rawId, CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                        CommonDataKinds.Event.START_DATE, toEventDate(contact.getDateOfBirth()),
                        CommonDataKinds.Event.TYPE, CommonDataKinds.Event.TYPE_BIRTHDAY);
            }
            if (!ops.isEmpty()) {
                // The operations run as one batch, and back references resolve against earlier
                // results in the same batch.
                mResolver.applyBatch(ContactsContract.AUTHORITY, ops);
            }
            // Also true when nothing needed writing.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private long findRawContact(String sourceId) {
        long id = -1;
        // Only rows not flagged deleted count. With several matches, the first row's id is
        // returned.
        Cursor cursor = mResolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID},
                RawContacts.SOURCE_ID + "=? AND " + RawContacts.DELETED + "=0", new String[]{sourceId}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Adds one data row from column/value pairs, skipped when all its text values are empty. A new
     * raw contact (rawId <= 0) is the first operation.
     */
    private void addData(List<ContentProviderOperation> ops, long rawId, String mimeType, Object... pairs) {
        // Only odd indexes hold values, and any value that is not a String is treated as empty for
        // this check.
        boolean empty = true;
        for (int i = 1; i < pairs.length; i += 2) {
            if (pairs[i] instanceof String && !TextUtils.isEmpty((String) pairs[i])) {
                empty = false;
            }
        }
        if (empty) {
            return;
        }
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValue(Data.MIMETYPE, mimeType);
        if (rawId > 0) {
            builder.withValue(Data.RAW_CONTACT_ID, rawId);
        } else {
            // Back reference 0 takes the raw contact id produced by the first operation in the
            // batch, the RawContacts insert.
            builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        }
        for (int i = 0; i < pairs.length; i += 2) {
            // pairs must alternate column name and value and have even length, or the last key has
            // no value to read.
            builder.withValue((String) pairs[i], pairs[i + 1]);
        }
        ops.add(builder.build());
    }

    /**
     * DD.MM.YYYY becomes YYYY-MM-DD and DD.MM becomes --MM-DD, the forms the address book reads.
     */
    private static String toEventDate(String date) {
        // date must not be null. It is trimmed and split on literal dots.
        String[] parts = date.trim().split("\\.");
        // Fewer than two parts, or an empty day or month, yields "", which addData then skips.
        if (parts.length < 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
            return "";
        }
        // Pads day and month to two digits: "5.3.1990" gives "03-05" and then "1990-03-05", while
        // "5.3" gives "--03-05".
        String dayMonth = String.format("%2s-%2s", parts[1], parts[0]).replace(' ', '0');
        return parts.length > 2 && !parts[2].isEmpty() ? parts[2] + "-" + dayMonth : "--" + dayMonth;
    }
}

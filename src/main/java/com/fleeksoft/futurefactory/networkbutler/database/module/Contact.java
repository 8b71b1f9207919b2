/*
 * Reads and writes rows of the contacts table, turning cursor rows into ContactModel objects and
 * models into ContentValues through DatabaseMapping. Most reads skip rows whose deleted flag is
 * set, because deletion is normally a soft flag written by setDeleteStatus; deleteById and
 * deleteAll remove rows outright. Sync state lives in two columns. The upload queries return rows
 * with type = 1 or is_updated = 1. updateById sets is_updated, updateByIdForServer clears it, and
 * setIsUpdated writes any given value to it and to the image flags.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.PhoneSearchModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Contact extends ModuleBase {


    public Contact(SQLiteDatabase db) {
        super(db);
        // TABLE is set here so that every query in this class that uses TABLE targets contacts;
        // getLast3MonthContacts names the table directly.
        this.TABLE = "contacts";
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when a duplicate is skipped or the
     * insert fails. The today-added preference is set first, so it is recorded even when the
     * insert is then skipped. restore must not be null, since it is unboxed; passing true bypasses
     * the duplicate check.
     */
    public long insert(ContactModel model, Boolean restore) {
        PreferencesHelper.setTodayContactAdded();
        if (TextUtils.isEmpty(model.getDateOfCreation())) {
            // The creation date defaults to today, formatted as yyyy-MM-dd. A model that already
            // carries a date keeps it.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            model.setDateOfCreation(sdf.format(new Date()));
        }
        // A duplicate is a live row with the same name, given name and phone. A soft-deleted match
        // does not block the insert.
        if (!restore && getByNameGivenNamePhone(model.getName(), model.getGivenName(), model.getPhone()) != null) {
            return -1;
        }
        ContentValues insertValues = DatabaseMapping.get(model);
        return getDatabase().insert(TABLE, null, insertValues);
    }

    /**
     * Sets updated = 1 on the caller's model before mapping it, so the row then shows up in
     * getUpdated, getAllToUpload and needSync. Returns the number of rows changed, which is 0 when
     * no row has this id.
     */
    public int updateById(ContactModel model, long id) {
        model.setUpdated(1);
        ContentValues updateValues = DatabaseMapping.getForUpdate(model);
        return getDatabase().update(TABLE, updateValues, "_id = " + id, null);
    }

    /**
     * Same write as updateById, but with the flag cleared, so the row drops out of getUpdated
     * unless its type is 1.
     */
    public int updateByIdForServer(ContactModel model, long id) {
        model.setUpdated(0);
        ContentValues updateValues = DatabaseMapping.getForUpdate(model);
        return getDatabase().update(TABLE, updateValues, "_id = " + id, null);
    }

    /**
     * Writes one value to the row flag and to all three image flags. Clearing it therefore also
     * clears the pending image flags. id is the _id as text and is bound as an argument.
     */
    public int setIsUpdated(String id, int is_updated) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("is_updated", is_updated);
        updateValues.put("is_image1_updated", is_updated);
        updateValues.put("is_image2_updated", is_updated);
        updateValues.put("is_image3_updated", is_updated);
        return getDatabase().update(TABLE, updateValues, "_id = ?", new String[]{id});
    }

    /**
     * Reads the live row, changes only type and recordId, and writes the whole mapped model back.
     * getById returns null for a missing or soft-deleted id, so the id must name a live row or
     * setType throws.
     */
    public int updateTypeById(long id, int type, String recordId) {
        ContactModel model = getById(id);
        model.setType(type);
        model.setRecordId(recordId);
        ContentValues updateValues = DatabaseMapping.getForUpdate(model);
        return getDatabase().update(TABLE, updateValues, "_id = " + id, null);
    }

    public List<ContactModel> getAll() {
        List<ContactModel> result = new ArrayList<>();

        // Soft-deleted rows are left out, and the list is sorted by name.
        Cursor cursor = getDatabase().query(TABLE, null, "deleted = 0", null, null, null, "name ASC");
        while (cursor.moveToNext()) {
            result.add(DatabaseMapping.getContact(cursor));
        }
        cursor.close();
        return result;
    }

    public List<ContactModel> getByTodayNextContact() {
        // date_next_contact is stored as dd.MM.yyyy text, which SQL cannot compare with today
        // directly. Every live row is therefore parsed here, at midnight local time, and tested in
        // Java.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        List<ContactModel> result = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, "deleted = 0", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            try {
                String next = cursor.getString(cursor.getColumnIndex("date_next_contact"));
                // Rows with a null or empty date are skipped. A date that fails to parse only
                // prints a stack trace, and the loop moves on.
                if (TextUtils.isEmpty(next)) {
                    continue;
                }
                Date d = sdf.parse(next);
                // DateUtils.isToday checks against the device's current day in its default time
                // zone, which matches the local-time parse above.
                if (DateUtils.isToday(d.getTime())) {
                    result.add(DatabaseMapping.getContact(cursor));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return result;
    }

    public List<ContactModel> getByTodayDateOfBirth() {
        // The single-letter pattern accepts one- or two-digit day and month, so values with or
        // without leading zeros both parse.
        SimpleDateFormat sdf = new SimpleDateFormat("d.M.y", Locale.getDefault());
        Calendar today = Calendar.getInstance(), other = Calendar.getInstance();
        List<ContactModel> result = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, "deleted = 0", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            try {
                String date = cursor.getString(cursor.getColumnIndex("date_of_birth"));
                if (!TextUtils.isEmpty(date)) {
                    other.setTime(sdf.parse(date));
                    // Only month and day are compared, so the birth year is ignored. A birthday on
                    // 29 February matches only in leap years. The other Calendar is reused for
                    // each row.
                    if (other.get(Calendar.MONTH) == today.get(Calendar.MONTH) && other.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                        result.add(DatabaseMapping.getContact(cursor));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return result;
    }

    /**
     * getDeleted chooses whether soft-deleted rows count; with false the clause becomes record_id
     * =? AND deleted = 0. Only the first matching row is returned, or null if none matches.
     * getDeleted must not be null, since it is unboxed.
     */
    public ContactModel getByRecordId(String recordId, Boolean getDeleted) {
        ContactModel model = null;
        String where = "record_id =?";
        if (!getDeleted) {
            where += " AND deleted = 0";
        }
        Cursor cursor = getDatabase().query(TABLE, null, where, new String[]{recordId}, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getContact(cursor);
            }
        }
        cursor.close();
        return model;
    }

    public ContactModel getByUuid(String uuid, Boolean getDeleted) {
        // A null or empty uuid returns null before any query. This is what lets getByIdOrUuid fall
        // back to the _id for contacts without a uuid.
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        ContactModel model = null;
        String where = "uuid =?";
        if (!getDeleted) {
            where += "  AND deleted = 0";
        }
        Cursor cursor = getDatabase().query(TABLE, null, where, new String[]{uuid}, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getContact(cursor);
            }
        }
        cursor.close();
        return model;
    }

    public ContactModel getByPhone(String phone) {
        ContactModel model = null;
        // Exact match on the phone column only; phone2 is not searched. Returns the first live
        // match or null.
        Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE phone = ? and deleted = 0", new String[]{phone});
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getContact(cursor);
            }
        }
        cursor.close();
        return model;
    }

    public ContactModel getByNameGivenNamePhone(String name, String givenName, String phone) {
        ContactModel model = null;
        Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE name = ? and given_name = ? and phone = ? and deleted = 0", new String[]{name, givenName, phone});
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getContact(cursor);
            }
        }
        cursor.close();
        return model;
    }

    public List<PhoneSearchModel> getPhoneList(String phoneNumberWithoutPlus) {
        List<PhoneSearchModel> result = new ArrayList<>();
        // Suffix match: the leading % lets LIKE accept any prefix. For example, 1234567 matches a
        // stored +11234567 or 01234567 in either phone or phone2. Any % or _ in the input also
        // acts as a wildcard. Soft-deleted rows are included, and only _id, phone and phone2 are
        // fetched for the PhoneSearchModel mapping.
        Cursor cursor = getDatabase().rawQuery(String.format("Select %s, %s,%s FROM %s WHERE %s LIKE ? OR %s LIKE ?"
                , "_id", "phone", "phone2", TABLE, "phone", "phone2"), new String[]{"%" + phoneNumberWithoutPlus, "%" + phoneNumberWithoutPlus});
        while (cursor.moveToNext()) {
            result.add(DatabaseMapping.getPhoneSearchModel(cursor));
        }
        cursor.close();
        return result;
    }

    public ContactModel getById(long contactId) {
        ContactModel item = null;
        // Soft-deleted rows are excluded, so the result is null both for a deleted contact and for
        // a missing one.
        Cursor cursor = getDatabase().query(TABLE, null, "_id = " + contactId + " AND deleted = 0", null, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                item = DatabaseMapping.getContact(cursor);
            }
        }
        cursor.close();
        return item;
    }

    public List<ContactModel> getMarked() {
        List<ContactModel> result = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, "marked = 1 AND deleted = 0", null, null, null, null);
        while (cursor.moveToNext()) {
            result.add(DatabaseMapping.getContact(cursor));
        }
        cursor.close();
        return result;
    }

    public List<ContactModel> getAllToUpload() {
        List<ContactModel> result = new ArrayList<>();
        // Returns every row with type 1 or the is_updated flag, soft-deleted ones included.
        // Contacts marked deleted by setDeleteStatus therefore come back here too.
        Cursor cursor = getDatabase().query(TABLE, null, "type = 1 or is_updated=1", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            result.add(DatabaseMapping.getContact(cursor));
        }
        cursor.close();
        return result;
    }

    public List<ContactModel> getUpdated() {
        List<ContactModel> result = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, "is_updated=1", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            result.add(DatabaseMapping.getContact(cursor));
        }
        cursor.close();
        return result;
    }

    public List<ContactModel> getLocalToUpload() {
        List<ContactModel> result = new ArrayList<>();
        // Only type = 1 rows, without the is_updated ones that getAllToUpload adds.
        Cursor cursor = getDatabase().query(TABLE, null, "type = 1", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            result.add(DatabaseMapping.getContact(cursor));
        }
        cursor.close();
        return result;
    }

    public boolean needSync(ContactModel item) {
        // Tests the same condition as getAllToUpload for one row, found by the item's id. Returns
        // false when that row does not meet it or does not exist.
        Cursor cursor = getDatabase().query(TABLE, null, "(is_updated=? or type=?) and _id=?", new String[]{"1", String.valueOf(1), String.valueOf(item.getId())}, null, null, null);
        if (cursor != null) {
            boolean result = cursor.getCount() > 0;
            cursor.close();
            return result;
        } else {
            return false;
        }
    }

    public int deleteById(String id) {
        // Removes the row physically, unlike setDeleteStatus. Afterwards the row appears in no
        // query, the upload queries included.
        return getDatabase().delete(TABLE, "_id=?", new String[]{id});
    }

    public int deleteAll() {
        return getDatabase().delete(TABLE, null, null);
    }

    /**
     * Soft delete or restore. is_updated is set as well (true is stored as 1), so the change is
     * returned by getUpdated and getAllToUpload.
     */
    public int setDeleteStatus(long contactId, int is_deleted) {
        ContentValues values = new ContentValues();
        values.put("deleted", is_deleted);
        values.put("is_updated", true);
        return getDatabase().update(TABLE, values, "_id = " + contactId, null);
    }

    /**
     * Prefers a uuid match and falls back to the _id. Both lookups skip soft-deleted rows, so null
     * means neither found a live contact.
     */
    public ContactModel getByIdOrUuid(long contactId, String contactUuid) {
        ContactModel byUuid = getByUuid(contactUuid, false);
        if (byUuid == null) {
            return getById(contactId);
        }
        return byUuid;
    }

    public List<ContactModel> getLast3MonthContacts() {
        Calendar calendar = Calendar.getInstance();
        // The cutoff is three calendar months back. Calendar.add clamps a day past the end of the
        // target month to that month's last day.
        calendar.add(Calendar.MONTH, -3);
        // Locale.US keeps the digits ASCII so that SQLite's Date() can read them.
        String minusThreeMonthDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());

        String extraWhere = "";
        List<String> args = new ArrayList<>();
        args.add(minusThreeMonthDate);
        // Finds the create_time value shared by the most rows across the whole table, deleted rows
        // included.
        Cursor cursor = getDatabase().rawQuery("SELECT create_time, count(create_time) as occurrence FROM contacts GROUP BY create_time ORDER BY occurrence DESC LIMIT 1", null);
        if (cursor.moveToNext()) {
            String mostFrequentDate = cursor.getString(0);
            int mostFrequentDateCount = cursor.getInt(1);
            // skip the most frequent creation date when more than 50 contacts share it
            if (mostFrequentDateCount > 50) {
                // For example, if 120 contacts share one create_time, that value is excluded
                // below; with 50 or fewer, nothing is excluded. The order of args matches the
                // placeholders: cutoff first, then this date.
                extraWhere = " AND create_time  != Date(?) ";
                args.add(mostFrequentDate);
            }
        }
        cursor.close();
        List<ContactModel> models = new ArrayList<>();
        // Soft-deleted rows are not filtered out here.
        cursor = getDatabase().rawQuery("SELECT * FROM contacts WHERE create_time  >= Date(?)" + extraWhere, args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            models.add(DatabaseMapping.getContact(cursor));
        }
        cursor.close();
        return models;
    }
}

// Stands for the phone's address book (the ContactsContract provider), which Robolectric lacks: raw contacts and
// their data rows in SQLite, each data row carrying its contact's columns. Register with
// Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY).
package stubcontacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;

public class StubContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER, sourceid TEXT,"
                + " deleted INTEGER DEFAULT 0, account_type TEXT, account_name TEXT)");
        // has_phone_number is 1 unless inserted otherwise, where the real provider derives it from
        // the contact's phone rows.
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER,"
                + " contact_id INTEGER, mimetype TEXT, display_name TEXT, display_name_alt TEXT,"
                + " has_phone_number INTEGER DEFAULT 1, photo_uri TEXT, photo_thumb_uri TEXT");
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i).append(" TEXT");
        }
        db.execSQL(data.append(")").toString());
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    private static String type(Uri uri) {
        if (uri.getPathSegments().size() > 1) {
            switch (uri.getPathSegments().get(1)) {
                case "phones": return CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
                case "emails": return CommonDataKinds.Email.CONTENT_ITEM_TYPE;
                case "postals": return CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE;
            }
        }
        return null;
    }

    private static String kind(Uri uri, String selection) {
        String where = type(uri) == null ? null : "mimetype = ?";
        if (selection == null || selection.isEmpty()) {
            return where;
        }
        return where == null ? selection : where + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (type(uri) == null) {
            return selectionArgs;
        }
        String[] all = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
        all[0] = type(uri);
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
        }
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, kind(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        if (table(uri).equals("raw_contacts")) {
            // Every raw contact becomes its own contact; the real provider aggregates and may join
            // several into one.
            db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", new Object[]{id});
        } else if (!values.containsKey("contact_id")) {
            db.execSQL("UPDATE data SET contact_id = raw_contact_id WHERE _id = ?", new Object[]{id});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes rows outright with their data; the real provider only marks deleted = 1 unless
        // the caller is a sync adapter.
        if (table(uri).equals("raw_contacts")) {
            db.execSQL("DELETE FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts WHERE "
                    + (selection == null ? "1" : selection) + ")", selectionArgs == null ? new Object[0] : selectionArgs);
        }
        return db.delete(table(uri), kind(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, kind(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // Always null, unlike the real provider.
        return null;
    }
}

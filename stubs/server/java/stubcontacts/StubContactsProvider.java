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

    private static String kind(Uri uri, String selection) {
        String type = null;
        if (uri.getPathSegments().size() > 1) {
            switch (uri.getPathSegments().get(1)) {
                case "phones": type = CommonDataKinds.Phone.CONTENT_ITEM_TYPE; break;
                case "emails": type = CommonDataKinds.Email.CONTENT_ITEM_TYPE; break;
                case "postals": type = CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE; break;
            }
        }
        String where = type == null ? null : "mimetype = '" + type + "'";
        if (selection == null || selection.isEmpty()) {
            return where;
        }
        return where == null ? selection : where + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, kind(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        if (table(uri).equals("raw_contacts")) {
            db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", new Object[]{id});
        } else if (!values.containsKey("contact_id")) {
            db.execSQL("UPDATE data SET contact_id = raw_contact_id WHERE _id = ?", new Object[]{id});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (table(uri).equals("raw_contacts")) {
            db.execSQL("DELETE FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts WHERE "
                    + (selection == null ? "1" : selection) + ")", selectionArgs == null ? new Object[0] : selectionArgs);
        }
        return db.delete(table(uri), kind(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, kind(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}

/*
 * Stores given names with a gender code in the given_names table. getByName returns the first
 * stored name contained in a searched value, together with its gender.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fleeksoft.futurefactory.networkbutler.model.GivenNameModel;

public class GivenName extends ModuleBase {

    private String TAG = GivenName.class.getSimpleName();

    public GivenName(SQLiteDatabase db) {
        super(db);
        TABLE = "given_names";
    }

    public long insert(String name, int gender) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("gender", gender);
        try {
            // insertOrThrow turns a failed insert into an exception, which is logged and answered
            // with -1, the value plain insert uses for failure.
            return getDatabase().insertOrThrow("given_names", null, values);
        } catch (Exception e) {
            Log.d(TAG, "insert: " + e.getMessage());
        }

        return -1;
    }

    public GivenNameModel getByName(String givenName) {
        GivenNameModel names = null;
        // matches stored names that occur anywhere inside the given value
        Cursor c = getDatabase().query("given_names", null, "? LIKE '%' || name || '%'", new String[]{givenName}, null, null, null);
        // Example: stored Ann and Anna both match Annabel, and with no ORDER BY it is not fixed
        // which one comes first. Returns null when nothing matches.
        if (c.moveToFirst()) {
            names = new GivenNameModel(c.getString(c.getColumnIndex("name")), c.getInt(c.getColumnIndex("gender")));
            names.setSearchedValue(givenName);
        }
        c.close();
        return names;
    }

    public boolean isRecordExists() {
        boolean exists = false;
        // Counts every row only to answer whether the table holds any name at all.
        Cursor c = getDatabase().query("given_names", null, null, null, null, null, null);
        int count = c.getCount();
        c.close();
        if (count > 0) {
            exists = true;
        }
        return exists;
    }

}

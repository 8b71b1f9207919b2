/*
 * Stores place names paired with postal codes and looks up a row by either value, matching stored
 * entries that are contained in the searched text.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fleeksoft.futurefactory.networkbutler.helper.DatabaseHelper;
import com.fleeksoft.futurefactory.networkbutler.model.PlaceModel;

public class Places extends ModuleBase {

    public Places(SQLiteDatabase database) {
        super(database);
        TABLE = "places";
    }

    public long insert(String postalCode, String place) {
        ContentValues values = new ContentValues();
        values.put("place", place);
        values.put("postal_code", postalCode);
        try {
            // insertOrThrow raises on failures such as constraint violations. The exception is
            // logged under the helper's tag and -1 is returned, the same value plain insert gives
            // on failure.
            return getDatabase().insertOrThrow(TABLE, null, values);
        } catch (Exception e) {
            Log.d(DatabaseHelper.TAG, "insert: " + e.getMessage());
            return -1;
        }
    }

    public PlaceModel getByPlace(String place) {
        // The LIKE runs in reverse: the argument is the text and the stored place is the pattern.
        // Searching "Main Street, Springfield" finds a row whose place is "Springfield", and a row
        // with an empty place matches any input.
        Cursor cursor = getDatabase().query(TABLE, null,
                "? LIKE '%' || place || '%'", new String[]{place}, null, null, null);
        PlaceModel model = null;
        // Only the first matching row is used, in whatever order SQLite returns; null when nothing
        // matches.
        if (cursor.moveToFirst()) {
            model = new PlaceModel(cursor.getString(cursor.getColumnIndex("place")), cursor.getString(cursor.getColumnIndex("postal_code")));
            model.setSearchedValue(place);
        }
        cursor.close();
        return model;
    }

    public PlaceModel getByPostalCode(String postalCode) {
        Cursor cursor = getDatabase().query(TABLE, null,
                "? LIKE '%' || postal_code || '%'", new String[]{postalCode},
                null, null, null);
        PlaceModel model = null;
        if (cursor.moveToFirst()) {
            model = new PlaceModel(cursor.getString(cursor.getColumnIndex("place")), cursor.getString(cursor.getColumnIndex("postal_code")));
            model.setSearchedValue(postalCode);
        }
        cursor.close();
        return model;
    }

    public boolean isRecordExists() {
        // Reads the whole table just to count it; true once any place is stored.
        Cursor cursor = getDatabase().query(TABLE, null, null, null,
                null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }
}

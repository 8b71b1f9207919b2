/*
 * Inserts, looks up, lists and clears rows of the journal table, converting between rows and
 * JournalModel through DatabaseMapping.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.JournalModel;

import java.util.ArrayList;
import java.util.List;

public class Journal extends ModuleBase {

    public Journal(SQLiteDatabase db) {
        super(db);
        TABLE = "journal";
    }

    public long insert(JournalModel journalModel) {
        ContentValues values = DatabaseMapping.get(journalModel);
        return getDatabase().insert("journal", null, values);
    }

    public JournalModel getById(long id) {
        JournalModel obj = null;
        // Returns null when no row has this _id.
        Cursor c = getDatabase().query("journal", null, "_id = " + id, null, null, null, null);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                obj = DatabaseMapping.getJournal(c);
            }
        }
        c.close();
        return obj;
    }

    public List<JournalModel> getAll() {
        List<JournalModel> objList = new ArrayList<>();
        // Returns every row ordered by create_time ascending; unlike the other tables' getAll,
        // there is no deleted filter.
        Cursor c = getDatabase().query("journal", null, null, null, null, null, "create_time");
        while (c.moveToNext()) {
            objList.add(DatabaseMapping.getJournal(c));
        }
        c.close();
        return objList;
    }

    public int deleteAll() {
        // Deletes every journal row and returns how many were removed.
        return getDatabase().delete("journal", null, null);
    }

}

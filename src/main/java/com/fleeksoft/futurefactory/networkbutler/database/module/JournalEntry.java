/*
 * Inserts, looks up, lists and clears rows of the journalEntry table through DatabaseMapping.
 * getByJournalId selects the entries that carry a given journal_id.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.JournalEntryModel;

import java.util.ArrayList;
import java.util.List;

public class JournalEntry extends ModuleBase {

    public JournalEntry(SQLiteDatabase db) {
        super(db);
        // The table name is camel-cased, unlike the other tables, and every query below must spell
        // it the same way.
        TABLE = "journalEntry";
    }

    public long insert(JournalEntryModel journalEntryModel) {
        ContentValues values = DatabaseMapping.get(journalEntryModel);
        return getDatabase().insert("journalEntry", null, values);
    }

    public JournalEntryModel getById(long id) {
        JournalEntryModel obj = null;
        // Returns null when no row has this _id.
        Cursor c = getDatabase().query("journalEntry", null, "_id = " + id, null, null, null, null);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                obj = DatabaseMapping.getJournalEntry(c);
            }
        }
        c.close();
        return obj;
    }

    public List<JournalEntryModel> getByJournalId(int journalId) {
        List<JournalEntryModel> objList = new ArrayList<>();
        // Returns the entries whose journal_id equals the value, in no fixed order, or an empty
        // list when none match.
        Cursor c = getDatabase().query("journalEntry", null, "journal_id = " + journalId, null, null, null, null);
        while (c.moveToNext()) {
            objList.add(DatabaseMapping.getJournalEntry(c));
        }
        c.close();
        return objList;
    }

    public List<JournalEntryModel> getAll() {
        List<JournalEntryModel> objList = new ArrayList<>();
        // Returns every entry regardless of journal, with no ORDER BY, so the order is not fixed.
        Cursor c = getDatabase().query("journalEntry", null, null, null, null, null, null);
        while (c.moveToNext()) {
            objList.add(DatabaseMapping.getJournalEntry(c));
        }
        c.close();
        return objList;
    }

    public int deleteAll() {
        // Deletes every entry and returns how many were removed.
        return getDatabase().delete("journalEntry", null, null);
    }


}

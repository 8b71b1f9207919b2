package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Access to the "keyword" table. The constructor sets TABLE so the inherited delete helpers in
 * ModuleBase act on this table.
 */
public class Keyword extends ModuleBase {

    public Keyword(SQLiteDatabase database) {
        super(database);
        TABLE = "keyword";
    }

    /**
     * Merges incoming keywords. A model already in the local list updates the row with its
     * record_id. A model matching a soft-deleted row is skipped. A keyword whose text is already
     * stored only gets the record_id attached. Anything else is inserted as a new row.
     */
    public void insertBatch(List<KeywordModel> list) {
        // Snapshot read once before the loop, so rows inserted by this loop are not visible to
        // later items.
        List<KeywordModel> existingList = getAll();
        // Soft-deleted rows still wait to upload their delete, so a model matching one is skipped
        // rather than inserted again.
        List<KeywordModel> deletedList = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, "deleted = 1", null, null, null, null);
        while (cursor.moveToNext()) {
            deletedList.add(DatabaseMapping.getKeyword(cursor));
        }
        cursor.close();
        for (int i = 0; i < list.size(); i++) {
            ContentValues values = DatabaseMapping.get(list.get(i));
            if (existingList.contains(list.get(i))) {
                getDatabase().update(TABLE, values, "record_id = ?",
                        new String[]{String.valueOf(list.get(i).getRecordId())});
            } else if (!deletedList.contains(list.get(i))) {
                KeywordModel existingKey = checkExsistingKeyword(existingList, list.get(i).getKeyword());
                if (existingKey != null) {
                    // same keyword already stored locally: only attach the server record id
                    ContentValues values2 = new ContentValues();
                    values2.put("record_id", list.get(i).getRecordId());
                    getDatabase().update(TABLE, values2, "keyword = ?", new String[]{list.get(i).getKeyword()});
                } else {
                    getDatabase().insert(TABLE, null, values);
                }
            }
        }
    }

    /**
     * Exact, case-sensitive text match. Returns the first match, or null when nothing matches.
     */
    public KeywordModel checkExsistingKeyword(List<KeywordModel> list, String keyword) {
        for (KeywordModel model : list) {
            if (model.getKeyword().equals(keyword)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Only rows with deleted = 0, grouped by keyword so each text appears once, sorted ascending.
     */
    public List<KeywordModel> getAll() {
        List<KeywordModel> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, "deleted = 0", null,
                "keyword", null, "keyword ASC ");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getKeyword(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * No deleted filter here, so soft-deleted rows are returned as well.
     */
    public List<KeywordModel> getByTeamShortcut(String teamShortut) {
        List<KeywordModel> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, "team_shortcut = ? ",
                new String[]{teamShortut}, null, null, "keyword ASC ");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getKeyword(cursor));
        }
        cursor.close();
        return list;
    }

    public int deleteByTeamShortcut(String teamShortut) {
        return getDatabase().delete(TABLE, "team_shortcut = ? ", new String[]{teamShortut});
    }

    public int deleteAll() {
        return getDatabase().delete(TABLE, null, null);
    }

    /**
     * Null or empty entries are skipped, and so are entries already present. The check uses the
     * trimmed entry, as stored. New rows get a random uuid and is_updated = 1
     * so getUpdated returns them.
     */
    public void insertNewLocal(String[] keywordArray) {
        List<KeywordModel> existingList = getAll();
        List<String> addedKeys = new ArrayList<>();
        ContentValues values = new ContentValues();
        for (String key : keywordArray) {
            if (!TextUtils.isEmpty(key)) {
                KeywordModel keyword = checkExsistingKeyword(existingList, key.trim());
                if (keyword == null && !addedKeys.contains(key.trim())) {
                    values.put("keyword", key.trim());
                    values.put("uuid", UUID.randomUUID().toString());
                    values.put("is_updated", 1);
                    getDatabase().insert(TABLE, null, values);
                    addedKeys.add(key.trim());
                }
            }
        }
    }

    /**
     * Includes soft-deleted rows, because setDeleteStatus also raises the is_updated flag.
     */
    public List<KeywordModel> getUpdated() {
        List<KeywordModel> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, "is_updated=1", null,
                null, null, null);
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getKeyword(cursor));
        }
        cursor.close();
        return list;
    }

    public int deleteById(long id) {
        return getDatabase().delete(TABLE, "_id = " + id, null);
    }

    /**
     * isForLocal is set on the model through setUpdated before mapping, so one call serves both
     * local edits and server-applied changes.
     */
    public int updateById(KeywordModel keywordModel, long id, boolean isForLocal) {
        keywordModel.setUpdated(isForLocal);
        ContentValues values = DatabaseMapping.get(keywordModel);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    /**
     * Soft delete: the row stays in the table and is flagged is_updated so getUpdated still
     * reports it.
     */
    public int setDeleteStatus(long id, boolean delete) {
        ContentValues values = new ContentValues();
        values.put("deleted", delete);
        values.put("is_updated", true);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }
}

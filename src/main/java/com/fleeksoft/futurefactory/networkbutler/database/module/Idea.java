/*
 * Reads and writes the idea table and converts between rows and IdeaModel through DatabaseMapping.
 * updateById sets the model's updated flag, and setDeleteStatus soft-deletes a row and sets
 * is_updated. getUpdated and getLocalToUpload select rows by that flag and by type 1.
 * insertFromServer and updateFromServerByRecordId apply incoming ideas, and updateByIdForServer
 * writes a model with the flag cleared. getById returns an empty model for a missing row, while
 * getByRecordId and getByUuid return null.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.IdeaModel;

import java.util.ArrayList;
import java.util.List;

public class Idea extends ModuleBase {

    public Idea(SQLiteDatabase db) {
        super(db);
        TABLE = "idea";
    }

    public long insert(IdeaModel ideaModel) {
        ContentValues values = DatabaseMapping.get(ideaModel);
        return getDatabase().insert("idea", null, values);
    }

    public void insertFromServer(IdeaModel ideaModel) {
        ContentValues values = DatabaseMapping.get(ideaModel);
        try {
            // A failed insert throws, and the exception is only logged, so the idea is silently
            // not stored.
            getDatabase().insertOrThrow("idea", null, values);
        } catch (Exception e) {
            Log.d(DBManager.TAG, "Idea: insertFromServer: " + e.getMessage());
        }
    }

    public void updateFromServerByRecordId(IdeaModel ideaModel, String recordId) {
        ContentValues values = DatabaseMapping.get(ideaModel);
        // Updates every row with this record_id and inserts nothing when none matches.
        getDatabase().update("idea", values, "record_id =? ", new String[]{recordId});
    }

    public int deleteById(long id) {
        // Permanent delete, unlike setDeleteStatus; returns the count of rows removed.
        return getDatabase().delete("idea", "_id=?", new String[]{String.valueOf(id)});
    }

    public IdeaModel getByRecordId(String recordId) {
        IdeaModel ideaModel = null;
        // Null when no row has this record_id.
        Cursor cursor = getDatabase().query("idea", null, "record_id =? ", new String[]{recordId}, null, null, null);

        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            ideaModel = DatabaseMapping.getIdea(cursor);
        }
        cursor.close();
        return ideaModel;
    }

    public IdeaModel getByUuid(String uuid) {
        IdeaModel ideaModel = null;
        // A null or empty uuid returns null without a query.
        if (!TextUtils.isEmpty(uuid)) {
            Cursor cursor = getDatabase().query("idea", null, "uuid =? ", new String[]{uuid}, null, null, null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                ideaModel = DatabaseMapping.getIdea(cursor);
            }
            cursor.close();
        }
        return ideaModel;
    }

    public List<IdeaModel> getLocalToUpload() {
        List<IdeaModel> ideaModels = new ArrayList<>();
        // Lists rows whose type column is 1, ordered by record_id; updateTypeById sets both
        // columns.
        Cursor cursor = getDatabase().query("idea", null, "type = 1", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            ideaModels.add(DatabaseMapping.getIdea(cursor));
        }
        cursor.close();
        return ideaModels;
    }

    public List<IdeaModel> getUpdated() {
        List<IdeaModel> ideaModels = new ArrayList<>();
        // Lists rows with is_updated set, soft-deleted ones included.
        Cursor cursor = getDatabase().query("idea", null, "is_updated=1", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            ideaModels.add(DatabaseMapping.getIdea(cursor));
        }
        cursor.close();
        return ideaModels;
    }

    public int updateTypeById(long id, int type, String recordIdLocal) {
        // getById never returns null, so a missing id goes through as an empty model and the
        // update reports 0 rows.
        IdeaModel model = getById(id);
        model.setType(type);
        model.setRecordId(recordIdLocal);
        ContentValues values = DatabaseMapping.get(model);
        return getDatabase().update("idea", values, "_id = " + id, null);
    }

    public IdeaModel getById(long id) {
        IdeaModel idea = new IdeaModel();
        // Returns the new empty model, not null, when no row has this _id.
        Cursor cursor = getDatabase().query("idea", null, "_id = " + id, null, null, null, null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            idea = DatabaseMapping.getIdea(cursor);
        }
        cursor.close();
        return idea;
    }

    public int updateById(IdeaModel ideaModel, long id) {
        // Sets the updated flag on the caller's model before mapping, so the passed object is
        // changed too.
        ideaModel.setUpdated(true);
        ContentValues values = DatabaseMapping.get(ideaModel);
        return getDatabase().update("idea", values, "_id = " + id, null);
    }

    public int updateByIdForServer(IdeaModel ideaModel, long id) {
        ideaModel.setUpdated(false);
        ContentValues values = DatabaseMapping.get(ideaModel);
        return getDatabase().update("idea", values, "_id = " + id, null);
    }

    public int setDeleteStatus(long id, boolean statusValue) {
        ContentValues cv = new ContentValues();
        // deleted hides the idea from getAll and is_updated lists it in getUpdated; passing false
        // restores it but still marks it updated.
        cv.put("deleted", statusValue);
        cv.put("is_updated", true);
        return getDatabase().update("idea", cv, "_id = " + id, null);
    }

    public int setIsUpdated(long id, boolean isUpdate) {
        // The boolean is stored as 1 or 0, matching getUpdated's is_updated=1 filter.
        ContentValues cv = new ContentValues();
        cv.put("is_updated", isUpdate);
        return getDatabase().update("idea", cv, "_id = " + id, null);
    }

    public List<IdeaModel> getAll() {
        List<IdeaModel> ideaModels = new ArrayList<>();
        // Only ideas that are not soft-deleted, ordered by title.
        Cursor cursor = getDatabase().query("idea", null, "deleted = 0", null, null, null, "title");
        while (cursor.moveToNext()) {
            ideaModels.add(DatabaseMapping.getIdea(cursor));
        }
        cursor.close();

        return ideaModels;
    }
}

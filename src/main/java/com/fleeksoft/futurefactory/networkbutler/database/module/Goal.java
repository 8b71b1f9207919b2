/*
 * Reads and writes the goal table and converts between rows and GoalModel through DatabaseMapping.
 * updateById marks the model as updated, and setDeleteStatus soft-deletes a row and sets
 * is_updated. getUpdated and getLocalToUpload select rows by that flag and by type 1. insertBatch,
 * insertFromServer and updateFromServerByRecordId apply incoming goals, matching them by model
 * equality or by record_id. Lookups that find no row return null, which updateTypeById and
 * getByIdOrUuid check for.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;

import java.util.ArrayList;
import java.util.List;

public class Goal extends ModuleBase {

    public Goal(SQLiteDatabase db) {
        super(db);
        TABLE = "goal";
    }

    public long insert(GoalModel goalModel) {
        ContentValues values = DatabaseMapping.get(goalModel);
        return getDatabase().insert("goal", null, values);
    }

    /**
     * Upserts each model. A model equal to one already stored is updated by record_id, unless that
     * goal is soft-deleted and so waits to upload its delete; any other model is inserted.
     * Membership depends on the model's equals().
     */
    public void insertBatch(List<GoalModel> goalModels) {

        // Soft-deleted goals are loaded too, so that an incoming goal equal to one of them is
        // skipped rather than inserted as a duplicate.
        List<GoalModel> modelList = new ArrayList<>();
        Cursor cursor = getDatabase().query("goal", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            modelList.add(DatabaseMapping.getGoal(cursor));
        }
        cursor.close();

        for (int i = 0; i < goalModels.size(); i++) {
            ContentValues values = DatabaseMapping.get(goalModels.get(i));

            // Example: an incoming goal equal to a stored live goal updates every row with its
            // record_id; one equal to a deleted goal is skipped; one matching nothing is inserted.
            int stored = modelList.indexOf(goalModels.get(i));
            if (stored < 0) {
                getDatabase().insert("goal", null, values);
            } else if (!modelList.get(stored).isDeleted()) {
                getDatabase().update("goal", values, "record_id = ?",
                        new String[]{String.valueOf(goalModels.get(i).getRecordId())});
            }
        }

    }

    public List<GoalModel> getAll() {
        List<GoalModel> goalModels = new ArrayList<>();
        // Only goals that are not soft-deleted, ordered by title.
        Cursor cursor = getDatabase().query("goal", null, "deleted = 0", null, null, null, "title");
        while (cursor.moveToNext()) {
            goalModels.add(DatabaseMapping.getGoal(cursor));
        }
        cursor.close();

        return goalModels;
    }

    public GoalModel getById(long id) {
        GoalModel category = null;
        // Returns null when no row has this _id.
        Cursor cursor = getDatabase().query("goal", null, "_id = " + id, null, null, null, null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            category = DatabaseMapping.getGoal(cursor);
        }
        cursor.close();
        return category;
    }

    public List<GoalModel> getLocalToUpload() {
        List<GoalModel> goalModels = new ArrayList<>();
        // Lists rows whose type column is 1, ordered by record_id; updateTypeById sets both
        // columns.
        Cursor cursor = getDatabase().query("goal", null, "type = 1", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            goalModels.add(DatabaseMapping.getGoal(cursor));
        }
        cursor.close();
        return goalModels;
    }

    public List<GoalModel> getUpdated() {
        List<GoalModel> goalModels = new ArrayList<>();
        // Lists rows with is_updated set, including soft-deleted ones, because no deleted filter
        // is applied.
        Cursor cursor = getDatabase().query("goal", null, "is_updated=1", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            goalModels.add(DatabaseMapping.getGoal(cursor));
        }
        cursor.close();
        return goalModels;
    }

    public int deleteById(long id) {
        // Permanent delete, unlike setDeleteStatus; returns the count of rows removed.
        return getDatabase().delete("goal", "_id=?", new String[]{String.valueOf(id)});
    }

    public int setIsUpdated(long id, boolean isUpdate) {
        ContentValues cv = new ContentValues();
        // The boolean is stored as 1 or 0, which getUpdated's is_updated=1 filter matches.
        cv.put("is_updated", isUpdate);
        return getDatabase().update("goal", cv, "_id = " + id, null);
    }

    public int updateTypeById(long id, int type, String recordIdLocal) {
        GoalModel model = getById(id);
        // getById gives null for a missing row, so 0 is reported without writing anything.
        if (model != null) {
            model.setType(type);
            model.setRecordId(recordIdLocal);
            ContentValues values = DatabaseMapping.get(model);
            return getDatabase().update("goal", values, "_id = " + id, null);
        } else
            return 0;
    }

    public void updateFromServerByRecordId(GoalModel goalModel, String recordId) {
        ContentValues values = DatabaseMapping.get(goalModel);
        // Writes all mapped columns to every row whose record_id matches, without touching the
        // model's updated flag; nothing is inserted when no row matches.
        getDatabase().update("goal", values, "record_id =? ", new String[]{recordId});
    }

    public GoalModel getByRecordId(String recordId) {
        GoalModel goalModel = null;
        // Null when no row carries this record_id; if several do, the first is used.
        Cursor cursor = getDatabase().query("goal", null, "record_id =? ", new String[]{recordId}, null, null, null);

        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            goalModel = DatabaseMapping.getGoal(cursor);
        }
        cursor.close();
        return goalModel;
    }

    public GoalModel getByUuid(String uuid) {
        GoalModel goalModel = null;
        // A null or empty uuid returns null without a query.
        if (!TextUtils.isEmpty(uuid)) {
            Cursor cursor = getDatabase().query("goal", null, "uuid =? ", new String[]{uuid}, null, null, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                goalModel = DatabaseMapping.getGoal(cursor);
            }
            cursor.close();
        }
        return goalModel;
    }

    public void insertFromServer(GoalModel goalModel) {
        ContentValues values = DatabaseMapping.get(goalModel);
        try {
            // insertOrThrow raises on a failed insert, such as a constraint violation. The failure
            // is only logged, and the goal is not stored.
            getDatabase().insertOrThrow("goal", null, values);
        } catch (Exception e) {
            Log.d(DBManager.TAG, "Goal: insertFromServer: " + e.getMessage());
        }
    }

    public int updateById(GoalModel goalModel, long id) {
        // Sets the updated flag on the caller's model before mapping, so the passed object is
        // changed too.
        goalModel.setUpdated(true);
        ContentValues values = DatabaseMapping.get(goalModel);
        return getDatabase().update("goal", values, "_id = " + id, null);
    }

    public int updateByIdForServer(GoalModel goalModel, long id) {
        // Same write as updateById, but the model's updated flag is cleared first.
        goalModel.setUpdated(false);
        ContentValues values = DatabaseMapping.get(goalModel);
        return getDatabase().update("goal", values, "_id = " + id, null);
    }

    public int setDeleteStatus(long id, boolean statusValue) {
        ContentValues cv = new ContentValues();
        // deleted hides the goal from getAll and is_updated lists it in getUpdated; passing false
        // restores it but still marks it updated.
        cv.put("deleted", statusValue);
        cv.put("is_updated", true);
        return getDatabase().update("goal", cv, "_id = " + id, null);
    }

    public GoalModel getByIdOrUuid(long id, String uuId) {
        // The uuid is tried first. A null or empty uuid, or one with no row, falls back to the _id
        // lookup, which may also return null.
        GoalModel model = getByUuid(uuId);
        if (model != null) {
            return model;
        } else {
            return getById(id);
        }
    }

    public GoalModel getByTitle(String title) {
        GoalModel goalModel = null;
        // A null or empty title returns null without a query; otherwise the title must match
        // exactly.
        if (!TextUtils.isEmpty(title)) {
            Cursor cursor = getDatabase().query("goal", null, "title =? ", new String[]{title}, null, null, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                goalModel = DatabaseMapping.getGoal(cursor);
            }
            cursor.close();
        }
        return goalModel;
    }
}

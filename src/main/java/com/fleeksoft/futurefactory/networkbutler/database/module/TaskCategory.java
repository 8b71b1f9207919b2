/*
 * Keeps task categories in the task_category table and merges server lists into it. insertBatch
 * inserts unknown categories and overwrites known ones by record_id, except those flagged deleted
 * locally. Local edits set is_updated for getUpdated and server-side writes clear it. Rows with
 * type 1 are listed by getLocalToUpload until updateTypeById writes a new type and record id.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class TaskCategory extends ModuleBase {

    public TaskCategory(SQLiteDatabase database) {
        super(database);
        TABLE = "task_category";
    }

    public void insertBatch(List<TaskCategoryModel> list) {
        // The snapshot includes soft-deleted rows, so a model matching one of them is left alone
        // until its delete is uploaded, instead of being inserted again.
        List<TaskCategoryModel> existingList = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            existingList.add(DatabaseMapping.getTaskCategory(cursor));
        }
        cursor.close();
        // The snapshot is taken once before the loop, so two equal models in the list that are
        // both absent from the table are both inserted.
        for (int i = 0; i < list.size(); i++) {
            ContentValues values = DatabaseMapping.get(list.get(i));
            // Matching relies on TaskCategoryModel.equals, which List.indexOf applies; -1 means no
            // stored row matches.
            int stored = existingList.indexOf(list.get(i));
            if (stored < 0) {
                getDatabase().insert(TABLE, null, values);
            } else if (!existingList.get(stored).isDeleted()) {
                // Overwrites every mapped column of the rows that share the incoming record_id.
                getDatabase().update(TABLE, values, "record_id = ?",
                        new String[]{String.valueOf(list.get(i).getRecordId())});
            }
        }
    }

    public List<TaskCategoryModel> getAll() {
        List<TaskCategoryModel> list = new ArrayList<>();
        // Soft-deleted categories are hidden, and the rest are sorted by title.
        Cursor cursor = getDatabase().query(TABLE, null, "deleted = ?", new String[]{"0"},
                null, null, "title ASC ");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getTaskCategory(cursor));
        }
        cursor.close();
        return list;
    }

    public TaskCategoryModel getById(long id) {
        // Starts from a new model, so a missing id gives a blank model, not null.
        TaskCategoryModel taskCategoryModel = new TaskCategoryModel();
        Cursor cursor = getDatabase().query(TABLE, null, "_id = " + id, null,
                null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                taskCategoryModel = DatabaseMapping.getTaskCategory(cursor);
            }
        }
        cursor.close();
        return taskCategoryModel;
    }

    public List<TaskCategoryModel> getLocalToUpload() {
        List<TaskCategoryModel> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null,
                "type = 1", null, null, null,
                "record_id ASC");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getTaskCategory(cursor));
        }
        cursor.close();
        return list;
    }

    public List<TaskCategoryModel> getUpdated() {
        List<TaskCategoryModel> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, "is_updated=1", null,
                null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getTaskCategory(cursor));
        }
        cursor.close();
        return list;
    }

    public int deleteById(long id) {
        String where = "_id=?";
        return getDatabase().delete(TABLE, where, new String[]{String.valueOf(id)});
    }

    public int setIsUpdated(long id, boolean isUpdated) {
        ContentValues values = new ContentValues();
        values.put("is_updated", isUpdated);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    public int updateTypeById(long id, int type, String recordId) {
        // If no row has this id, getById returns a blank model and the update below changes
        // nothing, returning 0.
        TaskCategoryModel taskCategoryModel = getById(id);
        taskCategoryModel.setType(type);
        taskCategoryModel.setRecordId(recordId);
        ContentValues values = DatabaseMapping.get(taskCategoryModel);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    public long insert(TaskCategoryModel taskCategoryModel) {
        ContentValues values = DatabaseMapping.get(taskCategoryModel);
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        return getDatabase().insert(TABLE, null, values);
    }

    public int updateById(TaskCategoryModel taskCategoryModel, long id) {
        // Flagging the row lets getUpdated report this local edit.
        taskCategoryModel.setUpdated(true);
        ContentValues values = DatabaseMapping.get(taskCategoryModel);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    public int updateByIdForServer(TaskCategoryModel taskCategoryModel, long id) {
        // Clearing the flag keeps getUpdated from returning this write.
        taskCategoryModel.setUpdated(false);
        ContentValues values = DatabaseMapping.get(taskCategoryModel);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    public int setDeleteStatus(long id, boolean delete) {
        // The row stays in place: getAll stops returning it, insertBatch leaves it untouched while
        // it is flagged, and is_updated makes getUpdated report it.
        ContentValues values = new ContentValues();
        values.put("deleted", delete);
        values.put("is_updated", true);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    public int deleteAll() {
        return getDatabase().delete(TABLE, null, null);
    }

    public String getUuidByTitle(String title) {
        // An empty or null title returns an empty string without a query. A title with no row
        // returns the uuid of a freshly built model, and duplicate titles give the first row
        // SQLite returns.
        if (!TextUtils.isEmpty(title)) {
            TaskCategoryModel model = new TaskCategoryModel();
            Cursor cursor = getDatabase().query(TABLE, null, "title =? ", new String[]{title},
                    null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    model = DatabaseMapping.getTaskCategory(cursor);
                }
            }
            cursor.close();
            return model.getUuid();
        }
        return "";
    }

    public TaskCategoryModel getByUuid(String uuid) {
        // Unlike Task.getByUuid, this never returns null: an empty uuid or no match yields a blank
        // model.
        TaskCategoryModel model = new TaskCategoryModel();
        if (!TextUtils.isEmpty(uuid)) {
            Cursor cursor = getDatabase().query(TABLE, null, "uuid =? ", new String[]{uuid},
                    null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    model = DatabaseMapping.getTaskCategory(cursor);
                }
            }
            cursor.close();
        }
        return model;
    }


}

/*
 * Reads and writes task rows along with their sync bookkeeping. Local edits set is_updated so that
 * getUpdated collects them, while server-side writes clear it. Rows with type 1 are listed by
 * getLocalToUpload until updateTypeById stores a new type and record id. setDeleteStatus only
 * flags a row and the list queries filter it out, while deleteById and the inherited sync deletes
 * remove rows outright. Date filters compare text columns against yyyy-MM-dd or SQLite datetime
 * strings.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Task extends ModuleBase {

    public Task(SQLiteDatabase database) {
        super(database);
        TABLE = "task";
    }

    public boolean insert(TaskModel taskModel) {
        ContentValues values = DatabaseMapping.get(taskModel);
        long rowId = getDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure, so any positive row id counts as success.
        return rowId > 0;
    }

    public int deleteById(long id) {
        String where = "_id=?";
        return getDatabase().delete(TABLE, where, new String[]{String.valueOf(id)});
    }

    public TaskModel getByRecordId(String RecordId) {
        Cursor cursor = getDatabase().query(TABLE, null, "record_id =? ", new String[]{RecordId},
                null, null, null);
        TaskModel model = null;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getTask(cursor);
            }
        }
        cursor.close();
        return model;
    }

    public TaskModel getByUuid(String uuid) {
        TaskModel model = null;
        // An empty or null uuid skips the query. Like getByRecordId, this returns null when
        // nothing matches.
        if (!TextUtils.isEmpty(uuid)) {
            Cursor cursor = getDatabase().query(TABLE, null, "uuid =? ", new String[]{uuid},
                    null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    model = DatabaseMapping.getTask(cursor);
                }
            }
            cursor.close();
        }
        return model;
    }

    public List<TaskModel> getTodayTasks() {
        // Dates are parsed in the device's default locale and time zone, and DateUtils.isToday
        // checks the parsed midnight against the current day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<TaskModel> todayList = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, null, null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            // The try wraps each row on its own, so a missing column or an unparseable create_date
            // drops only that row.
            try {
                String date = cursor.getString(cursor.getColumnIndex("create_date"));
                if (!TextUtils.isEmpty(date)) {
                    long selectedTaskDueDate = sdf.parse(date).getTime();
                    boolean isTodayTask = DateUtils.isToday(selectedTaskDueDate);
                    if (isTodayTask) {
                        todayList.add(DatabaseMapping.getTask(cursor));
                    }
                }
            } catch (Exception e) {
                // rows with an unparseable date are skipped
            }
        }
        cursor.close();
        return todayList;
    }

    public List<TaskModel> getLocalToUpload() {
        List<TaskModel> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null,
                "type = 1", null, null, null,
                "record_id ASC");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getTask(cursor));
        }
        cursor.close();
        return list;
    }

    public List<TaskModel> getUpdated() {
        List<TaskModel> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, "is_updated=1", null,
                null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getTask(cursor));
        }
        cursor.close();
        return list;
    }

    public int updateTypeById(long id, int type, String recordId) {
         // The whole row is read and written back with only type and record id changed. If the id
         // is missing, getById returns a blank model and the update touches no row.
         TaskModel task = getById(id);
         task.setType(type);
         task.setRecordId(recordId);
        ContentValues values = DatabaseMapping.get(task);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    public TaskModel getById(long id) {
        // Starts from a new TaskModel, so a missing id gives a blank model instead of null.
        TaskModel taskModel = new TaskModel();
        Cursor cursor = getDatabase().query(TABLE, null, "_id = " + id, null,
                null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                taskModel = DatabaseMapping.getTask(cursor);
            }
        }
        cursor.close();
        return taskModel;
    }

    /**
     * Synchronized on this Task instance, so it excludes only the other synchronized readers of
     * the same object, not the unsynchronized writers.
     */
    public synchronized List<TaskModel> getCompletedTasksWithinLast3Months() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day of month when the earlier month is shorter. Locale.US keeps the
        // cutoff string in ASCII digits so that SQLite's Date() can read it.
        calendar.add(Calendar.MONTH, -3);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDateString = formatter.format(calendar.getTime());
        String queryAll = "SELECT * FROM task WHERE done =1 AND date_of_done  >= Date('" + currentDateString + "')";
        List<TaskModel> list = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(queryAll, null);
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getTask(cursor));
        }
        cursor.close();
        return list;
    }

    public synchronized List<TaskModel> getAll() {
        List<TaskModel> list = new ArrayList<>();
        // dated tasks first, then undated ones by priority
        Cursor cursor = getDatabase().query(TABLE, null, "create_date != ? and done = 0 and deleted = 0", new String[]{""},
                null, null, "create_date");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getTask(cursor));
        }
        cursor.close();

        // Undated tasks follow, highest priority first. A row whose create_date is NULL matches
        // neither query, since any comparison with NULL yields NULL, so it is left out.
        Cursor cursorAll = getDatabase().query(TABLE, null, "create_date = ? and done = 0 and deleted = 0", new String[]{""},
                null, null, "priority DESC");
        while (cursorAll.moveToNext()) {
            list.add(DatabaseMapping.getTask(cursorAll));
        }
        cursorAll.close();
        return list;
    }

    public synchronized List<TaskModel> getFinished() {
        List<TaskModel> list = new ArrayList<>();
        // Finished tasks that are not deleted and whose date_of_done is empty or falls within the
        // last 14 days in local time. DATETIME yields text like "YYYY-MM-DD HH:MM:SS", and the
        // comparison is by string.
        String query = String.format("(%s = ? or %s >= DATETIME('now', 'localtime', '-14 day')) and %s = 0 and %s = 1", "date_of_done", "date_of_done", "deleted", "done");
        Cursor cursor = getDatabase().query(TABLE, null, query, new String[]{""},
                null, null, "create_date");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getTask(cursor));
        }
        cursor.close();
        return list;
    }

    public synchronized List<TaskModel> getPassed() {
        List<TaskModel> list = new ArrayList<>();
        // Open, non-deleted tasks whose create_date is empty or not later than the current local
        // date and time, compared as text.
        String query = String.format("(%s = ? or %s <= DATETIME('now', 'localtime')) and %s = 0 and %s = 0", "create_date", "create_date", "deleted", "done");
        Cursor cursor = getDatabase().query(TABLE, null, query, new String[]{""},
                null, null, "create_date");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getTask(cursor));
        }
        cursor.close();
        return list;
    }

    public int updateById(TaskModel taskModel, long id) {
        // Marking the row as updated makes getUpdated return it.
        taskModel.setUpdated(true);
        ContentValues values = DatabaseMapping.get(taskModel);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    public int updateByIdForServer(TaskModel taskModel, long id) {
        // Clearing is_updated keeps this write out of getUpdated.
        taskModel.setUpdated(false);
        ContentValues values = DatabaseMapping.get(taskModel);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    public int doneTask(long id) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Only the day is stored, formatted with Locale.US; getFinished compares it as text
        // against a local datetime string.
        String dateToday = sdf.format(Calendar.getInstance().getTime());
        ContentValues values = new ContentValues();
        values.put("is_updated", true);
        values.put("done", true);
        values.put("date_of_done", dateToday);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    public int setDeleteStatus(long id, boolean delete) {
        ContentValues values = new ContentValues();
        // The row stays in place, but the list queries skip it and is_updated makes getUpdated
        // report the change.
        values.put("deleted", delete);
        values.put("is_updated", true);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }

    public int setIsUpdated(long id, boolean isUpdated) {
        ContentValues values = new ContentValues();
        values.put("is_updated", isUpdated);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }
}

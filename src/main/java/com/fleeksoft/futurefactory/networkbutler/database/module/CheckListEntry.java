/*
 * Reads and writes the checklistEntry table, whose rows point to a checklist through checklist_id.
 * The flow matches the checklist module: local changes raise is_updated for getUpdated to collect,
 * setDeleteStatus soft-deletes, and insertBatch reconciles a server list against stored rows
 * through ActivityExtentionsKt.minus. Unlike the checklist version, insertBatch compares against
 * the whole table at once, not per team or per checklist.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fleeksoft.futurefactory.networkbutler.extentions.ActivityExtentionsKt;
import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListEntryModel;

import java.util.ArrayList;
import java.util.List;

public class CheckListEntry extends ModuleBase {

    public CheckListEntry(SQLiteDatabase database) {
        super(database);
        // The queries below name checklistEntry directly, so TABLE and these literals must stay
        // the same.
        TABLE = "checklistEntry";
    }

    /**
     * Returns an empty CheckListEntryModel when the _id has no row, so callers test its fields
     * rather than null.
     */
    public CheckListEntryModel getById(long id) {
        CheckListEntryModel checkListEntryModel = new CheckListEntryModel();
        String selection = "_id = " + id;
        Cursor cursor = getDatabase().query("checklistEntry", null, selection,null, null, null, null);
        if(cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                checkListEntryModel = DatabaseMapping.getCheckListEntry(cursor);
            }
        }
        cursor.close();
        return checkListEntryModel;
    }

    /**
     * The id is bound as its decimal string and compared with checklist_id; only entries whose
     * deleted column is 0 come back, in no set order because no ORDER BY is given.
     */
    public List<CheckListEntryModel> getByCheckListid(long checkListIdOrRecordId) {
        List<CheckListEntryModel> list = new ArrayList<>();
        String selection = "checklist_id =? AND deleted =? ";
        Cursor cursor = getDatabase().query("checklistEntry", null, selection, new String[]{String.valueOf(checkListIdOrRecordId),"0"}, null, null, null);
        while(cursor.moveToNext()) {
            CheckListEntryModel checkListEntry = DatabaseMapping.getCheckListEntry(cursor);
            list.add(checkListEntry);
        }
        cursor.close();
        return list;
    }

    public void insertBatch(List<CheckListEntryModel> list){
        // An empty list returns at once, so when the server sends nothing, no stored entry is
        // queried or deleted.
        if(list.isEmpty())
            return;
        // The stored side covers entries of every checklist, so whatever minus keeps of the stored
        // rows against this batch is deleted, whichever checklist it belongs to.
        List<CheckListEntryModel> dataInDbServer = getAllServer();
        List<CheckListEntryModel> notesModelListCopy =  ActivityExtentionsKt.minus(list,dataInDbServer);
        List<CheckListEntryModel> removalDiffernce = ActivityExtentionsKt.minus(dataInDbServer,list);
        // Both differences are computed before any write, so the inserts here don't alter what
        // gets removed below.
        for(int i = 0; i< notesModelListCopy.size(); i++) {
            CheckListEntryModel noteModel = notesModelListCopy.get(i);
            ContentValues values = DatabaseMapping.get(noteModel);
            getDatabase().insert("checklistEntry",null,values);
        }
        for(int i = 0; i< removalDiffernce.size(); i++){
            CheckListEntryModel noteModel = removalDiffernce.get(i);
            deleteByRecordId(noteModel.getRecordId());
        }
    }

    /**
     * The null-safe 'is not' keeps rows with a NULL record_id and drops only empty-string ones;
     * soft-deleted rows are included, and results are sorted by title.
     */
    public List<CheckListEntryModel> getAllServer() {
        List<CheckListEntryModel> checkListModelList = new ArrayList<>();
        String selection = "record_id is not '' ";
        Cursor cursor = getDatabase().query("checklistEntry", null, selection, null, null, null, "title");
        while (cursor.moveToNext()) {
            CheckListEntryModel checkListModel = DatabaseMapping.getCheckListEntry(cursor);
            checkListModelList.add(checkListModel);
        }
        cursor.close();
        return checkListModelList;
    }

    /**
     * Live entries of all checklists, sorted by title.
     */
    public List<CheckListEntryModel> getAll() {
        List<CheckListEntryModel> CheckListModelList = new ArrayList<>();
        String selection = "deleted= 0";
        Cursor cursor = getDatabase().query("checklistEntry", null, selection, null, null, null, "title");
        while (cursor.moveToNext()) {
            CheckListEntryModel checkListModel = DatabaseMapping.getCheckListEntry(cursor);
            CheckListModelList.add(checkListModel);
        }
        cursor.close();
        return CheckListModelList;
    }

    /**
     * Removes every entry row, pending edits included, and returns the count.
     */
    public int deleteAll() {
        return getDatabase().delete("checklistEntry", null, null);
    }

    /**
     * Marks the caller's model as updated before mapping, so the row is queued for getUpdated;
     * returns the number of rows changed, 0 for an unknown id.
     */
    public int updateById(CheckListEntryModel checkListEntryModel, long id) {
        checkListEntryModel.setUpdated(1);
        ContentValues values = DatabaseMapping.get(checkListEntryModel);
        return getDatabase().update("checklistEntry", values, "_id = " + id, null);
    }

    /**
     * Soft-deleted entries appear here too, because setDeleteStatus raises is_updated; ordered by
     * record_id ascending.
     */
    public List<CheckListEntryModel> getUpdated() {
        List<CheckListEntryModel> checkListEntryModelList = new ArrayList<>();
        String selection = "is_updated=1";
        Cursor cursor = getDatabase().query("checklistEntry", null, selection, null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            CheckListEntryModel noteModel = DatabaseMapping.getCheckListEntry(cursor);
            checkListEntryModelList.add(noteModel);
        }
        cursor.close();
        return checkListEntryModelList;
    }

    /**
     * Stores the flag as 1 or 0; passing false takes the row out of getUpdated.
     */
    public int setIsUpdated(long id, boolean status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_updated", status);
        return getDatabase().update("checklistEntry", contentValues, "_id =? ", new String[]{String.valueOf(id)});
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public long insert(CheckListEntryModel checkListEntryModel) {
        ContentValues values = DatabaseMapping.get(checkListEntryModel);
        return getDatabase().insert("checklistEntry", null, values);
    }

    /**
     * Sets deleted and always raises is_updated, so deleting and restoring both reach getUpdated,
     * while getAll hides or shows the entry.
     */
    public int setDeleteStatus(long id, boolean status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("deleted", status);
        contentValues.put("is_updated", true);
        return getDatabase().update("checklistEntry", contentValues, "_id = " + id, null);
    }

}

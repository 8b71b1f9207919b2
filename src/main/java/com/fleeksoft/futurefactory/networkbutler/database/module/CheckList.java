/*
 * Reads and writes the checklist table, where each row is scoped to a team by team_shortcut. Local
 * edits go through updateById or setDeleteStatus, which raise is_updated; getUpdated later
 * collects those rows, and setIsUpdated lowers the flag again by row id. insertBatch merges a
 * server list team by team: it inserts the result of minus(incoming, stored) and deletes by record
 * id the result of minus(stored, incoming), with getAllServerByTeam supplying the stored side. The
 * deleted column gives soft deletion, which getAll filters out, while the delete methods remove
 * rows outright.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fleeksoft.futurefactory.networkbutler.extentions.ActivityExtentionsKt;
import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckList extends ModuleBase{

    public CheckList(SQLiteDatabase database) {
        super(database);
        // TABLE is set for ModuleBase, but the methods here still name the table literally, so a
        // rename must change both.
        TABLE = "checklist";
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public long insert(CheckListModel checkListModel) {
        ContentValues values = DatabaseMapping.get(checkListModel);
        return getDatabase().insert("checklist", null, values);
    }

    /**
     * When no row has this _id, the method returns a fresh, empty CheckListModel and never null,
     * so callers must check its fields to spot a missing row.
     */
    public CheckListModel getById(long id) {
        CheckListModel checkListModel = new CheckListModel();
        String selection = "_id = " + id;
        Cursor cursor = getDatabase().query("checklist", null, selection,null, null, null, null);
        if(cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                checkListModel = DatabaseMapping.getCheckList(cursor);
            }
        }
        cursor.close();
        return checkListModel;
    }

    /**
     * Binds recordId as a query argument and, like getById, falls back to an empty model when
     * nothing matches; if several rows match, only the first is read.
     */
    public CheckListModel getByRecordId(String recordId) {
        CheckListModel checkListModel = new CheckListModel();
        String selection = "record_id =? ";
        Cursor cursor = getDatabase().query("checklist", null, selection, new String[]{recordId}, null, null, null);
        if(cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                checkListModel = DatabaseMapping.getCheckList(cursor);
            }
        }
        cursor.close();
        return checkListModel;
    }

    public void insertBatch(List<CheckListModel> list){

        // Each key is used as a team shortcut below, so only teams present in the incoming list
        // are reconciled, and rows of other teams are left untouched.
        Map<String,List<CheckListModel>> groupedList = ActivityExtentionsKt.groupBy(list);

        for(String shortCut: groupedList.keySet()) {
            List<CheckListModel> notesModelListTeamWise = groupedList.get(shortCut);
            // Stored side of the comparison: this team's rows with a record id, soft-deleted ones
            // included.
            List<CheckListModel> dataInDbServer = getAllServerByTeam(shortCut);
            if (notesModelListTeamWise != null) {

                if(!notesModelListTeamWise.isEmpty()){
                    // Both differences are computed before any write, so the inserts in the loop
                    // below don't change what gets deleted afterwards.
                    List<CheckListModel> notesModelListCopy =  ActivityExtentionsKt.minus(notesModelListTeamWise,dataInDbServer);
                    List<CheckListModel> removalDiffernce = ActivityExtentionsKt.minus(dataInDbServer,notesModelListTeamWise);
                    for(int i = 0; i< notesModelListCopy.size(); i++) {
                        CheckListModel noteModel = notesModelListCopy.get(i);
                        ContentValues values = DatabaseMapping.get(noteModel);
                        getDatabase().insert("checklist",null,values);
                    }
                    for(int i = 0; i< removalDiffernce.size(); i++){
                        CheckListModel noteModel = removalDiffernce.get(i);
                        // Removal goes by the stored model's record id, the key that came from the
                        // server, not by the local _id.
                        deleteByRecordId(noteModel.getRecordId());
                    }
                }
            }
        }
    }

    /**
     * In SQLite, 'is not' is a null-safe comparison, so rows with a NULL record_id still match and
     * only an empty-string record_id is excluded; the deleted flag isn't checked, and results are
     * sorted by title.
     */
    public List<CheckListModel> getAllServerByTeam(String teamShortCut) {
        List<CheckListModel> checkListModelList = new ArrayList<>();
        String selection = "record_id is not '' and team_shortcut =? ";
        Cursor cursor = getDatabase().query("checklist", null, selection, new String[]{teamShortCut}, null, null, "title");
        while (cursor.moveToNext()) {
            CheckListModel checkListModel = DatabaseMapping.getCheckList(cursor);
            checkListModelList.add(checkListModel);
        }
        cursor.close();
        return checkListModelList;
    }

    /**
     * Lists live checklists of every team, sorted by title; soft-deleted rows are left out.
     */
    public List<CheckListModel> getAll() {
        List<CheckListModel> CheckListModelList = new ArrayList<>();
        String selection = "deleted= 0";
        Cursor cursor = getDatabase().query("checklist", null, selection, null, null, null, "title");
        while (cursor.moveToNext()) {
            CheckListModel checkListModel = DatabaseMapping.getCheckList(cursor);
            CheckListModelList.add(checkListModel);
        }
        cursor.close();
        return CheckListModelList;
    }

    /**
     * Hard-deletes every row, pending local edits included, and returns how many were removed.
     */
    public int deleteAll() {
        return getDatabase().delete("checklist", null, null);
    }

    public int deleteByTeamShortcut(String teamShortcut) {
        return getDatabase().delete("checklist", "team_shortcut = ? ", new String[]{teamShortcut});
    }

    /**
     * Keeps rows whose is_updated is set, so local edits not yet collected survive a team refresh,
     * whereas deleteByTeamShortcut drops those rows too.
     */
    public int deleteNonEditedByTeamShortcut(String teamShortcut) {
        return getDatabase().delete("checklist", "team_shortcut = ? and is_updated = 0", new String[]{teamShortcut});
    }

    /**
     * Sets the updated flag on the caller's model before mapping it, so the stored row shows up in
     * getUpdated and the passed model is changed as a side effect; returns the number of rows
     * changed, which is 0 for an unknown id.
     */
    public int updateById(CheckListModel checkListModel, long id) {
        checkListModel.setUpdated(1);
        ContentValues values = DatabaseMapping.get(checkListModel);
        return getDatabase().update("checklist", values, "_id = " + id, null);
    }

    /**
     * Includes soft-deleted rows, since setDeleteStatus also raises is_updated; sorted by
     * record_id ascending.
     */
    public List<CheckListModel> getUpdated() {
        List<CheckListModel> checkListModelList = new ArrayList<>();
        String selection = "is_updated=1";
        Cursor cursor = getDatabase().query("checklist", null, selection, null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            CheckListModel noteModel = DatabaseMapping.getCheckList(cursor);
            checkListModelList.add(noteModel);
        }
        cursor.close();
        return checkListModelList;
    }

    /**
     * The boolean is stored as 1 or 0, the value that the is_updated=1 filter in getUpdated
     * compares against.
     */
    public int setIsUpdated(long id, boolean status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_updated", status);
        return getDatabase().update("checklist", contentValues, "_id =? ", new String[]{String.valueOf(id)});
    }

    /**
     * Flips deleted and always raises is_updated, even when restoring with false, so the change
     * reaches getUpdated while getAll stops or resumes listing the row.
     */
    public int setDeleteStatus(long id, boolean status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("deleted", status);
        contentValues.put("is_updated", true);
        return getDatabase().update("checklist", contentValues, "_id = " + id, null);
    }

}

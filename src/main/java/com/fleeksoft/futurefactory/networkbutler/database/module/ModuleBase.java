/*
 * Shared base for the table modules: it holds the open database and the table name, and removes
 * the rows named in server delete commands.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.response.ServerRecord;

import java.util.List;

public abstract class ModuleBase {

    /**
     * Left null here; each subclass constructor assigns it right after super, and every query
     * depends on it.
     */
    protected String TABLE;
    private SQLiteDatabase database;

    public ModuleBase(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }


    /**
     * For each record the uuid is tried first. The record id is used only when the uuid is empty
     * or deleted no row, so a record with both ids is never deleted twice.
     */
    public void deleteBySyncCommands(List<ServerRecord> deletedData) {
        for (ServerRecord serverRecord : deletedData) {
            int uuidDeletedRows = 0;
            if (!TextUtils.isEmpty(serverRecord.getUuid())) {
                uuidDeletedRows = deleteByUuid(serverRecord.getUuid());
            }
            // fall back to the record id when nothing matched by uuid
            if (uuidDeletedRows <= 0) {
                if (!TextUtils.isEmpty(serverRecord.getRecordId())) {
                    deleteByRecordId(serverRecord.getRecordId());
                }
            }
        }
    }

    public int deleteByRecordId(String recordId) {
        final String where = "record_id=?";
        return getDatabase().delete(TABLE, where, new String[]{recordId});
    }

    public int deleteByUuid(String uuid) {
        final String where = "uuid=?";
        return getDatabase().delete(TABLE, where, new String[]{uuid});
    }
}

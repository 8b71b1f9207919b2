/*
 * Keeps received messages in the messages table, turning each MessageModel into columns and back
 * through DatabaseMapping. Reads return whole lists or a single row, and writes insert a row,
 * replace one by _id, or delete rows.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class Message extends ModuleBase {


    public Message(SQLiteDatabase database) {
        super(database);
        TABLE = "messages";
    }

    public void insert(MessageModel activityModel) {
        ContentValues values = DatabaseMapping.get(activityModel);
        getDatabase().insert(TABLE, null, values);
    }


    public List<MessageModel> getAll() {
        List<MessageModel> list = new ArrayList<>();
        // Newest first by the date column, across every row including read ones.
        Cursor cursor = getDatabase().query(TABLE, null, null, null,
                null, null, "date DESC");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getMessages(cursor));
        }
        cursor.close();
        return list;
    }

    public MessageModel getByRecordId(long recordId) {
        // Starts from an empty model, so a record id with no row gives a blank MessageModel rather
        // than null; if several rows match, only the first is mapped.
        MessageModel messageModel = new MessageModel();
        Cursor cursor = getDatabase().query(TABLE, null, "record_id = " + recordId, null,
                null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                messageModel = DatabaseMapping.getMessages(cursor);
            }
        }
        cursor.close();
        return messageModel;
    }

    public int deleteAll() {
        return getDatabase().delete(TABLE, null, null);
    }

    public int deleteById(long id) {
        return getDatabase().delete(TABLE,
                "_id = " + id, null);
    }

    public List<MessageModel> getUnRead() {
        List<MessageModel> list = new ArrayList<>();
        // Only rows with is_read 0 are returned. They come oldest first, because the date ordering
        // has no direction and SQLite sorts ascending by default.
        Cursor cursor = getDatabase().query(TABLE, null, "is_read =0 ", null, null, null,
                "date");
        while (cursor.moveToNext()) {
            list.add(DatabaseMapping.getMessages(cursor));
        }
        cursor.close();
        return list;
    }

    public int updateById(MessageModel messageModel, long id) {
        // Every column the mapper produces is overwritten for that _id. The result is the number
        // of rows changed, which is 0 when the id is absent.
        ContentValues values = DatabaseMapping.get(messageModel);
        return getDatabase().update(TABLE, values, "_id = " + id, null);
    }
}

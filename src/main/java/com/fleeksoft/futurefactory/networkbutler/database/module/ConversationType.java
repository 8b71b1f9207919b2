/*
 * Keeps the conversation_type table of conversation type definitions in step with a list of
 * models, and looks up single types by uuid, record id or title. The Conversation module calls
 * getByTitle to turn a type title into the type_uuid it stores, and uses an empty string when no
 * type matches.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationTypeModel;

import java.util.ArrayList;
import java.util.List;

public class ConversationType extends ModuleBase {

    public ConversationType(SQLiteDatabase db) {
        super(db);
        this.TABLE = "conversation_type";
    }

    /**
     * Upsert in one pass. Each item is checked against a snapshot of the stored rows through
     * List.contains, which relies on ConversationTypeModel.equals. Items found are updated by
     * record_id and the rest are inserted. The snapshot is read once, so two equal items in one
     * batch that were not stored are both inserted.
     */
    public void insertBatch(List<ConversationTypeModel> items) {
        List<ConversationTypeModel> allItems = getAll();
        for (int i = 0; i < items.size(); i++) {
            ContentValues insertValues = DatabaseMapping.get(items.get(i));

            if (!allItems.contains(items.get(i))) {
                getDatabase().insert("conversation_type", null, insertValues);
            } else {
                getDatabase().update("conversation_type", insertValues, "record_id = ?", new String[]{String.valueOf(items.get(i).getRecordId())});
            }
        }
    }

    public List<ConversationTypeModel> getAll() {
        List<ConversationTypeModel> result = new ArrayList<>();
        Cursor cursor = getDatabase().query("conversation_type", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            result.add(DatabaseMapping.getConversationType(cursor));
        }
        cursor.close();
        return result;
    }

    public ConversationTypeModel getByUuid(String uuid) {
        // A null or empty uuid returns null before any query.
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        ConversationTypeModel model = null;
        Cursor cursor = getDatabase().query(TABLE, null, "uuid =? ", new String[]{uuid}, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getConversationType(cursor);
            }
        }
        cursor.close();
        return model;
    }

    public ConversationTypeModel getByRecordId(String recordId) {
        ConversationTypeModel model = null;
        Cursor cursor = getDatabase().query(TABLE, null, "record_id =? ", new String[]{recordId}, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getConversationType(cursor);
            }
        }
        cursor.close();
        return model;
    }

    /**
     * Returns the first row with exactly this title, or null. Conversation then falls back to an
     * empty type uuid.
     */
    public ConversationTypeModel getByTitle(String title) {
        ConversationTypeModel model = null;
        Cursor cursor = getDatabase().query(TABLE, null, "title =? ", new String[]{title}, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getConversationType(cursor);
            }
        }
        cursor.close();
        return model;
    }
}

/*
 * Stores conversation entries in the conversation table. Each entry holds a message, a type title,
 * a team shortcut and an optional link to a contact, and is mapped to ConversationModel through
 * DatabaseMapping. New local entries get a random UUID and a type_uuid found by title through the
 * shared DBManager's conversationType module, or an empty string when the title is unknown. Rows
 * with a null or 0 contact_id count as unassigned, which several queries use to split them from
 * linked ones. Deletion is a soft flag written together with is_updated.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationTypeModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Conversation extends ModuleBase {

    public Conversation(SQLiteDatabase db) {
        super(db);
        this.TABLE = "conversation";
    }

    /**
     * Links the row by both the contact's _id and its uuid, so getByContactIdOrContactUuid can
     * find it either way. The today-added preference is set before the insert, whether or not the
     * insert succeeds. Returns the new row id, or -1 if the insert fails.
     */
    public long addForContact(ContactModel contact, String message, String typeTitle, String teamShortcut) {
        PreferencesHelper.setTodayCoversationAdded();
        ConversationTypeModel convType = App.getDBManager().conversationType.getByTitle(typeTitle);
        String typeUuid = convType != null ? convType.getUuid() : "";

        ContentValues values = new ContentValues();
        values.put("contact_id", contact.getId());
        values.put("contact_uuid", contact.getUuid());
        values.put("message", message);
        values.put("team_shortcut", teamShortcut);
        // The upper-case TYPE is the same column that getByCriteria filters on, because SQLite
        // column names are case-insensitive.
        values.put("TYPE", typeTitle);
        values.put("type_uuid", typeUuid);
        values.put("uuid", UUID.randomUUID().toString());
        return getDatabase().insert("conversation", null, values);
    }

    public long insert(ConversationModel model) {
        // Writes whatever the mapping produces for the model; unlike the add methods, it generates
        // no uuid and looks up no type.
        ContentValues values = DatabaseMapping.get(model);
        return getDatabase().insert(TABLE, null, values);
    }

    /**
     * Same as addForContact, but contact_id and contact_uuid are not set, so the row is linked to
     * no contact.
     */
    public long addWithoutContact(String message, String typeTitle, String teamShortcut) {
        PreferencesHelper.setTodayCoversationAdded();
        ConversationTypeModel convType = App.getDBManager().conversationType.getByTitle(typeTitle);
        String typeUuid = convType != null ? convType.getUuid() : "";

        ContentValues values = new ContentValues();
        values.put("message", message);
        values.put("team_shortcut", teamShortcut);
        values.put("TYPE", typeTitle);
        values.put("type_uuid", typeUuid);
        values.put("uuid", UUID.randomUUID().toString());
        return getDatabase().insert("conversation", null, values);
    }

    public List<ConversationModel> getByContactIdOrContactUuid(long contactId, String contactUuid) {
        List<ConversationModel> convList = new ArrayList<>();
        // The COALESCE guard stops an empty contactUuid from matching every row that also has an
        // empty uuid. For example, contactId 7 with uuid "" returns only rows whose contact_id is
        // 7. Soft-deleted rows are included.
        Cursor cursor = getDatabase().query("conversation", null, "contact_id=? OR (contact_uuid=? AND COALESCE(contact_uuid,'') != '')", new String[]{String.valueOf(contactId), contactUuid}, null, null, null);
        while (cursor.moveToNext()) {
            convList.add(DatabaseMapping.getConversationModel(cursor));
        }
        cursor.close();
        return convList;
    }

    public List<ConversationModel> getAll() {
        List<ConversationModel> convList = new ArrayList<>();
        // Every row, soft-deleted ones included, in no set order.
        Cursor cursor = getDatabase().query("conversation", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            convList.add(DatabaseMapping.getConversationModel(cursor));
        }
        cursor.close();
        return convList;
    }

    public List<ConversationModel> getUpdated() {
        List<ConversationModel> convList = new ArrayList<>();
        Cursor cursor = getDatabase().query("conversation", null, "is_updated=1", null, null, null, null);
        while (cursor.moveToNext()) {
            convList.add(DatabaseMapping.getConversationModel(cursor));
        }
        cursor.close();
        return convList;
    }

    public List<ConversationModel> get300() {
        List<ConversationModel> convList = new ArrayList<>();
        // Newest 300 live conversations that are linked to a contact. The limit goes in as the
        // query's LIMIT string.
        Cursor cursor = getDatabase().query("conversation", null, "contact_id is not null and contact_id > 0  AND deleted = 0", null, null, null, "create_time DESC", "300");
        while (cursor.moveToNext()) {
            convList.add(DatabaseMapping.getConversationModel(cursor));
        }
        cursor.close();
        return convList;
    }

    public List<ConversationModel> getNotAssigedToCustomer() {
        List<ConversationModel> convList = new ArrayList<>();
        // Binds contact_id to '' and '0' and deleted to '0'. The empty-string case also catches
        // rows whose contact_id was stored as empty text.
        Cursor cursor = getDatabase().query("conversation", null, "(contact_id is null or contact_id = ? or contact_id = ?)  AND deleted = ?", new String[]{"", "0", "0"}, null, null, "create_time DESC");
        while (cursor.moveToNext()) {
            convList.add(DatabaseMapping.getConversationModel(cursor));
        }
        cursor.close();
        return convList;
    }

    public List<ConversationModel> getLast3MonthConversations() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        // The cutoff keeps the time of day: a call at 14:05 includes rows from 14:05 on the day
        // three months earlier onward. Locale.US keeps the digits ASCII for Datetime().
        // Soft-deleted rows are included.
        String minusThreeMonthDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());

        List<ConversationModel> models = new ArrayList<>();
        String query = "SELECT * FROM conversation WHERE create_time  >= Datetime('" + minusThreeMonthDate + "')";
        Cursor cursor = getDatabase().rawQuery(query, null, null);
        while (cursor.moveToNext()) {
            models.add(DatabaseMapping.getConversationModel(cursor));
        }
        cursor.close();
        return models;
    }

    public int deleteById(long id) {
        return getDatabase().delete("conversation", "_id = " + id, null);
    }


    /**
     * Both flags come from the caller and are set on the passed model in place. The row is then
     * rewritten with every column the insert mapping produces.
     */
    public int updateById(ConversationModel model, long conversationId, boolean is_updated, boolean locallyChange) {
        model.setUpdated(is_updated);
        model.setLocallyChanged(locallyChange);
        ContentValues values = DatabaseMapping.get(model);
        return getDatabase().update("conversation", values, "_id = " + conversationId, null);
    }

    public int updateByIdForServer(ConversationModel model, long conversationId) {
        // Fills an empty type_uuid from the type title when a matching type exists, then clears
        // is_updated so the row drops out of getUpdated. getTypeUuid must not return null, since
        // isEmpty is called on it.
        if (model.getTypeUuid().isEmpty()) {
            ConversationTypeModel convType = App.getDBManager().conversationType.getByTitle(model.getTypeConversation());
            if (convType != null) {
                model.setTypeUuid(convType.getUuid());
            }
        }
        model.setUpdated(false);
        ContentValues values = DatabaseMapping.get(model);
        return getDatabase().update("conversation", values, "_id = " + conversationId, null);
    }

    public void insertFromServer(ConversationModel model) {
        if (model.getTypeUuid().isEmpty()) {
            ConversationTypeModel convType = App.getDBManager().conversationType.getByTitle(model.getTypeConversation());
            if (convType != null) {
                model.setTypeUuid(convType.getUuid());
            }
        }
        // insertOrThrow turns a failed insert, such as one that breaks a constraint, into a logged
        // exception. The method returns nothing, so callers cannot tell whether the row was added.
        ContentValues values = DatabaseMapping.get(model);
        try {
            getDatabase().insertOrThrow("conversation", null, values);
        } catch (Exception e) {
            Log.d(DBManager.TAG, "Conversation: insertFromServer: " + e.getMessage());
        }
    }

    public List<ConversationModel> getByCriteria(String teamShortCut, String criteria, boolean isConversationContain) {
        List<ConversationModel> convList = new ArrayList<>();
        String retrieveStringSelect = null;
        String teamShortCutSelect = null;
        String[] selectionArgs = null;
        // where starts as 1, which is always true, so the contact and deleted clauses can always
        // be appended after and.
        String where = "1";

        // criteria is inserted as-is after TYPE IN, so it must already be a parenthesised SQL list
        // such as ('Call','Mail'). A string of two characters or fewer, like "()" or an empty one,
        // adds no type filter.
        if (criteria.length() > 2) {
            retrieveStringSelect = "TYPE IN " + criteria;
        }

        if (!TextUtils.isEmpty(teamShortCut)) {
            teamShortCutSelect = "team_shortcut = ?";
            selectionArgs = new String[]{teamShortCut};
        }

        // Example: team "A", criteria "('Call')" and isConversationContain true give TYPE IN
        // ('Call') and team_shortcut = ? and contact_id is not null and contact_id > 0 AND deleted
        // = 0.
        if ((retrieveStringSelect != null) && (teamShortCutSelect != null)) {
            where = retrieveStringSelect + " and " + teamShortCutSelect;
        } else if (retrieveStringSelect != null) {
            where = retrieveStringSelect;
        } else if (teamShortCutSelect != null) {
            where = teamShortCutSelect;
        }

        where += " and ";
        // true keeps entries linked to a contact; false keeps those whose contact_id is null or 0.
        if (isConversationContain) {
            where += "contact_id is not null and contact_id > 0";
        } else {
            where += "(contact_id is null or contact_id = 0) ";
        }
        where += " AND deleted = 0";

        Cursor cursor = getDatabase().query("conversation", null, where, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            convList.add(DatabaseMapping.getConversationModel(cursor));
        }
        cursor.close();
        return convList;
    }

    /**
     * Soft delete or restore, with is_updated set too, so the change is returned by getUpdated.
     */
    public int setDeleteStatus(long conversationId, boolean is_deleted) {
        ContentValues values = new ContentValues();
        values.put("deleted", is_deleted);
        values.put("is_updated", true);
        return getDatabase().update("conversation", values, "_id = " + conversationId, null);
    }

    public ConversationModel getById(long conversationId) {
        ConversationModel model = null;
        // Unlike the contact lookup by id, this returns soft-deleted rows as well.
        Cursor cursor = getDatabase().query("conversation", null, "_id = " + conversationId, null, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getConversationModel(cursor);
            }
        }
        cursor.close();
        return model;
    }

    public ConversationModel getByRecordId(String recordId) {
        ConversationModel model = null;
        // Soft-deleted rows also match. Returns the first match or null.
        Cursor cursor = getDatabase().query("conversation", null, "record_id =? ", new String[]{recordId}, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getConversationModel(cursor);
            }
        }
        cursor.close();
        return model;
    }

    public ConversationModel getByUuid(String uuid) {
        // A null or empty uuid returns null without a query, so rows without a uuid are never
        // matched by it.
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        ConversationModel model = null;
        Cursor cursor = getDatabase().query("conversation", null, "uuid =? ", new String[]{uuid}, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                model = DatabaseMapping.getConversationModel(cursor);
            }
        }
        cursor.close();
        return model;
    }

    public int setIsUpdated(long conversationId, boolean is_updated) {
        ContentValues updateValues = new ContentValues();
        // Only the flag changes; every other column keeps its value.
        updateValues.put("is_updated", is_updated);
        return getDatabase().update("conversation", updateValues, "_id = " + conversationId, null);
    }

}

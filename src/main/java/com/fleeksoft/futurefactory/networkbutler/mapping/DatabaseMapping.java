/*
 * Converts between SQLite rows and the app's model objects, in both directions, for every record
 * type the local database holds. Each `get(model)` overload fills an Android `ContentValues` keyed
 * by column name, ready for an insert or update. Each `getX(Cursor)` builds a fresh model from the
 * cursor's current row, looking each column up by name. The two halves of a pair must use the same
 * column names and the same value forms, so a row written by one half reads back through the
 * other. Boolean flags are written as booleans or as 0/1 and read back through `intToBool` or an
 * inline `== 1` test. Every method is static and stateless, so calls can come in any order.
 */
package com.fleeksoft.futurefactory.networkbutler.mapping;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListModel;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationTypeModel;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.IdeaModel;
import com.fleeksoft.futurefactory.networkbutler.model.ImageModel;
import com.fleeksoft.futurefactory.networkbutler.model.JournalEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.JournalModel;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.model.MessageModel;
import com.fleeksoft.futurefactory.networkbutler.model.PhoneSearchModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;
import com.fleeksoft.futurefactory.networkbutler.model.TipModel;

/**
 * Every reader looks columns up with `getColumnIndex`, which gives -1 for a name absent from the
 * cursor, so the query's projection must include each column the reader touches. The one exception
 * is `getPhoneSearchModel`, which reads only three columns.
 */
public class DatabaseMapping {

    /**
     * Builds the contact columns used on update. `create_time` is left out, so an update built
     * from these values keeps the row's stored creation time. The `deleted` column that
     * `getContact` reads is not among these keys either, so values from here do not change it.
     * `_id` is never put, which leaves the row's key to the database.
     */
    public static ContentValues getForUpdate(ContactModel model) {
        ContentValues values = new ContentValues();
        values.put("record_id", model.getRecordId());
        values.put("name", model.getName());
        values.put("given_name", model.getGivenName());
        values.put("phone", model.getPhone());
        values.put("place", model.getPlace());
        values.put("notes", model.getNotes());
        values.put("email", model.getEmail());
        values.put("postal_code", model.getPostalCode());
        values.put("street", model.getStreet());
        values.put("title", model.getTitle());
        values.put("gender", model.getGender());
        values.put("relation", model.getRelation());
        values.put("interest", model.getInterest());
        values.put("history", model.getHistory());
        values.put("type", model.getType());
        values.put("is_updated", model.getUpdated());
        values.put("contact_frequency", model.getContactFrequency());
        values.put("date_next_contact", model.getDateNextContact());
        values.put("date_last_contact", model.getDateLastContact());
        values.put("image1", model.getImage1());
        values.put("image2", model.getImage2());
        values.put("image3", model.getImage3());
        values.put("next_contact_topic", model.getNextContactTopic());
        values.put("phone2", model.getPhone2());
        values.put("customer_category", model.getCustomerCategory());
        values.put("date_of_birth", model.getDateOfBirth());
        values.put("marked", model.getMarked());
        values.put("is_image1_updated", model.getImage1Updated());
        values.put("is_image2_updated", model.getImage2Updated());
        values.put("is_image3_updated", model.getImage3Updated());
        values.put("company", model.getCompany());
        values.put("homepage", model.getHomepage());
        values.put("image1_link", model.getImage1Link());
        values.put("image2_link", model.getImage2Link());
        values.put("image3_link", model.getImage3Link());

        // The two uuid keys sit beside the record and category fields above; `getContact` reads
        // both back under the same names.
        values.put("uuid", model.getUuid());
        values.put("customer_category_uuid", model.getCustomerCategoryUuid());

        return values;
    }

    /**
     * Insert form of a contact: the update columns plus `create_time`, taken from the model's
     * creation date. Because it builds on `getForUpdate`, any column added there also reaches
     * inserts.
     */
    public static ContentValues get(ContactModel model) {
        ContentValues values = getForUpdate(model);
        values.put("create_time", model.getDateOfCreation());
        return values;
    }

    /**
     * Reads one task row. Boolean columns are stored as integers. `done` and `deleted` go through
     * `intToBool`, and `is_updated` uses the same `== 1` test inline, so only a stored 1 gives
     * true: 0, 2 or NULL, which `getInt` returns as 0, all give false.
     */
    public static TaskModel getTask(Cursor cursor) {
        TaskModel taskModel = new TaskModel();
        taskModel.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        taskModel.setXmlId(cursor.getString(cursor.getColumnIndex("xml_id")));
        taskModel.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        taskModel.setCategory(cursor.getString(cursor.getColumnIndex("category")));
        taskModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
        taskModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        // `create_date` is passed through `DateHelper.getDotFormatDateTime` on read.
        // `get(TaskModel)` passes the model date through `getDashFormatDateTime` on write, so the
        // in-memory and stored forms differ, and changing either helper call means changing the
        // other.
        taskModel.setDate(DateHelper.getDotFormatDateTime(cursor.getString(cursor.getColumnIndex("create_date"))));
        taskModel.setDateOfDone(cursor.getString(cursor.getColumnIndex("date_of_done")));
        taskModel.setDone(intToBool(cursor.getInt(cursor.getColumnIndex("done"))));
        taskModel.setDeleted(intToBool(cursor.getInt(cursor.getColumnIndex("deleted"))));
        taskModel.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")) == 1);
        taskModel.setType(cursor.getInt(cursor.getColumnIndex("type")));
        taskModel.setPriority(cursor.getString(cursor.getColumnIndex("priority")));
        // `customer_id`, `goal_id` and `contact_id` are read with `getLong`, so a NULL column
        // comes back as 0. This matches the write side, which stores NULL for a `contact_id` of 0
        // or less.
        taskModel.setCustomerId(cursor.getLong(cursor.getColumnIndex("customer_id")));
        taskModel.setGoalId(cursor.getLong(cursor.getColumnIndex("goal_id")));
        taskModel.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        taskModel.setContactId(cursor.getLong(cursor.getColumnIndex("contact_id")));
        taskModel.setContactUuid(cursor.getString(cursor.getColumnIndex("contact_uuid")));
        taskModel.setGoalUuid(cursor.getString(cursor.getColumnIndex("goal_uuid")));
        taskModel.setCategoryUuid(cursor.getString(cursor.getColumnIndex("category_uuid")));
        return taskModel;
    }

    /**
     * Builds the task columns for insert or update. No `_id` is put, so SQLite assigns the key on
     * insert and an update leaves it unchanged.
     */
    public static ContentValues get(TaskModel model) {
        ContentValues values = new ContentValues();
        values.put("category", model.getCategory());
        values.put("xml_id", model.getXmlId());
        values.put("record_id", model.getRecordId());
        values.put("content", model.getContent());
        values.put("title", model.getTitle());
        values.put("type", model.getType());
        // Converts the model's date to the stored form, the counterpart of the dot-format
        // conversion in `getTask`.
        values.put("create_date", DateHelper.getDashFormatDateTime(model.getDate()));
        values.put("date_of_done", model.getDateOfDone());
        // These flags go in as Java booleans. `ContentValues` keeps them as Boolean, and SQLite
        // binds them as 1 or 0, which is what `intToBool` expects on read.
        values.put("done", model.isDone());
        values.put("deleted", model.isDeleted());
        values.put("priority", model.getPriority());
        values.put("is_updated", model.isUpdated());
        values.put("customer_id", model.getCustomerId());
        values.put("goal_id", model.getGoalId());
        values.put("uuid", model.getUuid());
        // A contact id of 0 or less is written as SQL NULL rather than as a number. For example, 0
        // is stored as NULL and `getTask` reads it back as 0, so the model value round-trips while
        // the column holds no id.
        if (model.getContactId() > 0) {
            values.put("contact_id", model.getContactId());
        } else {
            values.putNull("contact_id");
        }
        values.put("contact_uuid", model.getContactUuid());
        values.put("goal_uuid", model.getGoalUuid());
        values.put("category_uuid", model.getCategoryUuid());
        return values;
    }

    /**
     * Reads an idea row. The `deleted` and `is_updated` flags are true only for a stored 1.
     */
    public static IdeaModel getIdea(Cursor cursor) {
        IdeaModel idea = new IdeaModel();
        idea.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        idea.setXmlId(cursor.getString(cursor.getColumnIndex("xml_id")));
        idea.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        idea.setContent(cursor.getString(cursor.getColumnIndex("content")));
        idea.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        // Ideas use the date-only helpers: `getDotFormatDate` here and `getDashFormatDate` in
        // `get(IdeaModel)`, not the date-time pair used for tasks.
        idea.setDate(DateHelper.getDotFormatDate(cursor.getString(cursor.getColumnIndex("create_date"))));
        idea.setDeleted(intToBool(cursor.getInt(cursor.getColumnIndex("deleted"))));
        idea.setType(cursor.getInt(cursor.getColumnIndex("type")));
        idea.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")) == 1);
        idea.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        return idea;
    }


    /**
     * Idea columns for insert or update. `create_date` is converted to the stored form before it
     * is put.
     */
    public static ContentValues get(IdeaModel model) {
        ContentValues values = new ContentValues();
        values.put("xml_id", model.getXmlId());
        values.put("record_id", model.getRecordId());
        values.put("content", model.getContent());
        values.put("title", model.getTitle());
        values.put("create_date", DateHelper.getDashFormatDate(model.getDate()));
        values.put("deleted", model.isDeleted());
        values.put("is_updated", model.isUpdated());
        values.put("type", model.getType());
        values.put("uuid", model.getUuid());
        return values;
    }

    /**
     * Customer category columns. The flag and key set is the same as for task categories below,
     * and each set is read back by its own reader.
     */
    public static ContentValues get(CustomerCategoryModel model) {
        ContentValues values = new ContentValues();
        values.put("xml_id", model.getXmlId());
        values.put("title", model.getTitle());
        values.put("record_id", model.getRecordId());
        values.put("deleted", model.isDeleted());
        values.put("is_updated", model.isUpdated());
        values.put("type", model.getType());
        values.put("uuid", model.getUuid());
        return values;
    }

    /**
     * Task category columns, matching what `getTaskCategory` reads apart from `_id`, which is left
     * to the database.
     */
    public static ContentValues get(TaskCategoryModel model) {
        ContentValues values = new ContentValues();
        values.put("xml_id", model.getXmlId());
        values.put("title", model.getTitle());
        values.put("record_id", model.getRecordId());
        values.put("deleted", model.isDeleted());
        values.put("is_updated", model.isUpdated());
        values.put("type", model.getType());
        values.put("uuid", model.getUuid());
        return values;
    }

    /**
     * Conversation types carry only the xml id, title, record id and uuid. `getConversationType`
     * reads title, record id, uuid and `_id`, but not `xml_id`.
     */
    public static ContentValues get(ConversationTypeModel model) {
        ContentValues values = new ContentValues();
        values.put("xml_id", model.getXmlId());
        values.put("title", model.getTitle());
        values.put("record_id", model.getRecordId());
        values.put("uuid", model.getUuid());
        return values;
    }


    /**
     * Keyword columns. The two flags are put as booleans and `getKeyword` reads them back with `==
     * 1`.
     */
    public static ContentValues get(KeywordModel model) {
        ContentValues values = new ContentValues();
        values.put("keyword", model.getKeyword());
        values.put("record_id", model.getRecordId());
        values.put("team_shortcut", model.getTeamShortcut());
        values.put("deleted", model.isDeleted());
        values.put("is_updated", model.isUpdated());
        values.put("uuid", model.getUuid());
        return values;
    }

    /**
     * Reads a keyword row, testing the flags inline with `== 1`, the same test as `intToBool`.
     */
    public static KeywordModel getKeyword(Cursor cursor) {
        KeywordModel keywordModel = new KeywordModel();
        keywordModel.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        keywordModel.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
        keywordModel.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        keywordModel.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")) == 1);
        keywordModel.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) == 1);
        keywordModel.setTeamShortcut(cursor.getString(cursor.getColumnIndex("team_shortcut")));
        keywordModel.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        return keywordModel;
    }

    /**
     * Reads a customer category row. `deleted` goes through `intToBool` and `is_updated` is
     * compared with 1; both give true only for a stored 1.
     */
    public static CustomerCategoryModel getCustomerCategory(Cursor cursor) {
        CustomerCategoryModel model = new CustomerCategoryModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        model.setDeleted(intToBool(cursor.getInt(cursor.getColumnIndex("deleted"))));
        model.setType(cursor.getInt(cursor.getColumnIndex("type")));
        model.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")) == 1);
        model.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        return model;

    }

    /**
     * Reads a task category row, column for column the same as `getCustomerCategory`.
     */
    public static TaskCategoryModel getTaskCategory(Cursor cursor) {
        TaskCategoryModel model = new TaskCategoryModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        model.setDeleted(intToBool(cursor.getInt(cursor.getColumnIndex("deleted"))));
        model.setType(cursor.getInt(cursor.getColumnIndex("type")));
        model.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")) == 1);
        model.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        return model;

    }

    /**
     * Reads a conversation type: id, title, record id and uuid only.
     */
    public static ConversationTypeModel getConversationType(Cursor cursor) {
        ConversationTypeModel model = new ConversationTypeModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        model.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        return model;
    }

    /**
     * Template columns. `getUpdated` and `getEdited` are read on the other side as plain ints, so
     * the model holds the 0/1 value itself rather than a boolean.
     */
    public static ContentValues get(TemplateModel model) {
        ContentValues values = new ContentValues();
        values.put("record_id", model.getRecordId());
        values.put("title", model.getTitle());
        values.put("type", model.getType());
        values.put("content", model.getContent());
        values.put("new_task_after_days", model.getNewTaskAfterDays());
        values.put("team_shortcut", model.getTeamShortcut());
        values.put("is_updated", model.getUpdated());
        values.put("is_edited", model.getEdited());
        values.put("uuid", model.getUuid());
        return values;
    }

    /**
     * Reads a template row. The flags keep their integer form in the model.
     */
    public static TemplateModel getTemplate(Cursor cursor) {
        TemplateModel model = new TemplateModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setTeamShortcut(cursor.getString(cursor.getColumnIndex("team_shortcut")));
        // `type` is read as a string here, while most other readers take `type` with `getInt`.
        model.setType(cursor.getString(cursor.getColumnIndex("type")));
        model.setNewTaskAfterDays(cursor.getInt(cursor.getColumnIndex("new_task_after_days")));
        model.setContent(cursor.getString(cursor.getColumnIndex("content")));
        model.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")));
        model.setEdited(cursor.getInt(cursor.getColumnIndex("is_edited")));
        model.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        return model;
    }

    /**
     * Checklist columns. Both the `is_updated` and `deleted` flags are handled as ints in both
     * directions.
     */
    public static ContentValues get(CheckListModel model) {
        ContentValues values = new ContentValues();
        values.put("record_id", model.getRecordId());
        values.put("title", model.getTitle());
        values.put("team_shortcut", model.getTeamShortcut());
        values.put("is_updated", model.getUpdated());
        values.put("deleted", model.getDeleted());
        values.put("uuid", model.getUuid());
        return values;
    }

    /**
     * Reads a checklist row, copying the integer flags across without conversion.
     */
    public static CheckListModel getCheckList(Cursor cursor) {
        CheckListModel model = new CheckListModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setTeamShortcut(cursor.getString(cursor.getColumnIndex("team_shortcut")));
        model.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")));
        model.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")));
        model.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        return model;
    }

    /**
     * Checklist entry columns. `checklist_id` links the entry to its checklist row, and `days` is
     * stored as given.
     */
    public static ContentValues get(CheckListEntryModel model) {
        ContentValues values = new ContentValues();
        values.put("record_id", model.getRecordId());
        // Holds the parent checklist's id as a number; `getCheckListEntry` reads it with
        // `getLong`.
        values.put("checklist_id", model.getCheckListId());
        values.put("title", model.getTitle());
        values.put("is_updated", model.getUpdated());
        values.put("deleted", model.getDeleted());
        values.put("days", model.getDays());
        return values;
    }

    /**
     * Reads a checklist entry. A NULL `checklist_id` comes back as 0 from `getLong`.
     */
    public static CheckListEntryModel getCheckListEntry(Cursor cursor) {
        CheckListEntryModel model = new CheckListEntryModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        model.setCheckListId(cursor.getLong(cursor.getColumnIndex("checklist_id")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")));
        model.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")));
        model.setDays(cursor.getInt(cursor.getColumnIndex("days")));
        return model;
    }

    /**
     * Journal columns: type, motto, create time and happiness. No `_id` is put, so the database
     * supplies it on insert.
     */
    public static ContentValues get(JournalModel model) {
        ContentValues values = new ContentValues();
        values.put("type", model.getJournalType());
        values.put("moto", model.getMoto());
        values.put("create_time", model.getCreateTime());
        values.put("happiness", model.getHappiness());
        return values;
    }

    /**
     * Reads a journal row into locals, then passes them to the constructor in the order id, create
     * time, type, motto, happiness. `_id` is read with `getInt`, not `getLong` as in most other
     * readers.
     */
    public static JournalModel getJournal(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        String moto = cursor.getString(cursor.getColumnIndex("moto"));
        int happiness = cursor.getInt(cursor.getColumnIndex("happiness"));
        return new JournalModel(id, createTime, type, moto, happiness);
    }

    /**
     * Journal entry columns. `journal_id` ties each question and answer to its journal row.
     */
    public static ContentValues get(JournalEntryModel model) {
        ContentValues values = new ContentValues();
        values.put("journal_id", model.getJournalId());
        values.put("question", model.getQuestion());
        values.put("answer", model.getAnswer());
        return values;
    }

    /**
     * Reads a journal entry. The constructor takes id, question, answer, journal id, which is not
     * the order the columns are read in, so the arguments must stay matched by position.
     */
    public static JournalEntryModel getJournalEntry(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        int journalId = cursor.getInt(cursor.getColumnIndex("journal_id"));
        String question = cursor.getString(cursor.getColumnIndex("question"));
        String answer = cursor.getString(cursor.getColumnIndex("answer"));
        return new JournalEntryModel(id, question, answer, journalId);
    }

    /**
     * Goal columns. `date` is stored as given, with no `DateHelper` conversion, and `getGoal`
     * reads it back the same way.
     */
    public static ContentValues get(GoalModel model) {
        ContentValues values = new ContentValues();
        values.put("record_id", model.getRecordId());
        values.put("title", model.getTitle());
        values.put("date", model.getDate());
        values.put("content", model.getContent());
        values.put("xml_id", model.getXmlId());
        values.put("deleted", model.isDeleted());
        values.put("is_updated", model.isUpdated());
        values.put("type", model.getType());
        values.put("uuid", model.getUuid());
        return values;
    }

    /**
     * Reads a goal row. The flags are true only for a stored 1.
     */
    public static GoalModel getGoal(Cursor cursor) {
        GoalModel model = new GoalModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        String recordId = cursor.getString(cursor.getColumnIndex("record_id"));
        // A NULL or empty `record_id` becomes "", so the model never holds null here. For example,
        // a NULL column gives `getString` null, `TextUtils.isEmpty(null)` is true, and the model
        // gets "".
        model.setRecordId(TextUtils.isEmpty(recordId) ? "" : recordId);
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setDate(cursor.getString(cursor.getColumnIndex("date")));
        model.setContent(cursor.getString(cursor.getColumnIndex("content")));
        model.setXmlId(cursor.getString(cursor.getColumnIndex("xml_id")));
        model.setDeleted(intToBool(cursor.getInt(cursor.getColumnIndex("deleted"))));
        model.setType(cursor.getInt(cursor.getColumnIndex("type")));
        model.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")) == 1);
        model.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        return model;
    }

    /**
     * Tip columns: record id, title, date, content and uuid, all stored as given.
     */
    public static ContentValues get(TipModel model) {
        ContentValues values = new ContentValues();
        values.put("record_id", model.getRecordId());
        values.put("title", model.getTitle());
        values.put("date", model.getDate());
        values.put("content", model.getContent());
        values.put("uuid", model.getUuid());
        return values;
    }

    /**
     * Reads a tip row, the mirror of `get(TipModel)` plus `_id`.
     */
    public static TipModel getTip(Cursor cursor) {
        TipModel model = new TipModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setDate(cursor.getString(cursor.getColumnIndex("date")));
        model.setContent(cursor.getString(cursor.getColumnIndex("content")));
        model.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        return model;
    }

    /**
     * Reads a full contact row. It covers the columns `getForUpdate` writes, plus `_id`,
     * `deleted`, and `create_time` as the creation date, so a cursor over the contact table must
     * project all of them.
     */
    public static ContactModel getContact(Cursor cursor) {
        ContactModel model = new ContactModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        model.setName(cursor.getString(cursor.getColumnIndex("name")));
        model.setGivenName(cursor.getString(cursor.getColumnIndex("given_name")));
        model.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        model.setPlace(cursor.getString(cursor.getColumnIndex("place")));
        model.setNotes(cursor.getString(cursor.getColumnIndex("notes")));
        model.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        model.setPostalCode(cursor.getString(cursor.getColumnIndex("postal_code")));
        model.setStreet(cursor.getString(cursor.getColumnIndex("street")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));

        // `gender`, `relation`, `type`, `is_updated`, `marked` and the three image-updated flags
        // are read as ints and passed to the model unconverted, not through `intToBool`.
        model.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
        model.setRelation(cursor.getInt(cursor.getColumnIndex("relation")));
        model.setInterest(cursor.getString(cursor.getColumnIndex("interest")));
        model.setHistory(cursor.getString(cursor.getColumnIndex("history")));
        model.setContactFrequency(cursor.getString(cursor.getColumnIndex("contact_frequency")));
        model.setDateLastContact(cursor.getString(cursor.getColumnIndex("date_last_contact")));
        model.setDateNextContact(cursor.getString(cursor.getColumnIndex("date_next_contact")));
        model.setImage1(cursor.getString(cursor.getColumnIndex("image1")));
        model.setImage2(cursor.getString(cursor.getColumnIndex("image2")));
        model.setImage3(cursor.getString(cursor.getColumnIndex("image3")));
        model.setType(cursor.getInt(cursor.getColumnIndex("type")));
        model.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")));
        model.setNextContactTopic(cursor.getString(cursor.getColumnIndex("next_contact_topic")));
        model.setPhone2(cursor.getString(cursor.getColumnIndex("phone2")));
        model.setCustomerCategory(cursor.getString(cursor.getColumnIndex("customer_category")));
        model.setDateOfBirth(cursor.getString(cursor.getColumnIndex("date_of_birth")));
        model.setMarked(cursor.getInt(cursor.getColumnIndex("marked")));
        model.setImage1Updated(cursor.getInt(cursor.getColumnIndex("is_image1_updated")));
        model.setImage2Updated(cursor.getInt(cursor.getColumnIndex("is_image2_updated")));
        model.setImage3Updated(cursor.getInt(cursor.getColumnIndex("is_image3_updated")));
        model.setCompany(cursor.getString(cursor.getColumnIndex("company")));

        // `deleted` is read here even though neither contact writer puts it.
        model.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")));
        model.setHomepage(cursor.getString(cursor.getColumnIndex("homepage")));
        // Image links are read as longs; a NULL column gives 0.
        model.setImage1Link(cursor.getLong(cursor.getColumnIndex("image1_link")));
        model.setImage2Link(cursor.getLong(cursor.getColumnIndex("image2_link")));
        model.setImage3Link(cursor.getLong(cursor.getColumnIndex("image3_link")));

        model.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        model.setCustomerCategoryUuid(cursor.getString(cursor.getColumnIndex("customer_category_uuid")));
        // `create_time` fills the creation date, the same column `get(ContactModel)` adds on
        // insert.
        model.setDateOfCreation(cursor.getString(cursor.getColumnIndex("create_time")));

        return model;
    }

    /**
     * Builds a light contact view of `_id` and both phone columns. It needs only those three in
     * the projection and suits phone-number lookups over many rows.
     */
    public static PhoneSearchModel getPhoneSearchModel(Cursor cursor) {
        return new PhoneSearchModel(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("phone")),
                cursor.getString(cursor.getColumnIndex("phone2"))
        );
    }

    /**
     * Reads a conversation row. The column names here, `TYPE` in capitals and `is_locally_chaged`
     * as spelled, must match `get(ConversationModel)` and the table exactly; a rename has to touch
     * both places.
     */
    public static ConversationModel getConversationModel(Cursor cursor) {
        ConversationModel model = new ConversationModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        // The conversation type is read as text under `TYPE`, beside its uuid in `type_uuid`.
        model.setTypeConversation(cursor.getString(cursor.getColumnIndex("TYPE")));
        model.setTypeUuid(cursor.getString(cursor.getColumnIndex("type_uuid")));
        model.setDateTime(cursor.getString(cursor.getColumnIndex("create_time")));
        model.setText(cursor.getString(cursor.getColumnIndex("message")));
        model.setTeamShortcut(cursor.getString(cursor.getColumnIndex("team_shortcut")));
        model.setLocalId(cursor.getLong(cursor.getColumnIndex("local_id")));
        model.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")) == 1);
        // Both `is_updated` and `is_locally_chaged` are true only for a stored 1; the writer
        // stores them as explicit 1 or 0.
        model.setLocallyChanged(cursor.getInt(cursor.getColumnIndex("is_locally_chaged")) == 1);
        // `deleted` goes through `intToBool`; a NULL column reads as 0 and so false.
        model.setDeleted(intToBool(cursor.getInt(cursor.getColumnIndex("deleted"))));
        // `getLong` returns 0 for the NULL that the writer stores when there is no contact.
        model.setContactId(cursor.getLong(cursor.getColumnIndex("contact_id")));
        model.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        model.setContactUuid(cursor.getString(cursor.getColumnIndex("contact_uuid")));
        return model;
    }

    /**
     * Conversation columns for insert or update. `_id` is left to the database.
     */
    public static ContentValues get(ConversationModel model) {
        ContentValues values = new ContentValues();
        values.put("record_id", model.getRecordId());
        // Stored under the capitalised key that `getConversationModel` reads.
        values.put("TYPE", model.getTypeConversation());
        values.put("type_uuid", model.getTypeUuid());
        values.put("message", model.getText());
        values.put("team_shortcut", model.getTeamShortcut());
        values.put("local_id", model.getLocalId());
        // These two flags are turned into 1 or 0 here, while `deleted` below goes in as a Boolean.
        // Both end up as integer 0/1 in SQLite.
        values.put("is_updated", model.isUpdated() ? 1 : 0);
        values.put("is_locally_chaged", model.isLocallyChanged() ? 1 : 0);
        values.put("create_time", model.getDateTime());
        values.put("deleted", model.isDeleted());
        // As with tasks, a contact id of 0 or less is stored as NULL, and reading it back yields
        // 0.
        if (model.getContactId() > 0) {
            values.put("contact_id", model.getContactId());
        } else {
            values.putNull("contact_id");

        }
        values.put("contact_uuid", model.getContactUuid());
        values.put("uuid", model.getUuid());
        return values;
    }

    /**
     * Team columns: the weekly goals, the current week's actual counts and the last week's counts,
     * each group covering new contacts, conversations, messages, appointments, sale number and
     * sale amount.
     */
    public static ContentValues get(TeamModel model) {
        ContentValues values = new ContentValues();
        values.put("record_id", model.getRecordId());
        values.put("shortcut", model.getShortcut());
        values.put("name", model.getName());
        values.put("goal_new_contacts", model.getGoalNewContacts());
        values.put("goal_conversation", model.getGoalConversation());
        values.put("goal_messages", model.getGoalMessages());
        values.put("goal_new_appointments", model.getGoalNewAppointments());
        values.put("goal_sales_no", model.getGoalSaleNo());
        // Sale amounts are numeric values that `getTeamModel` reads with `getDouble`. The other
        // counts are read with `getInt`.
        values.put("goal_sale_amount", model.getGoalSaleAmount());

        values.put("actual_week_new_contacts", model.getActualWeekNewContacts());
        values.put("actual_week_conversation", model.getActualWeekConversation());
        values.put("actual_week_messages", model.getActualWeekMessages());
        values.put("actual_week_new_appointments", model.getActualWeekNewAppointments());
        values.put("actual_week_sales_no", model.getActualWeekSaleNo());
        values.put("actual_week_sale_amount", model.getActualWeekSaleAmount());

        values.put("last_week_new_contacts", model.getLastWeekNewContacts());
        values.put("last_week_conversation", model.getLastWeekConversation());
        values.put("last_week_messages", model.getLastWeekMessages());
        values.put("last_week_new_appointments", model.getLastWeekNewAppointments());
        values.put("last_week_sales_no", model.getLastWeekSaleNo());
        values.put("last_week_sale_amount", model.getLastWeekSaleAmount());

        values.put("is_updated", model.isUpdated());
        values.put("sponser_id", model.getSponserId());
        // The trigger date is converted with `getDashFormatDate` on write. `getTeamModel` reads it
        // back as stored, with no matching conversion, so after a read the model holds the stored
        // form.
        values.put("next_trigger_date", DateHelper.getDashFormatDate(model.getNextTriggerDate()));
        return values;
    }

    /**
     * Reads a team row, group by group in the same order as `get(TeamModel)`. Only `is_updated` is
     * converted to a boolean.
     */
    public static TeamModel getTeamModel(Cursor cursor) {
        TeamModel model = new TeamModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        model.setShortcut(cursor.getString(cursor.getColumnIndex("shortcut")));
        model.setName(cursor.getString(cursor.getColumnIndex("name")));
        model.setGoalNewContacts(cursor.getInt(cursor.getColumnIndex("goal_new_contacts")));
        model.setGoalConversation(cursor.getInt(cursor.getColumnIndex("goal_conversation")));
        model.setGoalMessages(cursor.getInt(cursor.getColumnIndex("goal_messages")));
        model.setGoalNewAppointments(cursor.getInt(cursor.getColumnIndex("goal_new_appointments")));
        model.setGoalSaleNo(cursor.getInt(cursor.getColumnIndex("goal_sales_no")));
        // Reads the goal sale amount as a double, the same as the actual-week and last-week
        // amounts.
        model.setGoalSaleAmount(cursor.getDouble(cursor.getColumnIndex("goal_sale_amount")));

        model.setActualWeekNewContacts(cursor.getInt(cursor.getColumnIndex("actual_week_new_contacts")));
        model.setActualWeekConversation(cursor.getInt(cursor.getColumnIndex("actual_week_conversation")));
        model.setActualWeekMessages(cursor.getInt(cursor.getColumnIndex("actual_week_messages")));
        model.setActualWeekNewAppointments(cursor.getInt(cursor.getColumnIndex("actual_week_new_appointments")));
        model.setActualWeekSaleNo(cursor.getInt(cursor.getColumnIndex("actual_week_sales_no")));
        model.setActualWeekSaleAmount(cursor.getDouble(cursor.getColumnIndex("actual_week_sale_amount")));

        model.setLastWeekNewContacts(cursor.getInt(cursor.getColumnIndex("last_week_new_contacts")));
        model.setLastWeekConversation(cursor.getInt(cursor.getColumnIndex("last_week_conversation")));
        model.setLastWeekMessages(cursor.getInt(cursor.getColumnIndex("last_week_messages")));
        model.setLastWeekNewAppointments(cursor.getInt(cursor.getColumnIndex("last_week_new_appointments")));
        model.setLastWeekSaleNo(cursor.getInt(cursor.getColumnIndex("last_week_sales_no")));
        model.setLastWeekSaleAmount(cursor.getDouble(cursor.getColumnIndex("last_week_sale_amount")));

        model.setUpdated(cursor.getInt(cursor.getColumnIndex("is_updated")) == 1);
        model.setSponserId(cursor.getString(cursor.getColumnIndex("sponser_id")));
        // Read raw from the column. `get(TeamModel)` applies `getDashFormatDate` to whatever the
        // model holds when it writes.
        model.setNextTriggerDate(cursor.getString(cursor.getColumnIndex("next_trigger_date")));
        return model;
    }

    /**
     * Message columns. `is_read` is an int on both sides; the sender is stored under `msg_from`.
     */
    public static ContentValues get(MessageModel model) {
        ContentValues values = new ContentValues();
        values.put("record_id", model.getRecordId());
        values.put("date", model.getDate());
        values.put("msg_from", model.getFrom());
        values.put("text", model.getText());
        values.put("is_read", model.getIsRead());
        return values;
    }

    /**
     * Reads a message row, the mirror of `get(MessageModel)` plus `_id`.
     */
    public static MessageModel getMessages(Cursor cursor) {
        MessageModel model = new MessageModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setRecordId(cursor.getString(cursor.getColumnIndex("record_id")));
        model.setDate(cursor.getString(cursor.getColumnIndex("date")));
        model.setFrom(cursor.getString(cursor.getColumnIndex("msg_from")));
        model.setText(cursor.getString(cursor.getColumnIndex("text")));
        model.setIsRead(cursor.getInt(cursor.getColumnIndex("is_read")));
        return model;
    }

    /**
     * Image columns: file name, MIME type and original path. The key comes from the database.
     */
    public static ContentValues get(ImageModel model) {
        ContentValues values = new ContentValues();
        values.put("filename", model.getFilename());
        values.put("mime_type", model.getMimeType());
        values.put("original_path", model.getOriginalPath());
        return values;
    }

    /**
     * Reads an image row, taking `_id` as a long.
     */
    public static ImageModel getImage(Cursor cursor) {
        ImageModel model = new ImageModel();
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
        model.setMimeType(cursor.getString(cursor.getColumnIndex("mime_type")));
        model.setOriginalPath(cursor.getString(cursor.getColumnIndex("original_path")));
        return model;
    }

    /**
     * Only exactly 1 maps to true. For example, 1 gives true, while 0, 2 and -1 all give false; a
     * NULL column read with `getInt` arrives as 0 and so gives false.
     */
    public static boolean intToBool(int in) {
        return in == 1;
    }

}

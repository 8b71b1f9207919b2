/*
 * Task record built on SyncModel, holding text fields, a done flag with its date, links to a
 * category, contact and goal by long id and uuid, and sync flags. Most string fields start as ""
 * and their getters map null or empty back to "". getCategory can fill the category title lazily
 * from the database through the category uuid. Merge folds another copy of the same record,
 * matched by record id, into this one field by field.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class TaskModel extends SyncModel {
    /**
     * Instance constant used as the default and fallback for string fields, so those getters
     * return "" instead of null.
     */
    public final String empty = "";
    private String date = empty;
    private String title = empty;
    private String content = empty;
    private String category = empty;
    private String categoryUuid=empty;
    private String priority = empty;
    private String dateOfDone = empty;
    private boolean done = false;
    private boolean deleted = false;
    private String guid = empty;
    private String xmlId = empty;
    /**
     * Starts at 2, which makes isServerData true for a new task.
     */
    private int type = 2;
    private long id;
    private long customerId;
    private long goalId;
    private long contactId;
    private boolean updated;
    /**
     * Unlike the fields above, these two start null and rely on Utils.getSafeString in their
     * getters.
     */
    private String contactUuid;
    private String goalUuid;

    public TaskModel() {
        super();

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        if (TextUtils.isEmpty(date)) {
            return empty;
        }
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return empty;
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            return empty;
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        // Looks up the title only when no category text is stored and a category uuid is set, then
        // caches it in the field so later calls skip the database. Assumes App.getDBManager is
        // ready and the lookup returns a category for that uuid.
        if (TextUtils.isEmpty(category)&&!getCategoryUuid().isEmpty()){
          category=  App.getDBManager().taskCategory.getByUuid(getCategoryUuid()).getTitle();
        }
        return Utils.getSafeString(category);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPriority() {
        if (TextUtils.isEmpty(priority)) {
            return empty;
        }
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getDateOfDone() {
        if (TextUtils.isEmpty(dateOfDone)) {
            return empty;
        }
        return dateOfDone;
    }

    public void setDateOfDone(String dateOfDone) {
        this.dateOfDone = dateOfDone;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getGuid() {
        if (TextUtils.isEmpty(guid)) {
            return empty;
        }
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isServerData() {
        return type == 2;
    }

    public String getXmlId() {
        if (TextUtils.isEmpty(xmlId)) {
            return empty;
        }
        return xmlId;
    }

    public void setXmlId(String xmlId) {
        this.xmlId = xmlId;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getGoalId() {
        return goalId;
    }

    public void setGoalId(long goalId) {
        this.goalId = goalId;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getContactUuid() {
        return Utils.getSafeString(contactUuid);
    }

    public void setContactUuid(String contactUuid) {
        this.contactUuid = contactUuid;
    }

    public String getGoalUuid() {
        return Utils.getSafeString(goalUuid);
    }

    public void setGoalUuid(String goalUuid) {
        this.goalUuid = goalUuid;
    }

    public String getCategoryUuid() {
        return Utils.getSafeString(categoryUuid);
    }

    public void setCategoryUuid(String categoryUuid) {
        this.categoryUuid = categoryUuid;
    }

    /**
     * Returns false and changes nothing when record ids differ; TextUtils.equals treats two null
     * ids as equal. Otherwise each field takes item's value when this one is empty (or 0, or
     * false), or when this object lacks a uuid, item has one and item's value is non-empty (or
     * positive, or true). Example: this title "A" with no uuid, item title "B" with uuid "u":
     * title becomes "B" and uuid "u".
     */
    public boolean Merge(TaskModel item) {
        if (!TextUtils.equals(this.recordId, item.recordId))
            return false;
        // Both flags are read once here, before any field is copied, so the uuid copy at the end
        // cannot change any decision above it.
        boolean isOnline = !TextUtils.isEmpty(this.uuid);
        boolean isEvernoteOnline = !TextUtils.isEmpty(item.uuid);
        // An empty value here is replaced even when item's value is also empty, so the field can
        // end up null if item held null.
        if ((TextUtils.isEmpty(this.date)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.date)))
            this.date = item.date;
        if ((TextUtils.isEmpty(this.title)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.title)))
            this.title = item.title;
        if ((TextUtils.isEmpty(this.content)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.content)))
            this.content = item.content;
        if ((TextUtils.isEmpty(this.category)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.category)))
            this.category = item.category;
        if ((TextUtils.isEmpty(this.categoryUuid)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.categoryUuid)))
            this.categoryUuid = item.categoryUuid;
        if ((TextUtils.isEmpty(this.priority)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.priority)))
            this.priority = item.priority;
        if ((TextUtils.isEmpty(this.dateOfDone)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.dateOfDone)))
            this.dateOfDone = item.dateOfDone;
        // A done flag that is already true stays true, since the second branch can only copy true;
        // updated below behaves the same way.
        if ((!this.done) || (!isOnline && isEvernoteOnline && item.done))
            this.done = item.done;
        if ((TextUtils.isEmpty(this.guid)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.guid)))
            this.guid = item.guid;
        if ((TextUtils.isEmpty(this.xmlId)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.xmlId)))
            this.xmlId = item.xmlId;
        // Ids use 0 as unset: a non-zero id is replaced only by a positive id from an item that
        // has a uuid when this one does not.
        if ((this.customerId == 0) || (!isOnline && isEvernoteOnline && item.customerId > 0))
            this.customerId = item.customerId;
        if ((TextUtils.isEmpty(this.contactUuid)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.contactUuid)))
            this.contactUuid = item.contactUuid;
        if ((this.goalId == 0) || (!isOnline && isEvernoteOnline && item.goalId > 0))
            this.goalId = item.goalId;
        if ((TextUtils.isEmpty(this.goalUuid)) || (!isOnline && isEvernoteOnline && !TextUtils.isEmpty(item.goalUuid)))
            this.goalUuid = item.goalUuid;
        if ((this.contactId == 0) || (!isOnline && isEvernoteOnline && item.contactId > 0))
            this.contactId = item.contactId;
        // Because type starts at 2, it is replaced only through the uuid branch unless it was set
        // to 0.
        if ((this.type == 0) || (!isOnline && isEvernoteOnline && item.type > 0))
            this.type = item.type;
        if ((!this.updated) || (!isOnline && isEvernoteOnline && item.updated))
            this.updated = item.updated;
        // Writes the field directly rather than through setUuid; this branch runs only while this
        // uuid is empty, so the write-once rule still holds.
        if ((!isOnline && isEvernoteOnline))
            this.uuid = item.uuid;
        return true;
    }

}

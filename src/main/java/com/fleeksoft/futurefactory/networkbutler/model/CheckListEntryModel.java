/*
 * Check list entry record with an id, a title, a parent check list id, a day count and updated and
 * deleted markers, built on SyncModel. Equality and hash code both use the inherited getRecordId,
 * so two entries with the same record id count as equal in sets and maps.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class CheckListEntryModel extends SyncModel {

    long id;
    String title;
    long checkListId;
    int days;
    int updated;
    int deleted;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        // Returns Utils.getSafeString applied to the field, not the raw field.
        return Utils.getSafeString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(long checkListId) {
        this.checkListId = checkListId;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CheckListEntryModel) {
            // Throws NullPointerException if this entry's record id is null.
            return getRecordId().equals(((CheckListEntryModel) obj).getRecordId());
        }
        // Objects of other types fall back to the inherited equals.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals, which compares the same record id.
        return getRecordId().hashCode();
    }
}

/*
 * Task category record built on SyncModel, with a local id, title, xml id and deleted, updated and
 * type flags. Its equals tries uuid first, then title, then record id, so categories without uuids
 * match by name.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class TaskCategoryModel extends SyncModel {
    private boolean updated;
    long id;
    String title;
    String xmlId;
    private boolean deleted = false;
    /**
     * Defaults to 2, the value isServerData checks, so a new category counts as server data until
     * setType changes it.
     */
    private int type = 2;

    public TaskCategoryModel() {
        super();

    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return Utils.getSafeString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getXmlId() {
        return Utils.getSafeString(xmlId);
    }

    public void setXmlId(String xmlId) {
        this.xmlId = xmlId;
    }

    public boolean isServerData() {
        return type == 2;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TaskCategoryModel) {
            TaskCategoryModel obj = (TaskCategoryModel) o;
            // Order of tests: both uuids non-empty compares uuids; else both titles non-empty
            // compares titles exactly; else a non-null record id field is compared with the
            // other's getRecordId, and with a null field only the same instance matches. Example:
            // with no uuids, two categories titled "Work" are equal even with different record
            // ids.
            if (!TextUtils.isEmpty(getUuid()) && !TextUtils.isEmpty(obj.getUuid()))
                return this.getUuid().equals(((TaskCategoryModel) o).getUuid());
            else {
                if (!TextUtils.isEmpty(this.getTitle()) && !TextUtils.isEmpty(obj.getTitle()))
                    return this.getTitle().equals(((TaskCategoryModel) o).getTitle());
                else return this.recordId != null ? this.recordId.equals(((TaskCategoryModel) o).getRecordId()) : this == o;
            }
        }
        return super.equals(o);
    }
}

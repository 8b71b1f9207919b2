/*
 * Holds one customer category: a title, an xmlId, and flags for update, deletion and type.
 * ContactModel finds categories by title or by uuid to convert between its title and uuid lists.
 * isServerData reports whether type is 2, its default value.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class CustomerCategoryModel extends SyncModel {

    long id;
    String title;
    String xmlId;
    private boolean updated;
    private boolean deleted = false;
    /**
     * The default of 2 makes a new instance report isServerData() as true until setType changes
     * it.
     */
    private int type = 2;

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
    public boolean equals(Object obj) {
        if (obj instanceof CustomerCategoryModel) {
            CustomerCategoryModel model = (CustomerCategoryModel) obj;
            if (!TextUtils.isEmpty(this.getUuid()) && !TextUtils.isEmpty(model.getUuid())) {
                return this.getUuid().equals(model.getUuid());
            }
            if (!TextUtils.isEmpty(this.getTitle()) && !TextUtils.isEmpty(model.getTitle())) {
                return this.getTitle().equals(model.getTitle());
            }
            return recordId == null ? model.recordId == null : recordId.equals(model.getRecordId());
        }
        return super.equals(obj);
    }
}

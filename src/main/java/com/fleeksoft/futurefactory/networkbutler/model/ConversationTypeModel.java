/*
 * Holds one conversation type: a title and an xmlId on top of the sync data. ConversationModel
 * looks it up by uuid to get its title. Equality compares uuids first, then titles, then
 * recordIds.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class ConversationTypeModel extends SyncModel {
    long id;
    String title;
    String xmlId;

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

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ConversationTypeModel) {
            ConversationTypeModel model = (ConversationTypeModel) obj;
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

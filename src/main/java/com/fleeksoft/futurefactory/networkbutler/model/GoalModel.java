/*
 * Holds one goal record as mutable state on top of SyncModel: an id, title, content, date, XML id
 * and guid, plus updated and deleted flags and a numeric type. Each text getter passes its field
 * through Utils.getSafeString instead of returning it raw. Setters store the value exactly as
 * given.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class GoalModel extends SyncModel {

    /**
     * Package-private, so code in this package can read these fields directly and skip the
     * getSafeString step.
     */
    long id;
    String title;
    String content;
    String date;
    String xmlId;
    String guid;
    private boolean updated;
    private boolean deleted = false;
    /**
     * Defaults to 2, so a new goal reports isServerData() as true until setType gives it another
     * value.
     */
    private int type = 2;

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

    public String getContent() {
        return Utils.getSafeString(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return Utils.getSafeString(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getXmlId() {
        return Utils.getSafeString(xmlId);
    }

    public void setXmlId(String xmlId) {
        this.xmlId = xmlId;
    }

    public String getGuid() {
        return Utils.getSafeString(guid);
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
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

    public boolean isServerData() {
        return type == 2;
    }
}

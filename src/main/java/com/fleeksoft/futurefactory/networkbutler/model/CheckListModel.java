/*
 * A checklist entry with an id, a title, a team shortcut, and updated and deleted flags stored as
 * ints. equals and hashCode depend only on recordId, so entries with the same recordId act as one
 * key in sets and maps whatever their other fields hold.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

import java.io.Serializable;

public class CheckListModel  extends SyncModel implements Serializable {

    long id;
    String title;
    String teamShortcut;
    int updated;
    int deleted;

    public int getUpdated() {
        return updated;
    }

    /**
     * Only the exact value 1 reads as true, and any other number, such as 2, reads as false;
     * isDeleted follows the same rule.
     */
    public boolean isUpdated() {
        return updated == 1;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getDeleted() {
        return deleted;
    }

    public boolean isDeleted() {
        return deleted == 1;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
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

    public String getTeamShortcut() {
        return Utils.getSafeString(teamShortcut);
    }

    public void setTeamShortcut(String teamShortcut) {
        this.teamShortcut = teamShortcut;
    }

    @Override
    public boolean equals(Object obj) {
        // Two entries whose recordId is null compare equal, and an object of any other type falls
        // back to super.equals.
        if(obj instanceof  CheckListModel ){
            CheckListModel tch=(CheckListModel)obj;
            return recordId == null ? tch.recordId == null : recordId.equals(tch.getRecordId());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Returning 0 for a null recordId keeps this consistent with equals, which treats all
        // null-recordId entries as equal.
        if (recordId == null){
            return 0;
        }
        else{
            return recordId.hashCode();
        }

    }

}

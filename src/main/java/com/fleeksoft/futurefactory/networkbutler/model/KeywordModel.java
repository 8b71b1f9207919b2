/*
 * Holds one keyword on top of SyncModel: an id, the keyword text, a team shortcut and three flags
 * for updated, deleted and selected. String getters go through Utils.getSafeString, and the three
 * flags are plain booleans that start false.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class KeywordModel extends SyncModel {

    long id;
    String keyword;
    String teamShortcut;
    private boolean updated;
    private boolean deleted;
    /**
     * Kept apart from the sync flags; nothing in this class ties selected to updated or deleted,
     * so a deleted keyword can still be selected.
     */
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKeyword() {
        return Utils.getSafeString(keyword);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTeamShortcut() {
        return Utils.getSafeString(teamShortcut);
    }

    public void setTeamShortcut(String teamShortcut) {
        this.teamShortcut = teamShortcut;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

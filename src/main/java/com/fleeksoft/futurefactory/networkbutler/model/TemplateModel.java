/*
 * Describes a message template record on top of SyncModel: an id, title, content, type, team
 * shortcut, a day count for a follow-up task and two int flags. A title may embed a group
 * separator, which getDisplayTitle swaps for a dash. Equality is layered, comparing uuid first,
 * then title, then record id. hashCode is a constant, so hashed collections still find equal
 * records whichever field matched.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class TemplateModel extends SyncModel {

    /**
     * Example: a stored title "Sales§Intro" is shown by getDisplayTitle as "Sales-Intro".
     */
    public static final String groupSeperator = "§";
    long id;
    String title;
    String content;
    String type;
    String teamShortcut;
    int newTaskAfterDays;
    /**
     * Stored as ints rather than booleans; isUpdated and isEdited report true only for exactly 1,
     * so 0, 2 or -1 all read as false.
     */
    int updated;
    int edited;

    public int getUpdated() {
        return updated;
    }

    public boolean isUpdated() {
        return updated == 1;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getEdited() {
        return edited;
    }

    public void setEdited(int edited) {
        this.edited = edited;
    }

    public boolean isEdited() {
        return edited == 1;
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

    public String getDisplayTitle() {
        // Checks the raw field, so a template whose title was never set yields null here, while
        // getTitle still goes through Utils.getSafeString.
        return title != null ? getTitle().replace(groupSeperator, "-") : null;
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

    public String getType() {
        return Utils.getSafeString(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTeamShortcut() {
        return Utils.getSafeString(teamShortcut);
    }

    public void setTeamShortcut(String teamShortcut) {
        this.teamShortcut = teamShortcut;
    }

    public int getNewTaskAfterDays() {
        return newTaskAfterDays;
    }

    public void setNewTaskAfterDays(int newTaskAfterDays) {
        this.newTaskAfterDays = newTaskAfterDays;
    }

    /*
    Compares by uuid, then by title, then by record id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TemplateModel) {
            TemplateModel model = (TemplateModel) obj;
            // TextUtils.isEmpty treats null and "" alike, so a uuid on only one side drops the
            // match to titles. For example, a template with uuid "u1" titled "Hi" equals a
            // template with no uuid titled "Hi".
            if (!TextUtils.isEmpty(this.getUuid()) && !TextUtils.isEmpty(model.getUuid())) {
                return this.getUuid().equals(model.getUuid());
            } else if (!TextUtils.isEmpty(this.getTitle()) && !TextUtils.isEmpty(model.getTitle())) {
                return this.getTitle().equals(model.getTitle());
            } else {
                // Reached when a uuid and a title are each missing on at least one side; two
                // records whose record ids are both null are equal here.
                return (this.recordId == null ? model.recordId == null
                        : this.recordId.equals(model.getRecordId()));
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // equals may match on uuid, title or record id, so no single field yields equal hashes
        // for all equal objects; every record shares one bucket.
        return 0;
    }
}

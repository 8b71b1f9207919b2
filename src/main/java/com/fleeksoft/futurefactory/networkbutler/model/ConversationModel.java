/*
 * Holds one conversation entry, linked to a contact by local id and by uuid. Its type label is
 * resolved through the conversation type table. Getters mostly pass through Utils.getSafeString,
 * and getTypeConversation prefers the title of the type found by typeUuid over the stored text.
 * toLocalTime is a stateless helper that turns a UTC timestamp string into a display string in the
 * device's time zone.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.common.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ConversationModel extends SyncModel {

    private long id;
    private long localId;
    private String dateTime;
    private String teamShortcut;
    private String typeConversation;
    private String typeUuid;
    private String text;
    private long contactId;
    private String contactUuid;
    /**
     * The default type is 2. The flags here are booleans, unlike ContactModel's int flags.
     */
    private int type = 2;
    private boolean updated;
    private boolean isLocallyChanged;
    private String guid = "";
    private boolean deleted = false;

    public String getDateTime() {
        return Utils.getSafeString(dateTime);
    }

    public void setDateTime(String date) {
        this.dateTime = date;
    }

    /**
     * Uses the title of the type looked up by typeUuid when that type exists and has a non-empty
     * title. Otherwise it falls back to the stored typeConversation text, for example when the
     * uuid is empty or unknown.
     */
    public String getTypeConversation() {
        if (!this.getTypeUuid().isEmpty()) {
            ConversationTypeModel type = App.getDBManager().conversationType.getByUuid(this.getTypeUuid());
            if (type != null && !type.getTitle().isEmpty())
                return type.getTitle();
        }
        return Utils.getSafeString(typeConversation);
    }

    public void setTypeConversation(String typeConversation) {
        this.typeConversation = typeConversation;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeUuid() {
        return Utils.getSafeString(typeUuid);
    }

    public void setTypeUuid(String typeUuid) {
        this.typeUuid = typeUuid;
    }

    public String getText() {
        return Utils.getSafeString(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getRecordId() { return Utils.getSafeString(recordId); }

    @Override
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localid) {
        this.localId = localid;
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

    public void setUpdated(boolean value) {
        this.updated = value;
    }

    public boolean isLocallyChanged() {
        return isLocallyChanged;
    }

    public void setLocallyChanged(boolean isLocallyChanged) {
        this.isLocallyChanged = isLocallyChanged;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    /**
     * Returned exactly as stored, without getSafeString, so it can be null.
     */
    public String getContactUuid() {
        return contactUuid;
    }

    public void setContactUuid(String contactUuid) {
        this.contactUuid = contactUuid;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Returns "" for both null and "".
     */
    public String getGuid() {
        return TextUtils.isEmpty(guid) ? "" : guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public String toString() {
        // Shows only the text, not the date or type.
        return Utils.getSafeString(text);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as UTC and formats the result as "dd.MM.yyyy  HH:mm:ss", with
     * two spaces. Both formatters are created on each call, so no instance is shared between
     * calls.
     */
    public static String toLocalTime(String time){
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat fmtOut = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss");

        // Only the parser is set to UTC. The output formatter keeps the default zone, which is
        // what shifts the time.
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        // On a ParseException the stack trace is printed and the input string is returned
        // unchanged.
        String locTime = time;

        try {
            Date date = fmt.parse(time);
            locTime = fmtOut.format(date);
        } catch(ParseException e) {
            e.printStackTrace();
        }
        return locTime;
    }

}

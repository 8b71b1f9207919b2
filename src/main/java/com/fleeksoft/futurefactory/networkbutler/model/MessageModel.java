/*
 * Holds one message with an id, a record id, a date, a sender and its text, plus a read marker.
 * String getters pass their fields through Utils.getSafeString. It is not a SyncModel and has no
 * deleted flag.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class MessageModel {

    long id;
    String recordId;
    String date;
    String from;
    String text;
    /**
     * Stored and returned as an int, not a boolean, so callers compare it against numbers; it
     * starts at 0.
     */
    int isRead;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRecordId() {
        return Utils.getSafeString(recordId);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getDate() {
        return Utils.getSafeString(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom() {
        return Utils.getSafeString(from);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getText() {
        return Utils.getSafeString(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}

/*
 * Serializable base for synced records identified by a uuid and a record id. The uuid is
 * write-once, since setUuid and generateUuid act only while it is empty. Equality prefers uuid and
 * falls back to record id.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

import java.io.Serializable;
import java.util.UUID;

public class SyncModel implements Serializable {
    protected String recordId;
    protected String uuid;

    public void setUuid(String uuid) {
        if (TextUtils.isEmpty(this.uuid))
            this.uuid = uuid;
    }

    public String getUuid() {
        return Utils.getSafeString(uuid);
    }

    public void generateUuid() {
        if (TextUtils.isEmpty(uuid))
            uuid = UUID.randomUUID().toString();
    }

    /**
     * A record id stored as the text "null", in any letter case, reads back as "", so it compares
     * equal to a missing id.
     */
    public String getRecordId() {
        if (Utils.getSafeString(recordId).equalsIgnoreCase("null"))
            return "";
        else return Utils.getSafeString(recordId);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    @Override
    public boolean equals(Object o) {
        // If both uuids are non-empty only they decide, so "a" and "a" are equal whatever the
        // record ids; otherwise record ids decide, so two objects with neither uuid nor record id
        // are equal.
        if (o instanceof SyncModel) {
            SyncModel obj = (SyncModel) o;
            if (!TextUtils.isEmpty(getUuid()) && !TextUtils.isEmpty(obj.getUuid()))
                return this.getUuid().equals(((SyncModel) o).getUuid());
            else return this.getRecordId().equals(((SyncModel) o).getRecordId());
        }
        return super.equals(o);
    }


    @Override
    public int hashCode() {
        // A constant hash stays consistent with an equals that can match on either uuid or record
        // id.
        return 0;
    }
}

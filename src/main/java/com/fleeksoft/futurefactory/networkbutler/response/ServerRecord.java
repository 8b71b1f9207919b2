/*
 * Read-only holder of a record id, a uuid and a text payload; each getter returns its field
 * unchanged.
 */
package com.fleeksoft.futurefactory.networkbutler.response;

public class ServerRecord {

    private String recordId;
    private String uuid;
    private String textData;

    public String getRecordId() {
        return recordId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTextData() {
        return textData;
    }
}

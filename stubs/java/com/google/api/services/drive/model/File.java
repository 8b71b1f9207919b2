// Stand-in for the Google Drive API client's file metadata (Google Drive can't be had).
package com.google.api.services.drive.model;

import com.google.api.client.util.DateTime;

import java.util.List;

/**
 * Holds only id, name, parents, modified time and size as plain fields, and each setter returns
 * this for chaining.
 */
public class File {

    private String id;
    private String name;
    private List<String> parents;
    private DateTime modifiedTime;
    private Long size;

    public String getId() {
        return id;
    }

    public File setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public File setName(String name) {
        this.name = name;
        return this;
    }

    public List<String> getParents() {
        return parents;
    }

    public File setParents(List<String> parents) {
        this.parents = parents;
        return this;
    }

    public DateTime getModifiedTime() {
        return modifiedTime;
    }

    public File setModifiedTime(DateTime modifiedTime) {
        this.modifiedTime = modifiedTime;
        return this;
    }

    public Long getSize() {
        return size;
    }

    public File setSize(Long size) {
        this.size = size;
        return this;
    }
}

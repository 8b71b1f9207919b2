/*
 * Describes a stored image by id, file name, MIME type and original path. It does not extend
 * SyncModel and has no updated or deleted flags. Each string getter returns its field through
 * Utils.getSafeString, and setters store values as given.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class ImageModel {

    long id;
    String filename;
    String mimeType;
    String originalPath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFilename() {
        return Utils.getSafeString(filename);
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMimeType() {
        return Utils.getSafeString(mimeType);
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getOriginalPath() {
        return Utils.getSafeString(originalPath);
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}

// Stand-in for the Google Drive API client's file list (Google Drive can't be had).
package com.google.api.services.drive.model;

import java.util.List;

public class FileList {

    private final List<File> files;

    public FileList(List<File> files) {
        this.files = files;
    }

    public List<File> getFiles() {
        return files;
    }
}

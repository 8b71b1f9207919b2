// Stand-in for the Google Drive API client (Google Drive can't be had): the scope the app asks for.
package com.google.api.services.drive;

public class DriveScopes {

    public static final String DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata";
}

/*
 * Wraps runtime permission checks: on API 23 and later they ask the platform, and below it they
 * return true, since those levels grant permissions at install time. checkPermission also prompts
 * for a missing permission, checkPermissionOnly only reports, and requestPermissions prompts for
 * every listed permission that is still denied. Each prompt uses request code 32, so results reach
 * the activity's onRequestPermissionsResult under that code.
 */
package com.fleeksoft.futurefactory.networkbutler.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermisionUtil {

    public static boolean checkPermission(final Activity activity, String permission)
    {
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = activity.checkSelfPermission(permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Returns false at once; the user's answer arrives later through the activity
                // callback.
                activity.requestPermissions(new String[]{permission}, 32);
                return false;
            }
            else {
                return true;
            }
        }
        else
        {
            return true;
        }

    }
    public static boolean checkPermissionOnly(final Activity activity, String permission)
    {
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = activity.checkSelfPermission(permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            else {
                return true;
            }
        }
        else
        {
            return true;
        }

    }
    public static void requestPermissions(final Activity activity, String[] permissions)
    {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(permission);
                }
            }

            String[] permissionArray = new String[permissionList.size()];
            permissionList.toArray(permissionArray);

            // Skips the dialog when every listed permission is already granted or the array is
            // empty.
            if (permissionList.size() > 0) {
                activity.requestPermissions(permissionArray, 32);
            }
        }

    }
}

/*
 * Opens the system share chooser with text and, when given, a PNG image.
 */
package com.fleeksoft.futurefactory.networkbutler.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtils {

    public static void shareAll(Activity activity, String text, Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (bitmap != null) {
            // The same cache file is overwritten on every share with an image.
            File file = new File(activity.getCacheDir(), "shared/qr_code.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The authority is the package name plus .fileprovider; FileProvider throws if no
                // provider with that authority covers this path.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                intent.setType("image/png");
                // Lets the receiving app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IOException e) {
                // If the file cannot be opened, the image is skipped and the share goes out as
                // text/plain.
                e.printStackTrace();
            }
        }
        activity.startActivity(Intent.createChooser(intent, null));
    }
}

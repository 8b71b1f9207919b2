/*
 * Static helpers that turn images from content URIs or Base64 text into JPEG files in the app's
 * cache directory and return their absolute paths, plus small bitmap and raw-file helpers.
 * compressAndResize scales with getResizedBitmap, reads EXIF orientation from the path
 * getPathFromUri finds, rotates, and writes a quality-60 JPEG. The path-returning methods catch
 * their I/O failures and log or toast instead of throwing. readFile and writeFile pass IOException
 * on to the caller.
 */
package com.fleeksoft.futurefactory.networkbutler.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import com.fleeksoft.futurefactory.networkbutler.App;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();
    /**
     * Seeded with the current time. Its ints are appended to cache file names so that files made
     * within the same timestamp get different names.
     */
    private static final Random mRandom = new Random(System.currentTimeMillis());

    /**
     * Returns an empty string when the query gives no cursor or no rows. Otherwise it returns the DATA column
     * of the first row.
     */
    public static String getPathFromUri(Activity activity, Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
        String path = "";
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst())
                path = cursor.getString(columnIndex);
            cursor.close();
        }
        return path;
    }


    public static String compressAndResize(Activity mContext, Uri photoUri, int reqWidth, int reqHeight) {
        // This is the returned path if the try block fails: the absolute form of an empty path,
        // not a cache file.
        File file = new File("");

        try {
            // The longest allowed side; for 800 by 1200 it is 1200.
            int maxLength = reqWidth > reqHeight ? reqWidth : reqHeight;

            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), photoUri);
            // Scaling happens before rotation, so maxLength bounds the longer side in either
            // orientation.
            bitmap = getResizedBitmap(bitmap, maxLength);

            String fileImage = getPathFromUri(mContext, photoUri);
            if (fileImage == null)
                throw new IOException("No file path for image");
            ExifInterface exif = null;
            exif = new ExifInterface(fileImage);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            //  rotate image
            Matrix matrix = new Matrix();
            // EXIF orientations 6, 3 and 8 are the plain 90, 180 and 270 degree rotations. Any
            // other value, mirrored ones included, leaves the matrix as identity.
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            String fileName = "";
            // Queries the DATA column again to get the source path, whose file name is reused for
            // the cache copy.
            Cursor cursor = mContext.getContentResolver().query(photoUri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                fileName = cursor.getString(idx);
                cursor.close();
            }

            Log.d(TAG, "compressImage: before compress:" + new File(fileName).length() + " path:" + new File(fileName).getAbsolutePath());
            // The cache file takes the source file's name, so compressing the same photo again
            // deletes and replaces the earlier copy.
            file = new File(mContext.getCacheDir(), new File(fileName).getName());
            if (file.exists())
                file.delete();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            Log.d(TAG, "compressImage: after compress:" + file.length() + " path:" + file.getAbsolutePath());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Image Loading Error!", Toast.LENGTH_SHORT).show();
        }

        return file.getAbsolutePath();
    }


    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // Scales so the longer side equals maxSize and keeps the aspect ratio. 4000x3000 with
        // maxSize 1024 gives a ratio of 1.33 and becomes 1024x768; 3000x4000 gives 0.75 and
        // becomes 768x1024. A square image takes the else branch and becomes maxSize on both
        // sides, and smaller images are scaled up.
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    public static Bitmap getThumbnail(String filePath) {
        // ThumbnailUtils.extractThumbnail scales and center-crops to a 660 by 660 square after the
        // whole file has been decoded.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(filePath), 660, 660);
    }


    public static String getContactPathFromUri(Activity context, Uri contactUri) {
        File file = null;
        try {
            AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(contactUri, "r");

            InputStream photoStream = assetFileDescriptor.createInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(photoStream);
            photoStream.close();
            assetFileDescriptor.close();
            // The file name is "JPEG_", the local time to the second, then a random int that may
            // carry a minus sign.
            String randomData = Integer.valueOf(mRandom.nextInt()).toString();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String fileName = "JPEG_" + timeStamp + randomData + ".jpg";
            file = new File(context.getCacheDir(), fileName);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            Log.d(TAG, "getContactPathFromUri: " + e.getMessage());
        }
        // An empty string comes back only when the failure happens before the cache file is named;
        // once it is named, its path is returned.
        if (file != null)
            return file.getAbsolutePath();
        else
            return "";

    }


    public static String saveBase64Img(String base64) {
        try {
            Context context = App.getInstance().getApplicationContext();

            // Malformed Base64 throws IllegalArgumentException, which is caught below like any
            // other exception and gives an empty string.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);

            InputStream is = new ByteArrayInputStream(bytes);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            // decodeStream returns null for bytes that are not a decodable image, and throwing
            // here sends that case to the same empty-string return.
            if (bitmap == null)
                throw new IOException("Data is not an image");
            // Locale.US keeps the digits ASCII whatever the device locale is. The milliseconds
            // plus the random int keep names apart.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss:SSS", Locale.US);

            String randomData = Integer.valueOf(mRandom.nextInt()).toString();
            String fileName = sdf.format(new Date()) + randomData + ".jpg";
            File file = new File(context.getCacheDir(), fileName);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            is.close();
            // Recycled once compress has written to the stream, since the bitmap is not returned.
            bitmap.recycle();

            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.d(TAG, "saveBase64Img: " + e.getLocalizedMessage());
            return "";
        }
    }

    public static byte[] readFile(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        //Create byte array large enough to hold the content
        byte[] b = new byte[(int) file.length()];
        // The array is sized from file.length() cast to int, and a single read call fills it.
        fis.read(b, 0, b.length);
        fis.close();
        return b;
    }

    public static void writeFile(File file, byte[] data) throws IOException {
        // Passing false for append truncates an existing file, so data replaces its contents.
        FileOutputStream fos = new FileOutputStream(file, false);
        fos.write(data);
        fos.close();
    }
}

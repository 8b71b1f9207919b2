/*
 * Hands text and phone numbers to WhatsApp through Android share and sendto intents, and looks up
 * contacts in the contacts provider. sendText first confirms that the WhatsApp package exists and
 * shows a toast if it does not, while sendSms2 starts its chooser directly. Contact lookup by
 * display name runs through isAlreadyExist, which getWhatsupNumber calls.
 */
package com.fleeksoft.futurefactory.networkbutler.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

public class WhatsUpUtils {

    public static void sendText(Context context, String number, String text) {
        PackageManager packageManager = context.getPackageManager();
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setDataAndType(Uri.parse("sms"), "text/plain");
            sendIntent.putExtra("jid", number + "@s.whatsapp.net");
            // Only the exception matters here: a missing package throws NameNotFoundException,
            // which skips the launch and reaches the toast below.
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(sendIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();

        }
    }

    public void getMan(Context context) {
        Cursor c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.NUMBER + "=?",
                new String[]{"920000000000" + "@s.whatsapp.net"}, null);

        if (c != null) {
            String[] data = c.getColumnNames();
            c.close();
        }
        Uri uri = Uri.parse("tel:" + "33443");

    }

    public static boolean sendSms2(Context context, String phone) {
        Intent generalIntent = new Intent(Intent.ACTION_SENDTO);

        // The smsto: URI carries the recipient, so phone 123 becomes smsto:123, and the chooser
        // gets an empty title.
        generalIntent.setDataAndType(Uri.parse("smsto:" + phone), "text/plain");
        generalIntent.setPackage("com.whatsapp");
        context.startActivity(Intent.createChooser(generalIntent, ""));
        return true;
    }

    public static String getWhatsupNumber(Context context, String name) {

int id = isAlreadyExist(context, name);
        return "";
    }

    /**
     * Returns the _ID of the first contact whose display name exactly matches name, or 0 when
     * nothing matches or the query returns null.
     */
    private static int isAlreadyExist(Context context, String name) {
        int id = 0;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver
                .query(ContactsContract.Contacts.CONTENT_URI, null,
                        ContactsContract.Contacts.DISPLAY_NAME + " =? ", new String[]{name}, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)));
            }
        }
        // The cursor is closed whether or not a row was read.
        if (cursor != null) {
            cursor.close();
        }
        return id;
    }


}

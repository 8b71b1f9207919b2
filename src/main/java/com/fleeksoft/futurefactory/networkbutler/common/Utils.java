/*
 * Builds and starts Android intents that hand a message to an email client, the default SMS app or
 * one of four messenger apps, and adds small text helpers for conversation, contact, team and
 * relationship data read through App.getDBManager(). Each messenger sender follows the same path:
 * remove "SUBJECT:" markers, turn literal backslash-n sequences into real line breaks, strip
 * spaces (and, for three of them, dashes) from the number, and replace a leading 0 with the
 * country_code string. If appInstalledOrNot finds the package, the app-specific intent is started;
 * otherwise a toast is shown and the app's store page is opened. The Viber and Telegram senders
 * start their intent only from the SelectTemplateHelper callback, but return true at once.
 * checkPermissions requests any missing permission and returns false, so callers must wait for the
 * permission result before retrying.
 */
package com.fleeksoft.futurefactory.networkbutler.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.SelectTemplateHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationTypeModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {

    private static final String PACKAGE_WHATSAPP = "com.whatsapp";
    private static final String PACKAGE_VIBER = "com.viber.voip";
    private static final String PACKAGE_TELEGRAM = "org.telegram.messenger";
    private static final String PACKAGE_SIGNAL = "org.thoughtcrime.securesms";

    /**
     * Wraps the single address in a one-element array and uses the choose_email_client string as
     * the chooser title.
     */
    public static boolean sendEmail(Context context, String emailAdress, String subject, String msg) {
        return sendEmail(context, new String[]{emailAdress}, subject, msg, context.getString(R.string.choose_email_client));
    }

    /**
     * Looks the contact up by id or uuid and joins given name, a space and name. It returns ""
     * when the contact is missing or both parts are empty. If only one part is set, the empty one
     * is still joined, so given name "Anna" with an empty name gives "Anna ".
     */
    public static String getGivenNameName(ConversationModel conversation) {
        final ContactModel contact = App.getDBManager().contact.getByIdOrUuid(conversation.getContactId(), conversation.getContactUuid());

        return contact != null && (!TextUtils.isEmpty(contact.getName()) || !TextUtils.isEmpty(contact.getGivenName())) ? contact.getGivenName() + " " + contact.getName() : "";
    }

    public static String getConverschars100(ConversationModel conversation) {
        String converschars100 = conversation.getText();

        // Length is measured ignoring surrounding whitespace. Longer texts are cut to their first
        // 100 characters and never get the sales prefix.
        if (TextUtils.getTrimmedLength(converschars100) > 100) {
            converschars100 = conversation.getText().substring(0, 100);
        } else {
            final ConversationTypeModel conversationType = App.getDBManager().conversationType.getByUuid(conversation.getTypeUuid());
            // A conversation counts as a sales entry when its type record, found by type uuid, has
            // record id "20" or its own type field is "20". The text is then prefixed with the
            // sales_amount string and a space, e.g. "<sales_amount> 250".
            if ((conversationType != null && conversationType.getRecordId().equals("20"))
                    || conversation.getTypeConversation().equals("20")) {
                converschars100 = App.getInstance().getString(R.string.sales_amount) + " " + conversation.getText();
            }
        }

        return converschars100;

    }

    public static String getTeamNameByShortcut(String teamshortcut) {
        final TeamModel team = App.getDBManager().team.getByTeamShortcut(teamshortcut);
        // Returns "" rather than null when no team has that shortcut.
        return team != null ? team.getName() : "";
    }


    public static boolean sendEmail(Context context, String[] emailAdress, String subject, String msg, String sendEmailChooser) {

        // The stored footer is appended after a blank line only when it is non-empty.
        final String emailFooter = PreferencesHelper.getEmailFooter();

        if (!TextUtils.isEmpty(emailFooter)) {
            msg = msg.concat("\n\n" + emailFooter);
        }

        final Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, emailAdress);
        // Subject and body may hold the two characters backslash and n; these are turned into real
        // line breaks.
        i.putExtra(Intent.EXTRA_SUBJECT, subject.replace("\\n", "\n"));
        i.putExtra(Intent.EXTRA_TEXT, msg.replace("\\n", "\n"));
        i.setType("message/rfc822");

        // Make sure that there is an app installed to send an email, to prevent crashes on users without an email app
        if (i.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }

        context.startActivity(Intent.createChooser(i, sendEmailChooser));

        return true;
    }

    public static boolean sendSms2(Context context, String body, String phone) {

        // The phone string is used as given here; unlike the messenger senders it is not
        // normalized.
        body = body.replace("SUBJECT:", "");

        final Intent i = new Intent(Intent.ACTION_SENDTO);
        i.putExtra("sms_body", body.replace("\\n", "\n"));
        // The smsto: URI addresses the recipient, and the body travels in the sms_body extra.
        i.setData(Uri.parse("smsto:" + phone));

        // check if there is an app installed for sending an sms
        if (!(i.resolveActivity(context.getPackageManager()) != null)) {
            return false;
        }

        context.startActivity(i);
        return true;
    }

    /**
     * Returns true only when every permission is already granted, which includes an empty array.
     * At the first missing permission the loop stops and the whole array is requested with
     * requestCode; false tells the caller the result arrives later through the activity's
     * permission callback.
     */
    public static boolean checkPermissions(Activity activity, String[] permissions, final int requestCode) {
        // Check if permissions
        boolean missingPermission = false;
        for (final String p : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missingPermission = true;
                break;
            }
        }

        if (missingPermission) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return false;
        } else {
            return true;
        }
    }

    public static boolean sendWhatsAppSms(Context context, final String rawTo, String body) {
        // if body contains 'SUBJECT:', remove it
        body = body.replace("SUBJECT:", "");

        final String prepParams = body.replace("\\n", "\n");

        // Only spaces are removed here; dashes stay. A leading "0" is replaced by the country_code
        // string, so "0664 123" becomes the country code followed by "664123".
        String prepPhone = rawTo.replace(" ", "");
        if (prepPhone.startsWith("0")) {
            prepPhone = prepPhone.replaceFirst("0", context.getString(R.string.country_code));
        }

        if (appInstalledOrNot(context, PACKAGE_WHATSAPP)) {
            final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=" + prepPhone;
            try {
                // The body is URL-encoded as UTF-8 into the text parameter. If encoding throws,
                // the URL carrying only the phone number is used.
                url = "https://api.whatsapp.com/send?phone=" + prepPhone + "&text=" + URLEncoder.encode(prepParams, "UTF-8");
            } catch (final UnsupportedEncodingException e) {
                // fall back to the URL without text
            }
            sendIntent.setData(Uri.parse(url));
            // setPackage limits the https link to that app, so the chooser does not offer
            // browsers.
            sendIntent.setPackage(PACKAGE_WHATSAPP);
            context.startActivity(Intent.createChooser(sendIntent, ""));
            return true;
        } else {
            // When the app is missing, the user sees a toast and the store page for the package,
            // and the method returns false.
            final Uri uri = Uri.parse("market://details?id=" + PACKAGE_WHATSAPP);
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(context, R.string.whatsapp_not_installed, Toast.LENGTH_SHORT).show();
            context.startActivity(goToMarket);
            return false;
        }
    }

    public static boolean sendViberSms(final Context context, final String rawTo, String body) {
        // if body contains 'SUBJECT:', remove it
        body = body.replace("SUBJECT:", "");

        final String prepParams = body.replace("\\n", "\n");

        String prepPhone = rawTo.replace(" ", "").replace("-", "");
        if (prepPhone.startsWith("0")) {
            prepPhone = prepPhone.replaceFirst("0", context.getString(R.string.country_code));
        }

        if (appInstalledOrNot(context, PACKAGE_VIBER)) {
            // The text is shown for editing first, and the share intent is built only in the
            // callback with the edited text. The method returns true right after the hand-off,
            // before the user has sent anything. The share intent carries only the text and the
            // target package.
            final SelectTemplateHelper selectHelper = new SelectTemplateHelper(context);
            selectHelper.editTemplateBeforeSend(prepParams, text -> {
                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setPackage("com.viber.voip");
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);

                context.startActivity(Intent.createChooser(sendIntent, ""));
            });

            return true;
        } else {
            final Uri uri = Uri.parse("market://details?id=" + PACKAGE_VIBER);
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(context, R.string.viber_not_installed, Toast.LENGTH_SHORT).show();
            context.startActivity(goToMarket);
            return false;
        }
    }

    public static boolean sendSignalSms(Context context, String to, String body) {
        // if body contains 'SUBJECT:', remove it
        body = body.replace("SUBJECT:", "");

        final String prepParams = body.replace("\\n", "\n");

        String prepPhone = to.replace(" ", "").replace("-", "");
        if (prepPhone.startsWith("0")) {
            prepPhone = prepPhone.replaceFirst("0", context.getString(R.string.country_code));
        }

        if (appInstalledOrNot(context, PACKAGE_SIGNAL)) {
            // Unlike the Viber and Telegram senders, this one addresses the number through an
            // smsto: URI with the body in sms_body, and starts the intent directly without
            // template editing.
            final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + prepPhone));
            sendIntent.putExtra("sms_body", prepParams);
            sendIntent.setPackage(PACKAGE_SIGNAL);

            context.startActivity(Intent.createChooser(sendIntent, ""));
            return true;
        } else {
            final Uri uri = Uri.parse("market://details?id=" + PACKAGE_SIGNAL);
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(context, R.string.signal_not_installed, Toast.LENGTH_SHORT).show();
            context.startActivity(goToMarket);
            return false;
        }
    }

    public static boolean sendTelegramSms(final Context context, final String to, String body) {
        // if body contains 'SUBJECT:', remove it
        body = body.replace("SUBJECT:", "");

        final String prepParams = body.replace("\\n", "\n");

        String prepPhone = to.replace(" ", "").replace("-", "");
        if (prepPhone.startsWith("0")) {
            prepPhone = prepPhone.replaceFirst("0", context.getString(R.string.country_code));
        }

        if (appInstalledOrNot(context, PACKAGE_TELEGRAM)) {
            final SelectTemplateHelper selectHelper = new SelectTemplateHelper(context);
            // This works like the Viber path: an editing step comes first, then a plain-text share
            // pinned to PACKAGE_TELEGRAM, and the method returns true before the callback runs.
            selectHelper.editTemplateBeforeSend(prepParams, text -> {
                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                sendIntent.setPackage(PACKAGE_TELEGRAM);

                context.startActivity(Intent.createChooser(sendIntent, ""));
            });

            return true;
        } else {
            final Uri uri = Uri.parse("market://details?id=" + PACKAGE_TELEGRAM);
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(context, R.string.telegram_not_installed, Toast.LENGTH_SHORT).show();
            context.startActivity(goToMarket);
            return false;
        }
    }

    /**
     * A package counts as installed when PackageManager returns info for it; NameNotFoundException
     * means it is absent.
     */
    private static boolean appInstalledOrNot(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        boolean appInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (final PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    // Justify text in a given webview
    public static void justifyText(final WebView webView, final String text) {
        final String color = "#757575"; // text color
        // The color goes into the body CSS and the text into the body, which is styled
        // text-align:justify on a white background. The page is loaded as UTF-8 HTML with null
        // base and history URLs.
        webView.loadDataWithBaseURL(null, String.format("<html><head><style type=\"text/css\">body {color:%s;}</style></head><body bgcolor=\"#ffffff\" style=\"text-align:justify\"> %s </body></html>",
                color, text), "text/html; charset=utf-8", "utf-8", null);
    }

    // In some timestamps, only the date part is relevant, but it may be stored together
    // with time information. This method trims the time part
    public static String trimTime(final String date) {
        if (!TextUtils.isEmpty(date)) {
            // Returns the part before the first space, e.g. "D T" gives "D". A value without a
            // space comes back unchanged; null or empty gives "".
            return date.split(" ")[0];
        } else {
            return "";
        }
    }

    // Get the current app version. If the call fails, return an empty string
    public static String getAppVersion(final Context context) {
        // Starting from "" means a failed lookup of this app's own package yields an empty string.
        String version = "";
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo info;
        try {
            info = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    // Avoid NullPointerExceptions when returning a string producing method
    public static String getSafeString(final String input) {
        // Both null and "" map to ""; any other input is returned unchanged.
        return TextUtils.isEmpty(input) ? "" : input;
    }

    /**
     * Always returns "", whatever msg is passed.
     */
    public static String dbgOnly(final String msg) {
        return "";
    }

    // Return a readable gender information
    public static String getReadableRelationGender(final int additionalDetails, final int gender) {
        String genderString = "";
        String additionalDetailsString = "";
        switch (gender) {
            case 1:
                genderString = App.getInstance().getString(R.string.male);
                break;
            case 2:
                genderString = App.getInstance().getString(R.string.female);
                break;
            case 3:
                genderString = App.getInstance().getString(R.string.company);
                break;
            case 4:
                genderString = App.getInstance().getString(R.string.family);
                break;
        }

        switch (additionalDetails) {
            case 0:
                additionalDetailsString = App.getInstance().getString(R.string.formal);
                break;
            case 1:
                additionalDetailsString = App.getInstance().getString(R.string.informal);
                break;
        }

        String gender2 = "";
        if (!TextUtils.isEmpty(additionalDetailsString)) {
            gender2 += " " + additionalDetailsString;
        }
        if (!TextUtils.isEmpty(genderString)) {
            gender2 += " " + genderString;
        }

        return gender2;
    }

}

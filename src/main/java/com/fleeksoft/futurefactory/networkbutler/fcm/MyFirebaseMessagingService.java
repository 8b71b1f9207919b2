/*
 * Receives push messages for the app, stores each message they carry in the local database and
 * shows a notification that opens the message list. The incoming data must hold a "message_model"
 * entry with JSON for MessageModel, which is parsed with Gson, inserted through App.getDBManager()
 * and then shown. Static helpers subscribe the device to a topic or unsubscribe it, and a
 * subscription is refused with a toast when the topic does not match the allowed pattern.
 * Notifications are posted on a channel that is created on demand on Android O and later.
 */
package com.fleeksoft.futurefactory.networkbutler.fcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.activity.MessagesListActivity;
import com.fleeksoft.futurefactory.networkbutler.model.MessageModel;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;
import java.util.regex.Pattern;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * The same fixed id is used for every post, so each new message notification replaces the
     * previous one instead of stacking.
     */
    private int notificationId = 342;

    /**
     * used for subscribe notification on the specific topic from firebase
     *
     * @param topic topic of firebase
     */
    public static void subscribeNotification(Activity activity, String topic) {
        // The topic must be 1 to 900 characters from the listed set; for example "lic42"
        // subscribes, while "lic 42" or an empty string shows the toast instead, since a space is
        // not in the set.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
        if (!TextUtils.isEmpty(topic) && pattern.matcher(topic).matches())
            FirebaseMessaging
                    .getInstance()
                    .subscribeToTopic(topic);
        else
            Toast.makeText(activity, "Push notification is not enabled for this licence, " +
                    "As format is not according to [a-zA-Z0-9-_.~%]{1,900}", Toast.LENGTH_SHORT).show();
    }

    /**
     * used for unsubscribe topic on firebase
     *
     * @param topic topic of firebase
     */
    public static void unSubscribeNotification(String topic) {
        // Empty or null topics are ignored silently, and no format check is applied here.
        if (!TextUtils.isEmpty(topic))
            FirebaseMessaging
                    .getInstance()
                    .unsubscribeFromTopic(topic);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived: " + remoteMessage.toString());
        Map<String, String> map = remoteMessage.getData();
        String gsonMessageModel = map.get("message_model");
        // A missing key or an empty value skips the message entirely; Gson can still return null
        // for the literal JSON null, which the next check guards against.
        if (!TextUtils.isEmpty(gsonMessageModel)) {
            Gson gson = new Gson();
            MessageModel message = gson.fromJson(gsonMessageModel, MessageModel.class);
            if (message != null) {
                // The insert happens before the notification, so the message is already stored
                // when the user taps through to the list.
                App.getDBManager().messages.insert(message);//Saving message in data base
                showNotification(message);
            }
        }

    }

    /**
     * used for showing notification
     *
     * @param message model
     */
    private void showNotification(MessageModel message) {
        Intent intent = MessagesListActivity.newIntent(this);
        // CLEAR_TOP brings an existing list screen to the front instead of adding another;
        // FLAG_UPDATE_CURRENT with request code 0 makes each post refresh the same pending intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.logo);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel must exist before its id is used on Android O and later, so
        // createNotificationChanel is called inline while building.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, createNotificationChanel())
                .setAutoCancel(true)
                .setContentTitle(getString(R.string.new_message))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.getText()))
                .setLargeIcon(largeIcon)
                .setContentText(message.getText())
                .setSound(defaultSoundUri)
                .setSmallIcon(R.drawable.ic_stat_logon)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * used for create channel in android
     *
     * @return channelId
     */
    private String createNotificationChanel() {
        // The channel is created with high importance, lights, a badge and public lock screen
        // visibility; registering an existing id again does not reset the importance that channel
        // already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String chanel_id = "com.example.app.networkMessages";
            NotificationChannel notificationChannel = new NotificationChannel(chanel_id,
                    chanel_id + ".android_channel",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            return chanel_id;
        }
        // Below Android O there are no channels and the builder ignores this id, but the same
        // string is returned so the calling code stays the same.
        return "com.example.app.networkMessages";
    }

}

/*
 * Turns incoming push messages into system notifications. onMessageReceived passes the data
 * payload's "message" value to sendNotification. sendNotification reads title and text from that
 * value as JSON, posts a PopupEvent on the default EventBus, and shows a notification that opens
 * MainActivity with the raw value as an extra. A notification payload is only logged.
 */
package com.drasadex.lucky7game.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drasadex.lucky7game.MainActivity;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.event.PopupEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Data: "+remoteMessage.getData().toString());
        if (remoteMessage.getData().size() > 0) {
            String message = remoteMessage.getData().toString();
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            if (message!=null && !message.isEmpty()) {

                    // A data payload without a "message" key is logged and then dropped.
                    if (remoteMessage.getData().get("message") !=null)
                        sendNotification(remoteMessage.getData().get("message"));
            }
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * messageBody should be a JSON object with "message" and "title". optString gives "" for a
     * missing key, so {"title":"Win"} yields the title "Win" and empty text.
     */
    private void sendNotification(String messageBody) {
        String message="";
        String title="";

        try{
            JSONObject object=new JSONObject(messageBody);

            message=object.optString("message");
            title=object.optString("title");
        }catch (Exception e){
            e.printStackTrace();
        }

        Intent intent = new Intent(this, MainActivity.class);
        // FROM = "1" and MESSAGE = raw body reach MainActivity when the notification is tapped.
        intent.putExtra("FROM","1");
        intent.putExtra("MESSAGE",messageBody);
        // This is posted before the notification is built, so a subscriber that is already
        // registered gets the raw body even if the notification is never tapped.
        EventBus.getDefault().post(new PopupEvent(messageBody));

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Each message gets its own request code, so its notification opens with that message, and
        // FLAG_ONE_SHOT lets each intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, messageBody.hashCode() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.app_icon);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.app_icon);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // This runs on every message. Creating a channel whose id already exists keeps the user's
        // settings for that channel.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("channel-01", "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("channel-01");
        }

        Notification notification = notificationBuilder.build();
        // The flags are OR-ed into defaults after build, so the system default vibration and sound
        // are added to whatever build set.
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;

        // The millisecond clock is truncated to int and used as the ID. Notifications posted in
        // different milliseconds get different IDs and stack instead of replacing each other.
        notificationManager.notify((int) System.currentTimeMillis() /* ID of notification */, notification);
    }
}

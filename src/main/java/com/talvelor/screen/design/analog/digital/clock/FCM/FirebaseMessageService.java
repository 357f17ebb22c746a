/*
 * Receives Firebase Cloud Messaging pushes and shows their title and body as a local system
 * notification that opens SplashScreen when tapped. onMessageReceived reads the message's data
 * bundle and builds the notification fields from it when the message carries none. It then passes
 * body and title to the static showNotification, which any caller with a Context can also use.
 * showNotification creates the channel on Android 8+, builds the notification and posts it under a
 * fixed id. Both methods catch exceptions rather than let them reach the caller, and onNewToken
 * only logs the registration token.
 */
package com.talvelor.screen.design.analog.digital.clock.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import ui.AppUtils;

import androidx.core.app.NotificationCompat;

public class FirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Bundle data = remoteMessage.bundle;
        Log.d("FCMService", "From: " + data.getString("from"));

        try {
            // When no parsed notification is attached but the data bundle holds notification keys,
            // wrap the bundle so title and body can be read the same way as for a regular
            // notification message.
            if (remoteMessage.notification == null && NotificationParams.isNotification(data))
                remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(data));

            RemoteMessage.Notification content = remoteMessage.notification;
            String title = content.title;

            String body;

            if (content == null && NotificationParams.isNotification(data))
                remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(data));

            // Any exception from reading a missing notification here or above ends in the empty
            // catch, so nothing is shown.
            body = remoteMessage.notification.body;

            showNotification(getApplicationContext(), body, title);

        } catch (Exception ignored) {
        }
    }

    public static void showNotification(Context context, String body, String title) {

        // TextUtils.isEmpty treats null as empty, so both strings must be non-null and non-empty
        // or the method returns without posting anything.
        if (!TextUtils.isEmpty(body) && !TextUtils.isEmpty(title)) {

            try {


                NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                // This builder has no channel; on Android 8+ it is replaced by one bound to
                // channelId, so every setting must be applied after that replacement.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, (String) null);

                String channelId = context.getResources().getString(R.string.default_notification_channel_id);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel(channelId, context.getResources().getString(R.string.app_name), importance);
                    mBuilder = new NotificationCompat.Builder(context, channelId);
                    mChannel.setDescription(context.getResources().getString(R.string.app_name));
                    // Creating a channel whose id already exists does not reset it, so this can
                    // run on every notification.
                    mNotifyManager.createNotificationChannel(mChannel);
                }
                Intent resultIntent = new Intent(context, SplashScreen.class);
                // If SplashScreen is already in the task, activities above it are cleared and the
                // existing instance is reused instead of starting a new one.
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                PendingIntent resultPendingIntent;

                // Android 12+ requires an explicit mutability flag on every PendingIntent; older
                // versions use FLAG_UPDATE_CURRENT so reusing request code 989898 refreshes the
                // existing intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    resultPendingIntent = PendingIntent.getActivity(context, 989898, resultIntent, PendingIntent.FLAG_MUTABLE);
                } else {
                    resultPendingIntent = PendingIntent.getActivity(context, 989898, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }


                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Bitmap remote_picture = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);


                // fall back to the app name as the title
                if (TextUtils.isEmpty(title)) {
                    title = AppUtils.toTitleCase(context.getResources().getString(R.string.app_name));
                }

                // notification icon
                int iconResIds = R.mipmap.ic_launcher;

                mBuilder.setColor(0x454544);
                mBuilder.setSmallIcon(iconResIds);

                mBuilder.setLargeIcon(remote_picture);
                mBuilder.setSmallIcon(iconResIds);
                mBuilder.setContentTitle(title);
                mBuilder.setContentText(body);
                mBuilder.setAutoCancel(true);
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                mBuilder.setSound(alarmSound);

                mBuilder.setContentIntent(resultPendingIntent);
                // BigTextStyle lets a long body expand past the single collapsed line.
                NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                bigStyle.bigText(body);
                mBuilder.setStyle(bigStyle);


                // A fixed id means each new push replaces the previous notification instead of
                // stacking beside it.
                int mNotificationId = 989898;
                mNotifyManager.notify(mNotificationId, mBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                // Error subclasses are caught too, so nothing thrown while building or posting
                // propagates to the caller.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is only logged; nothing here stores or sends it.
        Log.i("FCMService", "FCM ::: " + token);
    }
}

/*
 * Keeps the app in the foreground with an ongoing, low-importance notification that uses a custom
 * layout and opens SplashScreen when tapped. Both onCreate and onStartCommand call
 * startForegroundNotification, so each start command posts the notification again under the same
 * id. The SDK level picks one of three paths: from Android 14 a channel plus the special-use
 * service type, from Android 8 a channel alone, and below that a builder with no channel. The
 * static instance points at the live service from onCreate until onDestroy.
 */
package com.talvelor.screen.design.analog.digital.clock.AppServices;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import androidx.core.app.NotificationCompat;

public class AutoStartForegroundService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no service is alive.
     */
    public static AutoStartForegroundService instance;

    /**
     * Serves as both the channel id and its user-visible name.
     */
    public static final String CHANNEL_ID = "Lock Screen Setup";

    public final void startForegroundNotification() {
        try {
            IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
            intentFilter.addDataScheme("package");
            Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
            // The cast keeps only the low 32 bits of the clock, so the request code can be
            // negative. Calls made in different milliseconds get different request codes.
            int currentTimeMillis = (int) System.currentTimeMillis();
            PendingIntent activity;
            // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // passed. Older levels pass no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity = PendingIntent.getActivity(getApplicationContext(), currentTimeMillis, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                activity = PendingIntent.getActivity(getApplicationContext(), currentTimeMillis, intent, 0);
            }
            RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_collaps);
            // Apps targeting Android 14 must name a foreground service type, so this branch passes
            // the special-use type to startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Log.i("AutoStartService", "AutoStartForegroundService UPSIDE_DOWN_CAKE");
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(false);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                // Creating a channel whose id already exists keeps its user-set behaviour, so
                // repeating this on every start command is harmless.
                notificationManager.createNotificationChannel(notificationChannel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
                builder.setSmallIcon(R.drawable.ic_launcher_square);
                builder.setColor(AutoStartForegroundService.this.getApplicationContext().getResources().getColor(R.color.bg_color));
                builder.setAutoCancel(false);
                builder.setOngoing(true);
                builder.setContentIntent(activity);
                builder.setContent(remoteViews);
                // Id 555 is reused on every call, so the earlier notification is replaced rather
                // than a second one added.
                startForeground(555, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                Log.i("AutoStartService", "AutoStartForegroundService startForeground");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(false);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
                builder.setSmallIcon(R.drawable.ic_launcher_square);
                builder.setColor(AutoStartForegroundService.this.getApplicationContext().getResources().getColor(R.color.bg_color));
                builder.setAutoCancel(false);
                builder.setOngoing(true);
                builder.setContentIntent(activity);
                builder.setContent(remoteViews);
                startForeground(555, builder.build());
            } else {
                // Below Android 8 there are no channels, so the builder gets a null channel id.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);
                builder.setSmallIcon(R.drawable.ic_launcher_square);
                builder.setColor(AutoStartForegroundService.this.getApplicationContext().getResources().getColor(R.color.bg_color));
                builder.setAutoCancel(false);
                builder.setOngoing(true);
                builder.setContentIntent(activity);
                builder.setContent(remoteViews);
                startForeground(555, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        Log.i("AutoStartService", "AutoStartForegroundService onCreate");
        startForegroundNotification();
        Log.i("auto_start_call", "auto_start_call_2");
    }

    @Override
    public final void onDestroy() {
        // Passing true also removes the notification.
        stopForeground(true);
        instance = null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        Log.i("AutoStartService", "AutoStartForegroundService onStartCommand");
        startForegroundNotification();
        // START_STICKY asks the system to recreate the service after it is killed. The intent can
        // then be null, which this method never reads.
        return START_STICKY;
    }
}

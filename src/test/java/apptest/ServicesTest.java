/*
 * Checks the app's background parts: the boot broadcast that starts the foreground service,
 * Firebase push messages that become notifications, and the guards against starting the service
 * twice. Each push is delivered by building FirebaseMessageService with a hand-made intent and
 * running its start command. Posted notifications are read back through Robolectric shadows of the
 * NotificationManager, and started services through the application's shadow.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talvelor.screen.design.analog.digital.clock.AppServices.AutoStartForegroundService;
import com.talvelor.screen.design.analog.digital.clock.FCM.FirebaseMessageService;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import app.shared.ServiceStartRunnable;
import ui.AppUtils;

public class ServicesTest extends AppTest {
    static LockScreenSetupApplication app() {
        return LockScreenSetupApplication.instance;
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static ShadowApplication shadowApp() {
        return Shadows.shadowOf(app());
    }

    /**
     * Extras come as key, value, key, value. An odd count would read past the array end and throw.
     * The intent is handed to the messaging service through startCommand.
     */
    static void push(String... extras) {
        Intent message = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        Robolectric.buildService(FirebaseMessageService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void bootStartsTheForegroundServiceWithItsNotification() {
        // setPackage limits the boot broadcast to this app's own receivers.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        idle();
        Intent started = shadowApp().getNextStartedService();
        assertEquals(AutoStartForegroundService.class.getName(), started.getComponent().getClassName());
        // Builds the service with the intent the receiver produced and runs its start command.
        // That command must call startForeground with id 555, a notification on CHANNEL_ID, and
        // low channel importance.
        AutoStartForegroundService service = Robolectric.buildService(AutoStartForegroundService.class, started)
                .create().startCommand(0, 1).get();
        assertEquals(555, Shadows.shadowOf(service).getLastForegroundNotificationId());
        Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals(AutoStartForegroundService.CHANNEL_ID, notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                notifications().getNotificationChannel(AutoStartForegroundService.CHANNEL_ID).getImportance());
        // Tapping the foreground notification must open SplashScreen.
        assertEquals(SplashScreen.class.getName(),
                Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aPushMessageBecomesANotification() {
        // A message with both a title and a body must be posted under id 989898 on
        // default_channel, and it must open SplashScreen.
        push("gcm.notification.title", "New wallpapers", "gcm.notification.body", "Ten new faces");
        Notification notification = Shadows.shadowOf(notifications()).getNotification(989898);
        assertEquals("New wallpapers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new faces", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("default_channel", notification.getChannelId());
        assertEquals(SplashScreen.class.getName(),
                Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aMessageWithoutTitleOrBodyPostsNothing() {
        // Each of these three messages lacks either a title or a body, so none may post a
        // notification.
        push("gcm.notification.title", "Only a title");
        push("gcm.n.body", "Only a body");
        push("from", "data only");
        assertNull(Shadows.shadowOf(notifications()).getNotification(989898));
    }

    @Test
    public void aRunningServiceIsNotStartedAgainAndNoHomeScreenMeansNoStart() {
        // With no home screen running, the runnable must start nothing.
        new ServiceStartRunnable().run();
        assertNull(shadowApp().getNextStartedService());
        // Creating the service sets its static instance. After that, startAutoStartService must
        // not start it a second time.
        Robolectric.buildService(AutoStartForegroundService.class).create();
        AppUtils.startAutoStartService(app());
        assertNull(shadowApp().getNextStartedService());
        assertNotNull(AutoStartForegroundService.instance);
    }
}

package d1;

import android.os.Bundle;

import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

/**
 * Sends an analytics event: the category is the event's name, the action its one parameter,
 * holding the label.
 */
public final class EventLogger {
    public static void logEvent(String category, String action, String label) {
        LockScreenSetupApplication application = LockScreenSetupApplication.instance;
        // Before the application or analytics exists, the event is dropped silently.
        if (application == null || application.firebaseAnalytics == null) {
            return;
        }
        Bundle params = new Bundle();
        // For example, logEvent("share", "wallpaper", "x") sends event "share" with the parameter
        // wallpaper = "x".
        params.putString(action, label);
        application.firebaseAnalytics.logEvent(category, params);
    }
}

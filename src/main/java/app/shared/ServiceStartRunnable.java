/*
 * Reads the static HomeScreen.instance at run time, so a post made before the screen closed does
 * nothing once it is gone or finishing. The service gets LockScreenSetupApplication.instance as
 * its context rather than the activity, and the current
 * BaseWallpaperActivity.shouldRefreshWallpaper value is logged first.
 */
package app.shared;

import android.app.Activity;
import android.util.Log;

import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.BaseWallpaperActivity;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

import ui.AppUtils;

// HomeScreen: starts the auto start service while the home screen is open
public final class ServiceStartRunnable implements Runnable {
    @Override
    public final void run() {
        Activity activity = HomeScreen.instance;
        if (activity != null && !activity.isFinishing()) {
            Log.i("onActivityResult", "requestCode: ServiceCall");
            Log.i("onActivityResult", "requestCode: NEED_TO_START_SERVICE : " + BaseWallpaperActivity.shouldRefreshWallpaper);
            AppUtils.startAutoStartService(LockScreenSetupApplication.instance);
        }
    }
}

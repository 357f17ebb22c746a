/*
 * Runs on the splash screen's UI thread after ad SDK start-up: unless the splash is finishing, it
 * picks the user check URL and sends the request through AppUtils.callApi, with a
 * CheckUserCallback for the reply.
 */
package app.shared;

import android.util.Log;

import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import prefs.PrefsManager;
import ui.AppUtils;

public final class NetworkCheckRunnable implements Runnable {
    public final SplashScreen splashScreen;
    public NetworkCheckRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
    @Override
    public final void run() {
        SplashScreen splash = this.splashScreen;
        if (splash.isFinishing()) return;
        Log.d("Network", "Connected");
        LockScreenSetupApplication app = LockScreenSetupApplication.instance;
        String checkUser;
        // fall back to the default endpoint when no valid URL is stored
        if (app == null || AppUtils.isBlankString(checkUser = PrefsManager.getInstance(app).getString("url_check_user")) || !checkUser.contains("http")) {
            // The default is also used when LockScreenSetupApplication.instance is null; a stored
            // value passes only if it is non-blank and contains "http", so "api/check" would be
            // rejected.
            checkUser = "https://app-server.example/api/check_user.php";
        }
        Log.i("Timing", "Timing :::: callAPI");
        AppUtils.callApi(splash, checkUser, new CheckUserCallback(splash));
    }
}

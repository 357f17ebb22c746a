package app.shared;

import android.widget.Toast;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import callbacks.WallpaperLoadCallback;
import prefs.PrefsManager;
import ui.AppUtils;

/**
 * Receives the check_user answer for the splash; a failure falls back to the cached answer, and
 * without one the splash reports a server error and closes.
 */
public final class CheckUserCallback implements WallpaperLoadCallback {
    public final SplashScreen splashScreen;

    public CheckUserCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onSuccess(String response) {
        // A splash that is already closing ignores the answer, so handleResponse never runs on a
        // finishing screen.
        if (splashScreen.isFinishing()) return;
        splashScreen.handleResponse(response);
    }

    @Override
    public void onFailure() {
        SplashScreen splash = this.splashScreen;
        if (splash.isFinishing()) return;
        // The last cached answer stands in for the server. A blank one counts as no cache.
        String response = PrefsManager.getInstance(splash).getString("splash_response");
        if (!AppUtils.isBlankString(response)) {
            splash.handleResponse(response);
        } else {
            Toast.makeText(splash, splash.getResources().getString(R.string.Error_In_Server_Try_Later), Toast.LENGTH_SHORT).show();
            splash.finish();
        }
    }
}

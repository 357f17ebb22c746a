/*
 * Receives the home content request result for a HomeScreen. On success the response text becomes
 * homeResponse and loadFaceWallpapers builds the screen from it; on failure the cached
 * "home_response" preference is used the same way, and with no cache a server error toast is shown
 * and the screen closes.
 */
package app.shared;

import android.widget.Toast;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

import callbacks.WallpaperLoadCallback;
import prefs.PrefsManager;
import ui.AppUtils;

public final class HomeResponseListener implements WallpaperLoadCallback {
    public final PrefsManager prefs;
    public final HomeScreen screen;

    public HomeResponseListener(HomeScreen screen, PrefsManager prefsManager) {
        this.screen = screen;
        this.prefs = prefsManager;
    }

    @Override
    public final void onFailure() {
        HomeScreen home = this.screen;
        if (home.isFinishing()) return;
        // fall back to the cached home response
        String response = this.prefs.getString("home_response");
        // A blank cached string counts as no cache.
        if (!AppUtils.isBlankString(response)) {
            home.homeResponse = response;
            home.loadFaceWallpapers();
        } else {
            Toast.makeText(home, home.getResources().getString(R.string.Error_In_Server_Try_Later), Toast.LENGTH_SHORT).show();
            home.finish();
        }
    }

    @Override
    public final void onSuccess(String str) {
        HomeScreen home = this.screen;
        if (home.isFinishing()) return;
        home.homeResponse = str;
        home.loadFaceWallpapers();
    }
}

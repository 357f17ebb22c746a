/*
 * Runs when the Audience Network SDK reports initialization: after the parent handler, it posts a
 * NetworkCheckRunnable to the splash screen's UI thread, which goes on with the user check
 * request.
 */
package app.shared;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import ui.AudienceInitListener;

public final class FacebookInitListener extends AudienceInitListener {
    public final SplashScreen splashScreen;

    public FacebookInitListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        super.onInitialized(result);
        Log.i("FBSdk", "FBSdk ::::::: FBSdk ::: onInitialized");
        SplashScreen splash = this.splashScreen;
        Log.i("Timing", "Timing :::: startProcessAfterAppodealInit");
        splash.runOnUiThread(new NetworkCheckRunnable(splash));
    }
}

/*
 * Continues the splash start-up chain once AppLovin has initialized by calling
 * SplashScreen.initFbAdSdk on the UI thread.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final SplashScreen screen;

    public AppLovinInitListener(final SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        Log.i("AppLovinSdk", "AppLovinSdk ::::::: AppLovinSdk ::: Initialized");
        // Nothing more runs for a splash activity that is already closing.
        if (screen.isFinishing()) {
            return;
        }

        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rechecked because the activity may finish between posting this task and running
                // it.
                if (screen.isFinishing()) {
                    return;
                }
                SplashScreen.initFbAdSdk(screen);
            }
        });
    }
}

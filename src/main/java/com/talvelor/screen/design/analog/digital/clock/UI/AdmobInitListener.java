/*
 * Runs once the Google Mobile Ads SDK has finished initializing and moves the splash start-up
 * chain on. It starts the AppLovin SDK with the "max" mediation provider, and AppLovinInitListener
 * then carries the chain forward. If AppLovin is already initialized, it posts a
 * DeferredSplashAction instead. The shared splash activity is checked for finishing before each
 * step.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import helpers.DeferredSplashAction;

public final class AdmobInitListener implements OnInitializationCompleteListener {
    public final SplashScreen screen;

    public AdmobInitListener(final SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.i("AdmobSdk", "AdmobSdk ::::::: AdmobSdk ::: Complete");
        Log.i("Timing", "Timing :::: initGoogleAdsSDK Complete");
        // Skips all further start-up work if the splash activity is already closing.
        if (screen.isFinishing()) {
            return;
        }
        // Moves the AppLovin setup onto the UI thread.
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the activity can start finishing while this task waits in
                // the UI queue.
                if (screen.isFinishing()) {
                    return;
                }


                Log.i("Timing", "Timing :::: initAppLovinAdsSDK");
                AppLovinSdkInitializationConfiguration configuration = AppLovinSdkInitializationConfiguration.builder(screen.getResources()
                        .getString(R.string.applovin_sdk_key), screen).setMediationProvider("max").build();
                // AppLovin is initialized only once; on a later pass the chain skips straight to
                // the deferred splash action.
                if (!AppLovinSdk.getInstance(screen).isInitialized()) {
                    AppLovinSdk.getInstance(screen).initialize(configuration, new AppLovinInitListener(screen));
                } else if (!screen.isFinishing()) {
                    screen.runOnUiThread(new DeferredSplashAction(screen));
                }
            }
        });
    }
}

/*
 * Receives the outcome of an app-open ad load for an AdsCustomStaticSplash. A loaded ad is stored
 * on the splash and shown at once. After a failure, if the splash activity is still around, the
 * code posts a call to its loadHighFloorAd onto the main handler.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

public final class AppOpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdsCustomStaticSplash splash;

    public AppOpenAdLoader(AdsCustomStaticSplash splash) {
        this.splash = splash;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // An early return means a failure after the activity has gone posts nothing.
        if (AdsCustomStaticSplash.isActivityGone(splash)) {
            return;
        }
        LockScreenSetupApplication.mainHandler.post(new Runnable() {

            @Override
            public final void run() {
                // The check runs again because the activity can go away between posting and
                // running.
                if (!AdsCustomStaticSplash.isActivityGone(splash)) {
                    splash.loadHighFloorAd();
                }
            }
        });
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        // The field is set before showAd runs, and unlike the failure path this one does no
        // activity check.
        splash.appOpenAd = appOpenAd;
        splash.showAd();
    }
}

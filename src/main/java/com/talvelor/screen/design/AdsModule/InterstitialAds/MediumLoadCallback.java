/*
 * Load callback for the medium interstitial tier of AdsCustomStaticSplash. On success it stores
 * the ad, clears isLoading and notifies the splash callback. On failure it clears both fields and,
 * unless isActivityGone reports no activity, posts a MediumRetryRunnable to the main handler to
 * try the low tier.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

public final class MediumLoadCallback extends InterstitialAdLoadCallback {
    public final AdsCustomStaticSplash splash;

    public MediumLoadCallback(AdsCustomStaticSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        super.onAdLoaded(ad);
        Log.i("Timing", "Timing :::: onAdLoaded Medium");
        splash.interstitialAd = ad;
        splash.isLoading = false;
        Log.i("ADMANAGER", "ADMANAGER ads: onAdLoad");

        if (splash.callback!= null) {
            splash.callback.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("Timing", "Timing :::: onAdFailedToLoad Medium");
        splash.interstitialAd = null;
        splash.isLoading = false;

        // With no activity the waterfall stops here and finishSplash is not called.
        if (AdsCustomStaticSplash.isActivityGone(splash)) return;
        LockScreenSetupApplication.mainHandler.post(new MediumRetryRunnable(this));
    }
}

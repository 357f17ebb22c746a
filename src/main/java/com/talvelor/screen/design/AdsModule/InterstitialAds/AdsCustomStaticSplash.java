/*
 * Runs the splash-screen interstitial waterfall and hands control to the next screen when it ends.
 * A load starts at loadHighFloorAd and steps down through the medium and low Google units to the
 * AppLovin MAX unit, either at once when a prefs ID is blank or through the load callbacks' retry
 * runnables; the first success is stored and reported through callback.onAdLoaded. showAd then
 * displays whichever cached ad exists on resumedActivity, and dismissal, show failure, nothing
 * ready or a blank final ID all end in finishSplash. finishSplash unregisters the singleton and
 * calls openNextScreen, and it runs only once because it nulls callback. isLoading keeps two steps
 * from loading at the same time.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import prefs.PrefsManager;

import ui.AppUtils;

public class AdsCustomStaticSplash implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Singleton built by getInstance; finishSplash detaches through this reference.
     */
    public static AdsCustomStaticSplash instance = null;
    public final LockScreenSetupApplication application;
    @Nullable
    public AppOpenAd appOpenAd = null;
    @Nullable
    public InterstitialAd interstitialAd = null;
    /**
     * True while a Google or MAX load is in flight; each load step returns early while it is set,
     * and the load callbacks clear it before the next tier is posted.
     */
    public boolean isLoading = false;
    /**
     * Read by isActivityGone and by loadAppLovinAd, which needs it to build the MAX ad; the
     * lifecycle callbacks here update resumedActivity instead.
     */
    public Activity currentActivity;
    @Nullable
    public Activity resumedActivity;
    public MaxInterstitialAd maxInterstitialAd = null;
    /**
     * Static, so it survives the singleton; showAd refuses to show while it is true.
     */
    public static boolean isAdShowing = false;
    /**
     * Splash screen listener; finishSplash nulls it, which makes later finishSplash calls do
     * nothing.
     */
    public SplashCallback callback;
    public SplashCallback adCallback;
    public AppOpenAdLoader appOpenLoadCallback;


    /**
     * onAdLoaded fires when any tier's ad loads; openNextScreen fires once when the splash ends.
     */
    public interface SplashCallback {
        void onAdLoaded();

        void openNextScreen();
    }

    /**
     * Lets the load callbacks and retry runnables stop the waterfall once there is no activity
     * left to show an ad on.
     */
    public static boolean isActivityGone(AdsCustomStaticSplash splash) {
        return splash.currentActivity == null || splash.currentActivity.isFinishing();
    }

    public AdsCustomStaticSplash(LockScreenSetupApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Lazy and unsynchronized; after the first call the argument is ignored and the first instance
     * is returned.
     */
    public static AdsCustomStaticSplash getInstance(LockScreenSetupApplication application) {
        if (instance == null) {
            instance = new AdsCustomStaticSplash(application);
            Log.i("Admob", "ADMOB ads: 1");
        }
        return instance;
    }


    // Detaches the splash ad manager and lets the splash screen move on.
    public void finishSplash() {
        // With callback already null this whole method is a no-op, so late ad events after the
        // splash ended don't open the next screen twice.
        if (callback != null) {
            // Kept in a local because splash.callback is nulled below, before openNextScreen runs.
            SplashCallback listener = callback;
            Log.i("Timing", "Timing :::: onAdClosed");
            AdsCustomStaticSplash splash = instance;
            if (splash != null) {
                // Unregister failures are swallowed so openNextScreen is still called.
                try {
                    splash.application.unregisterActivityLifecycleCallbacks(splash);
                    ProcessLifecycleOwner.get().getLifecycle().removeObserver(splash);
                    splash.callback = null;
                } catch (Exception ignored) {
                }
            }
            listener.openNextScreen();
        }
    }


    /**
     * Entry to the waterfall.
     */
    public void loadHighFloorAd() {
        if (this.application == null) {
            finishSplash();
            return;
        }
        Context context = this.application;
        Log.i("Timing", "Timing :::: fetchAdManagerHigh");
        Context applicationContext = context.getApplicationContext();
        // A cached ad or a load in flight makes this a no-op without ending the splash; the
        // running load's callback decides what happens next.
        if (interstitialAd != null || isLoading) {
            return;
        }

        PrefsManager prefs = PrefsManager.getInstance(applicationContext);
        String GoogleInterAdsId = prefs.getString("google_splash_inter_id_high");
        // A blank ID skips the request and moves down a tier. For example, with high and medium
        // blank and low set, the calls run high, medium, low and only the low unit makes a
        // request.
        if (AppUtils.isBlankString(GoogleInterAdsId)) {
            loadMediumAd();
            return;
        }
        // Set before the request so any load call made meanwhile returns early.
        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        // HighFloorLoadCallback stores the ad on success and, on failure, posts a retry that moves
        // to the medium tier.
        InterstitialAd.load(applicationContext, GoogleInterAdsId, request, new HighFloorLoadCallback(this));
    }

    public void loadMediumAd() {
        if (this.application == null) {
            finishSplash();
            return;
        }
        Context context = this.application;
        Log.i("Timing", "Timing :::: fetchAdManagerMedium");
        Context applicationContext = context.getApplicationContext();

        // Same guard as the high tier, so a medium retry arriving while another load runs is
        // dropped.
        if (interstitialAd != null || isLoading) {
            return;
        }

        PrefsManager prefs = PrefsManager.getInstance(applicationContext);
        // Blank medium ID falls through to the low tier immediately.
        String GoogleInterAdsId = prefs.getString("google_splash_inter_id_medium");
        if (AppUtils.isBlankString(GoogleInterAdsId)) {
            loadLowAd();
            return;
        }
        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        // MediumLoadCallback moves to the low tier when this request fails.
        InterstitialAd.load(applicationContext, GoogleInterAdsId, request, new MediumLoadCallback(this));
    }


    public void loadLowAd() {

        if (this.application == null) {
            finishSplash();
            return;
        }
        Context context = this.application;
        Log.i("Timing", "Timing :::: fetchAdManagerLow");
        Context applicationContext = context.getApplicationContext();

        if (interstitialAd != null || isLoading) {
            return;
        }

        PrefsManager prefs = PrefsManager.getInstance(applicationContext);
        String GoogleInterAdsId = prefs.getString("google_splash_inter_id_low");
        // Blank low ID skips to the AppLovin MAX unit.
        if (AppUtils.isBlankString(GoogleInterAdsId)) {
            loadAppLovinAd();
            return;
        }
        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        // LowLoadCallback moves to the MAX unit when this request fails.
        InterstitialAd.load(applicationContext, GoogleInterAdsId, request, new LowLoadCallback(this));
    }


    /**
     * Last tier: every outcome here either stores a MAX ad or ends the splash.
     */
    public void loadAppLovinAd() {
        if (this.application == null) {
            finishSplash();
            return;
        }
        // Cleared before the guard below, so only a cached MAX ad can stop this step.
        isLoading = false;
        Context context = this.application;
        Log.i("Timing", "Timing :::: fetchAppLovinAds");
        Context applicationContext = context.getApplicationContext();

        if (maxInterstitialAd != null || isLoading) {
            return;
        }

        PrefsManager prefs = PrefsManager.getInstance(applicationContext);
        String appLovinInterAdsId = prefs.getString("applovin_interstitial_id");
        // No MAX ID means no tier is left, so the splash ends.
        if (AppUtils.isBlankString(appLovinInterAdsId)) {
            finishSplash();
            return;
        }

        // The MAX ad is built with an activity, so without a live one the splash ends.
        if (currentActivity == null || currentActivity.isFinishing()) {
            finishSplash();
            return;
        }
        isLoading = true;
        // A new MAX ad per call; it becomes maxInterstitialAd only after it loads.
        MaxInterstitialAd interstitial = new MaxInterstitialAd(appLovinInterAdsId, currentActivity);
        interstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                Log.i("Timing", "Timing :::: onAdLoaded AppLovin");
                maxInterstitialAd = interstitial;
                isLoading = false;
                Log.i("AppLovin", "AppLovin ads: onAdLoad");
                if (AdsCustomStaticSplash.this.callback != null) {
                    AdsCustomStaticSplash.this.callback.onAdLoaded();
                }
            }
            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
                maxInterstitialAd = null;
                isLoading = false;
                Log.i("Timing", "Timing :::: onAdLoadFailed AppLovin");
                Log.i("ADMANAGER", "ADMANAGER ads: onAdFailedToLoad:".concat(String.valueOf(maxError.getCode())));
                // MAX failure is final: no lower tier exists, so the splash ends.
                finishSplash();
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                isAdShowing = true;
                // Cleared on display so isAdReady stops reporting this shown ad as available.
                maxInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
                if (callback != null) {
                    // Only marks the splash as shown while the listener hasn't been consumed by
                    // finishSplash.
                    SplashScreen.splashShown = true;
                }
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                maxInterstitialAd = null;
                isAdShowing = false;
                // Closing the MAX ad ends the splash.
                finishSplash();
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                Log.d("TAG", "The ad failed to show.");
                maxInterstitialAd = null;
                // A MAX display failure also ends the splash.
                finishSplash();
            }
        });
        interstitial.loadAd();

    }

    /**
     * True when any Google ad is cached, with no further readiness check; the MAX ad counts only
     * when it exists and reports isReady.
     */
    public final boolean isAdReady() {
        if (appOpenAd == null && interstitialAd == null) {
            return maxInterstitialAd != null && maxInterstitialAd.isReady();
        }
        return true;
    }


    /**
     * Shows at most one ad and otherwise ends the splash.
     */
    public void showAd() {
        if (this.application == null) {
            return;
        }
        // An ad already on screen or nothing ready sends the user straight to the next screen.
        if (isAdShowing || !isAdReady()) {
            finishSplash();
            return;
        }
        // One callback serves both the app-open and interstitial ads; dismissal clears both
        // references, so neither is shown twice.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                interstitialAd = null;
                isAdShowing = false;
                finishSplash();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                finishSplash();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isAdShowing = true;
                if (callback != null) {
                    SplashScreen.splashShown = true;
                }
            }
        };
        try {
            // A null resumedActivity passes this check; only a non-null finishing one stops the
            // show, and it does so without calling finishSplash.
            if (resumedActivity != null && resumedActivity.isFinishing()) {
                return;
            }
            // Priority is app-open, then the Google interstitial, then the MAX ad.
            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(resumedActivity);
                return;
            }
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                interstitialAd.show(resumedActivity);
                return;

            }
            if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                // The MAX ad reports through the listener set in loadAppLovinAd, not the callback
                // above.
                maxInterstitialAd.showAd();
                return;
            }
            // Nothing showable was found, so the splash ends.
            finishSplash();

        } catch (Exception e) { e.printStackTrace(); }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {}

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Started and resumed both record the activity used by showAd.
        resumedActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the tracked activity is the one destroyed, so another activity's
        // teardown doesn't drop it.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

}

/*
 * Loads one app-open ad and shows it when the whole app comes back to the foreground on a
 * HomeScreen activity. Loading tries the ID stored under "admob_open_ads_id" first and falls back
 * to the "admanager_open_ads_id" unit when that ID is blank or its load fails; both paths store
 * the result in appOpenAd. The activity lifecycle callbacks keep currentActivity pointing at the
 * latest started or resumed activity, and the process ON_START handler reads it to decide whether
 * to show. The constructor registers both observers, so one instance receives events for the whole
 * app.
 */
package com.talvelor.screen.design.AdsModule.AppOpen;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

import adcontrol.AdFrequencyManager;

import appopen.AppOpenContentCallback;

import prefs.PrefsManager;

import ui.AppUtils;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final LockScreenSetupApplication application;
    @Nullable
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    @Nullable
    public Activity currentActivity;
    /**
     * Static flag that makes onStart skip showing while it is set; this class only reads it.
     */
    public static boolean isShowingAd = false;

    public AppOpenManager(LockScreenSetupApplication application) {
        this.application = application;
        // Per-activity callbacks keep currentActivity current; the process observer below makes
        // onStart fire when the app as a whole returns to the foreground.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAdMobOpenAd() {
        if (this.application == null) {
            return;
        }
        Context context = this.application;
        PrefsManager prefs = PrefsManager.getInstance(context);
        // Starts empty so that a prefs failure swallowed below leaves it blank and sends control
        // to the fallback unit.
        String GoogleOpenAdsId = "";
        try {
            GoogleOpenAdsId = prefs.getString("admob_open_ads_id");
            if (AppUtils.isBlankString(GoogleOpenAdsId))
                Log.i("Application", "AppOpen_OpenAdsId not available");
            else
                Log.i("Application", "AppOpen_OpenAdsId got from server");
        } catch (Exception ignored) {
        }
        // A blank primary ID goes straight to the second unit, which does its own blank check.
        if (AppUtils.isBlankString(GoogleOpenAdsId)) {
            loadAdManagerOpenAd();
            return;
        }
        // Skip loading while an ad is already cached, so repeated calls don't start parallel
        // requests.
        if (appOpenAd != null) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                Log.i("onAppOpenAdLoaded", "onAppOpenAdLoaded");
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("onAppOpenAdLoaded", "onAppOpenAdFailed");
                super.onAdFailedToLoad(loadAdError);
                // A failed primary load falls back once to the second unit; that loader's own
                // failure ends the chain.
                loadAdManagerOpenAd();
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, GoogleOpenAdsId,
                request,
                this.loadCallback);
    }

    public final void loadAdManagerOpenAd() {
        if (this.application == null) {
            return;
        }
        Context context = this.application;
        PrefsManager prefs = PrefsManager.getInstance(context);
        String GoogleOpenAdsId = "";
        try {
            GoogleOpenAdsId = prefs.getString("admanager_open_ads_id");
            if (AppUtils.isBlankString(GoogleOpenAdsId))
                Log.i("Application", "AppOpen_OpenAdsId not available");
            else
                Log.i("Application", "AppOpen_OpenAdsId got from server");
        } catch (Exception ignored) {
        }
        // With no second ID there is nothing left to try, so no ad gets cached.
        if (AppUtils.isBlankString(GoogleOpenAdsId)) {
            return;
        }
        if (appOpenAd != null) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                Log.i("onAppOpenAdLoaded", "onAppOpenAdLoaded");
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("onAppOpenAdLoaded", "onAppOpenAdFailed");
                // Last unit in the chain, so a failure here only logs and leaves appOpenAd null.
                super.onAdFailedToLoad(loadAdError);
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, GoogleOpenAdsId,
                request,
                this.loadCallback);
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Started and resumed both record the activity, so onStart sees whichever came last.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared on any activity's destruction, not only the tracked one, so onStart sees null
        // until the next start or resume.
        currentActivity = null;
    }

    /**
     * Shows the cached ad only when currentActivity is a non-finishing HomeScreen, isShowingAd is
     * false, an ad is cached and the interstitial manager reports nothing showing. Any other case
     * only logs, and the cached ad stays for a later start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        boolean isActivityValid = currentActivity != null && !currentActivity.isFinishing() && currentActivity instanceof HomeScreen;
        if (isActivityValid) {
            Log.i("AppOpen_", "onStart isActivityValid true");
            boolean isAdAvailable = appOpenAd != null;
            if (application != null) {
                if (!isShowingAd && isAdAvailable) {
                    Log.i("AppOpen_", "Will show ad.");
                    // Avoids stacking the app-open ad on top of an interstitial that
                    // AdFrequencyManager is already showing.
                    if (AdFrequencyManager.getInstance() != null && AdFrequencyManager.getInstance().isShowing) {
                        Log.i("AppOpen_", "AppOpen_InterstitialAds Showing.");
                    } else {
                        // AppOpenContentCallback gets this manager so it can react to the ad's
                        // full-screen events.
                        AppOpenContentCallback fullScreenContentCallback =
                                new AppOpenContentCallback(AppOpenManager.this);
                        try {
                            if (currentActivity == null || !currentActivity.isFinishing()) {
                                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                                appOpenAd.show(currentActivity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.i("AppOpen_", "Can not show ad.");
                }
            }
        } else {
            Log.i("AppOpen_", "onStart isActivityValid false");
        }
        Log.i("AppOpen_", "onStart");
    }
}

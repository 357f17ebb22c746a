/*
 * Keeps one app-wide interstitial for in-app screens. getInstance hands every caller the same
 * object, attach loads an ad into it, and show plays the held ad once. Show clears the held ad
 * before playing and counts the showing in the static shownCount and lastShownTime. When the ad is
 * dismissed or fails to show, afterAd runs the caller's callback, may finish the activity, and
 * calls attach to load the next ad.
 */
package adcontrol;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

import java.util.Calendar;

import prefs.PrefsManager;
import ui.AppUtils;

/**
 * The interstitial shown inside the app's screens, with its frequency counters: how many were
 * shown and when the last one was.
 */
public final class AdFrequencyManager {
    /**
     * Raised only when an ad actually reaches the screen, not when show is called.
     */
    public static int shownCount = 0;
    public static long lastShownTime = 0L;
    public static String pendingResponse;
    public static AdFrequencyManager instance;

    public InterstitialAd interstitialAd;
    public boolean isShowing = false;
    public boolean isLoading = false;
    public Context context;

    /**
     * Creates the instance on the first call, so the held ad and loading flag are shared by every
     * screen.
     */
    public static AdFrequencyManager getInstance() {
        if (instance == null) {
            instance = new AdFrequencyManager();
        }
        return instance;
    }

    /**
     * Loads an interstitial with the "google_inner_inter_id" unit when ads are enabled and none is
     * held or loading.
     */
    public void attach(Activity activity) {
        this.context = activity.getApplicationContext();
        String adUnitId = PrefsManager.getInstance(context).getString("google_inner_inter_id");
        // Any one condition ends the call: ads off, no unit id saved, an ad already held, or a
        // load under way. The last two keep at most one ad held or loading at a time.
        if (!LockScreenSetupApplication.isAdsEnabled() || AppUtils.isBlankString(adUnitId) || interstitialAd != null || isLoading) {
            return;
        }
        // Set before the async load so that a second attach during it returns early; both load
        // callbacks clear it.
        isLoading = true;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoading = false;
                Log.i("InnerInterstitial", "onAdFailedToLoad " + loadAdError);
            }
        });
    }

    public boolean isReady() {
        return interstitialAd != null;
    }

    /**
     * Shows the loaded interstitial on the activity; once it is dismissed (or fails to show) the
     * callback runs, the activity finishes when finishAfter asks it, and the next one loads.
     */
    public void show(final Activity activity, final Runnable callback, final boolean finishAfter) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            return;
        }
        // Cleared before showing, so a repeated show returns at once and the attach that runs
        // after the ad can load a fresh one.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowing = true;
                shownCount++;
                lastShownTime = Calendar.getInstance().getTimeInMillis();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                afterAd(activity, callback, finishAfter);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                afterAd(activity, callback, finishAfter);
            }
        });
        ad.show(activity);
    }

    /**
     * The callback runs first, finish comes after it, and attach comes last; attach reads only the
     * application context, so it can still reload here.
     */
    public void afterAd(Activity activity, Runnable callback, boolean finishAfter) {
        isShowing = false;
        if (callback != null) {
            callback.run();
        }
        if (finishAfter) {
            activity.finish();
        }
        attach(activity);
    }
}

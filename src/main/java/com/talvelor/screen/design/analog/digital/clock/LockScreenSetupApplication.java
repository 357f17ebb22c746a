/*
 * Holds app-wide state and runs a chain of native ad loads. onCreate builds the network monitor
 * and Firebase Analytics, then sets the static instance that the static helpers read. loadNativeAd
 * takes an index into a '#'-separated list of ad unit ids stored in prefs. Each success or failure
 * goes through notifyAdsLoaded, which loads the next index until the target count is reached in
 * ads or in attempts, and then calls every registered listener. The flag helpers treat only the
 * string "1" as on, and they return false on any exception or while instance is null.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvelor.screen.design.AdsModule.AppOpen.AppOpenManager;

import java.util.ArrayList;

import prefs.PrefsManager;
import ui.AppUtils;
import ui.NetworkMonitor;

public class LockScreenSetupApplication extends Application {

    public FirebaseAnalytics firebaseAnalytics;
    public static LockScreenSetupApplication instance;

    public NetworkMonitor networkMonitor;
    public AppOpenManager appOpenManager;

    /**
     * Ads are kept in the order they loaded; nothing here removes entries.
     */
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Holds keys of the form index + "_imp" for units that reported an impression. Removing a key
     * before adding it keeps each key once, at the end.
     */
    public final ArrayList<String> impressionIds = new ArrayList<>();

    public interface NativeAdsListener {
        void onNativeAdsReady();
    }

    /**
     * Each listener is called in list order when the chain ends; nothing here removes entries.
     */
    public final ArrayList<NativeAdsListener> listeners = new ArrayList<>();

    /**
     * Counts finished attempts, whether loaded or failed, so failing units still bring the chain
     * to a stop.
     */
    public int loadedAdCount = 0;

    /**
     * Set on any failure and never reset here.
     */
    public boolean adLoadFailed = false;

    /**
     * The no-argument Handler binds to the looper of the thread that first initialises this class.
     */
    public static final Handler mainHandler = new Handler();

    /**
     * INITIAL_VALUE + 2 gives 3, the default native ad count.
     */
    public static final int INITIAL_VALUE = 1;

    public static int currentWallpaperSetType;

    // Loads the next ad unit until enough ads are loaded or attempted, then notifies the listeners.
    public static void notifyAdsLoaded(LockScreenSetupApplication lockScreenSetupApplication, int i) {
        // Example: with a count of 3, after two successes and one failure nativeAds has 2 ads and
        // loadedAdCount is 3, so the chain stops and the listeners fire with only 2 ads.
        if (lockScreenSetupApplication.nativeAds == null || (lockScreenSetupApplication.nativeAds.size() < getNativeAdsShowCount() && lockScreenSetupApplication.loadedAdCount < getNativeAdsShowCount())) {
            lockScreenSetupApplication.loadNativeAd(i + 1);
        } else if (lockScreenSetupApplication.listeners != null) {
            for (int i2 = 0; i2 < lockScreenSetupApplication.listeners.size(); i2++) {
                lockScreenSetupApplication.listeners.get(i2).onNativeAdsReady();
            }
        }
    }


    public static int getNativeAdsShowCount() {
        try {
            // A missing or non-numeric pref makes parseInt throw and falls back to 3. A negative
            // value also gives 3, while 0 is kept.
            int integer = Integer.parseInt(PrefsManager.getInstance(instance).getString("native_ads_show_count"));
            if (integer >= 0) {
                return integer;
            }
            return INITIAL_VALUE + 2;
        } catch (Exception unused) {
            return INITIAL_VALUE + 2;
        }
    }

    public static boolean isAdsEnabled() {
        try {
            if (instance == null) {
                return false;
            }
            Context applicationContext = instance.getApplicationContext();
            Log.i("Admob", "ADMOB ads: 4");
            String string = PrefsManager.getInstance(applicationContext).getString("ad_enable");
            // A missing pref counts as off.
            if (!TextUtils.isEmpty(string) && string.equals("1")) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }


    public static boolean shouldContinueAfterBannerFail() {
        try {
            if (instance == null) {
                return false;
            }
            String string = PrefsManager.getInstance(instance.getApplicationContext()).getString("needToGoAheadAfterBannerAdFail");
            // Follows the same rule as isAdsEnabled: only "1" counts as on.
            if (!AppUtils.isBlankString(string) && string.equals("1")) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    // Loads the native ad unit at the given index of the '#'-separated id list.
    public final void loadNativeAd(final int i) {
        String string = PrefsManager.getInstance(instance).getString("adx_native_id");
        if (AppUtils.isBlankString(string)) {
            return;
        }
        String[] split = string.split("#");
        String str = null;
        try {
            // An index past the end throws and leaves str null. For example, "a#b" with i = 2
            // leaves str null.
            str = split[i];
        } catch (Exception e) {
        }
        // A blank pref returns without any callback. A missing unit ends the chain, and the
        // listeners get the ads loaded so far.
        if (!AppUtils.isBlankString(str)) {
            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), str);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                public final void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.i("onUnifiedNativeAdLoaded", "mAdmobNativeAds.si:" + nativeAds.size());
                    Log.i("onUnifiedNativeAdLoaded", "NUMBER_OF_ADS.si:" + getNativeAdsShowCount());
                    // The ad is added before notifyAdsLoaded runs, so its size check already
                    // counts this ad.
                    LockScreenSetupApplication.this.nativeAds.add(nativeAd);
                    LockScreenSetupApplication.this.loadedAdCount++;
                    LockScreenSetupApplication.notifyAdsLoaded(LockScreenSetupApplication.this, i);
                }
            });
            // Video native ads start muted.
            VideoOptions build = new VideoOptions.Builder().setStartMuted(true).build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(build).build());
            builder.withAdListener(new AdListener() {
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.i("onUnifiedNativeAdLoaded", "NUMBER_OF_ADS Fail:" + getNativeAdsShowCount());
                    // A failure counts as an attempt, so the chain moves on to the next index
                    // instead of stalling.
                    LockScreenSetupApplication.this.loadedAdCount++;
                    LockScreenSetupApplication.this.adLoadFailed = true;
                    LockScreenSetupApplication.notifyAdsLoaded(LockScreenSetupApplication.this, i);
                }

                public final void onAdClicked() {
                    Log.i("NativeAds", "NativeAds :::: onAdClocked " + i);
                    super.onAdClicked();
                }

                public final void onAdImpression() {
                    Log.i("NativeAds", "NativeAds :::: onAdImpression " + i);
                    if (instance != null) {
                        Log.i("NativeAds", "NativeAds :::: ImpressionAdded : " + i);
                        instance.impressionIds.remove(i + "_imp");
                        instance.impressionIds.add(i + "_imp");
                    }
                    super.onAdImpression();
                }
            });
            // Each index loads one ad with a default request, and the callbacks above carry the
            // chain forward.
            builder.build().loadAd(new AdRequest.Builder().build());
        } else {
            for (int i2 = 0; i2 < listeners.size(); i2++) {
                listeners.get(i2).onNativeAdsReady();
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.networkMonitor = new NetworkMonitor(this);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Instance is set last, so isAdsEnabled and shouldContinueAfterBannerFail return false if
        // they are called before this line.
        instance = this;
    }

}

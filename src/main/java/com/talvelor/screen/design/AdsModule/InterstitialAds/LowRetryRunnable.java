/*
 * Runs on the main handler after a low-tier failure, checks the activity again, then hands off to
 * the AppLovin MAX load.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

public final class LowRetryRunnable implements Runnable {
    public final LowLoadCallback owner;

    public LowRetryRunnable(LowLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AdsCustomStaticSplash.isActivityGone(owner.splash)) {
            return;
        }
        owner.splash.loadAppLovinAd();
    }
}

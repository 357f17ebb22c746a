/*
 * Runs on the main handler after a medium-tier failure, checks the activity again because it may
 * have finished in the meantime, then starts the low tier.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

public final class MediumRetryRunnable implements Runnable {
    public final MediumLoadCallback owner;

    public MediumRetryRunnable(MediumLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AdsCustomStaticSplash.isActivityGone(owner.splash)) {
            return;
        }
        owner.splash.loadLowAd();
    }
}

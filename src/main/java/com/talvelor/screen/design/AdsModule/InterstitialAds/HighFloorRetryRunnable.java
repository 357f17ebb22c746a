/*
 * Runs on the main handler after a high-floor failure, checks the activity again because it may
 * have finished in the meantime, then starts the medium tier.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

public final class HighFloorRetryRunnable implements Runnable {
    public final HighFloorLoadCallback owner;

    public HighFloorRetryRunnable(HighFloorLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (AdsCustomStaticSplash.isActivityGone(owner.splash)) {
            return;
        }
        owner.splash.loadMediumAd();
    }
}

package appopen;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvelor.screen.design.AdsModule.AppOpen.AppOpenManager;

/**
 * Full-screen events of the inner app-open ad: a shown ad is dropped once dismissed or failed,
 * and the next one is loaded.
 */
public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dropped before reloading because an app-open ad shows only once. isShowingAd is static,
        // shared by every manager.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAdMobOpenAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAdMobOpenAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Set only once the ad is actually on screen, so a failed show never marks one as showing.
        AppOpenManager.isShowingAd = true;
    }
}

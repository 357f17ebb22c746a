/*
 * Handles load results for a banner owned by a HomeScreen: a load hides the shimmer, and a
 * failure, when LockScreenSetupApplication.shouldContinueAfterBannerFail() returns true, empties
 * the container, destroys and clears the owner's bannerView and posts requestMediumBanner on the
 * UI thread with the same views. The other callbacks do nothing.
 */
package app.shared;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

public final class BannerAdListener extends AdListener {
    public final Activity activity;
    public final FrameLayout adContainer;
    public final AdsBaseActivity homeScreen;
    public final RelativeLayout shimmerLayout;
    public final LinearLayout bannerLayout;

    /**
     * Both HomeScreen arguments are kept: one as the AdsBaseActivity that owns the banner, the
     * other as the Activity passed back into requestMediumBanner.
     */
    public BannerAdListener(HomeScreen homeScreen, RelativeLayout shimmerLayout, FrameLayout adContainer, HomeScreen activity, LinearLayout bannerLayout) {
        this.homeScreen = homeScreen;
        this.shimmerLayout = shimmerLayout;
        this.adContainer = adContainer;
        this.activity = activity;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("BaseAdsActivity", "Banner Ads :::: High Ad FailToLoad");
        AdsBaseActivity self = this.homeScreen;
        // A finishing activity gets no retry, so no new banner is built for a closing window.
        if (self.isFinishing()) return;
        try {
            if (LockScreenSetupApplication.shouldContinueAfterBannerFail()) {
                FrameLayout container = this.adContainer;
                if (container != null) container.removeAllViews();
                self.bannerView.destroy();
                self.bannerView = null;
                // retry with the medium banner
                self.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Checked again because the activity may start finishing between posting
                        // and running.
                        if (homeScreen.isFinishing()) return;
                        homeScreen.requestMediumBanner(activity, bannerLayout, adContainer, shimmerLayout);
                    }
                });
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void onAdLoaded() {
        Log.i("BaseAdsActivity", "Banner Ads :::: High Ad Loaded");
        this.homeScreen.hideShimmer(this.shimmerLayout);
    }

    @Override
    public final void onAdOpened() {
    }
}

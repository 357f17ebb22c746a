/*
 * Load listener for the medium banner request, the first step of the chain. A load hides the
 * shimmer; a failure, when LockScreenSetupApplication.shouldContinueAfterBannerFail() returns
 * true, empties the container, destroys and clears the owner's bannerView and posts a
 * MediumBannerRetryRunnable, which falls back to requestLowBanner. Exceptions on the failure path
 * are swallowed.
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

public final class MediumBannerAdListener extends AdListener {
    /**
     * Activity and views from the original request, passed unchanged to requestLowBanner so the
     * fallback fills the same container.
     */
    public final Activity activity;
    public final FrameLayout adContainer;
    public final AdsBaseActivity adsActivity;
    public final RelativeLayout shimmerLayout;
    public final LinearLayout bannerLayout;

    public MediumBannerAdListener(AdsBaseActivity adsActivity, RelativeLayout shimmerLayout, FrameLayout adContainer, Activity activity, LinearLayout bannerLayout) {
        this.adsActivity = adsActivity;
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
        AdsBaseActivity owner = this.adsActivity;
        Log.i("BaseAdsActivity", "Banner Ads :::: Medium Ad FailToLoad");
        try {
            // A finishing activity starts no fallback.
            if (owner.isFinishing()) return;
            if (LockScreenSetupApplication.shouldContinueAfterBannerFail()) {
                FrameLayout container = this.adContainer;
                if (container != null) container.removeAllViews();
                // Clearing bannerView before the retry lets requestLowBanner install its own
                // AdView, or go further down the chain if its id is blank.
                owner.bannerView.destroy();
                owner.bannerView = null;
                owner.runOnUiThread(new MediumBannerRetryRunnable(this));
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void onAdLoaded() {
        this.adsActivity.hideShimmer(this.shimmerLayout);
        Log.i("BaseAdsActivity", "Banner Ads :::: Medium Ad Loaded");
    }

    @Override
    public final void onAdOpened() {
    }
}

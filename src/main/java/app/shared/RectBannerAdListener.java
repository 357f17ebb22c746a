/*
 * Listener for the medium rectangle banner on the language settings screen. When the first load
 * fails and the screen is not finishing, it destroys and clears bannerAdView, then either hides
 * the rectangle ad area if "rect_banner_ad_low_id" is blank or builds a new medium rectangle
 * AdView with that id in the AdContainer frame. That view loads with a NoOpAdListener, so a second
 * failure stops there. Other callbacks only call the parent.
 */
package app.shared;

import android.view.View;
import android.widget.FrameLayout;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;

import prefs.PrefsManager;
import ui.AppUtils;

public final class RectBannerAdListener extends AdListener {
    public final LanguageSettingScreen screen;

    public RectBannerAdListener(LanguageSettingScreen activity) {
        this.screen = activity;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        LanguageSettingScreen self = this.screen;
        if (self.isFinishing()) return;
        // Any exception while destroying is ignored, so the fallback below still runs.
        try {
            self.bannerAdView.destroy();
            self.bannerAdView = null;
        } catch (Exception ignored) {}
        // retry with the low rectangle banner id
        String bannerId = PrefsManager.getInstance(self).getString("rect_banner_ad_low_id");
        // Without a low id the rectangle ad area is hidden.
        if (AppUtils.isBlankString(bannerId)) {
            self.findViewById(R.id.rlNativeAdsRect).setVisibility(View.GONE);
            return;
        }
        self.bannerAdView = new AdView(self);
        self.bannerAdView.setAdUnitId(bannerId);
        self.bannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        FrameLayout adContainer = (FrameLayout) self.findViewById(R.id.AdContainer);
        // The container is emptied so the new view is its only child.
        adContainer.removeAllViews();
        adContainer.addView(self.bannerAdView);
        self.bannerAdView.setAdListener(new NoOpAdListener());
        self.bannerAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}

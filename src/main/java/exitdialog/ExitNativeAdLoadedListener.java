/*
 * Receives a loaded native ad for the exit sheet and, unless the sheet's activity is finishing,
 * shows it in the given TemplateView and hides the placeholder view.
 */
package exitdialog;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.talvelor.screen.design.AdsModule.NativeAds.TemplateView;

/**
 * Puts the exit sheet's loaded native ad into its template and hides the loading placeholder.
 */
public final class ExitNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ExitDialog exitDialog;
    public final TemplateView templateView;
    public final View shimmerView;

    public ExitNativeAdLoadedListener(ExitDialog exitDialog, TemplateView templateView, View shimmerView) {
        this.exitDialog = exitDialog;
        this.templateView = templateView;
        this.shimmerView = shimmerView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the activity has begun finishing is destroyed instead of shown,
        // releasing what it holds.
        if (exitDialog.activity.isFinishing()) {
            nativeAd.destroy();
            return;
        }
        templateView.setNativeAd(nativeAd);
        shimmerView.setVisibility(View.GONE);
    }
}

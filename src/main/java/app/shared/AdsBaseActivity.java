/*
 * Base activity that applies a saved language to its resources on creation and shows an adaptive
 * banner through a fallback chain of ad unit ids kept in PrefsManager. requestMediumBanner moves
 * on to requestLowBanner when its id is blank, and requestLowBanner moves on to
 * requestAppLovinBanner. Load failures reach the same chain through MediumBannerAdListener and
 * LowBannerAdListener, which post the next step on the UI thread. The live AdView is shared in
 * bannerView, which those listeners clear and the lifecycle callbacks pause, resume and destroy.
 */
package app.shared;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;
import prefs.PrefsManager;
import ui.AppUtils;

import java.util.Locale;

public class AdsBaseActivity extends AppCompatActivity {
    /**
     * Current banner in the ad container, or null; each request replaces it, failure listeners
     * destroy and null it, and onDestroy releases it.
     */
    public AdView bannerView;

    /**
     * Width in dp is widthPixels divided by density, truncated to int; for example a 1080 px wide
     * display at density 2.75 gives 392 dp for the anchored adaptive size.
     */
    public static AdSize createAdSize(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    /**
     * Hides the shimmer placeholder; a null layout is skipped, and nothing happens once the
     * activity is finishing.
     */
    public final void hideShimmer(RelativeLayout relativeLayout) {
        if (isFinishing()) return;
        // relativeLayout must contain an fl_shimmer view.
        if (relativeLayout != null) relativeLayout.findViewById(R.id.fl_shimmer).setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the resources' locale from the saved "lang_code", so resources looked up after this
        // call use that language; a blank code falls back to "en".
        PrefsManager prefsManager = PrefsManager.getInstance(this);
        String langCode = prefsManager.getString("lang_code");
        if (AppUtils.isBlankString(langCode)) langCode = "en";
        Locale locale = new Locale(langCode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    public void onDestroy() {
        try {
            // The field is nulled after destroy so later callbacks see no banner; ad view
            // exceptions are swallowed so super.onDestroy is still reached.
            AdView adView = this.bannerView;
            if (adView != null) {
                adView.destroy();
                this.bannerView = null;
            }
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner pauses and resumes with the activity; exceptions are ignored so the super
        // call always runs.
        try {
            AdView adView = this.bannerView;
            if (adView != null) adView.pause();
        } catch (Exception ignored) {}
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            AdView adView = this.bannerView;
            if (adView != null) adView.resume();
        } catch (Exception ignored) {}
        super.onResume();
    }

    /**
     * Last step of the fallback chain: it clears the container and makes the banner area visible.
     */
    public final void requestAppLovinBanner(Activity activity, LinearLayout bannerLayout, FrameLayout adContainer, RelativeLayout shimmerLayout) {
        if (isFinishing()) return;
        adContainer.removeAllViews();
        PrefsManager.getInstance(activity).getString("applovin_banner_id");
        bannerLayout.setVisibility(View.VISIBLE);
        // the stored id is not used; the check always sees an empty id and hides the placeholder
        if (AppUtils.isBlankString("")) {
            hideShimmer(shimmerLayout);
        } else {
            adContainer.removeAllViews();
            Log.i("BaseAdsActivity", "Banner Ads :::: AppLovin Ad Requesting");
        }
    }

    /**
     * Second step of the chain: a blank "google_low_banner_id" moves on to requestAppLovinBanner;
     * otherwise a new AdView becomes the container's only child, the banner layout is sized to the
     * ad, and a LowBannerAdListener handles the result.
     */
    public final void requestLowBanner(Activity activity, LinearLayout bannerLayout, FrameLayout adContainer, RelativeLayout shimmerLayout) {
        if (isFinishing()) return;
        String bannerId = PrefsManager.getInstance(activity).getString("google_low_banner_id");
        if (AppUtils.isBlankString(bannerId)) {
            requestAppLovinBanner(activity, bannerLayout, adContainer, shimmerLayout);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            AdView adView = new AdView(activity);
            this.bannerView = adView;
            adView.setAdUnitId(bannerId);
            adContainer.removeAllViews();
            adContainer.addView(this.bannerView);
            AdSize adSize = createAdSize(activity);
            // The outer layout takes the ad's pixel height before loading, so the area keeps its
            // space while the request is pending.
            bannerLayout.getLayoutParams().height = adSize.getHeightInPixels(activity);
            this.bannerView.setAdSize(adSize);
            Log.i("BaseAdsActivity", "Banner Ads :::: Low Ad Requesting");
            AdRequest adRequest = new AdRequest.Builder().build();
            this.bannerView.setAdListener(new LowBannerAdListener(this, shimmerLayout, adContainer, activity, bannerLayout));
            this.bannerView.loadAd(adRequest);
        }
    }

    /**
     * First step of the chain, like requestLowBanner but for "google_medium_banner_id"; a blank id
     * falls back to requestLowBanner, and MediumBannerAdListener does the same on a load failure.
     */
    public final void requestMediumBanner(Activity activity, LinearLayout bannerLayout, FrameLayout adContainer, RelativeLayout shimmerLayout) {
        if (isFinishing()) return;
        String bannerId = PrefsManager.getInstance(activity).getString("google_medium_banner_id");
        if (AppUtils.isBlankString(bannerId)) {
            requestLowBanner(activity, bannerLayout, adContainer, shimmerLayout);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            AdView adView = new AdView(activity);
            this.bannerView = adView;
            adView.setAdUnitId(bannerId);
            adContainer.removeAllViews();
            adContainer.addView(this.bannerView);
            AdSize adSize = createAdSize(activity);
            bannerLayout.getLayoutParams().height = adSize.getHeightInPixels(activity);
            this.bannerView.setAdSize(adSize);
            Log.i("BaseAdsActivity", "Banner Ads :::: Medium Ad Requesting");
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerLayout.invalidate();
            this.bannerView.setAdListener(new MediumBannerAdListener(this, shimmerLayout, adContainer, activity, bannerLayout));
            this.bannerView.loadAd(adRequest);
        }
    }
}

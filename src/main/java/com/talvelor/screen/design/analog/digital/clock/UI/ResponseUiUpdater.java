/*
 * Main-thread step that runs after ResponseLoader has filled the lists. It hides the progress bar
 * and sets up the bottom banner, then gives each tab's fragment its parsed list.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;

import java.util.ArrayList;

import fragments.AiWallpaperFragment;
import fragments.FaceWallpaperFragment;
import fragments.HomeFragment;
import fragments.WallpaperListUpdater;
import prefs.PrefsManager;
import app.shared.AdsBaseActivity;
import app.shared.BannerAdListener;
import ui.AppUtils;

public final class ResponseUiUpdater implements Runnable {
    /**
     * Gives access to the HomeScreen whose lists were filled.
     */
    public final ResponseLoader loader;

    public ResponseUiUpdater(ResponseLoader responseLoader) {
        loader = responseLoader;
    }

    @Override
    public final void run() {
        HomeScreen homeScreen = loader.homeScreen;
        // The screen may have started finishing while parsing ran; in that case nothing is
        // touched.
        if (!homeScreen.isFinishing()) {
            homeScreen.progressBar.setVisibility(View.GONE);
            // The banner is set up only when both the ad container and the banner row exist in the
            // layout.
            LinearLayout linearLayout = (LinearLayout) homeScreen.findViewById(R.id.AdContainer1);
            if (linearLayout != null) {
                RelativeLayout relativeLayout = (RelativeLayout) homeScreen.findViewById(R.id.rlBannerAds);
                if (relativeLayout != null) {
                    // With ads disabled, the row's loading shimmer is hidden instead of showing an
                    // ad.
                    if (!LockScreenSetupApplication.isAdsEnabled()) {
                        homeScreen.hideShimmer(relativeLayout);
                    } else {
                        LinearLayout linearLayout2 = (LinearLayout) homeScreen.findViewById(R.id.AdContainer1);
                        RelativeLayout relativeLayout2 = (RelativeLayout) homeScreen.findViewById(R.id.rlBannerAds);
                        PrefsManager prefs = PrefsManager.getInstance(homeScreen);
                        FrameLayout frameLayout = (FrameLayout) linearLayout2.findViewById(R.id.AdContainer);
                        String string = prefs.getString("google_high_banner_id");
                        if (!AppUtils.isBlankString(null)) {
                            string = null;
                        }
                        // A blank banner id falls back to requestMediumBanner. Otherwise an AdView
                        // is built in code, and the container height is set to the ad size in
                        // pixels before loading, so the slot is reserved.
                        if (AppUtils.isBlankString(string)) {
                            homeScreen.requestMediumBanner(homeScreen, linearLayout2, frameLayout, relativeLayout2);
                        } else {
                            linearLayout2.setVisibility(View.VISIBLE);
                            homeScreen.bannerView = new AdView(homeScreen);
                            homeScreen.bannerView.setAdUnitId(string);
                            // Clearing the frame leaves exactly one banner in it.
                            frameLayout.removeAllViews();
                            frameLayout.addView(homeScreen.bannerView);
                            AdSize adSize = AdsBaseActivity.createAdSize(homeScreen);
                            linearLayout2.getLayoutParams().height = adSize.getHeightInPixels(homeScreen);
                            homeScreen.bannerView.setAdSize(adSize);
                            Log.i("BaseAdsActivity", "Banner Ads :::: High Ad Requesting");
                            AdRequest build = new AdRequest.Builder().build();
                            linearLayout2.invalidate();
                            // BannerAdListener receives the containers so it can react to the load
                            // result.
                            homeScreen.bannerView.setAdListener(new BannerAdListener(homeScreen, relativeLayout2, frameLayout, homeScreen, linearLayout2));
                            homeScreen.bannerView.loadAd(build);
                        }
                    }
                }
            }
            // The home list is posted to the fragment's viewMain view, and only when its adapter
            // exists; the face and AI fragments get their lists directly. All three receive the
            // screen's own list objects.
            HomeFragment homeFragment = homeScreen.homeFragment;
            if (homeFragment != null) {
                ArrayList<LiveWallpaperPkg> arrayList = homeScreen.homeList;
                if (homeFragment.adapter != null) {
                    homeFragment.getView().findViewById(R.id.viewMain).post(new WallpaperListUpdater(homeFragment, arrayList));
                }
            }
            FaceWallpaperFragment faceWallpaperFragment = homeScreen.faceFragment;
            if (faceWallpaperFragment != null) {
                faceWallpaperFragment.setWallpapers(homeScreen.faceList);
            }
            AiWallpaperFragment aiWallpaperFragment = homeScreen.aiFragment;
            if (aiWallpaperFragment != null) {
                aiWallpaperFragment.setWallpapers(homeScreen.aiList);
            }
        }
    }
}

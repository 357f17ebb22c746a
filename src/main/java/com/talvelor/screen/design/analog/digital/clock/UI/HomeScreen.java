/*
 * Hosts the wallpaper browser: a ViewPager with three tabs (home, face, AI wallpapers), a
 * navigation drawer, an exit sheet and a review prompt. onCreate builds the tabs and starts a
 * chain of feed requests. The home feed goes through HomeResponseListener, and when a home
 * response is already present the chain continues with loadFaceWallpapers, then loadAiWallpapers,
 * then loadWallpapersInBackground. Each step reuses a stored response after recreation and falls
 * back to the stored copy on network failure. The JSON strings and the three lists are public
 * fields shared with ResponseLoader (worker thread) and ResponseUiUpdater (main thread), which
 * fill and display them.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talvelor.screen.design.AdsModule.AppOpen.AppOpenManager;
import com.talvelor.screen.design.AdsModule.NativeAds.TemplateView;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import adcontrol.AdFrequencyManager;
import callbacks.WallpaperLoadCallback;
import exitdialog.ExitAdListener;
import exitdialog.ExitDialog;
import exitdialog.ExitDialogShowListener;
import exitdialog.ExitNativeAdLoadedListener;
import exitdialog.ExitNoClickListener;
import exitdialog.ExitYesClickListener;
import fragments.AiWallpaperFragment;
import fragments.FaceWallpaperFragment;
import fragments.HomeFragment;
import app.language.HomePagerAdapter;
import app.shared.AdsBaseActivity;
import app.shared.HomeDelayedTabSelect;
import app.shared.HomeResponseListener;
import app.shared.MenuClickListener;
import app.shared.ReviewCompleteListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import prefs.PrefsManager;
import ui.AppUtils;

public class HomeScreen extends AdsBaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while a screen is alive.
     */
    public static HomeScreen instance;
    /**
     * Filled by ResponseLoader on a worker thread and read by ResponseUiUpdater on the main
     * thread, which hands each list to its fragment.
     */
    public final ArrayList<LiveWallpaperPkg> homeList = new ArrayList<>();
    public final ArrayList<LiveWallpaperPkg> faceList = new ArrayList<>();
    public final ArrayList<LiveWallpaperPkg> aiList = new ArrayList<>();
    /**
     * Read in onBackPressed to get the activity that owns the exit sheet.
     */
    public WeakReference<Activity> activityRef;
    public HomeFragment homeFragment;
    public FaceWallpaperFragment faceFragment;
    public AiWallpaperFragment aiFragment;
    public ImageView menuButton;
    public DrawerLayout drawerLayout;
    public LinearLayout rateUsLayout;
    public LinearLayout shareLayout;
    public LinearLayout privacyLayout;
    public NavigationView navigationView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Raw JSON for each tab. A blank value means that feed still has to be fetched, and
     * ResponseLoader parses it and writes it back to PrefsManager.
     */
    public String homeResponse;
    public String faceResponse;
    public String aiResponse;
    public ProgressBar progressBar;
    /**
     * The bundle given to onCreate. A non-null value marks a recreated screen, which makes each
     * load step restore its response from PrefsManager.
     */
    public Bundle savedState;

    @Override
    public final void onBackPressed() {
        // Three outcomes: an open drawer is closed; on the first tab the exit sheet is shown; on
        // any other tab the pager jumps back to the first tab.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            if (viewPager.getCurrentItem() == 0) {
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    Activity activity = activityRef.get();
                    // The yes and no listeners hold exitDialog itself, while its dialog field is
                    // filled only after the sheet view is built below.
                    ExitDialog exitDialog = new ExitDialog(activity, new AppUtils.ExitCallback() {
                    });
                    View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_exit, null);
                    sheetView.findViewById(R.id.tvYesBtn).setOnClickListener(new ExitYesClickListener(exitDialog));
                    sheetView.findViewById(R.id.tvNoBtn).setOnClickListener(new ExitNoClickListener(exitDialog));
                    View shimmerView = sheetView.findViewById(R.id.fl_shimmer);
                    TemplateView templateView = (TemplateView) sheetView.findViewById(R.id.fl_adplaceholder);
                    // The exit native ad loads only when its ad unit id is configured and ads are
                    // enabled; otherwise the llNative container is hidden so the sheet shows no
                    // empty ad slot.
                    String adUnitId = PrefsManager.getInstance(activity).getString("adx_exit_native");
                    if (!AppUtils.isBlankString(adUnitId) && LockScreenSetupApplication.isAdsEnabled()) {
                        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
                        // The loaded-ad listener receives the template and shimmer views so it can
                        // swap the placeholder for the ad.
                        builder.forNativeAd(new ExitNativeAdLoadedListener(exitDialog, templateView, shimmerView));
                        // Video ads start muted.
                        VideoOptions options = new VideoOptions.Builder().setStartMuted(true).build();
                        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());
                        builder.withAdListener(new ExitAdListener()).build().loadAd(new AdRequest.Builder().build());
                    } else {
                        try {
                            // Views of a finishing activity are not touched, and any exception
                            // from the lookup or cast is swallowed.
                            if (!activity.isFinishing()) {
                                ((LinearLayout) sheetView.findViewById(R.id.llNative)).setVisibility(View.GONE);
                            }
                        } catch (Exception unused) {
                        }
                    }
                    // The sheet is created and shown after the ad request has started, so the ad
                    // can arrive while the sheet is already on screen.
                    exitDialog.dialog = new BottomSheetDialog(activity);
                    exitDialog.dialog.setContentView(sheetView);
                    exitDialog.dialog.setOnShowListener(new ExitDialogShowListener());
                    exitDialog.dialog.show();
                    // Returning here skips the tab reset below.
                    return;
                }
            }
            // Example: on the AI tab (index 2) back jumps to the home tab (index 0) without
            // animation and relinks the tabs; a second back then opens the exit sheet.
            viewPager.setCurrentItem(0, false);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Kept so the load methods can tell a fresh start from a recreation.
        savedState = bundle;
        super.onCreate(bundle);
        instance = this;
        activityRef = new WeakReference<>(this);
        setContentView(R.layout.home_screen);
        this.menuButton = (ImageView) findViewById(R.id.imv_menu);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.navigationView = (NavigationView) findViewById(R.id.navigation_view);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_clock_wallpaper);
        // Only on a fresh start are the AdFrequencyManager counters reset. Coming from the splash
        // screen, the last-shown time is stamped with the current time and the splash flag is
        // cleared; otherwise the time is zero and any pending response is dropped.
        if (bundle == null) {
            if (SplashScreen.splashShown) {
                SplashScreen.splashShown = false;
                AdFrequencyManager.shownCount = 0;
                Calendar calendar = Calendar.getInstance();
                AdFrequencyManager.lastShownTime = calendar.getTimeInMillis();
            } else {
                AdFrequencyManager.lastShownTime = 0L;
                AdFrequencyManager.shownCount = 0;
                AdFrequencyManager.pendingResponse = null;
            }
            AdFrequencyManager.getInstance().attach(this);
        }
        // Only page selection reacts: it sets the same page again without smooth scrolling.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageSelected(int i) {
                viewPager.setCurrentItem(i, false);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // After recreation the FragmentManager already holds restored fragments, so they are
        // reused instead of adding duplicates. The first HomeFragment found is kept, while a later
        // face or AI fragment replaces an earlier one. Errors are ignored, and any fragment still
        // missing is created below.
        if (!isFinishing()) {
            try {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) instanceof HomeFragment) {
                            if (homeFragment == null) {
                                homeFragment = (HomeFragment) fragments.get(i);
                            }
                        } else if (fragments.get(i) instanceof FaceWallpaperFragment) {
                            faceFragment = (FaceWallpaperFragment) fragments.get(i);
                        } else if (fragments.get(i) instanceof AiWallpaperFragment) {
                            aiFragment = (AiWallpaperFragment) fragments.get(i);
                        }
                    }
                }
            } catch (Exception unused) {
            }
            HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            if (faceFragment == null) {
                faceFragment = new FaceWallpaperFragment();
            }
            if (aiFragment == null) {
                aiFragment = new AiWallpaperFragment();
            }
            // Tabs, fragments and titles are added in one order (0 home, 1 face, 2 AI), so
            // fragmentList and titleList stay aligned by index.
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(getString(R.string.tab_txt_home));
            tabLayout.addTab(tab);
            homePagerAdapter.fragmentList.add(homeFragment);
            homePagerAdapter.titleList.add(getString(R.string.tab_txt_home));
            TabLayout.Tab faceTab = tabLayout.newTab();
            faceTab.setText(getString(R.string.tab_txt_face_wallpaper));
            tabLayout.addTab(faceTab);
            homePagerAdapter.fragmentList.add(faceFragment);
            homePagerAdapter.titleList.add(getString(R.string.tab_txt_face_wallpaper));
            TabLayout.Tab aiTab = tabLayout.newTab();
            aiTab.setText(getString(R.string.tab_txt_ai_wallpaper));
            tabLayout.addTab(aiTab);
            homePagerAdapter.fragmentList.add(aiFragment);
            homePagerAdapter.titleList.add(getString(R.string.tab_txt_ai_wallpaper));
            // With the limit equal to the tab count (3), all three pages stay alive, so each
            // fragment can receive its list while it is not visible.
            viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(homePagerAdapter);
            // Only a recreated screen posts HomeDelayedTabSelect, 100 ms later, on a new Handler.
            if (tabLayout != null && savedState != null) {
                new Handler().postDelayed(new HomeDelayedTabSelect(this, viewPager), 100L);
            }
        }

        // The drawer rows live in the navigation header, not in the activity layout.
        View headerView = navigationView.getHeaderView(0);
        invalidateOptionsMenu();
        // findViewById on a view checks the view's own id first, so this returns menuButton
        // itself.
        menuButton.findViewById(R.id.imv_menu).setOnClickListener(
                new MenuClickListener(this));
        this.rateUsLayout = (LinearLayout) headerView.findViewById(R.id.ll_rate_us);
        this.shareLayout = (LinearLayout) headerView.findViewById(R.id.ll_share);
        this.privacyLayout = (LinearLayout) headerView.findViewById(R.id.ll_privacy);
        // Both branches send a plain-text share through a chooser and close the drawer. They
        // differ only in the body: the configured share_text, or the built-in message when that
        // value is empty.
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeScreen homeScreen = HomeScreen.this;
                String string = PrefsManager.getInstance(homeScreen).getString("share_text");
                if (!TextUtils.isEmpty(string)) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "Let me recommend you this application");
                    intent.putExtra("android.intent.extra.TEXT", string);
                    homeScreen.startActivity(Intent.createChooser(intent, "Invite your friends"));
                    homeScreen.closeDrawer();
                } else {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("text/plain");
                    intent2.putExtra("android.intent.extra.SUBJECT", "Let me recommend you this application");
                    intent2.putExtra("android.intent.extra.TEXT", "Get Free HD Clock Wallpapers through this app. Download it from here.\nhttps://play.google.com/store/apps/details?id=com.example.clockwallpapers\n\n");
                    homeScreen.startActivity(Intent.createChooser(intent2, "Invite your friends"));
                    homeScreen.closeDrawer();
                }
            }
        });
        // The link opens only when privacy_policy_link is configured; the drawer closes either
        // way.
        this.privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeScreen homeScreen = HomeScreen.this;
                String string = PrefsManager.getInstance(homeScreen).getString("privacy_policy_link");
                if (!TextUtils.isEmpty(string)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(string));
                    homeScreen.startActivity(intent);
                }
                homeScreen.closeDrawer();
            }
        });
        // Opens the store page for this app's own package. A missing handler is ignored, and the
        // drawer still closes.
        this.rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeScreen homeScreen = HomeScreen.this;
                Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + homeScreen.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                try {
                    homeScreen.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                }
                homeScreen.closeDrawer();
            }
        });
        headerView.findViewById(R.id.ll_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(HomeScreen.this, LanguageSettingScreen.class));
                closeDrawer();
            }
        });
        // First link of the load chain. On recreation the stored home response is reused, and only
        // a blank one triggers a request with the progress bar shown.
        PrefsManager prefs = PrefsManager.getInstance(this);
        if (savedState != null) {
            this.homeResponse = prefs.getString("home_response");
        }
        if (AppUtils.isBlankString(this.homeResponse)) {
            this.progressBar.setVisibility(View.VISIBLE);
            LockScreenSetupApplication lockScreenSetupApplication = LockScreenSetupApplication.instance;

            String str = "https://wallpaper-api.example/APIs/get_live_wallpaper.php";
            String configuredUrl;
            // The default endpoint is replaced only when the application instance exists and
            // url_home_page is non-blank and contains "http"; a stored value without "http" keeps
            // the default.
            if (!(lockScreenSetupApplication == null || AppUtils.isBlankString(configuredUrl = PrefsManager.getInstance(lockScreenSetupApplication).getString("url_home_page")) || !configuredUrl.contains("http"))) {
                str = configuredUrl;
            }
            AppUtils.callApi(this, str, new HomeResponseListener(this, prefs));
        } else {
            // With a home response already present, the chain moves straight to the face feed.
            loadFaceWallpapers();
        }
        // The app-open ad is loaded only when open_ads_inner_enable is exactly "1" and ads are
        // enabled. The manager is created once and kept on the application, so later screens reuse
        // it.
        LockScreenSetupApplication application = LockScreenSetupApplication.instance;
        if (application != null) {
            String openAdsInner = PrefsManager.getInstance(application).getString("open_ads_inner_enable");
            if (!AppUtils.isBlankString(openAdsInner) && LockScreenSetupApplication.isAdsEnabled() && openAdsInner.equals("1")) {
                if (application.appOpenManager == null) {
                    application.appOpenManager = new AppOpenManager(application);
                }
                application.appOpenManager.loadAdMobOpenAd();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps a destroyed screen reachable through it no longer.
        instance = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The review prompt fires when count_review parses to 4 or more and already_rated is
        // empty. Example: "5" shows the prompt and stores "0", so counting starts over. A
        // non-numeric count throws NumberFormatException, which the catch below swallows, so no
        // prompt appears.
        try {
            PrefsManager prefs = PrefsManager.getInstance(this);
            String string = prefs.getString("count_review");
            String string2 = prefs.getString("already_rated");
            if (!TextUtils.isEmpty(string) && TextUtils.isEmpty(string2) && Integer.parseInt(string) >= 4) {
                prefs.putString("count_review", "0");
                // The prompt runs as a separate main-thread task, after onResume returns.
                LockScreenSetupApplication.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        HomeScreen homeScreen2 = HomeScreen.this;
                        String string = PrefsManager.getInstance(homeScreen2).getString("show_in_app_review");
                        // If show_in_app_review is "1", the Play in-app review flow is requested
                        // with the application context when available, and ReviewCompleteListener
                        // handles the result.
                        if (!AppUtils.isBlankString(string) && string.equals("1")) {
                            PrefsManager reviewPrefs = PrefsManager.getInstance(homeScreen2);
                            Context applicationContext = homeScreen2.getApplicationContext();
                            Context context = applicationContext == null ? homeScreen2 : applicationContext;
                            ReviewManager rm = ReviewManagerFactory.create(context);
                            rm.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(homeScreen2, rm, reviewPrefs));
                            return;
                        }
                        // Otherwise the app's own RateDialog is built with a 4.0 star threshold
                        // and a one-session minimum, with RatedAction and ReviewRequestAction as
                        // its callbacks.
                        PrefsManager ratePrefs = PrefsManager.getInstance(homeScreen2);
                        RateDialog.RateDialogBuilder rateDialogBuilder = new RateDialog.RateDialogBuilder(homeScreen2);
                        rateDialogBuilder.minSessions = 1;
                        rateDialogBuilder.ratingThreshold = 4.0f;
                        rateDialogBuilder.backgroundColor = R.color.bg_color;
                        rateDialogBuilder.negativeText = "Maybe Later";
                        rateDialogBuilder.feedbackFormTitle = "Submit Feedback";
                        rateDialogBuilder.feedbackFormHint = "Tell us where we can improve";
                        rateDialogBuilder.submitText = "Submit";
                        rateDialogBuilder.cancelText = "Cancel";
                        rateDialogBuilder.playStoreUrl = "https://play.google.com/store/apps/details?id=" + homeScreen2.getPackageName();
                        rateDialogBuilder.ratedListener = new RatedAction(ratePrefs);
                        rateDialogBuilder.reviewRequestListener = new ReviewRequestAction(homeScreen2, ratePrefs);
                        new RateDialog(homeScreen2, rateDialogBuilder).show();
                    }
                });
            }
        } catch (Exception unused) {
        }
    }

    public final void closeDrawer() {
        try {
            // Throws when no start drawer exists. The exception is caught and logged just below,
            // so the caller is never affected.
            drawerLayout.closeDrawer(GravityCompat.START);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second link of the chain, with the same shape as the home step: restore on recreation, then
     * fetch only when the response is blank. The default endpoint is overridden by
     * url_static_wallpaper under the same rules as the home URL.
     */
    public final void loadFaceWallpapers() {
        PrefsManager prefs = PrefsManager.getInstance(this);
        if (savedState != null) {
            this.faceResponse = prefs.getString("face_wallpaper_response");
        }
        if (AppUtils.isBlankString(this.faceResponse)) {
            this.progressBar.setVisibility(View.VISIBLE);
            LockScreenSetupApplication lockScreenSetupApplication = LockScreenSetupApplication.instance;

            String str = "https://wallpaper-api.example/APIs/get_static_wallpaper.php";
            String configuredUrl;
            if (!(lockScreenSetupApplication == null || AppUtils.isBlankString(configuredUrl = PrefsManager.getInstance(lockScreenSetupApplication).getString("url_static_wallpaper")) || !configuredUrl.contains("http"))) {
                str = configuredUrl;
            }
            AppUtils.callApi(this, str, new WallpaperLoadCallback() {
                @Override
                public final void onSuccess(String str) {
                    // On success the body is kept only in the field; PrefsManager is updated later
                    // by ResponseLoader, once the body has parsed.
                    if (!isFinishing()) {
                        faceResponse = str;
                        HomeScreen.this.loadAiWallpapers();
                    }
                }

                @Override
                public final void onFailure() {
                    HomeScreen homeScreen = HomeScreen.this;
                    if (!homeScreen.isFinishing()) {
                        // On failure the last stored face response stands in for the network.
                        String string = prefs.getString("face_wallpaper_response");
                        if (!AppUtils.isBlankString(string)) {
                            homeScreen.faceResponse = string;
                            homeScreen.loadAiWallpapers();
                            return;
                        }
                        // With neither network nor a stored copy, the screen shows an error and
                        // finishes, because the later steps would have nothing to show.
                        Toast.makeText(homeScreen, homeScreen.getResources().getString(R.string.Error_In_Server_Try_Later), Toast.LENGTH_SHORT).show();
                        homeScreen.finish();
                    }
                }
            });
            return;
        }
        // A response already present skips the request and continues the chain.
        loadAiWallpapers();
    }

    /**
     * Last fetch in the chain, mirroring loadFaceWallpapers with the ai_wallpaper_response key and
     * the url_ai_wallpaper override. It ends in loadWallpapersInBackground, whether the response
     * came from the network, the stored copy or an earlier run.
     */
    public final void loadAiWallpapers() {
        PrefsManager prefs = PrefsManager.getInstance(this);
        if (savedState != null) {
            this.aiResponse = prefs.getString("ai_wallpaper_response");
        }
        if (AppUtils.isBlankString(this.aiResponse)) {
            this.progressBar.setVisibility(View.VISIBLE);
            LockScreenSetupApplication lockScreenSetupApplication = LockScreenSetupApplication.instance;

            String str = "https://wallpaper-api.example/APIs/get_ai_wallpaper.php";
            String configuredUrl;
            if (!(lockScreenSetupApplication == null || AppUtils.isBlankString(configuredUrl = PrefsManager.getInstance(lockScreenSetupApplication).getString("url_ai_wallpaper")) || !configuredUrl.contains("http"))) {
                str = configuredUrl;
            }
            AppUtils.callApi(this, str, new WallpaperLoadCallback() {
                @Override
                public final void onSuccess(String str) {
                    if (!isFinishing()) {
                        aiResponse = str;
                        loadWallpapersInBackground();
                    }
                }

                @Override
                public final void onFailure() {
                    HomeScreen homeScreen = HomeScreen.this;
                    if (!homeScreen.isFinishing()) {
                        String string = prefs.getString("ai_wallpaper_response");
                        if (!AppUtils.isBlankString(string)) {
                            homeScreen.aiResponse = string;
                            homeScreen.loadWallpapersInBackground();
                            return;
                        }
                        Toast.makeText(homeScreen, homeScreen.getResources().getString(R.string.Error_In_Server_Try_Later), Toast.LENGTH_SHORT).show();
                        homeScreen.finish();
                    }
                }
            });
            return;
        }
        loadWallpapersInBackground();
    }

    public final void loadWallpapersInBackground() {
        // JSON parsing runs on a new thread to keep it off the main thread, and it is skipped once
        // the screen is finishing.
        if (!isFinishing()) {
            new Thread(new ResponseLoader(this)).start();
        }
    }
}

/*
 * Runs the start-up splash: shows an animated logo, then either asks the user to restore
 * connectivity or runs consent, remote config and ad SDK setup before opening HomeScreen. With
 * network, consent is checked or gathered first. fetchRemoteConfig then copies remote values into
 * PrefsManager and calls initGoogleAds. A 7-second timeoutRunnable on the shared application
 * handler covers a fetch that never reports back. loadAdsAndRedirect and goToMainScreen read the
 * stored keys to decide whether an app-open ad comes before redirectToHome. The flags
 * adsInitStarted, redirected, isPaused and pendingRedirect keep each step to one run and hold
 * navigation while paused.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.facebook.ads.AudienceNetworkAds;
import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.talvelor.screen.design.AdsModule.InterstitialAds.AdsCustomStaticSplash;
import com.talvelor.screen.design.AdsModule.InterstitialAds.AppOpenAdLoader;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

import androidx.appcompat.app.AppCompatActivity;
import d1.EventLogger;
import j9.ConsentManager;
import prefs.PrefsManager;
import ui.AppUtils;
import ui.DismissClickListener;
import ui.CancelListener;
import ui.ActionClickListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;
import java.util.Iterator;

import k9.ConsentFailureRunnable;
import k9.NoInternetCallback;

import app.shared.CutoutHelper;
import app.shared.FacebookInitListener;
import app.shared.NetworkCheckRunnable;

import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {

    /**
     * Static, so it outlives any one splash instance; onCreate resets it to false each time a new
     * splash is created.
     */
    public static boolean splashShown = false;
    public static boolean serverResult = false;

    /**
     * Registered in onCreate and unregistered in onDestroy through the same LocalBroadcastManager
     * instance, so those two calls must stay paired.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to -1 when the intent carries no level extra, which would build the text
            // "-1%".
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            StringBuilder sb = new StringBuilder();
            sb.append(level);
            sb.append("%");
            // nothing shows the level, so the handler always fails here
            throw new NullPointerException();
        }
    };

    /**
     * Points at the process-wide ConsentManager.instance, which onCreate creates lazily on first
     * use.
     */
    public ConsentManager consentManager;
    /**
     * True between onPause and onResume. loadAdsAndRedirect and goToMainScreen read it so that no
     * ad is shown and no activity is started while the splash is in the background.
     */
    public boolean isPaused = false;
    /**
     * True when no "splash_response" has been saved yet. Every EventLogger call in the config
     * chain is gated on it, so those events are recorded only while no saved response exists.
     */
    public boolean noSavedResponse = false;
    /**
     * Posted 7000 ms after fetchRemoteConfig starts as a fallback. If neither Firebase callback
     * has called initGoogleAds by then, this does, so the splash cannot wait forever on the fetch.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (noSavedResponse) {
                EventLogger.logEvent("FirebaseData", "FirebaseConfig", "RunnableCall");
            }
            initGoogleAds();
        }
    };
    /**
     * Guards MobileAds.initialize to one call. initGoogleAds can be reached from the timeout, the
     * complete and failure listeners and the outer catch blocks, possibly more than once per
     * launch.
     */
    public boolean adsInitStarted = false;

    /**
     * Both branches continue the start-up chain. The already-initialised branch posts
     * NetworkCheckRunnable itself, because the init listener will not be called again.
     */
    public static void initFbAdSdk(SplashScreen screen) {
        Log.i("Timing", "Timing :::: initFbAdSDK");
        Log.i("FBSdk", "FBSdk ::::::: FBSdk ::: Started");
        if (!AudienceNetworkAds.isInitialized(screen.getApplicationContext())) {
            AudienceNetworkAds.buildInitSettings(screen.getApplicationContext())
                    .withInitListener(new FacebookInitListener(screen))
                    .initialize();
        } else {
            Log.i("FBSdk", "FBSdk ::::::: FBSdk ::: Already onInitialized");
            Log.i("Timing", "Timing :::: startProcessAfterAppodealInit");
            // runOnUiThread runs the runnable at once when already on the UI thread and posts it
            // otherwise; either way the next step starts without waiting for an init callback.
            screen.runOnUiThread(new NetworkCheckRunnable(screen));
        }
    }

    @Override
    public final void onBackPressed() {
        if (timeoutRunnable != null) {
            // Cancels the pending fallback so leaving the splash with back does not trigger ad SDK
            // setup afterwards.
            LockScreenSetupApplication.mainHandler.removeCallbacks(timeoutRunnable);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            // Display cutout attributes exist from API 28 (P) on. Any exception is swallowed,
            // which only leaves the window in its default cutout mode.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                CutoutHelper.setShortEdgeCutout(getWindow().getAttributes());
            }
        } catch (Exception exception) {

        }

        setContentView(R.layout.splash_screen);

        splashShown = false;

        // Keeps the display awake while the splash waits on network callbacks.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImageView imageView = findViewById(R.id.imv_gif);

        // Glide.with(this) ties the GIF load to this activity's lifecycle, so the load stops when
        // the activity is destroyed.
        Glide.with(SplashScreen.this)
                .asGif()
                .load(R.raw.ic_splash_intro)
                .into(imageView);

        LocalBroadcastManager.getInstance(this).registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        Log.i("Timing", "Timing :::: Open App");
        // Network present: go through consent before config. Absent: show the retry dialog instead
        // and start nothing else.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                Log.i("Timing", "Timing :::: initConsentMsg");
                Log.i("ConsentMsg", "ConsentMsg::::: Called");
                Context applicationContext = getApplicationContext();
                // Lazily created singleton built with the application context, not the activity,
                // so it can be reused by later screens.
                if (ConsentManager.instance == null) {
                    ConsentManager.instance = new ConsentManager(applicationContext);
                }
                consentManager = ConsentManager.instance;

                Log.i("ConsentMsg", "ConsentMsg::::: CanRequestAds0 : " + consentManager.consentInformation.canRequestAds());

                // When ads may already be requested, the consent form is skipped and the config
                // fetch starts at once, unless the splash is already finishing.
                if (consentManager.consentInformation.canRequestAds()) {

                    if (!isFinishing()) {
                        fetchRemoteConfig();
                    }
                } else {
                    // The dismiss callback calls fetchRemoteConfig whatever the NoInternet flag
                    // says, so the chain continues even if the form could not complete.
                    consentManager.gatherConsent(SplashScreen.this, new ConsentManager.OnConsentCompleteListener() {
                        @Override
                        public void onConsentFormDismiss(boolean NoInternet) {
                            fetchRemoteConfig();
                        }
                    });
                }
            } catch (Exception exception) {
                if (!isFinishing()) {
                    // Any exception while setting up consent hands control to
                    // ConsentFailureRunnable on the UI thread instead of the config fetch.
                    runOnUiThread(new ConsentFailureRunnable(this));
                }
            }
        } else {
            // Handle No Internet Condition
            NoInternetCallback callback = new NoInternetCallback(this);
            // All three buttons feed the same NoInternetCallback through different wrappers.
            // setCancelable(false) blocks back-key and outside-touch cancel, so the cancel
            // listener runs only if the dialog is cancelled in code.
            new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle("No internet Connection").setCancelable(false)
                    .setMessage("Please turn on internet connection to continue")
                    .setPositiveButton("RETRY", new ActionClickListener(callback))
                    .setNegativeButton("CANCEL", new DismissClickListener(callback))
                    .setOnCancelListener(new CancelListener(callback)).show();
        }
    }

    /**
     * Starts the remote config step and guarantees it ends in initGoogleAds, by the complete
     * listener, the failure listener, an outer catch or the delayed timeoutRunnable.
     */
    public final void fetchRemoteConfig() {
        Log.i("Timing", "Timing :::: getDataFromFirebaseConfig");

        if (timeoutRunnable != null) {
            // Removing before posting keeps at most one pending timeout if this method is entered
            // again, for example after a consent retry.
            LockScreenSetupApplication.mainHandler.removeCallbacks(timeoutRunnable);
        }
        LockScreenSetupApplication.mainHandler.postDelayed(timeoutRunnable, 7000L);

        try {
            PrefsManager prefsManager = PrefsManager.getInstance(SplashScreen.this);
            // If reading prefs throws, the flag keeps its earlier value, false on a fresh
            // instance.
            noSavedResponse = AppUtils.isBlankString(prefsManager.getString("splash_response"));
        } catch (Exception exception) {
        }

        try {
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Activates values fetched on an earlier launch, so they are already live before this
            // launch's fetch finishes.
            mFirebaseRemoteConfig.activate();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // This value is in seconds, so the 7000 ms timeoutRunnable, not this setting, bounds
            // how long the splash waits.
            settingsBuilder.setFetchTimeoutInSeconds(5000L);
            // Within 3600 seconds of the last successful fetch, fetchAndActivate is answered from
            // the cached values rather than the network.
            settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
            FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

            if (noSavedResponse) {
                EventLogger.logEvent("FirebaseData", "FirebaseConfig", "Calling");
            }
            Log.i("Splash Screen", "Firebase ::: FirebaseRemoteConfig Started");
            // The activity-scoped form removes this listener when the activity stops. Per the
            // Tasks API, complete listeners run on both success and failure, so this body runs for
            // both outcomes.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(SplashScreen.this, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            // A finishing splash stops here without starting ads; the pending
                            // timeout also gives up on the isFinishing check in initGoogleAds.
                            if (isFinishing()) {
                                return;
                            }
                            if (noSavedResponse) {
                                EventLogger.logEvent("FirebaseData", "FirebaseConfig", "Completed");
                            }
                            Log.i("Splash Screen", "Firebase ::: FirebaseRemoteConfig onComplete");
                            if (task.isSuccessful()) {
                                Log.d("RemoteConfig", "Firebase ::: updated: " + task.getResult());
                            }
                            try {
                                // getAll returns every active key. Each is copied into
                                // PrefsManager as a string, which is where later steps read keys
                                // such as "ad_splash", "admob_open_ads_id" and
                                // "native_ads_active".
                                Map<String, FirebaseRemoteConfigValue> data = FirebaseRemoteConfig.getInstance().getAll();
                                if (data.size() > 0) {
                                    if (noSavedResponse) {
                                        // The count is part of the event name; twelve keys give
                                        // "DataReceived_12".
                                        EventLogger.logEvent("FirebaseData", "FirebaseConfig", "DataReceived_" + data.size());
                                    }
                                    PrefsManager mPrefsManager = PrefsManager.getInstance(SplashScreen.this);
                                    for (String s : data.keySet()) {
                                        data.get(s).asString();
                                        if (data.get(s) != null)
                                            mPrefsManager.putString(s, data.get(s).asString());
                                    }
                                } else {
                                    if (noSavedResponse) {
                                        EventLogger.logEvent("FirebaseData", "FirebaseConfig", "DataNotReceived");
                                    }
                                }
                            } catch (Exception exception) {
                                if (noSavedResponse) {
                                    EventLogger.logEvent("FirebaseData", "FirebaseConfig", "ExceptOnComplete");
                                }
                                exception.printStackTrace();
                            }
                            // Activates again after copying, then moves on to ad setup whether or
                            // not the copy succeeded.
                            mFirebaseRemoteConfig.activate();
                            Log.i("Timing", "Timing :::: FirebaseCompleted");
                            initGoogleAds();
                        }
                    }
            ).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    try {
                        String s = e.getMessage();
                        if (!AppUtils.isBlankString(s)) {
                            // Messages over 25 characters are cut to their first 24. A
                            // 30-character message logs 24 characters; one of exactly 25 is logged
                            // whole.
                            if (s.length() > 25) {
                                s = s.substring(0, 24);
                            }
                            if (noSavedResponse) {
                                EventLogger.logEvent("FirebaseData", "FirebaseFailMsg", s);
                            }
                        }
                    } catch (Exception exception) {

                    }
                    if (noSavedResponse) {
                        EventLogger.logEvent("FirebaseData", "FirebaseConfig", "onFailure");
                    }
                    Log.i("Splash Screen", "Splash Screen :: FirebaseRemoteConfig onFailure");
                    initGoogleAds();
                }
            });
        } catch (Exception exception) {
            initGoogleAds();
            if (noSavedResponse) {
                EventLogger.logEvent("FirebaseData", "FirebaseConfig", "OuterException");
            }
        } catch (Error error) {
            initGoogleAds(); // Initialize Google Ads
            if (noSavedResponse) {
                EventLogger.logEvent("FirebaseData", "FirebaseConfig", "OuterError");
            }
        }
    }

    /**
     * The first removal and isFinishing check run on the caller's thread. The runnable repeats
     * both because the activity may finish, or another path may arrive, before it runs on the UI
     * thread.
     */
    public final void initGoogleAds() {
        if (timeoutRunnable != null) {
            LockScreenSetupApplication.mainHandler.removeCallbacks(timeoutRunnable);
        }
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timeoutRunnable != null) {
                    LockScreenSetupApplication.mainHandler.removeCallbacks(timeoutRunnable);
                }
                if (isFinishing()) {
                    return;
                }
                // The check and set of adsInitStarted both happen on the UI thread, so two racing
                // callers cannot both reach MobileAds.initialize.
                if (adsInitStarted) {
                    return;
                }
                adsInitStarted = true;
                Log.i("Timing", "Timing :::: initGoogleAdsSDK");
                Log.i("AdmobSdk", "AdmobSdk ::::::: AdmobSdk ::: Started");
                // The AdmobInitListener receives this screen; the rest of the start-up chain
                // resumes from that listener.
                MobileAds.initialize(SplashScreen.this, new AdmobInitListener(SplashScreen.this));
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Cancels the fallback before teardown so it cannot run against a destroyed activity.
        if (timeoutRunnable != null) {
            LockScreenSetupApplication.mainHandler.removeCallbacks(timeoutRunnable);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
        // Replays a redirect that goToMainScreen deferred while paused. The flag is cleared first,
        // and isPaused is already false, so the call goes through.
        if (pendingRedirect) {
            pendingRedirect = false;
            goToMainScreen();
        }
    }

    /**
     * With "ad_splash" blank or "0", or with the splash paused or ads disabled, this goes straight
     * to goToMainScreen. Otherwise it installs a callback on the AdsCustomStaticSplash singleton
     * and shows a ready ad or loads one.
     */
    public final void loadAdsAndRedirect() {
        String ad_splash = PrefsManager.getInstance(SplashScreen.this).getString("ad_splash");

        Log.i("Timing", "Timing :::: loadAdsAndRedirect");

        if (AppUtils.isBlankString(ad_splash) || ad_splash.equals("0")) {
            Log.i("Timing", "Timing :::: Ad Splash 0");
            goToMainScreen();
        } else {
            Log.i("Timing", "Timing :::: isPaused : " + isPaused);
            Log.i("Timing", "Timing :::: isAdEnable : " + LockScreenSetupApplication.isAdsEnabled());
            if (isPaused || !LockScreenSetupApplication.isAdsEnabled()) {
                Log.i("Timing", "Timing :::: Else Case Redirect To MainScreen");
                goToMainScreen();
            } else {
                AdsCustomStaticSplash.SplashCallback callback = new AdsCustomStaticSplash.SplashCallback() {
                    @Override
                    public void onAdLoaded() {
                        // onAdLoaded leaves through goToMainScreen, which honours the redirected
                        // and paused flags. openNextScreen calls redirectToHome directly,
                        // bypassing them.
                        if (isFinishing()) {
                            return;
                        }
                        if (redirected) {
                            return;
                        }
                        Log.i("Timing", "Timing :::: onAdLoaded");
                        goToMainScreen();
                    }

                    @Override
                    public void openNextScreen() {
                        redirectToHome();
                    }
                };
                // The callback and both activity references are stored before any load or show, so
                // the singleton can report back to this screen.
                AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance).callback = callback;
                AdsCustomStaticSplash splash = AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance);
                splash.resumedActivity = this;
                splash.currentActivity = this;
                Context context = splash.application;
                // Without an application context the singleton cannot read prefs or load, so the
                // splash flow is ended through finishSplash.
                if (context == null) {
                    splash.finishSplash();
                } else {
                    PrefsManager prefsManager = PrefsManager.getInstance(context);
                    // Stays empty if the prefs read throws, which sends the flow to
                    // loadHighFloorAd.
                    String adUnitId = "";
                    try {
                        adUnitId = prefsManager.getString("admob_open_ads_id");
                    } catch (Exception exception) {
                    }
                    if (AppUtils.isBlankString(adUnitId)) {
                        splash.loadHighFloorAd();
                    } else if (splash.isAdReady()) {
                        splash.showAd();
                    } else {
                        splash.appOpenLoadCallback = new AppOpenAdLoader(splash);
                        // The loader is kept on the singleton as appOpenLoadCallback and gets the
                        // load result for this ad unit.
                        AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), splash.appOpenLoadCallback);
                    }
                }
            }
        }
    }

    /**
     * Stores every field of the "extra" object as a string preference, then chooses a path. Only
     * under_maintenance "0" with needToForceUpdate "0" reaches loadAdsAndRedirect. For example
     * {"extra":{"under_maintenance":"0","needToForceUpdate":"1"}} opens the update dialog, and a
     * missing under_maintenance opens the maintenance dialog.
     */
    public final void handleResponse(String result) {
        Log.i("Timing", "Timing :::: onPostExecute");
        try {
            JSONObject jsonObject = new JSONObject(result);
            PrefsManager mPrefsManager = PrefsManager.getInstance(SplashScreen.this);
            SharedPreferences.Editor editor = mPrefsManager.sharedPreferences.edit();
            JSONObject jsonObject1 = jsonObject.getJSONObject("extra");
            Iterator<String> iterator = jsonObject1.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject1.getString(key);
                Log.i("response", "key ::: " + key + " :: " + value);
                editor.putString(key, value);
            }

            // commit writes all puts at once and synchronously, before the flags below decide
            // where to go.
            editor.commit();

            String under_maintenance = jsonObject1.optString("under_maintenance");
            String versionUpdateMsg = jsonObject1.optString("version_update_msg");
            String forceUpdateStatus = jsonObject1.optString("needToForceUpdate");
            String versionUpdateLink = jsonObject1.optString("update_redirect_link");

            if (!TextUtils.isEmpty(under_maintenance) && under_maintenance.equals("0")) {
                if (!TextUtils.isEmpty(forceUpdateStatus) && forceUpdateStatus.equals("0")) {
                    loadAdsAndRedirect();
                } else {
                    showUpdateDialog(versionUpdateMsg, versionUpdateLink);
                }
            } else {
                showMaintenanceDialog();
            }
            // Saved only after a parse succeeds, which makes noSavedResponse false on the next
            // launch. A missing or malformed "extra" throws before commit, so nothing is stored
            // and no dialog or redirect follows.
            mPrefsManager.putString("splash_response", result);
            Log.i("Timing", "Timing :::: Ok ResponseSaved");
        } catch (Exception exception) {
            Log.i("Timing", "Timing :::: Exception ResponseParse");
            exception.printStackTrace();
        }
    }

    /**
     * Set once by goToMainScreen; later calls, including a late onAdLoaded, return early.
     */
    public boolean redirected = false;

    /**
     * Detaches the ad singleton from activity lifecycle callbacks and the process lifecycle
     * observer and drops its callback before leaving, so it stops acting on this screen. Failures
     * there are ignored and navigation still happens.
     */
    public final void redirectToHome() {
        if (AdsCustomStaticSplash.instance != null) {
            try {
                Application application = AdsCustomStaticSplash.instance.application;
                application.unregisterActivityLifecycleCallbacks(AdsCustomStaticSplash.instance);
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(AdsCustomStaticSplash.instance);
                AdsCustomStaticSplash.instance.callback = null;
            } catch (Exception e) {
            }
        }
        Intent intent = new Intent(SplashScreen.this, HomeScreen.class);
        startActivity(intent);
        finish();
    }

    /**
     * Set when goToMainScreen is called while paused; onResume consumes it.
     */
    public boolean pendingRedirect = false;

    public final void goToMainScreen() {
        // The order matters: a paused call defers without marking redirected, so it can run again
        // from onResume. Once marked, even a finishing splash will not redirect again.
        if (redirected) return;
        if (isPaused) {
            pendingRedirect = true;
            return;
        }
        redirected = true;

        if (isFinishing()) {
            return;
        }

        // Defaults to true, so an exception while reading prefs still preloads native ads. Ads
        // disabled, or "native_ads_active" equal to "0" in any case, turns the preload off.
        boolean isHomePageInterLoaded = true;

        if (LockScreenSetupApplication.instance != null) {
            try {
                boolean isInterstitialActive = LockScreenSetupApplication.isAdsEnabled();
                if (isInterstitialActive) {
                    String show_home_native_inter = PrefsManager.getInstance(LockScreenSetupApplication.instance).getString("native_ads_active");
                    if (!TextUtils.isEmpty(show_home_native_inter) && show_home_native_inter.equalsIgnoreCase("0"))
                        isHomePageInterLoaded = false;
                    else
                        isHomePageInterLoaded = true;
                } else {
                    isHomePageInterLoaded = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isHomePageInterLoaded) {
                // Resets the shared native ad state before loading, so the home screen starts from
                // an empty list and a zero count.
                LockScreenSetupApplication.instance.nativeAds.clear();
                LockScreenSetupApplication.instance.impressionIds.clear();
                LockScreenSetupApplication.instance.loadedAdCount = 0;
                LockScreenSetupApplication.instance.adLoadFailed = false;
                LockScreenSetupApplication.instance.loadNativeAd(0);
            }
        }

        // Shows a ready splash ad, whose callback later opens the next screen; with no ad ready it
        // goes home at once.
        if (AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance).isAdReady()) {
            AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance).showAd();
        } else {
            redirectToHome();
        }
    }

    // Method to Show Update Dialog

    public final void showUpdateDialog(String msgUpdateApp, String sLinkUpdate) {
        // Non-cancelable, with the cancel button hidden, so the only action offered is opening the
        // update link.
        Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_ask_update_app);

        TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.tv_cancel);
        dialogButtonNo.setVisibility(View.GONE);

        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.tv_apply);

        TextView tvDesc = (TextView) dialog.findViewById(R.id.tv_update_message);
        // optString returns "" for a missing field, so a response without version_update_msg shows
        // empty text.
        tvDesc.setText("" + msgUpdateApp);

        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(sLinkUpdate);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the link in its own document and task without keeping it in history. If no
                // activity accepts these flags, the catch below retries without them.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Retries with a plain VIEW intent without the extra flags; a second failure
                    // only closes the dialog.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(sLinkUpdate)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    // Method to show Maintenance Dialog
    public final void showMaintenanceDialog() {
        // Non-cancelable, so its button, which finishes the splash, is the only way to dismiss it.
        Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_maintenance_app);

        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.tv_apply);

        TextView tvDesc = (TextView) dialog.findViewById(R.id.tv_update_message);
        // Shows fixed text; nothing from the server response reaches this dialog.
        tvDesc.setText("Our Application Under Maintenance So Please Try Again Later.");

        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialog.show();
    }

}

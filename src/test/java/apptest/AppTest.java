/*
 * Base for the app's Robolectric tests. Before each test it clears the static fields the app keeps
 * across screens, empties the remote config defaults, starts the androidx-startup provider and
 * points a BackendStandIn at a temporary folder; after each test it stops that backend. Helpers
 * write files under the folder and return their URLs, store preference pairs, and pump the main
 * looper while network threads finish.
 */
package apptest;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.AdStandIn;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvelor.screen.design.AdsModule.AppOpen.AppOpenManager;
import com.talvelor.screen.design.AdsModule.InterstitialAds.AdsCustomStaticSplash;
import com.talvelor.screen.design.analog.digital.clock.AppServices.AutoStartForegroundService;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.BaseWallpaperActivity;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;
import com.talvelor.screen.design.analog.digital.clock.VideoService.VideoWallpaperService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import adcontrol.AdFrequencyManager;
import backend.BackendStandIn;
import j9.ConsentManager;
import prefs.PrefsManager;

/** Shared set-up: the app's static state reset, the backend stand-in on a folder of its own. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected BackendStandIn backend;
    protected PrefsManager prefs;

    @Before
    public void resetApp() throws IOException {
        AdStandIn.reset();
        AdsCustomStaticSplash.instance = null;
        AdsCustomStaticSplash.isAdShowing = false;
        AppOpenManager.isShowingAd = false;
        ConsentManager.instance = null;
        AdFrequencyManager.instance = null;
        AdFrequencyManager.shownCount = 0;
        HomeScreen.instance = null;
        AutoStartForegroundService.instance = null;
        VideoWallpaperService.instance = null;
        BaseWallpaperActivity.ratingPromptShown = false;
        SplashScreen.splashShown = false;
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<String, Object>());
        // Creates the androidx-startup InitializationProvider under the app's authority so that
        // its initializers run before a test starts any screen.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.funky.silly.smiles.live.wallpapers.dreamapps.androidx-startup");
        // PrefsManager goes through the application context, so the test's writes land in the same
        // file the app reads.
        prefs = PrefsManager.getInstance(LockScreenSetupApplication.instance);
        backend = new BackendStandIn(folder.getRoot());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Serves text under name, "{base}" standing for the server's address. */
    protected String serve(String name, String text) throws IOException {
        File file = new File(folder.getRoot(), name);
        // A name may contain folders, so the parent folders are made before the file is written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return backend.url(name);
    }

    /** Serves a copy of a file of the sample backend in stubs/backend. */
    protected String serveSample(String name) throws IOException {
        // The path is relative to the folder the tests run in.
        return serve(name, new String(Files.readAllBytes(new File("stubs/backend", name).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Takes key, value, key, value and so on; an odd count throws on the last key. Writing "" is
     * the same as a missing key to getString, so "" clears a setting for the app.
     */
    protected void prefs(String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            prefs.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    /** Runs the main looper, letting the network threads answer, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        // At most 400 rounds of about 10 ms each, so a condition that never holds stops waiting
        // after roughly four seconds without failing, and the caller's assertions then report it.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
        }
    }

    public static void idle() {
        // Runs what is queued on the main looper, then sleeps 10 ms so that worker threads can
        // post their answers for the next round.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes the next recorded started intent, so successive calls give later ones and null once
     * none are left.
     */
    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}

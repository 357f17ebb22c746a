/*
 * Robolectric tests of the ad flow. They cover native ads loaded unit by unit, the app-open ad
 * shown when the process comes back to the foreground, the interstitial shown on leaving the video
 * screen, and what loads when unit ids are missing or ads are off. AdStandIn.fill picks the unit
 * ids that get an ad, closeShownAd dismisses the ad on screen, and the preferences set through
 * prefs choose the ids and switches. Each test starts from the static state AppTest resets.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdStandIn;
import com.talvelor.screen.design.AdsModule.AppOpen.AppOpenManager;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import adcontrol.AdFrequencyManager;

public class AdsTest extends AppTest {
    static LockScreenSetupApplication app() {
        return LockScreenSetupApplication.instance;
    }

    /**
     * A stop then a start of the process lifecycle is the foreground return that these tests use
     * to make the app-open ad show; idle then runs what that event posted.
     */
    static void processReturnsToForeground() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
    }

    /**
     * Serves the three sample feeds and waits until the home list is filled, so the app's
     * appOpenManager has been made, or left null when ads are off, before it is read.
     */
    AppOpenManager homeWithAppOpen() throws Exception {
        prefs("url_home_page", serveSample("home.json"), "url_static_wallpaper", serveSample("face.json"),
                "url_ai_wallpaper", serveSample("ai.json"));
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        idleUntil(() -> !home.homeList.isEmpty());
        assertFalse(home.isFinishing());
        return app().appOpenManager;
    }

    @Test
    public void nativeAdsLoadUnitByUnitUntilTheShowCountIsTried() {
        // Three units, with n1 and n3 filled and a show count of 3: n1 loads, n2 fails and n3
        // loads. So two ads are kept, three loads were tried, the failure flag is set and the
        // listener hears once.
        prefs("adx_native_id", "n1#n2#n3", "native_ads_show_count", "3");
        AdStandIn.fill("n1");
        AdStandIn.fill("n3");
        int[] notified = {0};
        app().listeners.add(() -> notified[0]++);
        app().loadNativeAd(0);
        idleUntil(() -> notified[0] > 0);
        // The extra idle round checks that no second notification comes later.
        idle();
        assertEquals(1, notified[0]);
        assertEquals(2, app().nativeAds.size());
        assertEquals(3, app().loadedAdCount);
        assertTrue(app().adLoadFailed);
    }

    @Test
    public void theInnerAppOpenAdShowsWhenTheProcessReturnsThenTheNextLoads() throws Exception {
        // With ads and the inner app-open switch on, the open-1 ad loads while the home screen
        // starts up.
        prefs("ad_enable", "1", "open_ads_inner_enable", "1", "admob_open_ads_id", "open-1");
        AdStandIn.fill("open-1");
        AppOpenManager manager = homeWithAppOpen();
        assertEquals("open-1", manager.appOpenAd.getAdUnitId());
        processReturnsToForeground();
        assertTrue(AppOpenManager.isShowingAd);
        // Closing the shown ad clears both the showing flag and the held ad; the following idle
        // lets a fresh load of the same unit finish.
        AdStandIn.closeShownAd();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.appOpenAd);
        idle();
        assertEquals("open-1", manager.appOpenAd.getAdUnitId());
    }

    @Test
    public void backOnTheVideoScreenShowsAReadyInterstitialThenFinishes() throws Exception {
        // Only the inner interstitial id is set, and starting the home screen is enough to get it
        // ready.
        prefs("ad_enable", "1", "google_inner_inter_id", "inner");
        AdStandIn.fill("inner");
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        idle();
        assertTrue(AdFrequencyManager.getInstance().isReady());
        Files.write(new File(home.getCacheDir(), "c.png.mp4").toPath(), new byte[]{1});
        LiveWallpaperPkg pkg = new LiveWallpaperPkg();
        pkg.setCoverImg("c.png");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("pkg", pkg)).setup().get();
        // Back first shows the ready interstitial and keeps the screen open; only closing the ad
        // finishes the screen and counts one show.
        video.onBackPressed();
        idle();
        assertTrue(AdFrequencyManager.getInstance().isShowing);
        assertFalse(video.isFinishing());
        AdStandIn.closeShownAd();
        assertTrue(video.isFinishing());
        assertEquals(1, AdFrequencyManager.shownCount);
        assertFalse(AdFrequencyManager.getInstance().isShowing);
    }

    @Test
    public void nothingLoadsWithoutUnitIdsOrWithAdsDisabled() throws Exception {
        // Switches on but no unit ids: no native load is tried, no app-open ad is held and no
        // interstitial is ready.
        prefs("ad_enable", "1", "open_ads_inner_enable", "1");
        app().loadNativeAd(0);
        idle();
        assertEquals(0, app().loadedAdCount);
        assertNull(homeWithAppOpen().appOpenAd);
        assertFalse(AdFrequencyManager.getInstance().isReady());

        // Now the ids have fills but ad_enable is 0. appOpenManager is cleared to show that none
        // is made again, and back finishes the video screen at once.
        prefs("ad_enable", "0", "admob_open_ads_id", "open-1", "google_inner_inter_id", "inner");
        AdStandIn.fill("open-1");
        AdStandIn.fill("inner");
        app().appOpenManager = null;
        assertNull(homeWithAppOpen());
        assertFalse(AdFrequencyManager.getInstance().isReady());
        Files.write(new File(app().getCacheDir(), "c.png.mp4").toPath(), new byte[]{1});
        LiveWallpaperPkg pkg = new LiveWallpaperPkg();
        pkg.setCoverImg("c.png");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("pkg", pkg)).setup().get();
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    @Test
    public void theAdManagerUnitFollowsAFailedAdMobLoadAndNoAppOpenOverTheInterstitial() throws Exception {
        // open-1 has no fill, so the unit from admanager_open_ads_id, open-2, is the ad held.
        prefs("ad_enable", "1", "open_ads_inner_enable", "1", "admob_open_ads_id", "open-1",
                "admanager_open_ads_id", "open-2");
        AdStandIn.fill("open-2");
        AppOpenManager manager = homeWithAppOpen();
        assertEquals("open-2", manager.appOpenAd.getAdUnitId());
        // While an interstitial counts as showing, the foreground return shows no app-open ad and
        // the loaded one is kept.
        AdFrequencyManager.getInstance().isShowing = true;
        processReturnsToForeground();
        assertFalse(AppOpenManager.isShowingAd);
        assertEquals("open-2", manager.appOpenAd.getAdUnitId());
    }
}

/*
 * Checks that native ads are placed into the home screen's wallpaper list. Each test serves an
 * eight-item home feed and reads the adapter's view types as a digit string, where 0 is a
 * wallpaper row and 1 an ad row. The first test reaches the home screen through the splash, whose
 * check-user response turns ads on and names two ad units. The second test drives the
 * application's loader directly. Between its cases it clears the ad list and the loaded counter on
 * the shared application instance, so each case starts with no ads.
 */
package apptest;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.AdStandIn;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NativeAdsListTest extends AppTest {
    /** Serves a home feed of eight wallpapers, w1.png to w8.png, and the sample face and AI feeds. */
    void serveFeeds() throws Exception {
        // Builds the feed's JSON array. With i = 1 the prefix is empty, and every later item adds
        // a comma, so the result reads {…w1.png},{…w2.png},… up to w8.png with no stray comma.
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            list.append(i > 1 ? "," : "").append("{\"cover_img\":\"{base}/covers/w").append(i).append(".png\"}");
        }
        // Only the home feed is built here. The face and AI feeds come from sample files, so the
        // list under test holds just the eight items above.
        prefs("url_home_page", serve("home.json", "{\"result\":true,\"list\":[" + list + "]}"),
                "url_static_wallpaper", serveSample("face.json"), "url_ai_wallpaper", serveSample("ai.json"));
        // Both unit ids that the n0#n1 setting names are passed to AdStandIn.fill, so each of the
        // two loads can yield an ad.
        AdStandIn.fill("n0");
        AdStandIn.fill("n1");
    }

    /**
     * Appends each row's view type in position order. The string holds one character per row only
     * while every type is a single digit, so ten rows give ten characters.
     */
    static String types(HomeScreen home) {
        RecyclerView.Adapter<?> adapter = HomeScreenTest.list(home.homeFragment).getAdapter();
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.append(adapter.getItemViewType(i));
        }
        return types.toString();
    }

    /**
     * Scrolling alone does not bind a row, so the list is measured and laid out in a fixed 480x800
     * frame first. Only then does findViewHolderForAdapterPosition return a holder. A position
     * that stays outside the frame would give a null holder, and reading its itemView would throw.
     */
    static View shown(RecyclerView pager, int position) {
        pager.scrollToPosition(position);
        pager.measure(0, 0);
        pager.layout(0, 0, 480, 800);
        return pager.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theSplashPreloadsNativeAdsThatTheHomeListShowsAfterEveryFourthWallpaper() throws Exception {
        serveFeeds();
        // ad_enable 1 turns ads on, and ad_splash 0 skips the splash interstitial. The native unit
        // ids come as one string split on #.
        prefs("url_check_user", serve("check_user.json", "{\"extra\":{" + SplashScreenTest.GO_ON
                + ",\"ad_enable\":\"1\",\"ad_splash\":\"0\",\"adx_native_id\":\"n0#n1\"}}"));
        Intent next = SplashScreenTest.awaitNext(Robolectric.buildActivity(SplashScreen.class).setup().get());
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
        // Ten entries means the eight wallpapers plus two ads.
        idleUntil(() -> home.homeFragment.entries.size() == 10);
        // The ads sit at positions 4 and 9, after w1–w4 and after w5–w8.
        assertEquals("0000100001", types(home));
        RecyclerView pager = HomeScreenTest.list(home.homeFragment);
        assertEquals(View.VISIBLE, shown(pager, 4).findViewById(R.id.fl_adplaceholder).getVisibility());
        // A click on the ad row must start no activity.
        shown(pager, 4).performClick();
        assertEquals(null, nextStarted(home));
        // Position 4 is the ad, so positions 0–3 hold w1–w4 and position 5 holds w5. The click
        // must open VideoActivity carrying that wallpaper's package.
        shown(pager, 5).performClick();
        Intent opened = nextStarted(home);
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("w5.png", ((LiveWallpaperPkg) opened.getSerializableExtra("pkg")).getImgId());
    }

    @Test
    public void adsDisabledGiveThePlainListAndAdsLoadedLaterArePlacedWhenReady() throws Exception {
        serveFeeds();
        LockScreenSetupApplication app = LockScreenSetupApplication.instance;
        // The unit ids and a show count of 2 are set, but ad_enable is not. Two ads load, yet the
        // home list must stay plain.
        prefs("adx_native_id", "n0#n1", "native_ads_show_count", "2");
        app.loadNativeAd(0);
        idleUntil(() -> app.nativeAds.size() == 2);
        assertEquals("00000000", types(HomeScreenTest.startHome()));

        // Resets the shared ad state so the next case starts with no loaded ads.
        app.nativeAds.clear();
        app.loadedAdCount = 0;
        prefs("ad_enable", "1");
        HomeScreen home = HomeScreenTest.startHome();
        // This home screen starts before any ad is loaded, so it first shows only wallpapers.
        assertEquals("00000000", types(home));
        // Loads the ads into a home screen that is already open. The wait shows they are inserted
        // into the live list at the same positions, without a restart.
        app.loadNativeAd(0);
        idleUntil(() -> home.homeFragment.entries.size() == 10);
        assertEquals("0000100001", types(home));

        app.nativeAds.clear();
        app.loadedAdCount = 0;
        // With the show-count setting emptied and two unit ids configured, the list must still
        // gain exactly two ads at positions 4 and 9.
        prefs("native_ads_show_count", "");
        HomeScreen fewerUnitsThanTheCount = HomeScreenTest.startHome();
        app.loadNativeAd(0);
        idleUntil(() -> fewerUnitsThanTheCount.homeFragment.entries.size() == 10);
        assertEquals("0000100001", types(fewerUnitsThanTheCount));
    }
}

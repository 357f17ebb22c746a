/*
 * Tests of the home screen against sample feeds served locally. The three feed URLs fill the home,
 * face and AI tabs, a failed feed falls back to its cached response or closes the screen, and a
 * tap opens VideoActivity. Back goes to the first tab before the exit sheet, the drawer's share
 * and privacy items start intents, and the banner tries its high, medium and low ids in that
 * order.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends AppTest {
    /**
     * These three preference keys hold the URLs the home screen fetches its feeds from.
     */
    void serveFeeds() throws Exception {
        prefs("url_home_page", serveSample("home.json"), "url_static_wallpaper", serveSample("face.json"),
                "url_ai_wallpaper", serveSample("ai.json"));
    }

    static HomeScreen startHome() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // Loading is over once the progress bar is gone, or once the screen has closed itself
        // after a feed failed with no cache.
        idleUntil(() -> home.isFinishing() || home.progressBar.getVisibility() == View.GONE);
        return home;
    }

    /**
     * All three tab fragments use the same list id, so this works for any tab.
     */
    static RecyclerView list(androidx.fragment.app.Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.viewMain);
    }

    @Test
    public void threeFeedsFillTheThreeTabs() throws Exception {
        serveFeeds();
        HomeScreen home = startHome();
        // The counts come from the sample files; the home feed's text is also saved under
        // home_response.
        assertEquals(3, home.tabLayout.getTabCount());
        assertEquals("Face", home.tabLayout.getTabAt(1).getText().toString());
        assertEquals(3, list(home.homeFragment).getAdapter().getItemCount());
        assertEquals(2, list(home.faceFragment).getAdapter().getItemCount());
        assertEquals(2, list(home.aiFragment).getAdapter().getItemCount());
        assertEquals("nebula.png", home.aiList.get(1).getImgId());
        assertTrue(prefs.getString("home_response").contains("aurora"));
    }

    @Test
    public void aFailedFeedUsesItsCacheOrClosesTheScreen() throws Exception {
        serveFeeds();
        // The face URL now points to a file that is never served, and its cached response has one
        // item whose cover_img gives the imgId cached.png, without the c/ prefix.
        prefs("url_static_wallpaper", backend.url("missing.json"),
                "face_wallpaper_response", "{\"result\":true,\"list\":[{\"cover_img\":\"c/cached.png\"}]}");
        HomeScreen cached = startHome();
        assertFalse(cached.isFinishing());
        assertEquals("cached.png", cached.faceList.get(0).getImgId());
        // The AI feed still loads from the backend, so one failed feed leaves the others filled.
        assertEquals(2, cached.aiList.size());

        // With the cache emptied as well, the failure has nothing to fall back on, and the screen
        // finishes with the server error toast.
        prefs("face_wallpaper_response", "");
        HomeScreen uncached = startHome();
        assertTrue(uncached.isFinishing());
        assertEquals("Server error, please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOpensTheWallpaperInVideoActivity() throws Exception {
        serveFeeds();
        HomeScreen home = startHome();
        RecyclerView faces = list(home.faceFragment);
        // A RecyclerView makes view holders only after measure and layout, so the list gets a 480
        // by 800 box before row 1 is looked up.
        faces.measure(0, 0);
        faces.layout(0, 0, 480, 800);
        faces.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = nextStarted(home);
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wink.png", ((LiveWallpaperPkg) intent.getSerializableExtra("pkg")).getImgId());
    }

    @Test
    public void backReturnsToTheFirstTabThenAsksToExit() throws Exception {
        serveFeeds();
        HomeScreen home = startHome();
        // Back on any tab but the first switches to tab 0 and opens no dialog; only back on tab 0
        // opens the exit bottom sheet.
        home.viewPager.setCurrentItem(1, false);
        home.onBackPressed();
        assertEquals(0, home.viewPager.getCurrentItem());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        home.onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // No ad is set up here, so the sheet's native area stays hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.llNative).getVisibility());
        // No closes the sheet and keeps the screen; Yes on the next sheet finishes it.
        sheet.findViewById(R.id.tvNoBtn).performClick();
        assertFalse(sheet.isShowing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYesBtn).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerSharesAndOpensThePrivacyPolicy() throws Exception {
        serveFeeds();
        // The drawer reads the share text and the policy link from preferences. Share goes through
        // a chooser whose wrapped intent carries the text as EXTRA_TEXT, and the policy link
        // becomes the data of the started intent.
        prefs("share_text", "Try this app", "privacy_policy_link", "https://policy.example/privacy");
        HomeScreen home = startHome();
        home.shareLayout.performClick();
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Try this app", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        home.privacyLayout.performClick();
        assertEquals("https://policy.example/privacy", nextStarted(home).getDataString());
    }

    @Test
    public void bannerStepsDownFromHighToMediumToLow() throws Exception {
        serveFeeds();
        // All three banner ids are set. With only banner-low filled, neither high nor medium gives
        // an ad, so low is shown and the shimmer placeholder is hidden.
        prefs("ad_enable", "1", "google_high_banner_id", "banner-high", "google_medium_banner_id", "banner-medium",
                "google_low_banner_id", "banner-low", "needToGoAheadAfterBannerAdFail", "1");
        AdStandIn.fill("banner-low");
        HomeScreen low = startHome();
        assertEquals("banner-low", low.bannerView.getAdUnitId());
        assertEquals(View.GONE, low.findViewById(R.id.fl_shimmer).getVisibility());

        // Once banner-high is filled as well, a new screen gets the high ad, the first choice.
        AdStandIn.fill("banner-high");
        assertEquals("banner-high", startHome().bannerView.getAdUnitId());

        // With the high id emptied, the medium fill is the ad used.
        prefs("google_high_banner_id", "");
        AdStandIn.fill("banner-medium");
        assertEquals("banner-medium", startHome().bannerView.getAdUnitId());

        // With ads off no banner view is made, and the shimmer is still hidden.
        prefs("ad_enable", "0");
        HomeScreen noAds = startHome();
        assertEquals(null, noAds.bannerView);
        assertEquals(View.GONE, noAds.findViewById(R.id.fl_shimmer).getVisibility());
    }
}

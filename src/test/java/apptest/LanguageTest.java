/*
 * Tests of the language screen. It marks the saved language code, or English when none is saved,
 * and a row tap chooses one language. Done saves the code and closes the screen; when the code
 * changed it brings the home screen back in that language, or starts the home screen when opened
 * from the splash or with no home screen open. The last test covers the rectangle banner's
 * visibility under the ad settings.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.AdStandIn;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.Language;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageTest extends AppTest {
    static LanguageSettingScreen open(Intent intent) {
        return Robolectric.buildActivity(LanguageSettingScreen.class, intent).setup().get();
    }

    /**
     * Rows exist as view holders only after measure and layout; the 2000-pixel-tall box keeps the
     * rows tapped here, up to row 4, laid out.
     */
    static void tap(LanguageSettingScreen screen, int row) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /**
     * Joins the codes of all chosen rows, so a single chosen language reads as its code alone.
     */
    static String chosen(LanguageSettingScreen screen) {
        StringBuilder codes = new StringBuilder();
        for (Object item : screen.languageList) {
            if (((Language) item).isChoose()) {
                codes.append(((Language) item).getCode());
            }
        }
        return codes.toString();
    }

    @Test
    public void aChosenLanguageIsSavedAndTheHomeScreenComesBackInIt() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The language entry sits in the drawer's header view.
        home.navigationView.getHeaderView(0).findViewById(R.id.ll_language).performClick();
        Intent opened = nextStarted(home);
        assertEquals(LanguageSettingScreen.class.getName(), opened.getComponent().getClassName());
        LanguageSettingScreen screen = open(opened);
        // Row 2 is Spanish, so es is the code that gets chosen and saved.
        tap(screen, 2);
        assertEquals("es", chosen(screen));
        screen.findViewById(R.id.imgDone).performClick();
        assertEquals("es", prefs.getString("lang_code"));
        assertTrue(screen.isFinishing());
        // Idle lets the home screen be recreated; HomeScreen.instance then points at the new one,
        // whose strings and tab titles come from the Spanish resources.
        idle();
        HomeScreen recreated = HomeScreen.instance;
        assertEquals("Caras", recreated.getString(R.string.tab_txt_face_wallpaper));
        assertEquals("Caras", recreated.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void theSavedLanguageIsMarkedAndEnglishWhenNone() {
        assertEquals("en", chosen(open(new Intent())));
        // The code in is kept as written and picks the Indonesian strings, as the Cancel text
        // shows.
        prefs("lang_code", "in");
        LanguageSettingScreen screen = open(new Intent());
        assertEquals("in", chosen(screen));
        assertEquals("Batal", screen.getString(R.string.Cancel));
    }

    @Test
    public void doneWithTheSameLanguageOnlyClosesAndFromTheSplashGoesHome() {
        LanguageSettingScreen same = open(new Intent());
        // Row 0 is English, the language already chosen by default, so Done only closes and starts
        // nothing.
        tap(same, 0);
        same.findViewById(R.id.imgDone).performClick();
        assertTrue(same.isFinishing());
        assertNull(nextStarted(same));

        LanguageSettingScreen fromSplash = open(new Intent().putExtra("is_from_splash", true));
        // Opened from the splash, Done with row 4 saves fr and starts the home screen as well as
        // closing.
        tap(fromSplash, 4);
        fromSplash.findViewById(R.id.imgDone).performClick();
        assertEquals("fr", prefs.getString("lang_code"));
        assertTrue(fromSplash.isFinishing());
        assertEquals(HomeScreen.class.getName(), nextStarted(fromSplash).getComponent().getClassName());

        LanguageSettingScreen withoutHome = open(new Intent());
        tap(withoutHome, 1);
        withoutHome.findViewById(R.id.imgDone).performClick();
        assertEquals(HomeScreen.class.getName(), nextStarted(withoutHome).getComponent().getClassName());
    }

    @Test
    public void theRectangleBannerIsGoneWithoutAnIdAndRetriedWithTheLowId() {
        // The rectangle banner is on but has no ids: its layout stays visible while the ad
        // container is hidden.
        prefs("rect_banner_ad_enable", "1", "ad_enable", "1");
        LanguageSettingScreen noId = open(new Intent());
        assertEquals(View.VISIBLE, noId.rectBannerLayout.getVisibility());
        assertEquals(View.GONE, noId.findViewById(R.id.rlNativeAdsRect).getVisibility());

        // The high id has no fill, so the retry with the low id loads and the container shows.
        prefs("rect_banner_ad_id", "rect-high", "rect_banner_ad_low_id", "rect-low");
        AdStandIn.fill("rect-low");
        LanguageSettingScreen retried = open(new Intent());
        assertEquals("rect-low", retried.bannerAdView.getAdUnitId());
        assertEquals(View.VISIBLE, retried.findViewById(R.id.rlNativeAdsRect).getVisibility());

        // With ads off the container is hidden, whatever the ids.
        prefs("ad_enable", "0");
        assertEquals(View.GONE, open(new Intent()).findViewById(R.id.rlNativeAdsRect).getVisibility());
    }
}

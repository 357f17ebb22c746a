/*
 * Checks the splash start-up. The splash fetches a check-user response from the URL stored in
 * prefs, obeys its maintenance and force-update flags, and may walk an interstitial waterfall
 * before it opens HomeScreen and finishes. GO_ON is the smallest extra that lets start-up
 * continue, and tests append ad keys to it or swap in a force-update flag. awaitNext idles until
 * the splash either finishes or starts an activity, and it returns the started intent, or null
 * when none was started. Other cases cover a missing network, network handover, and the fallback
 * to a cached response.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.AdStandIn;
import com.talvelor.screen.design.AdsModule.InterstitialAds.AdsCustomStaticSplash;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import ui.NetworkStateCallback;

public class SplashScreenTest extends AppTest {
    /**
     * Both flags are "0". Callers add further keys after a comma, or replace the needToForceUpdate
     * value with "1".
     */
    static final String GO_ON = "\"under_maintenance\":\"0\",\"needToForceUpdate\":\"0\"";

    SplashScreen start(String checkUserExtra) throws Exception {
        // Wraps the fields in an extra object and stores the served URL before the activity is
        // built, so the splash fetches this response.
        prefs("url_check_user", serve("check_user.json", "{\"extra\":{" + checkUserExtra + "}}"));
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    static Intent awaitNext(SplashScreen splash) {
        // The condition covers both endings: finishing without starting anything, as on a server
        // error, or launching the next screen.
        idleUntil(() -> splash.isFinishing() || Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        return nextStarted(splash);
    }

    @Test
    public void startUpRunsFromSplashToHomeWhenEveryAdStepFails() throws Exception {
        // The sample response enables ad steps, but no unit was given to AdStandIn.fill, so every
        // ad step fails and start-up still has to reach HomeScreen.
        prefs("url_check_user", serveSample("check_user.json"));
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        Intent next = awaitNext(splash);
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        controller.destroy();
        // LocalBroadcastManager keeps its receivers in a private map, read here by reflection.
        // After destroy, the splash's battery receiver must be gone from it.
        Map<?, ?> receivers = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(splash), "mReceivers");
        assertFalse(receivers.containsKey(splash.batteryReceiver));
        // The splash unit id from the response is saved to prefs, and the raw response is cached
        // in splash_response.
        assertEquals("splash-inter-high", prefs.getString("google_splash_inter_id_high"));
        assertTrue(prefs.getString("splash_response").contains("\"ad_splash\":\"1\""));
    }

    @Test
    public void remoteSettingsAreStoredBeforeCheckUser() throws Exception {
        java.util.HashMap<String, Object> values = new java.util.HashMap<>();
        values.put("native_ads_show_count", "2");
        // A remote-config default of "2" must end up in prefs once start-up is done.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        awaitNext(start(GO_ON));
        assertEquals("2", prefs.getString("native_ads_show_count"));
    }

    @Test
    public void noNetworkAsksToRetryOrCancel() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) LockScreenSetupApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash show the no-connection dialog.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        SplashScreen retried = start(GO_ON);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet Connection", Shadows.shadowOf(dialog).getTitle().toString());
        // Retry restarts SplashScreen and finishes this instance. Cancel finishes without starting
        // anything.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(SplashScreen.class.getName(), nextStarted(retried).getComponent().getClassName());
        assertTrue(retried.isFinishing());

        SplashScreen cancelled = start(GO_ON);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(cancelled.isFinishing());
        assertNull(nextStarted(cancelled));

        // Two networks come up and one is lost, so one remains. Start-up must then carry on to
        // HomeScreen rather than treat the app as offline.
        NetworkStateCallback handover = LockScreenSetupApplication.instance.networkMonitor.callback;
        handover.onAvailable(ShadowNetwork.newInstance(1));
        handover.onAvailable(ShadowNetwork.newInstance(2));
        handover.onLost(ShadowNetwork.newInstance(1));
        assertEquals(HomeScreen.class.getName(), awaitNext(start(GO_ON)).getComponent().getClassName());
    }

    @Test
    public void maintenanceAndForcedUpdateStopTheStartUp() throws Exception {
        // Maintenance shows its fixed message, and its button finishes the splash.
        SplashScreen splash = start("\"under_maintenance\":\"1\",\"needToForceUpdate\":\"0\"");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog maintenance = ShadowDialog.getLatestDialog();
        assertEquals("Our Application Under Maintenance So Please Try Again Later.",
                ((TextView) maintenance.findViewById(R.id.tv_update_message)).getText().toString());
        maintenance.findViewById(R.id.tv_apply).performClick();
        assertTrue(splash.isFinishing());

        // Force update shows the message from the response. Its button opens ACTION_VIEW on the
        // given link and starts nothing else.
        SplashScreen updating = start(GO_ON.replace("\"needToForceUpdate\":\"0\"", "\"needToForceUpdate\":\"1\"")
                + ",\"version_update_msg\":\"Please update\",\"update_redirect_link\":\"https://store.example/app\"");
        // Waits for a dialog other than the earlier one, because getLatestDialog keeps returning
        // that one until a new dialog appears.
        idleUntil(() -> ShadowDialog.getLatestDialog() != maintenance);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Please update", ((TextView) update.findViewById(R.id.tv_update_message)).getText().toString());
        update.findViewById(R.id.tv_apply).performClick();
        Intent store = nextStarted(updating);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/app", store.getDataString());
        assertNull(nextStarted(updating));

        SplashScreen noLink = start(GO_ON.replace("\"needToForceUpdate\":\"0\"", "\"needToForceUpdate\":\"1\""));
        idleUntil(() -> ShadowDialog.getLatestDialog() != update);
        // With activity checking on, starting an intent that no activity handles would throw. The
        // click therefore passing, with the dialog closed and nothing started, shows that no
        // launch is tried without a link.
        Shadows.shadowOf(noLink.getApplication()).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(noLink));
    }

    @Test
    public void adSplashOffGoesHomeWithoutLoadingAnAd() throws Exception {
        // The high unit could fill, but ad_splash "0" means no interstitial is even loaded.
        AdStandIn.fill("high");
        Intent next = awaitNext(start(GO_ON + ",\"ad_enable\":\"1\",\"ad_splash\":\"0\",\"google_splash_inter_id_high\":\"high\""));
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertNull(AdsCustomStaticSplash.instance.interstitialAd);
    }

    @Test
    public void aFilledWaterfallStepIsShownThenHomeOpensOnItsDismissal() throws Exception {
        // Only the medium unit fills, so the high step fails and the waterfall moves on to show
        // the medium ad. HomeScreen opens only after that ad is closed and the looper idles.
        AdStandIn.fill("medium");
        SplashScreen splash = start(GO_ON + ",\"ad_enable\":\"1\",\"ad_splash\":\"1\","
                + "\"google_splash_inter_id_high\":\"high\",\"google_splash_inter_id_medium\":\"medium\"");
        idleUntil(() -> SplashScreen.splashShown);
        assertTrue(SplashScreen.splashShown);
        assertNull(nextStarted(splash));
        AdStandIn.closeShownAd();
        idle();
        assertEquals(HomeScreen.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void checkUserFailureFallsBackToTheCachedResponseOrCloses() throws Exception {
        // The check-user URL points at a file that is not served. With a GO_ON response cached,
        // start-up still reaches HomeScreen.
        prefs("splash_response", "{\"extra\":{" + GO_ON + "}}", "url_check_user", backend.url("missing.json"));
        SplashScreen cached = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(HomeScreen.class.getName(), awaitNext(cached).getComponent().getClassName());

        // With the cache empty, the splash finishes with a server-error toast and starts nothing.
        prefs("splash_response", "");
        SplashScreen uncached = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(awaitNext(uncached));
        assertTrue(uncached.isFinishing());
        assertEquals("Server error, please try again later", ShadowToast.getTextOfLatestToast());
    }
}

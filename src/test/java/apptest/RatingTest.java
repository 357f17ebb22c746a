/*
 * Checks when the rating dialog appears and what each star choice leads to. One trigger is
 * resuming the home screen with a review counter held in preferences. The other is a RESULT_OK
 * result for request code 200 reaching BaseWallpaperActivity.onActivityResult. A high rating
 * stores already_rated as "1" and closes the dialog. A low rating swaps the rating panel for a
 * feedback form, and submitting that form marks the app as rated. Static flags on
 * BaseWallpaperActivity outlive single activities, so the last test resets ratingPromptShown by
 * hand before building a second activity.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.talvelor.screen.design.analog.digital.clock.UI.BaseWallpaperActivity;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.RateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RatingTest extends AppTest {
    /**
     * Returns the latest dialog only if it is a RateDialog that is still showing. Another dialog
     * type, or a dismissed RateDialog, gives null, which is how the tests assert that no prompt is
     * up.
     */
    static RateDialog latestRateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof RateDialog && dialog.isShowing() ? (RateDialog) dialog : null;
    }

    /**
     * RatingBar.setRating notifies the bar's change listener, so setting stars here drives the
     * dialog as a user's choice would.
     */
    static void rate(RateDialog dialog, float stars) {
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
    }

    HomeScreen resumedHome() {
        // setup runs the activity through create, start and resume. The idle afterwards lets work
        // posted during resume run, including the prompt check.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        idle();
        return home;
    }

    BaseWallpaperActivity wallpaperSet() {
        BaseWallpaperActivity activity = Robolectric.buildActivity(BaseWallpaperActivity.class).setup().get();
        // Delivers a successful result for request code 200 with no data, as when a wallpaper has
        // just been set.
        activity.onActivityResult(200, Activity.RESULT_OK, null);
        idle();
        return activity;
    }

    @Test
    public void theFourthHomeResumeShowsTheRatingDialog() {
        // A counter of 4 must bring up the prompt on this resume and reset the counter to "0".
        prefs("count_review", "4");
        resumedHome();
        assertTrue(latestRateDialog() != null);
        assertEquals("0", prefs.getString("count_review"));
    }

    @Test
    public void settingAWallpaperShowsTheRatingDialog() {
        wallpaperSet();
        assertTrue(latestRateDialog() != null);
        // The same result also sets the static shouldRefreshWallpaper flag.
        assertTrue(BaseWallpaperActivity.shouldRefreshWallpaper);
    }

    @Test
    public void aHighRatingGoesToTheThresholdOrRateListenerAndMarksRated() {
        wallpaperSet();
        // Five stars marks the app as rated and closes the dialog.
        rate(latestRateDialog(), 5);
        assertEquals("1", prefs.getString("already_rated"));
        assertNull(latestRateDialog());

        // Clears the rated mark and sets the counter to 4 again, so the home screen prompts as
        // well.
        prefs("already_rated", "", "count_review", "4");
        HomeScreen home = resumedHome();
        RateDialog homeDialog = latestRateDialog();
        assertTrue(homeDialog.findViewById(R.id.tvAlreadyRated).getVisibility() == View.VISIBLE);
        // Four stars also counts as high: the app is marked rated and the dialog closes.
        rate(homeDialog, 4);
        assertEquals("1", prefs.getString("already_rated"));
        assertFalse(homeDialog.isShowing());

        // A dialog built with a playStoreUrl on its builder must, on five stars, start an intent
        // whose data is exactly that URL.
        RateDialog.RateDialogBuilder builder = new RateDialog.RateDialogBuilder(home);
        builder.playStoreUrl = "https://store.example/app";
        RateDialog storeDialog = new RateDialog(home, builder);
        storeDialog.show();
        rate(storeDialog, 5);
        Intent store = nextStarted(home);
        assertEquals("https://store.example/app", store.getDataString());
    }

    @Test
    public void aLowRatingOpensTheFeedbackFormWhoseSubmitMarksRated() {
        wallpaperSet();
        RateDialog dialog = latestRateDialog();
        // Two stars leaves already_rated empty and shows the feedback panel in place of the rating
        // panel.
        rate(dialog, 2);
        assertEquals("", prefs.getString("already_rated"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llFeedback).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.llRating).getVisibility());
        // Submitting the feedback form is what marks the app as rated, and it also closes the
        // dialog.
        dialog.findViewById(R.id.tvSubmit).performClick();
        assertEquals("1", prefs.getString("already_rated"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noPromptBelowFourResumesOrOnceRated() {
        // Three resumes are below the threshold, so no prompt appears.
        prefs("count_review", "3");
        resumedHome();
        assertNull(latestRateDialog());
        // Once rated, a counter of 4 brings no prompt, and the counter is left at "4" rather than
        // reset.
        prefs("count_review", "4", "already_rated", "1");
        resumedHome();
        assertNull(latestRateDialog());
        assertEquals("4", prefs.getString("count_review"));
        wallpaperSet();
        assertNull(latestRateDialog());
    }

    @Test
    public void inAppReviewFlagTakesThePlayReviewPathAndSurvivesItsFailure() {
        // With show_in_app_review set to "1", prompting goes through the Play review flow. The
        // idle loops let that flow's asynchronous steps settle.
        prefs("show_in_app_review", "1", "count_review", "4");
        resumedHome();
        for (int i = 0; i < 30; i++) {
            idle();
        }
        // No RateDialog is shown on this path, but the counter is still reset.
        assertNull(latestRateDialog());
        assertEquals("0", prefs.getString("count_review"));
        BaseWallpaperActivity activity = wallpaperSet();
        for (int i = 0; i < 30; i++) {
            idle();
        }
        assertNull(latestRateDialog());
        // The wallpaper path still marks the prompt as shown, and the activity stays open even
        // though the review flow does not complete.
        assertTrue(BaseWallpaperActivity.ratingPromptShown);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theWallpaperPromptComesAtMostOnceAProcessAndOnRecreation() {
        BaseWallpaperActivity activity = wallpaperSet();
        RateDialog first = latestRateDialog();
        first.dismiss();
        // A second result in the same process brings no new prompt, because ratingPromptShown is
        // static.
        activity.onActivityResult(200, Activity.RESULT_OK, null);
        assertNull(latestRateDialog());

        // Clears the flag so that only the pending-change path below can bring the prompt back.
        BaseWallpaperActivity.ratingPromptShown = false;
        ActivityController<BaseWallpaperActivity> controller = Robolectric.buildActivity(BaseWallpaperActivity.class).setup();
        // Setting wallpaperChangePending before the recreate makes the new instance show a fresh
        // prompt and clear the pending flag.
        BaseWallpaperActivity.wallpaperChangePending = true;
        controller.recreate();
        idle();
        RateDialog afterRecreation = latestRateDialog();
        assertTrue(afterRecreation != null && afterRecreation != first);
        assertFalse(BaseWallpaperActivity.wallpaperChangePending);
        assertSame(afterRecreation, ShadowDialog.getLatestDialog());
    }
}

/*
 * Tracks a live-wallpaper change through static flags shared by every instance and subclass, and
 * turns a successful change into one review prompt. onActivityResult for request 200 sets
 * wallpaperChangePending and shouldRefreshWallpaper and calls maybeRequestReview.
 * maybeRequestReview picks either the Play in-app review flow or the custom RateDialog. onCreate
 * with saved state replays a pending prompt once, while a fresh start clears all three flags.
 * onResume consumes shouldRefreshWallpaper by posting a ServiceStartRunnable.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.VideoService.VideoWallpaperService;

import androidx.appcompat.app.AppCompatActivity;
import app.shared.ReviewFlowListener;
import app.shared.ServiceStartRunnable;
import prefs.PrefsManager;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import ui.AppUtils;

public class BaseWallpaperActivity extends AppCompatActivity {
    /**
     * Set when the chooser returns OK, or when it is cancelled but VideoWallpaperService is
     * already the active live wallpaper; onCreate consumes it after re-creation to replay the
     * review prompt.
     */
    public static boolean wallpaperChangePending = false;
    /**
     * Once true, maybeRequestReview does nothing until an onCreate without saved state clears it,
     * so the prompt appears at most once per run.
     */
    public static boolean ratingPromptShown = false;
    // to check if need to refresh wallpaper
    public static boolean shouldRefreshWallpaper = false;


    /**
     * Builds and shows the custom rating dialog; any Exception or Error from building or showing
     * it is swallowed, so a failure just means no prompt.
     */
    public final void showRatingDialog() {
        if (isFinishing()) {
            return;
        }

        try {

            final PrefsManager prefs = PrefsManager.getInstance(this);
            RateDialog.RateDialogBuilder rateDialogBuilder = new RateDialog.RateDialogBuilder(BaseWallpaperActivity.this);
            rateDialogBuilder.minSessions = 1;

            rateDialogBuilder.ratingThreshold = 4F;
            rateDialogBuilder.backgroundColor = R.color.bg_color;
            rateDialogBuilder.negativeText = getResources().getString(R.string.rating_dialog_maybe_later);
            rateDialogBuilder.feedbackFormTitle = "Submit Feedback";
            rateDialogBuilder.feedbackFormHint = "Tell us where we can improve";
            rateDialogBuilder.submitText = "Submit";
            rateDialogBuilder.cancelText = getResources().getString(R.string.Cancel);
            rateDialogBuilder.playStoreUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
            // The feedback path also marks the app as rated, so the dialog is not offered again.
            rateDialogBuilder.feedbackListener = new AlreadyRatedListener(prefs);
            rateDialogBuilder.ratingThresholdListener = new RateDialog.RateDialogBuilder.RatingThresholdListener() {
                @Override
                public void onThresholdPassed() {
                    // The rated mark is stored before the Play review is attempted, so a failing
                    // review flow still stops later prompts.
                    prefs.putString("already_rated", "1");
                    BaseWallpaperActivity activity = BaseWallpaperActivity.this;
                    try {
                        if (!activity.isFinishing()) {
                            PrefsManager prefsManager = PrefsManager.getInstance(activity);
                            Context applicationContext = activity.getApplicationContext();
                            // Falls back to the activity itself when there is no application
                            // context.
                            Context context = applicationContext == null ? activity : applicationContext;
                            ReviewManager reviewManager = ReviewManagerFactory.create(context);
                            // ReviewFlowListener receives the requestReviewFlow outcome; any
                            // Exception or Error here is ignored and only skips the Play review.
                            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(activity, reviewManager, prefsManager));
                        }
                    } catch (Exception | Error ignored) {
                    }
                }
            };

            RateDialog rateDialog = new RateDialog(BaseWallpaperActivity.this, rateDialogBuilder);
            rateDialog.show();
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
    }

    /**
     * Skips when a prompt was already shown this run, the activity is finishing, or already_rated
     * holds any non-empty value. Otherwise it prompts once: show_in_app_review equal to "1" starts
     * the Play review flow directly, and any other value, including missing, falls back to
     * showRatingDialog.
     */
    public final void maybeRequestReview() {
        if (!ratingPromptShown && !isFinishing()) {
            try {
                String alreadyRated = PrefsManager.getInstance(this).getString("already_rated");
                if (!TextUtils.isEmpty(alreadyRated)) {
                    return;
                }

                String showInAppReview = PrefsManager.getInstance(this).getString("show_in_app_review");
                // Set before choosing a path, so even a prompt that throws counts as shown.
                ratingPromptShown = true;
                if (!AppUtils.isBlankString(showInAppReview) && showInAppReview.equals("1")) {
                    if (!isFinishing()) {
                        PrefsManager prefsManager = PrefsManager.getInstance(this);
                        Context applicationContext = getApplicationContext();
                        Context context = applicationContext == null ? this : applicationContext;
                        ReviewManager reviewManager = ReviewManagerFactory.create(context);
                        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this, reviewManager, prefsManager));
                    }

                } else {
                    // Example: show_in_app_review of "0" or blank reaches here and opens the
                    // custom RateDialog.
                    showRatingDialog();
                }

            } catch (Exception ignored) {
            } catch (Error ignored) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", "resultCode:" + resultCode + " requestCode:" + requestCode);

        // Request 200 is the live-wallpaper chooser; subclasses such as VideoActivity call super
        // so these flags are kept.
        if (requestCode == 200) {
            Log.i("onActivityResult", "requestCode: " + requestCode);
            if (resultCode == Activity.RESULT_OK) {
                Log.i("onActivityResult", "requestCode: OK");
                // The pending flag and review prompt come first; the refresh flag is then consumed
                // by the next onResume.
                BaseWallpaperActivity.wallpaperChangePending = true;
                maybeRequestReview();
                BaseWallpaperActivity.shouldRefreshWallpaper = true;

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled result can still mean the wallpaper is set, so the active service is
                // checked; this path neither prompts nor sets shouldRefreshWallpaper.
                WallpaperManager wpm;
                try {
                    Log.i("onActivityResult", "requestCode: CANCELED");
                    BaseWallpaperActivity.wallpaperChangePending = false;
                    wpm = WallpaperManager.getInstance(this);
                } catch (Exception e) {
                    Log.i("onActivityResult", "requestCode: CANCELED Exception");
                    // Without a WallpaperManager the cancel stays a plain cancel.
                    return;
                }
                try {
                    if (wpm != null && wpm.getWallpaperInfo() != null) {
                        String serviceName = wpm.getWallpaperInfo().getServiceName();
                        // As in VideoActivity, the app's own wallpaper service counts as set.
                        String className = VideoWallpaperService.class.getCanonicalName();
                        // Service names are compared case-insensitively against the canonical
                        // class name of VideoWallpaperService.
                        if (!TextUtils.isEmpty(serviceName) && serviceName.equalsIgnoreCase(className)) {
                            BaseWallpaperActivity.wallpaperChangePending = true;
                            Log.i("onActivityResult", "requestCode: CANCELED But Set");
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }  else if (requestCode == 103) {
            // Request 103 only logs; the value logged is always false.
            if (requestCode == 103) {
                boolean ignoringBatteryOpt = false;
                Log.i("BATTERY_OPTIMIZE", "BATTERY_OPTIMIZE :: Ex: " + ignoringBatteryOpt);
                Log.i("BATTERY_OPTIMIZE", "BATTERY_OPTIMIZE :: Ex Reset: " + ignoringBatteryOpt);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state means the activity was re-created, for example while the chooser was on top;
        // a pending change is cleared first so the prompt is replayed only once.
        if (savedInstanceState != null) {
            Log.i("onActivityResult", "requestCode: From onCreate");
            Log.i("onActivityResult", "requestCode: IS_CLOCK_WALLPAPER_SET : " +wallpaperChangePending);

            if (wallpaperChangePending) {
                wallpaperChangePending = false;
                maybeRequestReview();
            }
        } else {
            Log.i("onActivityResult", "requestCode: savedInstanceState NULL");
            // A fresh start discards any flags left from an earlier screen in the same process.
            ratingPromptShown = false;
            wallpaperChangePending = false;
            shouldRefreshWallpaper = false;
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        Log.i("onActivityResult", "requestCode: OnPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("onActivityResult", "requestCode: OnResume");
        Handler handler = LockScreenSetupApplication.mainHandler;
        if (handler != null) {
            // The flag is cleared even when no handler-side work follows, so one refresh request
            // is consumed by one resume.
            if (shouldRefreshWallpaper) {
                shouldRefreshWallpaper = false;
                Activity homeScreen = HomeScreen.instance;
                if (homeScreen != null && !homeScreen.isFinishing()) {
                    // The service start runs 500 ms later on the application's main handler, and
                    // only while the HomeScreen instance is alive.
                    handler.postDelayed(new ServiceStartRunnable(), 500);
                }
            }
        }
    }

}

/*
 * Handles the rate button on the home screen by recording the app as rated and then requesting a
 * Play in-app review flow. The request completes asynchronously, and ReviewCompleteListener
 * receives the result along with the review manager and a preferences instance.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.Context;

import prefs.PrefsManager;
import app.shared.ReviewCompleteListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class ReviewRequestAction implements RateDialog.RateDialogBuilder.OnRateClickListener {

    public final HomeScreen screen;
    public final PrefsManager preferences;

    public ReviewRequestAction(final HomeScreen screen, final PrefsManager preferences) {
        this.screen = screen;
        this.preferences = preferences;
    }

    @Override
    public void onClick() {
        // The flag is written before the review request, so it stays set even if the review flow
        // later fails.
        preferences.putString("already_rated", "1");
        PrefsManager prefsManager = PrefsManager.getInstance(screen);
        Context applicationContext = screen.getApplicationContext();
        // Fall back to the activity when no application context is available
        Context context = applicationContext == null ? screen : applicationContext;
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(screen, reviewManager, prefsManager));
    }
}

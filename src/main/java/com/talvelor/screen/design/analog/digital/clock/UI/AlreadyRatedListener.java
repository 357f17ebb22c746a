/*
 * Marks the app as rated: on feedback it stores "1" under already_rated, which makes
 * maybeRequestReview return early afterwards.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import prefs.PrefsManager;

public final class AlreadyRatedListener implements RateDialog.RateDialogBuilder.FeedbackListener {
    public final PrefsManager prefs;

    public AlreadyRatedListener(PrefsManager prefs) {
        this.prefs = prefs;
    }


    @Override
    public final void onFeedback() {
        this.prefs.putString("already_rated",  "1");
    }
}

/*
 * Handles the already-rated button by storing "1" under the "already_rated" preference key,
 * marking the app as rated.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import prefs.PrefsManager;

public final class RatedAction implements RateDialog.RateDialogBuilder.OnAlreadyRatedClickListener {

    public final PrefsManager preferences;

    public RatedAction(final PrefsManager preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick() {
        preferences.putString("already_rated", "1");
    }
}

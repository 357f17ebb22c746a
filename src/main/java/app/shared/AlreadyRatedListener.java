/*
 * When the review flow succeeds, records "already_rated" as "1" in the preferences given at
 * construction.
 */
package app.shared;

import com.google.android.gms.tasks.OnSuccessListener;

import prefs.PrefsManager;

public final class AlreadyRatedListener implements OnSuccessListener {
    public final PrefsManager prefs;
    public AlreadyRatedListener(PrefsManager prefs) {
        this.prefs = prefs;
    }
    @Override
    public final void onSuccess(Object obj) {
        this.prefs.putString("already_rated", "1");
    }
}

/*
 * When the review flow succeeds, stores "already_rated" as "1" and writes a log line; the same
 * effect as AlreadyRatedListener plus the log.
 */
package app.shared;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import prefs.PrefsManager;

public final class ReviewSuccessListener implements OnSuccessListener {
    public final PrefsManager prefs;
    public ReviewSuccessListener(PrefsManager prefs) {
        this.prefs = prefs;
    }
    @Override
    public final void onSuccess(Object obj) {
        this.prefs.putString("already_rated", "1");
        Log.i("ReviewManager", "ReviewManager :: onSuccess");
    }
}

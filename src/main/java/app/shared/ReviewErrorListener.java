package app.shared;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed in-app review flow; the user is simply not asked.
 */
public final class ReviewErrorListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        // Only logs. The review is not retried and the user sees nothing.
        Log.i("ReviewManager", "ReviewManager :: onFailure " + e);
    }
}

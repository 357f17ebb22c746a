/*
 * Same review sequence as ReviewCompleteListener but for a BaseWallpaperActivity: a successful
 * info request launches the review flow, whose task gets a ReviewLogListener, a
 * ReviewSuccessListener that stores "already_rated" and logs, and a ReviewErrorListener. Both
 * branches write a "ReviewManager" log line, so a failed info request is logged.
 */
package app.shared;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.talvelor.screen.design.analog.digital.clock.UI.BaseWallpaperActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import prefs.PrefsManager;

// BaseWallpaperActivity: ReviewManager review flow completion
public final class ReviewFlowListener implements OnCompleteListener {

    public final BaseWallpaperActivity screen;
    public final ReviewManager reviewClient;
    public final PrefsManager prefs;

    public ReviewFlowListener(BaseWallpaperActivity screen, ReviewManager reviewClient, PrefsManager prefs) {
        this.screen = screen;
        this.reviewClient = reviewClient;
        this.prefs = prefs;
    }

    @Override
    public final void onComplete(Task task) {
        BaseWallpaperActivity self = this.screen;
        // Only a successful task has a result; getResult on a failed task throws, so the launch
        // stays in this branch.
        if (task.isSuccessful()) {
            Log.i("ReviewManager", "ReviewManager :: onSuccess");
            Task flowTask = this.reviewClient.launchReviewFlow(self, (ReviewInfo) task.getResult());
            flowTask.addOnCompleteListener(new ReviewLogListener());
            flowTask.addOnSuccessListener(new ReviewSuccessListener(this.prefs));
            flowTask.addOnFailureListener(new ReviewErrorListener());
        } else {
            Log.i("ReviewManager", "ReviewManager :: onFail");
        }
    }
}

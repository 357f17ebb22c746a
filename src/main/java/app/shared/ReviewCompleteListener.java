/*
 * Handles the in-app review info request made for the home screen. On success it launches the
 * review flow with the returned ReviewInfo and attaches three listeners to the flow task: one logs
 * completion, one records "already_rated" as "1", and a ReviewErrorListener takes failures. A
 * failed info request is ignored.
 */
package app.shared;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import prefs.PrefsManager;

// HomeScreen: completion of the review flow request
public final class ReviewCompleteListener implements OnCompleteListener {

    public final HomeScreen screen;
    public final ReviewManager reviewClient;
    public final PrefsManager prefs;

    public ReviewCompleteListener(HomeScreen screen, ReviewManager reviewClient, PrefsManager prefs) {
        this.screen = screen;
        this.reviewClient = reviewClient;
        this.prefs = prefs;
    }

    @Override
    public final void onComplete(Task task) {
        HomeScreen self = this.screen;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task flowTask = this.reviewClient.launchReviewFlow(self, reviewInfo);
            flowTask.addOnCompleteListener(new ReviewLogListener());
            flowTask.addOnSuccessListener(new AlreadyRatedListener(this.prefs));
            flowTask.addOnFailureListener(new ReviewErrorListener());
        }
    }
}

/*
 * Handles the request for review info in WallPaperDetailActivity's in-app review. On success it
 * hides the activity's progress bar, launches the review flow and registers ShowContentListener to
 * show the bar again when the flow ends. A failed request does nothing, so the bar keeps its
 * current state.
 */
package app.screen;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.fennodex.photoposes.activity.WallPaperDetailActivity;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final WallPaperDetailActivity activity;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(WallPaperDetailActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            activity.binding.progressBar.setVisibility(View.GONE);

            // Launch the in-app review flow
            Task<Void> flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            // The progress bar is shown again when the flow task completes.
            flowTask.addOnCompleteListener(new ShowContentListener(activity));
        }
    }
}

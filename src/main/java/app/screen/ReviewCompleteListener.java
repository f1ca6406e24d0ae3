package app.screen;

import android.content.Intent;
import android.view.View;

import playtask.PlayTask;
import playtask.PlayTaskListener;
import playtask.PlayTaskSource;

import review.ReviewLauncher;
import review.ReviewResultReceiver;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.fennodex.photoposes.activity.WallPaperDetailActivity;

/**
 * Handles the review-info request. On failure nothing happens, and the progress bar stays as it
 * was.
 */
public final class ReviewCompleteListener implements PlayTaskListener<ReviewInfo> {
    public final WallPaperDetailActivity activity;
    public final ReviewLauncher reviewHelper;

    public ReviewCompleteListener(WallPaperDetailActivity activity, ReviewLauncher reviewHelper) {
        this.activity = activity;
        this.reviewHelper = reviewHelper;
    }

    @Override
    public final void onComplete(PlayTask request) {
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
            activity.binding.progressBar.setVisibility(View.GONE);

            // Launch the in-app review flow, or finish at once when no flow is needed
            PlayTask flowTask;
            // When c() is true no dialog is started. An already-completed task stands in so the
            // same follow-up listener still runs.
            if (reviewInfo.c()) {
                flowTask = new PlayTask<>();
                flowTask.setResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.b());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                PlayTaskSource taskSource = new PlayTaskSource();
                // The flow task completes through ReviewResultReceiver on reviewHelper.handler
                // once the wrapper activity reports back.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewHelper.handler, taskSource));
                activity.startActivity(intent);
                flowTask = taskSource.task;
            }
            // In both branches the progress bar is shown again when the flow task completes.
            flowTask.addListener(new ShowContentListener(activity));
        }
    }
}

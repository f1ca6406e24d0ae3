package app.screen;

import android.view.View;

import playtask.PlayTask;
import playtask.PlayTaskListener;

import com.fennodex.photoposes.activity.WallPaperDetailActivity;

/**
 * Shows the progress bar again once the review flow ends, whatever its outcome.
 */
public final class ShowContentListener implements PlayTaskListener<Void> {
    public final WallPaperDetailActivity activity;

    public ShowContentListener(WallPaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(PlayTask task) {
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }

}

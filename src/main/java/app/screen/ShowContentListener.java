/*
 * Completion listener for the review flow that makes WallPaperDetailActivity's progress bar
 * visible again; it never looks at the task, so success and failure are treated alike.
 */
package app.screen;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.fennodex.photoposes.activity.WallPaperDetailActivity;

public final class ShowContentListener implements OnCompleteListener<Void> {
    public final WallPaperDetailActivity activity;

    public ShowContentListener(WallPaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }

}

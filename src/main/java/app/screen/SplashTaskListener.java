/*
 * Completion listener for a splash-screen task whose outcome is ignored: onComplete has no effect,
 * so success, failure and cancellation all end the same way.
 */
package app.screen;

import com.fennodex.photoposes.activity.SplashActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SplashTaskListener implements OnCompleteListener<Void> {

    public final SplashActivity activity;

    public SplashTaskListener(SplashActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isComplete() || task.isSuccessful() || task.isCanceled()) {
            // The result needs no further handling here.
        }
    }
}

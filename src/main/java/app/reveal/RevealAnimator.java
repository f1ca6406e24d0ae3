package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

/** Helper class for creating reveal animations */
public final class RevealAnimator {

    /**
     * Creates and returns an animator which reveals a CircularRevealWidget
     *
     * @param revealable The view to be revealed
     * @param centerX The x coordinate of the center of the reveal
     * @param centerY The y coordinate of the center of the reveal
     * @param endRadius The final radius of the reveal
     * @return the configured animator which will reveal the view when started
     */
    public static Animator createRevealAnimator(
            CircularRevealWidget revealable, float centerX, float centerY, float endRadius) {
        // This animator runs on every API level and drives the widget's RevealInfo toward the
        // given end values, so the stored reveal state tracks the animation even without a native
        // reveal.
        Animator revealInfoAnimator =
                ObjectAnimator.ofObject(
                        revealable,
                        CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                        CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                        new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius));

        // On Lollipop and later the widget must also be a View, because it is cast for the
        // platform circular reveal. Its start radius comes from the current RevealInfo, and the
        // center is truncated to whole pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Retrieve the current reveal state from the widget. If this returns null, the
            // caller neglected to set the RevealInfo on the widget before asking for an
            // animator
            CircularRevealWidget.RevealInfo revealInfo = revealable.getRevealInfo();
            if (revealInfo == null) {
                throw new IllegalStateException(
                        "Caller must set a non-null RevealInfo before calling this.");
            }

            // Create an animator which will reveal the view.
            Animator revealViewAnimator =
                    ViewAnimationUtils.createCircularReveal(
                            (View) revealable,
                            (int) centerX,
                            (int) centerY,
                            revealInfo.radius,
                            endRadius);

            // Both animators go in one set so they start and end together. Callers always get a
            // single Animator back.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(revealInfoAnimator, revealViewAnimator);
            return set;
        }
        // Below Lollipop only the property animator is returned, and a null RevealInfo is not
        // rejected.
        return revealInfoAnimator;
    }
}

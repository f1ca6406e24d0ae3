/*
 * Checks RevealAnimator.createRevealAnimator on a CircularRevealFrameLayout hosted in a
 * Robolectric activity. Without reveal info the call throws IllegalStateException. Once reveal
 * info is set, it returns an AnimatorSet of two children, and the first child moves the reveal
 * centre.
 */
package app.reveal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevealAnimatorTest {
    @Test
    public void setDrivesRevealInfoAndNullRevealInfoThrows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircularRevealFrameLayout view = new CircularRevealFrameLayout(activity);
        activity.setContentView(view);
        assertThrows(IllegalStateException.class,
                () -> RevealAnimator.createRevealAnimator(view, 5f, 5f, 40f));

        // Reveal info at (5, 5) with radius 0 is the starting point that the animator moves from.
        view.setRevealInfo(new CircularRevealWidget.RevealInfo(5f, 5f, 0f));
        Animator animator = RevealAnimator.createRevealAnimator(view, 8f, 9f, 40f);
        assertTrue(animator instanceof AnimatorSet);
        AnimatorSet set = (AnimatorSet) animator;
        assertEquals(2, set.getChildAnimations().size());
        ((ValueAnimator) set.getChildAnimations().get(0)).setCurrentFraction(1f);
        assertEquals(8f, view.getRevealInfo().centerX, 0f);
    }
}

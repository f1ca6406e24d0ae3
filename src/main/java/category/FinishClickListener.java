package category;

import android.content.DialogInterface;

/**
 * No button of the update dialog; finishes the fragment's activity.
 */
public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final CategoryFragment fragment;

    public FinishClickListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.requireActivity().finish();
    }
}

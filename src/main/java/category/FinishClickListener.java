package category;

import android.content.DialogInterface;

/**
 * No button of the update dialog; finishes the fragment's activity.
 */
public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final CategoryFragment fragment;

    public FinishClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.requireActivity().finish();
    }
}

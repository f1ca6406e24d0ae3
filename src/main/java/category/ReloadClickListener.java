/*
 * Yes button of the update dialog built in CategoryFragment; it casts the fragment's activity to
 * MainActivity and calls openUpdate, so any other host throws ClassCastException.
 */
package category;

import android.content.DialogInterface;

import com.fennodex.photoposes.activity.MainActivity;

public final class ReloadClickListener implements DialogInterface.OnClickListener {
    public final CategoryFragment fragment;

    public ReloadClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((MainActivity) this.fragment.requireActivity()).openUpdate();
    }
}

/*
 * Wraps a LinearLayoutCompat as the progress root. bind casts the given view, so a view of any
 * other type throws ClassCastException.
 */
package internal;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ProgressBinding {
    public final LinearLayoutCompat root;

    public ProgressBinding(LinearLayoutCompat root) {
        this.root = root;
    }

    public static ProgressBinding bind(View view) {
        return new ProgressBinding((LinearLayoutCompat) view);
    }
}

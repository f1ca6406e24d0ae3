/*
 * Pairs the toolbar with its title view. bind casts the given view to Toolbar, so it must be the
 * toolbar itself, and it finds the title by id beneath it.
 */
package app.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.fennodex.photoposes.R;

/**
 * Binding of layout_toolbar: the toolbar and its title.
 */
public final class ToolbarSetup {
    public final Toolbar root;
    public final AppCompatTextView title;

    public ToolbarSetup(Toolbar root, AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    public static ToolbarSetup bind(View view) {
        return new ToolbarSetup((Toolbar) view, view.findViewById(R.id.tv_toolbar_title));
    }
}

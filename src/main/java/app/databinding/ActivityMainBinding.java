/*
 * Holds the main screen's views: the drawer root, the toolbar binding and the menu list.
 * MainActivity builds it by hand from the inflated layout.
 */
package app.databinding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToolbarSetup;

public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final ToolbarSetup toolbar;
    public final RecyclerView rvMenu;

    public ActivityMainBinding(DrawerLayout root, ToolbarSetup toolbar, RecyclerView rvMenu) {
        this.root = root;
        this.toolbar = toolbar;
        this.rvMenu = rvMenu;
    }
}

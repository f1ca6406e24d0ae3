/*
 * Pairs a title with an int icon, both fixed at construction.
 */
package model;

public class MenuItem {
    public final String title;
    public final int icon;

    public MenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}

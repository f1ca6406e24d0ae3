/*
 * Holds six values that are set at construction and never change: the ints id, index and value, a
 * Group, an ItemConfig and a String tag.
 */
package internal;

public final class ListItem {
    public final int id;
    public final Group group;
    public final int index;
    public final ItemConfig config;
    public final int value;
    public final String tag;

    public ListItem(int id, Group group, int index, ItemConfig config, int value, String tag) {
        this.id = id;
        this.group = group;
        this.index = index;
        this.config = config;
        this.value = value;
        this.tag = tag;
    }
}

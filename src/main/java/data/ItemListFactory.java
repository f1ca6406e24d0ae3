package data;

import internal.FrozenList;
import internal.FrozenListBuilder;
import internal.Group;
import internal.ItemConfig;
import internal.ListCreator;
import internal.ListItem;

import java.util.List;
import java.util.Objects;

/**
 * Builds a frozen list from an ItemConfig held in config and a String held in tag.
 */
public final class ItemListFactory implements Factory, ListCreator {
    public final Object config;
    public final Object tag;

    public ItemListFactory(Object config, Object tag) {
        this.config = config;
        this.tag = tag;
    }

    @Override
    public final List createList(int id, Group group, int[] values) {
        ItemConfig itemConfig = (ItemConfig) this.config;
        String tag = (String) this.tag;
        FrozenListBuilder builder = FrozenList.builder();
        int index = 0;
        // Only the first entry of the array is turned into an item.
        while (true) {
            // A null group throws before any item is built.
            Objects.requireNonNull(group);
            // index starts at 0, so values needs at least one entry and the list always holds one
            // item.
            if (index <= 0) {
                builder.add(new ListItem(id, group, index, itemConfig, values[index], tag));
                index++;
            } else {
                return builder.build();
            }
        }
    }
}

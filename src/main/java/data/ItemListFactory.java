package data;

import internal.ConstantValue;
import internal.Constants;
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

    public ItemListFactory(Object obj, Object obj2) {
        this.config = obj;
        this.tag = obj2;
    }

    @Override
    public final List createList(int i, Group group, int[] iArr) {
        ItemConfig itemConfig = (ItemConfig) this.config;
        String str = (String) this.tag;
        ConstantValue constantValue = Constants.DEFAULT;
        FrozenListBuilder builder = FrozenList.builder();
        int i2 = 0;
        // Only the first entry of the array is turned into an item.
        while (true) {
            // A null group throws before any item is built.
            Objects.requireNonNull(group);
            // i2 starts at 0, so iArr needs at least one entry and the list always holds one item.
            if (i2 <= 0) {
                builder.add(new ListItem(i, group, i2, itemConfig, iArr[i2], str));
                i2++;
            } else {
                return builder.build();
            }
        }
    }
}

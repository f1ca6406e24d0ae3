/*
 * Checks that ItemListFactory.createList, given 7, an empty Group and {3, 4}, returns an
 * unmodifiable list of exactly one ListItem, whose value is the array's first entry, 3, and whose
 * tag is the factory's "tag".
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import internal.Group;
import internal.ItemConfig;
import internal.ListItem;

import org.junit.Test;

import java.util.List;

public class ItemListFactoryTest {
    @Test
    public void createListGivesOneFrozenItem() {
        ItemConfig config = new ItemConfig() { };
        List list = new ItemListFactory(config, "tag").createList(7, new Group() { }, new int[] {3, 4});
        assertEquals(1, list.size());
        ListItem item = (ListItem) list.get(0);
        assertEquals(3, item.value);
        assertEquals("tag", item.tag);
        assertThrows(UnsupportedOperationException.class, () -> list.add(item));
    }
}

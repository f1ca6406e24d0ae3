/*
 * Collects objects in insertion order. build returns an unmodifiable view of the same list, so
 * items added later show through lists already built.
 */
package internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FrozenListBuilder {
    private final List<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }

    public List<Object> build() {
        return Collections.unmodifiableList(items);
    }
}

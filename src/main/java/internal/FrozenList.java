/*
 * Only hands out a new FrozenListBuilder on each call to builder.
 */
package internal;

public final class FrozenList {
    public static FrozenListBuilder builder() {
        return new FrozenListBuilder();
    }
}

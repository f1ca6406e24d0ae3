/*
 * Declares reset, which takes one boolean argument and returns nothing.
 */
package internal;

public interface Resettable {
    void reset(boolean z);
}

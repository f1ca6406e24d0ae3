/*
 * Declares a single refresh method that takes no arguments and returns nothing.
 */
package internal;

public interface Controller {
    void refresh();
}

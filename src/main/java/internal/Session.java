/*
 * Declares end, a single method that takes no arguments and returns nothing.
 */
package internal;

public interface Session {
    void end();
}

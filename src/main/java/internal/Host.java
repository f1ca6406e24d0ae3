/*
 * Declares detach and getController; getController returns a plain Object.
 */
package internal;

public interface Host {
    void detach();

    Object getController();
}

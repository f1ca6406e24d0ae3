/*
 * Declares one callback that reports two booleans, loaded and dismissed.
 */
package listener;

public interface InterstitialListener {
    void onStateChanged(boolean loaded, boolean dismissed);
}

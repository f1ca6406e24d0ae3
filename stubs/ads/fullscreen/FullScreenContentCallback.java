// A plain stand-in for the ad SDK: nothing is fetched from the network.
package fullscreen;

import adsdk.AdFailure;

/** What a full-screen ad reports while it is shown. */
public abstract class FullScreenContentCallback {
    public void onDismissed() {
    }

    public void onShowFailed(AdFailure failure) {
    }

    public void onShown() {
    }
}

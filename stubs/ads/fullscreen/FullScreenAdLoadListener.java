// A plain stand-in for the ad SDK: nothing is fetched from the network.
package fullscreen;

import adsdk.LoadFailure;

public abstract class FullScreenAdLoadListener {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadFailure failure);
}

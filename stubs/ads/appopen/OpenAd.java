// A plain stand-in for the ad SDK: nothing is fetched from the network.
package appopen;

import adsdk.LoadFailure;

import fullscreen.FullScreenAd;

public class OpenAd extends FullScreenAd {
    public abstract static class LoadCallback {
        public abstract void onLoaded(Object ad);

        public abstract void onFailedToLoad(LoadFailure failure);
    }
}

// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsinternal;

import adsdk.LoadFailure;

import appopen.OpenAd;

public final class LoadCallbackWrapper {
    public final OpenAd.LoadCallback callback;

    public LoadCallbackWrapper(OpenAd.LoadCallback callback, String adUnitId) {
        this.callback = callback;
    }

    public void onAdLoaded(OpenAd ad) {
        callback.onLoaded(ad);
    }

    public void onAdFailedToLoad(LoadFailure failure) {
        callback.onFailedToLoad(failure);
    }
}

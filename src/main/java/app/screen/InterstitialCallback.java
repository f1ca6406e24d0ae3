/*
 * Forwards full-screen ad display events to the InterstitialListener held by the AdLoadCallback
 * that loaded the ad. Each event calls onStateChanged with false as the first argument; dismissal
 * passes true as the second, while show failure and a shown ad pass false. When the listener is
 * null, events are only dropped, though onShown still clears the activity's fields.
 */
package app.screen;

import adsdk.AdFailure;

import fullscreen.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final AdActivity.AdLoadCallback loadCallback;
    
    public InterstitialCallback(AdActivity.AdLoadCallback callback){
        super();
        this.loadCallback = callback;
    }

    @Override
     public final void onDismissed() {
        if(loadCallback.callback != null) {
            loadCallback.callback.onStateChanged(false, true);
        }
     }

    @Override
     public final void onShowFailed(AdFailure failure) {
        if(loadCallback.callback != null) {
            loadCallback.callback.onStateChanged(false, false);
        }
     }

    @Override
     public final void onShown() {
        // Unlike onDismissed() and onShowFailed(), onShown() also clears the activity's ad fields,
        // which lets loadInterstitial run again.
        loadCallback.adActivity.interstitialAd = null;
        loadCallback.adActivity.interstitialReady = false;
        if(loadCallback.callback != null) {
            loadCallback.callback.onStateChanged(false, false);
        }
     }
}

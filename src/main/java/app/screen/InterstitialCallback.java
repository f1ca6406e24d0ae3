package app.screen;

import adsdk.AdFailure;

import androidx.fragment.app.r_2;

/**
 * Passes full-screen ad events on to the listener held by the load callback.
 */
public final class InterstitialCallback extends r_2 {
    public final AdActivity.AdLoadCallback loadCallback;
    
    public InterstitialCallback(AdActivity.AdLoadCallback callback){
        super();
        this.loadCallback = callback;
    }

    @Override
     public final void i() {
        if(loadCallback.callback != null) {
            loadCallback.callback.onStateChanged(false, true);
        }
     }

    @Override
     public final void l(AdFailure p0) {
        if(loadCallback.callback != null) {
            loadCallback.callback.onStateChanged(false, false);
        }
     }

    @Override
     public final void m() {
        // Unlike i() and l(), m() also clears the activity's ad fields, which lets
        // loadInterstitial run again.
        loadCallback.adActivity.interstitialAd = null;
        loadCallback.adActivity.interstitialReady = false;
        if(loadCallback.callback != null) {
            loadCallback.callback.onStateChanged(false, false);
        }
     }
}

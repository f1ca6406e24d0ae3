// A plain stand-in for the ad SDK: nothing is fetched from the network.
package fullscreen;

import adsdk.AdRequestParams;
import adsdk.LoadFailure;

import adsinternal.NetworkCheck;

import android.app.Activity;
import android.content.Context;

/** Online, a load hands back an ad at once; offline it fails. Showing reports shown, then dismissed. */
public class FullScreenAd {
    public FullScreenContentCallback contentCallback;

    public static void load(Context context, String adUnitId, AdRequestParams request,
                            FullScreenAdLoadListener listener) {
        if (NetworkCheck.isOnline(context)) {
            listener.onLoaded(new FullScreenAd());
        } else {
            listener.onLoadFailed(new LoadFailure());
        }
    }

    public void setContentCallback(FullScreenContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onShown();
            contentCallback.onDismissed();
        }
    }
}

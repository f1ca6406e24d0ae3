// A plain stand-in for the ad SDK: nothing is fetched from the network.
package appopen;

import adsdk.AdRequestParams;

import android.content.Context;

/** Not run here: AdGates.backgroundLoad is off, so loads take the direct path. */
public final class BackgroundLoadTask implements Runnable {
    public BackgroundLoadTask(Context context, AdRequestParams request, OpenAd.LoadCallback callback) {
    }

    @Override
    public void run() {
    }
}

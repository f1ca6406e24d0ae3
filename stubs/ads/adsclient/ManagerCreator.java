// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsclient;

import adsinternal.AdapterCreator;

import android.content.Context;

public final class ManagerCreator {
    public ManagerCreator(ClientFactory factory, Context context, AdSizeSpec adSize, String adUnitId,
                          AdapterCreator adapterCreator) {
    }

    public RemoteAdManager create(Context context, boolean unused) {
        return new RemoteAdManager(context);
    }
}

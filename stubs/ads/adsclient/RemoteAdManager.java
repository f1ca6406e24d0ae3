// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsclient;

import adsdk.LoadFailure;

import adsinternal.LoadCallbackWrapper;
import adsinternal.NetworkCheck;

import android.content.Context;
import android.os.RemoteException;

import appopen.OpenAd;

/** Online, a load hands back an app-open ad at once; offline it fails. */
public final class RemoteAdManager {
    public final Context context;
    public LoadCallbackWrapper loadListener;
    public boolean destroyed;

    public RemoteAdManager(Context context) {
        this.context = context;
    }

    public void setOrientation(AdOrientation orientation) throws RemoteException {
    }

    public void setLoadListener(LoadCallbackWrapper loadListener) throws RemoteException {
        this.loadListener = loadListener;
    }

    public void loadRequest(RequestDetails details) throws RemoteException {
        if (NetworkCheck.isOnline(context)) {
            loadListener.onAdLoaded(new OpenAd());
        } else {
            loadListener.onAdFailedToLoad(new LoadFailure());
        }
    }

    public void pause() throws RemoteException {
    }

    public void resume() throws RemoteException {
    }

    public void destroy() throws RemoteException {
        destroyed = true;
    }
}

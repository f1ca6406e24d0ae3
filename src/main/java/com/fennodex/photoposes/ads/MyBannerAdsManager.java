/*
 * Holds one shared banner view and passes the pause, resume and destroy events of whatever
 * lifecycle it is registered with on to that banner's remote manager. Callers must assign adView;
 * while it is null, all three handlers do nothing. A failed remote call is only logged and never
 * thrown to the lifecycle dispatcher.
 */
package com.fennodex.photoposes.ads;

import adsdk.BannerView;

import adsclient.AdViewClient;
import adsclient.RemoteAdManager;

import adsinternal.AdLogger;

import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class MyBannerAdsManager implements LifecycleObserver {

    /**
     * Created lazily by getInstance; the private constructor makes getInstance the only way to
     * obtain it.
     */
    public static MyBannerAdsManager instance = null;

    public BannerView adView;

    private MyBannerAdsManager() {}

    public static MyBannerAdsManager getInstance() {
        if (instance == null) {
            instance = new MyBannerAdsManager();

        }

        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (adView != null) {
            AdViewClient client = adView.client;
            try {
                // The manager can be null before the banner has built one; the call is then
                // skipped.
                RemoteAdManager manager = client.manager;
                if (manager != null) {
                    manager.pause();
                }
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (adView != null) {
            AdViewClient client = adView.client;
            try {
                RemoteAdManager manager = client.manager;
                if (manager != null) {
                    manager.resume();
                }
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (adView != null) {
            AdViewClient client = adView.client;
            try {
                RemoteAdManager manager = client.manager;
                if (manager != null) {
                    // Only the remote manager is destroyed; adView keeps its reference, so later
                    // pause or resume events still reach the same client.
                    manager.destroy();
                }
            } catch (RemoteException e) {
                AdLogger.logError("#007 Could not call remote method.", e);
            }
        }
    }
}

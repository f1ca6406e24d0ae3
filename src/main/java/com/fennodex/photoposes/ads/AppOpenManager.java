/*
 * Shows an app-open ad each time the whole app comes back to the foreground, as long as a loaded
 * ad is under four hours old and no ad is already showing. Otherwise it starts a load. The
 * constructor subscribes the instance to per-activity callbacks and to process-wide lifecycle
 * events. The activity callbacks keep currentActivity pointing at the latest started or resumed
 * activity, and onStart shows the ad in it. Load results land in appOpenAd and loadTime, which
 * isAdAvailable reads to decide between showing and loading.
 */
package com.fennodex.photoposes.ads;

import adcallbacks.AppOpenContentCallback;

import adsdk.AdRequestParams;
import adsdk.LoadFailure;

import adsclient.AdOrientation;
import adsclient.AdSizeSpec;
import adsclient.ClientApi;
import adsclient.ClientFactory;
import adsclient.ClientSettings;
import adsclient.ManagerCreator;
import adsclient.RemoteAdManager;
import adsclient.RequestConverter;
import adsclient.RequestDetails;

import adscommon.Checks;

import adsinternal.AdExecutors;
import adsinternal.AdFlags;
import adsinternal.AdGates;
import adsinternal.AdLogger;
import adsinternal.AdapterCreator;
import adsinternal.LoadCallbackWrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import appopen.BackgroundLoadTask;
import appopen.OpenAd;

import com.fennodex.photoposes.MyApplication;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Stays null until a load succeeds; null makes isAdAvailable false, so onStart loads instead
     * of showing.
     */
    public OpenAd appOpenAd = null;
    public OpenAd.LoadCallback loadCallback;
    public final MyApplication application;
    public Activity currentActivity;
    /**
     * Static, so the flag is shared by every instance; onStart will not show a second ad while it
     * is true.
     */
    public static boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load; zero until then, but the null ad check in
     * isAdAvailable covers that case.
     */
    public long loadTime = 0;

    /**
     * Both registrations happen here, so activity tracking is already running when the first
     * process ON_START arrives.
     */
    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Fires once when the first activity of the process starts, not on every activity switch, so
     * at most one ad per return to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // For example, with an ad loaded five hours ago the age check fails and the else branch
        // replaces it with a fresh load.
        if (!this.isShowingAd && this.isAdAvailable()) {
            AppOpenContentCallback fullScreenContentCallback = new AppOpenContentCallback(this);
            appOpenAd.setContentCallback(fullScreenContentCallback);
            appOpenAd.show(this.currentActivity);
        } else {
            this.loadAd();
        }
    }

    public final void loadAd() {
        // Returning early keeps a fresh cached ad from being overwritten by a needless second
        // request.
        if (this.isAdAvailable()) {
            return;
        }

        // A new callback is made for each load; onFailedToLoad does nothing, so appOpenAd keeps
        // its old value and the next ON_START tries again.
        this.loadCallback = new OpenAd.LoadCallback() {
            @Override
            public final void onLoaded(Object ad) {
                appOpenAd = (OpenAd) ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public final void onFailedToLoad(LoadFailure loadAdError) {}
        };

        AdRequestParams request = new AdRequestParams(new AdRequestParams.Builder());
        Context context = this.application;
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        OpenAd.LoadCallback callback = this.loadCallback;
        Checks.checkNotNull(context, "Context cannot be null.");
        // The guard messages require a non-null context and the main thread, so loadAd must not be
        // called from a worker thread.
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        AdFlags.initialize(context);
        // Both gates must read true for the background path; the return stops the direct path
        // below from issuing a second request.
        if ((Boolean) AdGates.backgroundLoad.get()) {
            if ((Boolean) ClientSettings.instance.flags.read(AdFlags.backgroundLoadFlag)) {
                BackgroundLoadTask backgroundLoadTask = new BackgroundLoadTask(context, request, callback);
                AdExecutors.background.execute(backgroundLoadTask);
                return;
            }
        }

        RequestDetails requestDetails = request.details;
        AdapterCreator adapterCreator = new AdapterCreator();

        try {
            RequestConverter converter = RequestConverter.instance;
            AdSizeSpec adSize = AdSizeSpec.appOpen();
            ClientFactory clientFactory = ClientApi.instance.clientFactory;

            ManagerCreator managerCreator = new ManagerCreator(clientFactory, context, adSize, adUnitId, adapterCreator);
            // When create returns null, no request is sent and the callback is never invoked.
            RemoteAdManager manager = managerCreator.create(context, false);
            AdOrientation orientation = new AdOrientation(1);
            if (manager != null) {
                manager.setOrientation(orientation);
                LoadCallbackWrapper loadListener = new LoadCallbackWrapper(callback, adUnitId);
                manager.setLoadListener(loadListener);
                manager.loadRequest(converter.convert(context, requestDetails));
            }
        } catch (RemoteException e) {
            AdLogger.logError("#007 Could not call remote method.", e);
        }

    }

    public final boolean isAdAvailable() {
        // The ad expires after 14,400,000 ms, which is 4 × 3,600,000, or four hours. An ad loaded
        // at 10:00 counts as available at 13:59 but not at 14:00.
        return this.appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
        // Clears the field on any destroy, even when the destroyed activity is not the current
        // one.
        this.currentActivity = null;
    }
}

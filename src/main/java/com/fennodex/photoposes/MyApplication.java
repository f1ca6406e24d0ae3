/*
 * At process start, initialises the ads SDK with a callback that ignores the status, then
 * constructs the app-open manager with this application without keeping the instance.
 */
package com.fennodex.photoposes;

import android.app.Application;

import com.fennodex.photoposes.ads.AppOpenManager;

import adinit.AdInitCallback;
import adinit.InitStatus;
import adsdk.AdsSdk;

public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        AdsSdk.initialize(this, new AdInitCallback() {
            @Override
            public final void onInitialized(InitStatus status) {
            }
        });
        new AppOpenManager(this);
    }
}

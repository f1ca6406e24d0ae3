package com.fennodex.photoposes;

import android.app.Application;

import com.fennodex.photoposes.ads.AppOpenManager;

import app.adinit.AdInitCallback;
import app.adinit.AdInitStatus;
import app.adsdk.AdSdkInitializer;

public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // The completion status is ignored, and AppOpenManager is created straight after, not from
        // the callback.
        AdSdkInitializer.initialize(this, new AdInitCallback() {
            @Override
            public final void onInitializationComplete(AdInitStatus status) {
            }
        });
        new AppOpenManager(this);
    }
}

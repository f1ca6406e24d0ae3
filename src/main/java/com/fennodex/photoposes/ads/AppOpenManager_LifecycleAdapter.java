package com.fennodex.photoposes.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import lifecycle.CallLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean skipped, CallLogger hasCalledCheck) {
        // A null checker lets the call through. Otherwise onStart runs only when the checker
        // approves "onStart". Skipped events and other event types are ignored.
        boolean hasCalled = hasCalledCheck != null;
        if (!skipped) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasCalled || hasCalledCheck.approveCall("onStart")) {
                    this.appOpenManager.onStart();
                }
            }

        }
    }
}

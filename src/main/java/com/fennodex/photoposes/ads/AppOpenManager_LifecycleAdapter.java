package com.fennodex.photoposes.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger hasCalledCheck) {
        // A null checker lets the call through. Otherwise onStart runs only when the checker
        // approves "onStart". The ON_ANY pass and other event types are ignored.
        boolean hasCalled = hasCalledCheck != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasCalled || hasCalledCheck.approveCall("onStart", 1)) {
                    this.appOpenManager.onStart();
                }
            }

        }
    }
}

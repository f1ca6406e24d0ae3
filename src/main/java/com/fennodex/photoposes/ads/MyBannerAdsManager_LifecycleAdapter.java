package com.fennodex.photoposes.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyBannerAdsManager_LifecycleAdapter implements GeneratedAdapter {
    public final MyBannerAdsManager bannerAdsManager;

    public MyBannerAdsManager_LifecycleAdapter(MyBannerAdsManager bannerAdsManager) {
        this.bannerAdsManager = bannerAdsManager;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger hasCalledCheck) {
        // A null checker lets every call through. Otherwise each handler runs only when the
        // checker approves its name. The ON_ANY pass is dropped, and events other than pause,
        // resume and destroy are ignored.
        boolean hasCalled = hasCalledCheck != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                if (!hasCalled || hasCalledCheck.approveCall("onPause", 1)) {
                    this.bannerAdsManager.onPause();
                }
            } else if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasCalled || hasCalledCheck.approveCall("onResume", 1)) {
                    this.bannerAdsManager.onResume();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasCalled || hasCalledCheck.approveCall("onDestroy", 1)) {
                    this.bannerAdsManager.onDestroy();
                }
            }

        }
    }
}

package com.fennodex.photoposes.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import lifecycle.CallLogger;

public class MyBannerAdsManager_LifecycleAdapter implements GeneratedAdapter {
    public final MyBannerAdsManager bannerAdsManager;

    public MyBannerAdsManager_LifecycleAdapter(MyBannerAdsManager bannerAdsManager) {
        this.bannerAdsManager = bannerAdsManager;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean skipped, CallLogger hasCalledCheck) {
        // A null checker lets every call through. Otherwise each handler runs only when the
        // checker approves its name. Skipped events are dropped, and events other than pause,
        // resume and destroy are ignored.
        boolean hasCalled = hasCalledCheck != null;
        if (!skipped) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                if (!hasCalled || hasCalledCheck.approveCall("onPause")) {
                    this.bannerAdsManager.onPause();
                }
            } else if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasCalled || hasCalledCheck.approveCall("onResume")) {
                    this.bannerAdsManager.onResume();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasCalled || hasCalledCheck.approveCall("onDestroy")) {
                    this.bannerAdsManager.onDestroy();
                }
            }

        }
    }
}

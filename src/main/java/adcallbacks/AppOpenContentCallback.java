package adcallbacks;

import fullscreen.FullScreenContentCallback;

import com.fennodex.photoposes.ads.AppOpenManager;

/**
 * Tracks the app-open ad while it is on screen. On dismissal the ad is dropped and a new one loads.
 */
public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDismissed() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public final void onShown() {
        AppOpenManager.isShowingAd = true;
    }
}

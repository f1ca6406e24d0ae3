package adcallbacks;

import androidx.fragment.app.r_2;

import com.fennodex.photoposes.ads.AppOpenManager;

/**
 * Tracks the app-open ad while it is on screen. On dismissal the ad is dropped and a new one loads.
 */
public final class AppOpenContentCallback extends r_2 {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void i() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public final void m() {
        AppOpenManager.isShowingAd = true;
    }
}

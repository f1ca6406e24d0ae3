/*
 * Forwards a resume or destroy event to the banner manager. It builds a lifecycle adapter around
 * the manager and calls it with that event and no LifecycleOwner. Each call makes a new adapter
 * and keeps none.
 */
package app.screen;

import androidx.lifecycle.Lifecycle;

import com.fennodex.photoposes.ads.MyBannerAdsManager;
import com.fennodex.photoposes.ads.MyBannerAdsManager_LifecycleAdapter;

/** Passes the screen's resume and destroy on to the banner manager. */
public final class BannerLifecycle {
    public static void resume(MyBannerAdsManager manager) {
        new MyBannerAdsManager_LifecycleAdapter(manager).callMethods(null, Lifecycle.Event.ON_RESUME, false, null);
    }

    public static void destroy(MyBannerAdsManager manager) {
        new MyBannerAdsManager_LifecycleAdapter(manager).callMethods(null, Lifecycle.Event.ON_DESTROY, false, null);
    }
}

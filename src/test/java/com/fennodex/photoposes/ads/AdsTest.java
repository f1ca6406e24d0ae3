/*
 * Checks the ad wiring that screens share through AdActivity, using DownloadDetailActivity as the
 * host. It covers banner sizes across screen widths and heights, and a resumed screen keeping its
 * new banner while the screen it returned from is destroyed. It also covers the interstitial's
 * callback order, the app-open ad driven by process lifecycle events, and that ad's expiry. Banner
 * tests take the banner as the first child of adViewContainer, and bannerManager swaps in a new
 * RemoteAdManager so that its destroyed flag shows which banner was torn down.
 */
package com.fennodex.photoposes.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import adcallbacks.AppOpenContentCallback;

import adsclient.RemoteAdManager;

import adsdk.BannerView;

import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.screen.AdActivity;

import appopen.OpenAd;

import com.fennodex.photoposes.MyApplication;
import com.fennodex.photoposes.R;
import com.fennodex.photoposes.activity.DownloadDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerHeightFollowsWidthBandsWithFloorAndCap() {
        // Each case pairs screen qualifiers with the expected banner height in dp. The banner
        // width must equal the screen width.
        String[][] cases = {
                {"w360dp-h640dp", "56"},   // 360/320*50
                {"w480dp-h800dp", "68"},
                {"w600dp-h800dp", "77"},   // 600/468*60
                {"w640dp-h800dp", "81"},
                {"w700dp-h1000dp", "87"},  // 700/728*90
                {"w1000dp-h1000dp", "90"}, // capped at 90
                {"w720dp-h400dp", "60"},   // capped at 15% of the height
                {"w300dp-h300dp", "50"},   // the floor wins over a 45 dp cap
        };
        for (String[] c : cases) {
            // The qualifiers apply to activities built after this call, so each case builds a
            // fresh screen.
            RuntimeEnvironment.setQualifiers(c[0]);
            AdActivity activity = Robolectric.buildActivity(DownloadDetailActivity.class).setup().get();
            FrameLayout container = activity.findViewById(R.id.adViewContainer);
            BannerView banner = (BannerView) container.getChildAt(0);
            // The width is parsed from between the leading w and the first dp, so w360dp-h640dp
            // gives 360. The qualifier string is the failure message.
            assertEquals(c[0], Integer.parseInt(c[0].substring(1, c[0].indexOf("dp"))), banner.adSize.width);
            assertEquals(c[0], Integer.parseInt(c[1]), banner.adSize.height);
        }
    }

    private static RemoteAdManager bannerManager(AdActivity activity) {
        FrameLayout container = activity.findViewById(R.id.adViewContainer);
        BannerView banner = (BannerView) container.getChildAt(0);
        // The fresh manager is attached at this point, so its destroyed flag shows whether that
        // banner is torn down afterwards.
        banner.client.manager = new RemoteAdManager(activity);
        return banner.client.manager;
    }

    @Test
    public void backToAScreenKeepsItsNewBanner() {
        // Pausing leaves the first screen created but not resumed, as when another screen opens
        // over it.
        ActivityController<DownloadDetailActivity> first = Robolectric.buildActivity(DownloadDetailActivity.class).setup();
        first.pause();
        ActivityController<DownloadDetailActivity> second = Robolectric.buildActivity(DownloadDetailActivity.class).setup();
        RemoteAdManager secondBanner = bannerManager(second.get());

        // Back: the first screen resumes with a new banner before the second is destroyed.
        second.pause();
        first.resume();
        // Read after resume, so it is the banner the resumed screen now holds.
        RemoteAdManager resumedBanner = bannerManager(first.get());
        second.stop().destroy();
        // Destroying the second screen must tear down only its own banner, not the new banner of
        // the first screen.
        assertTrue(secondBanner.destroyed);
        assertFalse(resumedBanner.destroyed);
    }

    @Test
    public void interstitialLoadsThenShowsAndReportsDismissal() {
        AdActivity activity = Robolectric.buildActivity(DownloadDetailActivity.class).setup().get();
        List<String> states = new ArrayList<>();
        // The callback receives a loaded flag and a dismissed flag, and each call is recorded as
        // loaded/dismissed text.
        activity.loadInterstitial((loaded, dismissed) -> states.add(loaded + "/" + dismissed));
        assertTrue(activity.interstitialReady);

        activity.showInterstitial();
        assertFalse(activity.interstitialReady);
        // Loading reports true/false, showing reports false/false and dismissal reports
        // false/true, in that order, all before showInterstitial returns.
        assertEquals(Arrays.asList("true/false", "false/false", "false/true"), states);
    }

    @Test
    public void appOpenAdLoadsOnFirstStartAndShowsOnTheNext() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The process is stopped first so that the next ON_START is a real move back to the
        // foreground and reaches the manager's observer.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());

        // The first start loads an ad without showing it.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        OpenAd first = manager.appOpenAd;
        assertNotNull(first);

        // Stopping and starting again is a return to the app, which shows the loaded ad.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Shown, then dismissed: the callback dropped it and loaded a fresh one.
        assertTrue(first.contentCallback instanceof AppOpenContentCallback);
        assertNotSame(first, manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void appOpenAdExpiresAfterFourHours() {
        // No lifecycle event is sent here; the ad is loaded by calling loadAd directly.
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());
        manager.loadAd();
        assertTrue(manager.isAdAvailable());
        // Moving loadTime back by 14,400,000 ms makes the ad exactly four hours old, which is
        // enough to make it unavailable.
        manager.loadTime -= 4 * 60 * 60 * 1000L;
        assertFalse(manager.isAdAvailable());
    }
}

package com.fennodex.photoposes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennodex.photoposes.Platform;
import com.fennodex.photoposes.R;

import category.CategoryFragment;

import fullscreen.FullScreenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import webapi.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private MainActivity main;
    private ApiServer server;

    @Before
    public void openMain() throws Exception {
        // The server is started first, so the API URL system property is already set when
        // MainActivity is built.
        server = Platform.startApi();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopApi() {
        // Runs after every test, including failed ones, so no server is left running.
        server.stop();
    }

    /** Taps the side menu row with this title and returns what it started. */
    private Intent tap(int title) throws Exception {
        RecyclerView rows = main.binding.rvMenu;
        // RecyclerView creates child views only during a layout pass. Without measuring and laying
        // out at 700 by 2000 pixels, getChildAt would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 700, 2000);
        // Child index matches item index only while every row fits in the 2000-pixel height. A
        // title that matches no item clicks nothing.
        for (int i = 0; i < main.menuItems.size(); i++) {
            if (main.menuItems.get(i).title.equals(main.getString(title))) {
                rows.getChildAt(i).performClick();
            }
        }
        // With a condition that is already true, await skips its loop but still idles the main
        // looper once. This runs any posted work before the started activity is read.
        Platform.await(() -> true);
        // Returns null when the tap started nothing, which the share test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homePutsANewCategoryFragmentOnTheBackStack() throws Exception {
        tap(R.string.home);
        // Fragment transactions are committed asynchronously, so they are executed here before the
        // back stack is counted.
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CategoryFragment);
    }

    @Test
    public void favoriteRunsAfterTheLoadedInterstitialIsDismissed() throws Exception {
        // The ad loaded during setup is kept so the test can show, by identity, that it was
        // replaced after being dismissed.
        FullScreenAd shown = main.interstitialAd;
        assertTrue(main.interstitialReady);
        assertEquals(MyFavoriteActivity.class.getName(), tap(R.string.my_favorite).getComponent().getClassName());
        // The next interstitial is loaded once this one is dismissed.
        assertNotSame(shown, main.interstitialAd);
        // An empty pendingAction shows that the deferred favourite action was used up when the ad
        // closed.
        assertEquals("", main.pendingAction);
    }

    @Test
    public void favoriteOpensAtOnceWithoutAnAd() throws Exception {
        // With no ad to show, the action runs at once, and pendingAction keeps the title of the
        // tapped row.
        main.interstitialAd = null;
        main.interstitialReady = false;
        assertEquals(MyFavoriteActivity.class.getName(), tap(R.string.my_favorite).getComponent().getClassName());
        assertEquals(main.getString(R.string.my_favorite), main.pendingAction);
    }

    @Test
    public void downloadsAndCapturedPosesOpenTheirFolders() throws Exception {
        Intent downloads = tap(R.string.my_downloads);
        assertEquals(MyDownloadActivity.class.getName(), downloads.getComponent().getClassName());
        // For downloads, the title and the folder are the same name. Captured poses use their own
        // title but the folder My Poses.
        assertEquals("My Downloads", downloads.getStringExtra("title"));
        assertEquals("My Downloads", downloads.getStringExtra("directory"));
        Intent captured = tap(R.string.my_captured_poses);
        assertEquals("My Captured Poses", captured.getStringExtra("title"));
        assertEquals("My Poses", captured.getStringExtra("directory"));
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() throws Exception {
        Intent terms = tap(R.string.terms_n_condition);
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("terms-n-condition", terms.getStringExtra("slug"));
        assertEquals("privacy-policy", tap(R.string.privacy_policy).getStringExtra("slug"));
    }

    @Test
    public void moreAppsAndRateOpenTheStore() throws Exception {
        // Both rows open market: URIs, one for the publisher search and one for the app's package
        // name.
        assertEquals("market://search?q=pub:Example+Studio", tap(R.string.more_apps).getData().toString());
        assertEquals("market://details?id=com.fennodex.photoposes", tap(R.string.rate).getData().toString());
    }

    @Test
    public void shareOpensAChooserOnlyWhenAnAppTakesText() throws Exception {
        // No app handles plain text yet, so nothing starts and a toast says that no app was found.
        assertEquals(null, tap(R.string.share));
        assertEquals(main.getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast());

        // Registering a handler for ACTION_SEND with type text/plain makes the package manager
        // resolve it, so the second tap wraps the share in a chooser.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "com.example.messages";
        app.activityInfo.name = "Send";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(send, app);
        assertEquals(Intent.ACTION_CHOOSER, tap(R.string.share).getAction());
    }
}

/*
 * Base activity that other screens extend to get ad handling and shared UI helpers. onCreate marks
 * the window secure, forces light mode and starts the ads SDK. onResume rebuilds the banner in any
 * layout that holds adViewContainer, using the shared MyBannerAdsManager, and onDestroy tears down
 * only the banner this activity created. The interstitial flow shares two fields: loadInterstitial
 * only requests while they show no ad held, AdLoadCallback fills them on success and clears them
 * on failure, and InterstitialCallback clears them once the ad is shown.
 */
package app.screen;

import adsdk.AdRequestParams;
import adsdk.AdsSdk;
import adsdk.BannerSize;
import adsdk.BannerView;
import adsdk.LoadFailure;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.fennodex.photoposes.R;
import com.fennodex.photoposes.ads.MyBannerAdsManager;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadListener;

import listener.InterstitialListener;

public class AdActivity extends AppCompatActivity {
    /**
     * Set by AdLoadCallback.onLoaded and cleared on load failure or by
     * InterstitialCallback.onShown; while non-null, showInterstitial displays it.
     */
    public FullScreenAd interstitialAd = null;
    /**
     * Kept in step with interstitialAd; loadInterstitial skips any request while this is true.
     */
    public boolean interstitialReady = false;
    /**
     * Assigned in onResume to the shared manager singleton and stays null for layouts without
     * adViewContainer, which is why onDestroy checks the container before dereferencing it.
     */
    public MyBannerAdsManager bannerAds;

    /**
     * Offers to open this app's system details screen so the user can grant a denied permission
     * there; "No" only closes the dialog, and back or an outside tap cancels it.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.enable_permission_from_setting));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI selects this app's own page in settings.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.no), new NoOpClickListener());
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Force the light theme; setDefaultNightMode re-applies it to every live delegate.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Initialization starts on each screen's creation; AdInitListener receives the result.
        AdsSdk.initialize(this, new AdInitListener());
    }

    @Override
    public void onDestroy() {
        // Only layouts with adViewContainer have a banner. onResume uses the same check. The shared
        // manager may already hold the banner of the screen resumed before this one is destroyed,
        // so only this screen's own banner is destroyed.
        if (findViewById(R.id.adViewContainer) != null && bannerAds.adView != null && bannerAds.adView.getContext() == this) {
            BannerLifecycle.destroy(bannerAds);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (findViewById(R.id.adViewContainer) != null) {
            FrameLayout adContainer = findViewById(R.id.adViewContainer);
            MyBannerAdsManager manager = MyBannerAdsManager.getInstance();
            // bannerAds is the shared manager instance, so each resumed screen replaces its
            // adView, destroying the one it replaces.
            bannerAds = manager;
            // The banner is only rebuilt when a network is connected or connecting; offline,
            // whatever banner the shared manager holds is left in place and just resumed below.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                // Destroys whichever banner the manager holds, which may belong to an earlier
                // screen, before a new one bound to this activity replaces it.
                BannerLifecycle.destroy(manager);
                manager.adView = new BannerView(this);
                manager.adView.setAdUnitId(getString(R.string.banner_id));
                // Clears the container so the new banner is its only child.
                adContainer.removeAllViews();
                adContainer.addView(manager.adView);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Width in dp, truncated; for example 1080 px at density 2.625 gives 411 dp.
                int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

                // Anchored adaptive banner size for the current screen height
                Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
                DisplayMetrics displayMetrics;
                int screenHeight;
                if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                        && resources.getConfiguration() != null) {
                    // Screen height in dp, rounded; -1 marks that resources were unavailable.
                    screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                } else {
                    screenHeight = -1;
                }
                BannerSize adSize;
                if (screenHeight == -1) {
                    // INVALID is still flagged adaptive and set on the view below.
                    adSize = BannerSize.INVALID;
                } else {
                    // The cap is 15% of the screen height but never more than 90 dp; a 731 dp
                    // screen gives min(90, 110) = 90.
                    int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                    int height;
                    // Height follows the widest standard banner the width fits: the 728x90 ratio
                    // above 655 dp, a fixed 81 for 633 to 655, the 468x60 ratio for 527 to 632, a
                    // fixed 68 for 433 to 526, otherwise the 320x50 ratio; 411 dp gives round(411
                    // / 320 * 50) = 64.
                    if (adWidth > 655) {
                        height = Math.round((adWidth / 728.0F) * 90.0F);
                    } else if (adWidth > 632) {
                        height = 81;
                    } else if (adWidth > 526) {
                        height = Math.round((adWidth / 468.0F) * 60.0F);
                    } else if (adWidth > 432) {
                        height = 68;
                    } else {
                        height = Math.round((adWidth / 320.0F) * 50.0F);
                    }
                    // Height is clamped to the cap, then raised to at least 50 dp, so the floor
                    // wins if the cap is lower; a 411 dp wide, 731 dp tall screen yields 411x64.
                    adSize = new BannerSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
                }
                adSize.adaptive = true;
                manager.adView.setAdSize(adSize);

                AdRequestParams.Builder requestBuilder = new AdRequestParams.Builder();
                // An empty request with the builder's default parameters.
                AdRequestParams adRequest = new AdRequestParams(requestBuilder);
                manager.adView.load(adRequest);
            }
            // Runs whether or not a new banner was loaded, resuming whatever the manager now
            // holds.
            BannerLifecycle.resume(bannerAds);
        }
    }

    /**
     * Requests an interstitial only when online and no ad is held or ready; otherwise the call
     * returns and callback hears nothing. The result comes back through AdLoadCallback, which
     * writes into this activity's fields.
     */
    public final void loadInterstitial(InterstitialListener callback) {
        if (isOnline(this) && interstitialAd == null && !interstitialReady) {
            AdRequestParams.Builder builder = new AdRequestParams.Builder();
            AdRequestParams adRequest = new AdRequestParams(builder);
            FullScreenAd.load(this, getString(R.string.interstitial_id), adRequest,
                    new AdLoadCallback(this, callback));
        }
    }

    /** Tracks the interstitial load result and reports it to the caller's listener. */
    public static final class AdLoadCallback extends FullScreenAdLoadListener {
        public final AdActivity adActivity;
        public final InterstitialListener callback;

        public AdLoadCallback(AdActivity adActivity, InterstitialListener callback) {
            this.adActivity = adActivity;
            this.callback = callback;
        }

        @Override
        public final void onLoadFailed(LoadFailure error) {
            // Both fields reset so a later loadInterstitial can try again.
            adActivity.interstitialAd = null;
            adActivity.interstitialReady = false;
            if(callback != null){
                callback.onStateChanged(false, false);
            }
        }

        @Override
        public final void onLoaded(Object loaded) {
            // The SDK delivers the ad as Object, so it is cast back to FullScreenAd.
            FullScreenAd ad = (FullScreenAd) loaded;
            adActivity.interstitialAd = ad;
            adActivity.interstitialReady = true;
            if(callback != null){
                // Only a dismissal, in InterstitialCallback, passes true as the second argument; a
                // load passes (true, false).
                callback.onStateChanged(true, false);
            }
            // The content callback holds this load callback, so show events reach the same
            // listener and the same activity fields.
            adActivity.interstitialAd.setContentCallback(new InterstitialCallback(this));
        }
    }

    /**
     * Static so classes that hold only a Context or an activity reference can show a long toast.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Call right after startActivity so the next screen slides in from the right.
     */
    public final void slideForward() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Mirror of slideForward, for use after finish or back navigation.
     */
    public final void slideBackward() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Does nothing until a load has succeeded; showing does not clear the fields here,
     * InterstitialCallback.onShown does.
     */
    public final void showInterstitial(){
        if(interstitialAd != null) {
            interstitialAd.show(AdActivity.this);
        }
    }

    /**
     * The toolbar layout must contain tv_toolbar_title; the navigation icon acts as back with the
     * backward slide, and the toolbar's padding is zeroed.
     */
    public final void setupToolbar(Toolbar toolbar, String title){
        AppCompatTextView textView = toolbar.findViewById(R.id.tv_toolbar_title);
        textView.setText(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActivity.this.onBackPressed();
                overridePendingTransition(R.anim.slide_from_left,
                        R.anim.slide_to_right);
            }
        });
        toolbar.setPadding(0,0,0,0);
    }

    public final void hideActionBar(){
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * The same connectivity test onResume performs inline: true for a connected or connecting
     * network, false when there is no active network.
     */
    public final boolean isOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
}

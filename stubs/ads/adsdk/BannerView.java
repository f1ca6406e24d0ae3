// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsdk;

import adsclient.AdViewClient;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that keeps its size but loads nothing. */
public class BannerView extends FrameLayout {
    public final AdViewClient client = new AdViewClient();
    public BannerSize adSize;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void load(AdRequestParams request) {
    }
}

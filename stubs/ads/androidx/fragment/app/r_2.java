// A plain stand-in for the ad SDK: nothing is fetched from the network.
package androidx.fragment.app;

import adsdk.AdFailure;

/** The full-screen content callback: m() shown, i() dismissed, l(..) failed to show. */
public abstract class r_2 {
    public void i() {
    }

    public void l(AdFailure failure) {
    }

    public void m() {
    }
}

// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsinternal;

public final class AdGates {
    /** Off, so app-open loads take the direct path. */
    public static final AdFlag backgroundLoad = new AdFlag(false);
}

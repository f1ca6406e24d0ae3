// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsinternal;

public final class AdFlag {
    public final Object value;

    public AdFlag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}

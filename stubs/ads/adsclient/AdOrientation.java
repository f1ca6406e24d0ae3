// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsclient;

public final class AdOrientation {
    public AdOrientation(int orientation) {
    }
}

// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adinit;

public interface AdInitCallback {
    void onInitialized(InitStatus status);
}

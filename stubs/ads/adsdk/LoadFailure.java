// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsdk;

public class LoadFailure extends AdFailure {
}

// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsinternal;

public final class AdapterCreator {
}

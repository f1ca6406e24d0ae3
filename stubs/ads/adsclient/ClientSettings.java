// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsclient;

import adsinternal.AdFlags;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();

    public final AdFlags flags = new AdFlags();
}

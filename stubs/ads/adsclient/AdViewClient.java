// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsclient;

/** A banner's client; it has no manager, as banners load nothing. */
public final class AdViewClient {
    public RemoteAdManager manager;
}

// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsclient;

public final class ClientApi {
    public static final ClientApi instance = new ClientApi();

    public final ClientFactory clientFactory = new ClientFactory();
}

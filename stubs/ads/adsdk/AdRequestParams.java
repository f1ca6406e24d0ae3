// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsdk;

import adsclient.RequestDetails;

public final class AdRequestParams {
    public final RequestDetails details = new RequestDetails();

    public AdRequestParams(Builder builder) {
    }

    public static final class Builder {
    }
}

// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsclient;

import android.content.Context;

public final class RequestConverter {
    public static final RequestConverter instance = new RequestConverter();

    public RequestDetails convert(Context context, RequestDetails details) {
        return details;
    }
}

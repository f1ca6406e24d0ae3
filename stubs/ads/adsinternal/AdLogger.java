// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsinternal;

import android.util.Log;

public final class AdLogger {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adscommon;

import android.os.Looper;

public final class Checks {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}

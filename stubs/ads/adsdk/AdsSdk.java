// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsdk;

import adinit.AdInitCallback;
import adinit.InitStatus;

import android.content.Context;

public final class AdsSdk {
    /** Calls back at once, with no adapters. */
    public static void initialize(Context context, AdInitCallback callback) {
        callback.onInitialized(new InitStatus());
    }
}

// A plain stand-in for the ad SDK: nothing is fetched from the network.
package adsinternal;

import android.content.Context;

public final class AdFlags {
    public static final AdFlag backgroundLoadFlag = new AdFlag(false);

    public static void initialize(Context context) {
    }

    public Object read(AdFlag flag) {
        return flag.get();
    }
}

package app.reveal;

import android.os.Build;

/** Class which determines Reveal mode for the current device */
public final class RevealSupport {

    /**
     * Indicates that reveal animations are not supported on the version of Android which this app
     * is running.
     */
    private static final int REVEAL_MODE_NONE = 1;

    /**
     * Indicates that reveal animations are supported natively by the platform.
     */
    private static final int REVEAL_MODE_NATIVE = 2;

    /**
     * The Reveal mode which the current device supports.
     */
    public static final int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? REVEAL_MODE_NATIVE : REVEAL_MODE_NONE;
}

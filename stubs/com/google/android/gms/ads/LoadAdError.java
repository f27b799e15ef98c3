// Stand-in for the ad SDK's load error (the ad service is not served here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code the SDK gives when no ad could be served. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

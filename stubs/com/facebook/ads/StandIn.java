// Stand-in for Facebook Audience Network (its served build loads its code from a DEX asset at run
// time, which no JVM can do): like a device with no ad fill, every load reports an error,
// asynchronously on the main thread. A test may set fill to get blank ads instead.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    /** Set by a test to fill every Facebook load with a blank ad. */
    public static boolean fill = false;

    private StandIn() {
    }

    /** Reports the result of a load of ad to listener. */
    static void deliver(final Ad ad, final AdListener listener) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (filled) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError("No fill"));
                }
            }
        });
    }
}

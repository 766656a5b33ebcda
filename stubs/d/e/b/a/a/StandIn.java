// Stand-in for the Google Mobile Ads SDK (not served by any registry): like a device with no ad
// fill, every load reports an error, asynchronously on the main thread. A test may set fill to
// get a blank ad instead.
package d.e.b.a.a;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    /** Set by a test to fill every Google load with a blank ad. */
    public static boolean fill = false;

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static m noFill() {
        return new m(3, "No fill.");
    }
}

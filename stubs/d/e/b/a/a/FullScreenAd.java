// Stand-in for the Google Mobile Ads SDK: a blank full-screen ad. Showing it reports shown; a test
// dismisses it.
package d.e.b.a.a;

import android.app.Activity;

public class FullScreenAd {
    public final String adUnitId;
    public l callback;
    public boolean showing;

    public FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Hands ad to the callback, or no fill unless StandIn.fill, on the main thread. */
    public static void load(final FullScreenAd ad, final d_2 callback) {
        final boolean fill = StandIn.fill;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    callback.b(ad);
                } else {
                    callback.a(StandIn.noFill());
                }
            }
        });
    }

    public void setCallback(l callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        showing = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.c();
                }
            }
        });
    }

    public void dismiss() {
        showing = false;
        if (callback != null) {
            callback.a();
        }
    }
}

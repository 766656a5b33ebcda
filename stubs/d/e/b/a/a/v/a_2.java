// Stand-in for the Google Mobile Ads SDK: an app-open ad. A load reports no fill, unless
// StandIn.fill, when it hands a blank ad to the callback.
package d.e.b.a.a.v;

import android.app.Activity;
import android.content.Context;

import d.e.b.a.a.FullScreenAd;
import d.e.b.a.a.d_2;
import d.e.b.a.a.f_2;
import d.e.b.a.a.l;

public class a_2 extends FullScreenAd {
    public a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void a(Context context, String adUnitId, f_2 request, int orientation, a_3 callback) {
        load(new a_2(adUnitId), callback);
    }

    public void b(l callback) {
        setCallback(callback);
    }

    public void c(Activity activity) {
        show(activity);
    }

    /** The callback of an app-open load. */
    public abstract static class a_3 extends d_2 {
    }
}

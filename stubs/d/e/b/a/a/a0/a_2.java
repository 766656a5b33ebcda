// Stand-in for the Google Mobile Ads SDK: an interstitial ad. A load reports no fill, unless
// StandIn.fill, when it hands a blank ad to the callback.
package d.e.b.a.a.a0;

import android.app.Activity;
import android.content.Context;

import d.e.b.a.a.FullScreenAd;
import d.e.b.a.a.f_2;
import d.e.b.a.a.l;

public class a_2 extends FullScreenAd {
    public a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        load(new a_2(adUnitId), callback);
    }

    public void b(l callback) {
        setCallback(callback);
    }

    public void d(Activity activity) {
        show(activity);
    }
}

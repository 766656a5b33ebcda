// Stand-in for the Google Mobile Ads SDK: makes the native loader builder for an ad unit.
package d.e.b.a.e.a;

import android.content.Context;

public class ln {
    public final String adUnitId;

    public ln(on clientFactory, Context context, String adUnitId, x10 adapterFactory) {
        this.adUnitId = adUnitId;
    }

    public ho d(Context context, boolean unused) {
        return new ho(adUnitId);
    }
}

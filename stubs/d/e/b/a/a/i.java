// Stand-in for the Google Mobile Ads SDK: a banner view. A load reports no fill, unless
// StandIn.fill, when it reports loaded and stays blank.
package d.e.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class i extends FrameLayout {
    public String adUnitId;
    public g adSize;
    public c_2 listener;

    public i(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads the banner; the listener set by then hears the result. */
    public void a(f_2 request) {
        final boolean fill = StandIn.fill;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.e();
                } else {
                    listener.c(StandIn.noFill());
                }
            }
        });
    }
}

// Stand-in for the Google Mobile Ads SDK: a native loader. A load reports no fill to the ad
// listener, unless StandIn.fill, when the native listener gets a blank ad.
package d.e.b.a.e.a;

import android.os.RemoteException;

import d.e.b.a.a.StandIn;

public class nq {
    public final oq listeners;

    public nq(oq listeners) {
        this.listeners = listeners;
    }

    public void B(bq request) throws RemoteException {
        final boolean fill = StandIn.fill;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fill && listeners.nativeListener != null) {
                    listeners.nativeListener.a.a(new c50());
                } else if (!fill && listeners.adListener != null) {
                    listeners.adListener.a.c(StandIn.noFill());
                }
            }
        });
    }
}

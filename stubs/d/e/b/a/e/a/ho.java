// Stand-in for the Google Mobile Ads SDK: builds a native loader for one ad unit.
package d.e.b.a.e.a;

import android.os.RemoteException;

public class ho {
    public final String adUnitId;
    public final oq listeners = new oq();

    public ho(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void U3(d50 nativeListener) throws RemoteException {
        listeners.nativeListener = nativeListener;
    }

    public void v1(km adListener) throws RemoteException {
        listeners.adListener = adListener;
    }

    public nq b() throws RemoteException {
        return new nq(listeners);
    }
}

// Stand-in for the Google Mobile Ads SDK: the blank native ad a filled load gives, with a headline
// and no other asset.
package d.e.b.a.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import d.e.b.a.a.c0.b_2;

public class c50 extends b_2 {
    public final Assets a = new Assets();
    /** The icon, null when the ad has none. */
    public Image c;

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public Double e() {
        return null;
    }

    @Override
    public String f() {
        return null;
    }

    /** The ad's remote side: its headline, and its release. */
    public static class Assets {
        public boolean destroyed;

        public String b() throws RemoteException {
            return "Ad";
        }

        public void h0() throws RemoteException {
            destroyed = true;
        }
    }

    public static class Image {
        public Drawable b;
    }
}

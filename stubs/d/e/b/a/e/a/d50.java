// Stand-in for the Google Mobile Ads SDK: wraps the listener that receives a loaded native ad.
package d.e.b.a.e.a;

import d.e.b.a.a.c0.b_2;

public class d50 {
    public final b_2.c_2 a;

    public d50(b_2.c_2 listener) {
        this.a = listener;
    }
}

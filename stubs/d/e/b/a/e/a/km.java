// Stand-in for the Google Mobile Ads SDK: wraps the listener of a native load.
package d.e.b.a.e.a;

import d.e.b.a.a.c_2;

public class km {
    public final c_2 a;

    public km(c_2 listener) {
        this.a = listener;
    }
}

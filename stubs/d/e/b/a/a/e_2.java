// Stand-in for the Google Mobile Ads SDK: a native ad loader.
package d.e.b.a.a;

import android.content.Context;

import d.e.b.a.e.a.nq;
import d.e.b.a.e.a.rm;

public class e_2 {
    public final rm a;
    public final Context b;
    public final nq c;

    public e_2(Context context, nq loader, rm requests) {
        this.a = requests;
        this.b = context;
        this.c = loader;
    }
}

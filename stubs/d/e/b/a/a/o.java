// Stand-in for the Google Mobile Ads SDK: its entry point.
package d.e.b.a.a;

import android.content.Context;

import d.e.b.a.a.y.b_2;
import d.e.b.a.a.y.c_2;

public class o {
    /** Initialises the SDK and reports completion on the main thread. */
    public static void j(Context context, final c_2 listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new b_2());
            }
        });
    }

    /** Checks that a required argument is there. */
    public static <T> T f(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}

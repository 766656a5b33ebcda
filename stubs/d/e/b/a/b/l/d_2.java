// Stand-in for the Google Mobile Ads SDK: its logger.
package d.e.b.a.b.l;

import android.util.Log;

public class d_2 {
    public static void i2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void Y1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

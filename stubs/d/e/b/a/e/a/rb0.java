// Stand-in for the Google Mobile Ads SDK: its main-thread handler.
package d.e.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class rb0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}

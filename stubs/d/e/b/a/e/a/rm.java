// Stand-in for the Google Mobile Ads SDK: turns a request into what the loader sends.
package d.e.b.a.e.a;

import android.content.Context;

public class rm {
    public static final rm a = new rm();

    public bq a(Context context, bq request) {
        return request;
    }
}

// Stand-in for the StartApp SDK (not served by any registry): like a device with no ad fill, showing an ad shows
// nothing; it counts the requests.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static int shown = 0;
    public static boolean splashDisabled = false;

    public static void showAd(Context context) {
        shown++;
        Log.i("StartApp", "no ad to show");
    }

    public static void disableSplash() {
        splashDisabled = true;
    }
}

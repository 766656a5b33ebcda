// Stand-in for the StartApp SDK (not served by any registry): its entry point, which keeps the app id.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static String appId;

    public static void init(Context context, String appId, SDKAdPreferences preferences) {
        StartAppSDK.appId = appId;
    }
}

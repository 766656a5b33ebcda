package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import d.e.b.a.a.c_2;
import d.e.b.a.a.m;

/**
 * Native ad load callback. It retries once from nativeId to nativeBackupId, and after that it
 * reveals the error view.
 */
public class AdLoadCallback extends c_2 {
    public final AdController host;
    public final Activity activity;
    public final View view;
    public final int adViewId;
    public final int layoutId;
    public final int errorViewId;

    public AdLoadCallback(AdController host, Activity activity, View view, int adViewId, int layoutId, int errorViewId) {
        this.host = host;
        this.activity = activity;
        this.view = view;
        this.adViewId = adViewId;
        this.layoutId = layoutId;
        this.errorViewId = errorViewId;
    }

    @Override
    public void e() {

    }

    @Override
    public void c(m loadAdError) {
        // This logs every native load failure, whichever unit was tried.
        Log.e("ghgh", "no");
        // Only nativeId triggers the retry. After the switch to nativeBackupId a second failure
        // reaches the else branch, so the retry happens at most once.
        if (host.nativeAdUnitId.equals(AppConfig.nativeId)) {
            host.nativeAdUnitId = AppConfig.nativeBackupId;
            // The retry reuses the same view, layout and error ids, so a later failure shows the
            // same error view.
            AdController.loadGoogleNativeAd(host, activity, view, adViewId, layoutId, errorViewId);
        } else {
            ((LinearLayout) host.nativeAnchorView.findViewById(errorViewId)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void b() {

    }
}

package app.ads;

import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanmevel.podbuds.R;

import d.e.b.a.a.c0.b_2;

/**
 * Renders a loaded Google native ad into the layout with layoutId, under the view and activity
 * that loadNativeAd stored, as the unified native listener of loadUnifiedNativeAd does.
 */
public class GoogleNativeListener implements b_2.c_2 {
    public final AdController host;
    public final int layoutId;

    public GoogleNativeListener(AdController host, int layoutId) {
        this.host = host;
        this.layoutId = layoutId;
    }

    @Override
    public void a(b_2 ad) {
        LinearLayout frameLayout = host.nativeAnchorView.findViewById(layoutId);
        // Inflated with no parent; the slot's LinearLayout supplies the layout params when the
        // view is added below.
        NativeAdView adView = (NativeAdView) host.nativeActivity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        host.populateUnifiedNativeAdView(ad, adView);
        // Emptying the slot first means a reload leaves exactly one ad view in it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}

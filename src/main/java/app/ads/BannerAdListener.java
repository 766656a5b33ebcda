/*
 * A Facebook banner listener that acts only on a failed load, revealing the LinearLayout found by
 * viewId inside container. The host argument is not stored.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class BannerAdListener implements AdListener {
    public final View container;
    public final int viewId;

    public BannerAdListener(AdController host, View container, int viewId) {
        this.container = container;
        this.viewId = viewId;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * The cast requires viewId to name a LinearLayout, or a ClassCastException is thrown.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        ((LinearLayout) container.findViewById(viewId)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}

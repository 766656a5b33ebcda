// Stand-in for Facebook Audience Network (its served build loads its code from a DEX asset at run
// time, which no JVM can do): a native ad bound to views.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Only stores the views. The library also makes them clickable.
     */
    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickableViews) {
        this.registeredView = view;
        this.clickableViews = clickableViews;
    }
}

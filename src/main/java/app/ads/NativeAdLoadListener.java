/*
 * Renders a Facebook native ad into views owned by AdController, reading nativeAdAlt,
 * unifiedAnchorView, unifiedContainerId and unifiedActivity from the host. It writes
 * nativeAdLayout and nativeAdView back to the host. A load error reveals the LinearLayout named by
 * viewId. A successful load inflates native_layout, fills its text, adds the options view and
 * registers interaction, but only when the loaded ad is the host's own nativeAdAlt instance.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevel.podbuds.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

public class NativeAdLoadListener implements NativeAdListener {
    public final AdController host;
    public final int viewId;

    public NativeAdLoadListener(AdController host, int viewId) {
        this.host = host;
        this.viewId = viewId;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        ((LinearLayout) host.unifiedAnchorView.findViewById(viewId)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = host.nativeAdAlt;
        // Check if the loaded ad belongs to this host
        if (nativeAd != null && nativeAd == ad) {
            // Any earlier view registration is cleared before the ad is bound to the newly
            // inflated view.
            nativeAd.unregisterView();
            host.nativeAdLayout = (NativeAdLayout) host.unifiedAnchorView.findViewById(host.unifiedContainerId);
            LayoutInflater inflater = LayoutInflater.from(host.unifiedActivity);
            // Inflating with attachToRoot false returns the inflated view itself, which is then
            // added explicitly on the next line.
            host.nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_layout, host.nativeAdLayout, false);
            host.nativeAdLayout.addView(host.nativeAdView);
            LinearLayout adChoicesContainer = (LinearLayout) host.nativeAdView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(host.unifiedActivity, nativeAd, host.nativeAdLayout);
            // The container is cleared so that repeated loads leave only one options view at index
            // 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            MediaView iconView = (MediaView) host.nativeAdView.findViewById(R.id.native_ad_icon);
            TextView titleView = (TextView) host.nativeAdView.findViewById(R.id.native_ad_title);
            MediaView mediaView = (MediaView) host.nativeAdView.findViewById(R.id.native_ad_media);
            TextView socialContextView = (TextView) host.nativeAdView.findViewById(R.id.native_ad_social_context);
            TextView bodyView = (TextView) host.nativeAdView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabelView = (TextView) host.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
            Button callToActionButton = (Button) host.nativeAdView.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeAd.getAdvertiserName());
            bodyView.setText(nativeAd.getAdBodyText());
            socialContextView.setText(nativeAd.getAdSocialContext());
            // INVISIBLE, rather than GONE, keeps the button's space in the layout when the ad has
            // no call to action.
            callToActionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            callToActionButton.setText(nativeAd.getAdCallToAction());
            sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
            // Only the title and the call-to-action button are registered as clickable. The media
            // and icon views are passed separately to registerViewForInteraction.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(callToActionButton);
            nativeAd.registerViewForInteraction(host.nativeAdView, mediaView, iconView, clickableViews);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}

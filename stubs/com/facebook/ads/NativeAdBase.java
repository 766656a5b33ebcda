// Stand-in for Facebook Audience Network (its served build loads its code from a DEX asset at run
// time, which no JVM can do): a native ad; a filled one is blank, with a headline only.
package com.facebook.ads;

import android.view.View;

public abstract class NativeAdBase implements Ad {
    public final String placementId;
    public View registeredView;

    protected NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        StandIn.deliver(this, ((NativeAdLoadConfigBuilder) config).listener);
    }

    public void unregisterView() {
        registeredView = null;
    }

    /**
     * A fixed name, where the library returns the loaded ad's advertiser.
     */
    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public interface NativeLoadAdConfig {
    }

    public static class NativeAdLoadConfigBuilder implements NativeLoadAdConfig {
        NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }
    }
}

// Stand-in for Facebook Audience Network (its served build loads its code from a DEX asset at run
// time, which no JVM can do): an interstitial. A filled one shows blank and reports displayed;
// a test dismisses it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public final String placementId;
    public InterstitialAdListener listener;
    public boolean showing;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialLoadAdConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadAdConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        StandIn.deliver(this, listener);
    }

    /**
     * Starts no screen, unlike the library's full-screen ad. Only dismiss ends it.
     */
    public boolean show() {
        showing = true;
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public void dismiss() {
        showing = false;
        listener.onInterstitialDismissed(this);
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialLoadAdConfigBuilder {
        InterstitialAdListener listener;

        public InterstitialLoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}

// Stand-in for Facebook Audience Network (its served build loads its code from a DEX asset at run
// time, which no JVM can do): the listener of a load.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

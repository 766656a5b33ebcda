// Stand-in for Facebook Audience Network (its served build loads its code from a DEX asset at run
// time, which no JVM can do): a banner size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}

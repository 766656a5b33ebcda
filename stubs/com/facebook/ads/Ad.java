// Stand-in for Facebook Audience Network (its served build loads its code from a DEX asset at run
// time, which no JVM can do): an ad.
package com.facebook.ads;

public interface Ad {
}

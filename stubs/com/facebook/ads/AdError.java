// Stand-in for Facebook Audience Network (its served build loads its code from a DEX asset at run
// time, which no JVM can do): the error a failed load reports.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}

// Stand-in for the Google Mobile Ads SDK: the callback of an interstitial load.
package d.e.b.a.a.a0;

import d.e.b.a.a.m;

public abstract class b_2 {
    /** Failed to load. */
    public abstract void a(m error);

    /** Loaded: the ad is an a_2. */
    public abstract void b(Object ad);
}

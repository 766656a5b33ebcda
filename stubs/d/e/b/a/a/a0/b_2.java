// Stand-in for the Google Mobile Ads SDK: the callback of an interstitial load.
package d.e.b.a.a.a0;

import d.e.b.a.a.d_2;

public abstract class b_2 extends d_2 {
}

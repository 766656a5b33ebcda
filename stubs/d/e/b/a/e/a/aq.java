// Stand-in for the Google Mobile Ads SDK: the parts of a native request (test device ids).
package d.e.b.a.e.a;

import java.util.HashSet;

public class aq {
    public final HashSet<String> d = new HashSet<>();
}

// Stand-in for the Google Mobile Ads SDK: a native request.
package d.e.b.a.e.a;

import java.util.HashSet;

public class bq {
    public final HashSet<String> testDevices;

    public bq(aq builder) {
        this.testDevices = new HashSet<>(builder.d);
    }
}

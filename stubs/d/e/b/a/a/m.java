// Stand-in for the Google Mobile Ads SDK: the error a failed load reports.
package d.e.b.a.a;

public class m extends a_2 {
    public m(int code, String message) {
        super(code, message);
    }
}

// Stand-in for the Google Mobile Ads SDK: an ad request and its builder.
package d.e.b.a.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}

// Stand-in for the Google Mobile Ads SDK: holds the client factory.
package d.e.b.a.e.a;

public class qn {
    public static final qn a = new qn();
    public final on c = new on();
}

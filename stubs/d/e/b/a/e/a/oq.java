// Stand-in for the Google Mobile Ads SDK: the listeners a native loader reports to; none in a
// new one.
package d.e.b.a.e.a;

public class oq {
    public d50 nativeListener;
    public km adListener;
}

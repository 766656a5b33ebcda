// Stand-in for the Google Mobile Ads SDK: a native ad and its assets; an asset the ad lacks is
// null.
package d.e.b.a.a.c0;

public abstract class b_2 {
    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Price. */
    public abstract String d();

    /** Star rating. */
    public abstract Double e();

    /** Store. */
    public abstract String f();

    /** The listener of a native load. */
    public interface c_2 {
        void a(b_2 ad);
    }
}

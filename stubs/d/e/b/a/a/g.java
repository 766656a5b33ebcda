// Stand-in for the Google Mobile Ads SDK: a banner size in dp.
package d.e.b.a.a;

public class g {
    /** The 320x50 preset used when no size can be computed. */
    public static final g i = new g(320, 50);

    public final int width;
    public final int height;
    /** Set for an adaptive size. */
    public boolean n;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the Google Mobile Ads SDK: the callback of a full-screen ad's load.
package d.e.b.a.a;

public abstract class d_2 {
    /** Failed to load. */
    public abstract void a(m error);

    /** Loaded: the ad. */
    public abstract void b(Object ad);
}

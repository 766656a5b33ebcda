// Stand-in for the Google Mobile Ads SDK: the callback of a full-screen ad that is shown.
package d.e.b.a.a;

public abstract class l {
    /** Dismissed. */
    public void a() {
    }

    /** Failed to show. */
    public void b(a_2 error) {
    }

    /** Shown. */
    public void c() {
    }
}

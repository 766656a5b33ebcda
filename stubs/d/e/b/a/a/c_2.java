// Stand-in for the Google Mobile Ads SDK: the listener of banner and native loads.
package d.e.b.a.a;

public abstract class c_2 {
    /** Closed. */
    public void b() {
    }

    /** Failed to load. */
    public void c(m error) {
    }

    /** Loaded. */
    public void e() {
    }

    /** Opened. */
    public void f() {
    }

    /** Clicked. */
    public void z() {
    }
}

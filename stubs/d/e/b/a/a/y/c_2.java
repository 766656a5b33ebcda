// Stand-in for the Google Mobile Ads SDK: the listener of the initialisation.
package d.e.b.a.a.y;

public interface c_2 {
    void a(b_2 status);
}

// Stand-in for the Google Mobile Ads SDK: the status an initialisation reports.
package d.e.b.a.a.y;

public class b_2 {
}

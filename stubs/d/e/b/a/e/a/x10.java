// Stand-in for the Google Mobile Ads SDK: the mediation adapter factory.
package d.e.b.a.e.a;

public class x10 {
}

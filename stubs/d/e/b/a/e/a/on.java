// Stand-in for the Google Mobile Ads SDK: the factory of the SDK's clients.
package d.e.b.a.e.a;

public class on {
}

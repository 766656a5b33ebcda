// Stand-in for the Google Mobile Ads SDK: an ad error (code and message).
package d.e.b.a.a;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "Code: " + a + ", message: " + b;
    }
}

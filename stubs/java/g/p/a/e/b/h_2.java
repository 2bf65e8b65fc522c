/* Stand-in for the analytics service's timing hit builder. */
package g.p.a.e.b;

public class h_2 extends f_2<h_2> {
    public h_2() {
        c("&t", "timing");
    }

    public h_2 d(long milliseconds) {
        return c("&utt", Long.toString(milliseconds));
    }
}

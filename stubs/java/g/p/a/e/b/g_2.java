/* Stand-in for the analytics service's screen-view hit builder. */
package g.p.a.e.b;

public class g_2 extends f_2<g_2> {
    public g_2() {
        c("&t", "screenview");
    }
}

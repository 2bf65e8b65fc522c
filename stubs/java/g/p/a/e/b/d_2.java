/* Stand-in for the analytics service's event hit builder. */
package g.p.a.e.b;

public class d_2 extends f_2<d_2> {
    public d_2() {
        c("&t", "event");
    }
}

/* Stand-in for the in-app update service's options: the update type (1 immediate, 0 flexible). */
package g.p.a.g.a.a;

public class c {
    public final int type;

    private c(int type) {
        this.type = type;
    }

    public static c a(int type) {
        return new c(type);
    }
}

/*
 * Stand-in for the in-app update service's update information: c is the update's availability
 * (1 no update, 2 an update available); no update type is allowed.
 */
package g.p.a.g.a.a;

public class p_2 extends a {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public final int c;

    public p_2(int availability) {
        this.c = availability;
    }

    @Override
    public Object a(c options) {
        return null;
    }
}

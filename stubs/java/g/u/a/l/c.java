/* Stand-in for the marketing SDK's app status: installed or updated. */
package g.u.a.l;

public enum c {
    INSTALL,
    UPDATE
}

/* Stand-in for the marketing SDK's integration partners. */
package g.u.a.l;

public enum f_2 {
    SEGMENT
}

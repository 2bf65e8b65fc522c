/* Stand-in for the Google sign-in SDK's sign-in options extension (none is used here). */
package g.p.a.e.c.a.e.c;

public class a {
}

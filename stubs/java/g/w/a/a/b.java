/*
 * Stand-in for an unidentified list-layout library's layout manager (obfuscated in the first
 * commit): it keeps the decoration it is given.
 */
package g.w.a.a;

public class b {
    public d_2 decoration;

    public void a(d_2 decoration) {
        this.decoration = decoration;
    }
}

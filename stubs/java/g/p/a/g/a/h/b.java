/* Stand-in for the in-app update service's failure listener. */
package g.p.a.g.a.h;

public interface b {
    void a(Exception e);
}

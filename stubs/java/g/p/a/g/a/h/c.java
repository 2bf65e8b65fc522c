/* Stand-in for the in-app update service's success listener. */
package g.p.a.g.a.h;

public interface c<T> {
    void a(T result);
}

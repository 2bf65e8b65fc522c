/*
 * Stand-in for the image picker library's chosen picture, under the name the app calls: E is the
 * path of the picture's file, a copy the app owns.
 */
package g.r.a.a.d;

public class b {
    public final String E;

    public b(String path) {
        this.E = path;
    }
}

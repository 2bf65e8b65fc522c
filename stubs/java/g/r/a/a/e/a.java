/*
 * Stand-in for the image picker library's failure to start picking, under the name the app calls.
 */
package g.r.a.a.e;

public class a extends Exception {
    public a(String message) {
        super(message);
    }
}

/* Stand-in for the social network's SDK error (FacebookException). */
package g.l;

public class f0 extends RuntimeException {
    public f0(String message) {
        super(message);
    }
}

/*
 * Stand-in for an unidentified library helper class (obfuscated in the first commit): E fails with
 * the message when the state is false.
 */
package e.i0;

public class c {
    public static void E(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}

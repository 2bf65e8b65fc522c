/*
 * Stand-in for the library helpers the code calls under the merged, unidentified name e.i0.c (each
 * caller adds its own): E fails with the message when the state is false; F0 tells whether the text
 * is an email address.
 */
package e.i0;

import android.util.Patterns;

public class c {
    public static void E(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static boolean F0(CharSequence text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}

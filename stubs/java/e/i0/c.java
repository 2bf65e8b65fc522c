/*
 * Stand-in for the library helpers the code calls under the merged, unidentified name e.i0.c (each
 * caller adds its own): the Google services' argument checks (Preconditions) that the sign-in
 * options builder runs (B, v, n), E that fails with the message when the state is false, and F0
 * that tells whether the text is an email address.
 */
package e.i0;

import android.util.Patterns;

public class c {
    public static <T> T B(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String v(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static void n(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void E(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static boolean F0(CharSequence text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}

/*
 * Stand-in for the helpers the code calls under the merged name e.i0.c (the sign-in pieces add
 * theirs): F0 tells whether the text is an email address.
 */
package e.i0;

import android.util.Patterns;

public class c {
    public static boolean F0(CharSequence text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}

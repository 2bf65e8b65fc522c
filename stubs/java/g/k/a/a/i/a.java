/*
 * Stand-in for the chips library's contact (the person or thing a chip stands for), under the name
 * the app calls: made from first name, last name, display name, email and avatar; u is the display
 * name a chip shows.
 */
package g.k.a.a.i;

import android.net.Uri;

public class a {
    public final String u;

    public a(String firstName, String lastName, String displayName, String email, Uri avatarUri) {
        this.u = displayName;
    }
}

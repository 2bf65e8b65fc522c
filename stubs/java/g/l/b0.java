/* Stand-in for the social network's callback manager: hands activity results on to the login's callback. */
package g.l;

import android.content.Intent;

public interface b0 {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}

/* Stand-in for the analytics service's base (Google Analytics): it holds the app's context. */
package g.p.a.e.b;

import android.content.Context;

public class l_2 {
    public final Context d;

    public l_2(Context context) {
        d = context.getApplicationContext();
    }
}

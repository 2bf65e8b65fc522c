/*
 * Stand-in for the in-app update service's manager (Play Core's AppUpdateManager): the store is
 * outside the app, so it always answers that no update is available and starts no update flow.
 */
package g.p.a.g.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import g.p.a.g.a.h.o_2;

public class b {

    public b(Context context) {
    }

    /** The update information, delivered at once: no update available. */
    public o_2<a> a() {
        return o_2.done(new p_2(p_2.UPDATE_NOT_AVAILABLE));
    }

    /** Starts the store's update flow; with no update there is none, so false. */
    public boolean b(a info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}

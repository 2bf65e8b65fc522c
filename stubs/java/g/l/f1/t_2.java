/* Stand-in for the social network's callback manager: results of the login request go to the login's callback. */
package g.l.f1;

import android.content.Intent;

import g.l.b0;

import java.util.HashMap;
import java.util.Map;

public class t_2 implements b0 {
    /** A result handler by request code. */
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void register(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}

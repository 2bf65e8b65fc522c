/*
 * Stand-in for the social network's login manager (LoginManager): c starts the login for result with
 * the permissions asked; no login screen exists here, so whoever answers the request gives the account:
 * a result OK carrying the access token (extra "access_token": a g.l.t_2, or its text with the account's
 * Graph fields as text extras id, first_name, last_name, email) succeeds, OK without one is an error,
 * anything else a cancel.
 */
package g.l.g1;

import android.app.Activity;
import android.content.Intent;

import g.l.b0;
import g.l.d0;
import g.l.f0;
import g.l.t_2;

import java.util.ArrayList;
import java.util.Collection;

public class e0 {
    public static final int REQUEST_CODE = 0xface;
    public static final String ACTION = "com.facebook.LOGIN";
    private static e0 instance;

    public static synchronized e0 a() {
        if (instance == null) {
            instance = new e0();
        }
        return instance;
    }

    public void e(b0 callbackManager, d0<g0> callback) {
        ((g.l.f1.t_2) callbackManager).register(REQUEST_CODE, (resultCode, data) -> {
            t_2 token = data == null ? null : data.getSerializableExtra("access_token") instanceof t_2
                    ? (t_2) data.getSerializableExtra("access_token") : tokenOf(data);
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (token == null) {
                callback.onError(new f0("login failed"));
            } else {
                callback.onSuccess(new g0(token));
            }
            return true;
        });
    }

    /** A token given as text, with the account's fields given beside it. */
    private static t_2 tokenOf(Intent data) {
        String token = data.getStringExtra("access_token");
        if (token == null) {
            return null;
        }
        org.json.JSONObject profile = new org.json.JSONObject();
        for (String field : new String[] {"id", "first_name", "last_name", "email"}) {
            try {
                profile.putOpt(field, data.getStringExtra(field));
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return new t_2(token, profile.toString());
    }

    public void c(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION).putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
    }
}

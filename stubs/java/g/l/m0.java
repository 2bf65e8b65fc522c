/*
 * Stand-in for the social network's Graph request: the "me" request answers, on the main thread, with the
 * fields asked for from the profile the access token was given for (see g.l.t_2).
 */
package g.l;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class m0 {
    /** Told the answer: the user's fields and the whole response. */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, Object response);
    }

    private final t_2 accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private m0(t_2 accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static m0 k(t_2 accessToken, GraphJSONObjectCallback callback) {
        return new m0(accessToken, callback);
    }

    public void n(Bundle parameters) {
        this.parameters = parameters;
    }

    public void d() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject profile = new JSONObject(accessToken.profile);
                JSONObject answer = new JSONObject();
                for (String field : parameters.getString("fields", "id").split(",")) {
                    if (profile.has(field.trim())) {
                        answer.put(field.trim(), profile.get(field.trim()));
                    }
                }
                callback.onCompleted(answer, "{Response: " + answer + "}");
            } catch (JSONException e) {
                throw new f0(e.getMessage());
            }
        });
    }
}

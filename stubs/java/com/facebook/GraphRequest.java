/*
 * Stand-in for Facebook's Graph request (GraphRequest): the "me" request answers, on the main thread, with
 * the fields asked for from the profile the access token was given for (see AccessToken).
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    /** Told the answer: the user's fields and the whole response. */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, Object response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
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
                throw new FacebookException(e.getMessage());
            }
        });
    }
}

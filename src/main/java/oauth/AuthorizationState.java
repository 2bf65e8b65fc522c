/*
 * The state of an authorization, kept as its JSON object. A new state holds nothing: not authorised.
 */
package oauth;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationState {
    private final JSONObject json;

    public AuthorizationState() {
        this(new JSONObject());
    }

    private AuthorizationState(JSONObject json) {
        this.json = json;
    }

    public static AuthorizationState fromJson(String jsonString) throws JSONException {
        return new AuthorizationState(new JSONObject(jsonString));
    }

    public String toJsonString() {
        return json.toString();
    }
}

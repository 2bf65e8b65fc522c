/*
 * Part of the server stand-in (see Server): logging in and the session's profile card.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AuthEndpoints implements Server.Endpoints {

    @Override
    public void register(Server server) {
        server.post("/api/v1/auth/login", this::login);
        server.get("/api/v2/mytests/profilecard", this::profileCard);
    }

    /** {username (email or phone), password}: "1" with a new session in the login header, or "0" when wrong. */
    Reply login(Request request) {
        JsonObject user = request.store.login(request.param("username"), request.param("password"));
        if (user == null) {
            return Reply.fail(401, "Wrong username or password").data("0");
        }
        return Reply.ok("1").header(Server.LOGIN_HEADER, request.store.openSession(user));
    }

    /** The session user's card, as ProfileCardModal reads it; the address is "City, State", coi the exams' names. */
    Reply profileCard(Request request) {
        JsonObject user = request.user();
        JsonObject card = new JsonObject();
        card.add("user_id", user.get("id"));
        card.add("name", user.get("name"));
        card.add("email", user.get("email"));
        card.add("phone_no", user.get("phone"));
        String city = user.get("city").getAsString();
        String state = user.get("state").getAsString();
        card.addProperty("address", city.isEmpty() || state.isEmpty() ? city + state : city + ", " + state);
        JsonArray coi = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("coi")) {
            JsonObject exam = request.store.find("l2", "id", id.getAsInt());
            if (exam != null) {
                coi.add(exam.get("name"));
            }
        }
        card.add("coi", coi);
        card.add("profile_image", user.get("profile_image"));
        return Reply.ok(card);
    }
}

/*
 * Part of the server stand-in (see Server): the profile screen's endpoints. The courses of interest one
 * may pick (the l2 exams, as the profile card names them), the state and city files, the profile update
 * (name, state, city, interests, and a picture kept in the store and served back at /media/profile_pic),
 * the password change, and the email change confirmed by an OTP sent to the new address (Outbox).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

public final class ProfileEndpoints implements Server.Endpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Server server) {
        server.get("/api/v1/auth/signup/getL1", this::interests);
        server.get("/static/json/states.json", request -> file("states.json"));
        server.get("/static/json/cities.json", request -> file("cities.json"));
        server.post("/api/v1/profile/profileupdate", this::update);
        server.get("/media/profile_pic/{id}", this::picture);
        server.post("/api/v1/profile/passwordupdate", this::password);
        server.post("/api/v1/add_email?action=send_otp", this::sendEmailOtp);
        server.post("/api/v1/add_email?action=verify_otp", this::verifyEmailOtp);
    }

    /** [[id, name], ...] of every exam one may take interest in. */
    Reply interests(Request request) {
        JsonArray interests = new JsonArray();
        for (JsonElement exam : request.store.table("l2")) {
            JsonArray pair = new JsonArray();
            pair.add(exam.getAsJsonObject().get("id"));
            pair.add(exam.getAsJsonObject().get("name"));
            interests.add(pair);
        }
        return Reply.ok(interests);
    }

    /** One of the static/json files beside this class, as it is. */
    static Reply file(String name) throws Exception {
        try (InputStream in = ProfileEndpoints.class.getResourceAsStream("static/json/" + name)) {
            return Reply.raw(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }
    }

    /**
     * Multipart name, state, city (names), coi (exam ids, comma-joined) and optionally profile_pic: 1 once
     * stored; 0 for no name or an unknown exam id.
     */
    Reply update(Request request) {
        JsonObject user = request.user();
        String name = request.param("name");
        if (name == null || name.isBlank()) {
            return Reply.fail(400, "Please enter your name").data(0);
        }
        JsonArray coi = new JsonArray();
        String ids = request.param("coi");
        for (String id : ids == null || ids.isBlank() ? new String[0] : ids.split(",")) {
            if (request.store.find("l2", "id", id.trim()) == null) {
                return Reply.fail(400, "No such course: " + id).data(0);
            }
            coi.add(Integer.valueOf(id.trim()));
        }
        user.addProperty("name", name.trim());
        user.addProperty("state", request.param("state") == null ? "" : request.param("state").trim());
        user.addProperty("city", request.param("city") == null ? "" : request.param("city").trim());
        user.add("coi", coi);
        byte[] picture = request.files.get("profile_pic");
        if (picture != null) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user.get("id").getAsInt());
            row.addProperty("file_name", request.fileNames.get("profile_pic"));
            row.addProperty("bytes", Base64.getEncoder().encodeToString(picture));
            row = request.store.insert("pictures", row);
            user.addProperty("profile_image", "http://" + request.header("Host") + "/media/profile_pic/" + row.get("id"));
        }
        return Reply.ok(1);
    }

    /** A stored picture's bytes. */
    Reply picture(Request request) {
        JsonObject row = request.store.find("pictures", "id", request.param("id"));
        if (row == null) {
            throw new Server.Fail(404, "No such picture");
        }
        String fileName = row.get("file_name").getAsString().toLowerCase();
        String type = fileName.endsWith(".png") ? "image/png" : "image/jpeg";
        return Reply.file(Base64.getDecoder().decode(row.get("bytes").getAsString()), type);
    }

    /** {old_pass, new_pass, new_conf_pass}: 1 once changed; 0 when the old password is wrong or the new ones differ. */
    Reply password(Request request) {
        JsonObject user = request.user();
        String newPassword = request.param("new_pass");
        if (!user.get("password").getAsString().equals(request.param("old_pass"))) {
            return Reply.fail(400, "The old password is wrong").data(0);
        }
        if (newPassword == null || newPassword.isEmpty() || !newPassword.equals(request.param("new_conf_pass"))) {
            return Reply.fail(400, "The new passwords differ").data(0);
        }
        user.addProperty("password", newPassword);
        return Reply.ok(1);
    }

    /** {email}: sends a new OTP for it to the address, unless another account has it. */
    Reply sendEmailOtp(Request request) throws Exception {
        JsonObject user = request.user();
        String email = String.valueOf(request.param("email")).trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(400, "Please enter a valid email address");
        }
        JsonObject owner = request.store.find("users", "email", email);
        if (owner != null && owner != user) {
            return Reply.fail(409, "This email is already registered");
        }
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject pending = pending(request.store, user);
        if (pending == null) {
            pending = new JsonObject();
            pending.addProperty("user_id", user.get("id").getAsInt());
            pending = request.store.insert("email_otps", pending);
        }
        pending.addProperty("email", email);
        pending.addProperty("otp", otp);
        Outbox.send(email, "Your OTP to change your email is " + otp);
        return Reply.ok(1);
    }

    /** {email, otp}: the account's email becomes the address the OTP was sent to. */
    Reply verifyEmailOtp(Request request) {
        JsonObject user = request.user();
        JsonObject pending = pending(request.store, user);
        String email = String.valueOf(request.param("email")).trim();
        if (pending == null || !pending.get("email").getAsString().equals(email)
                || !pending.get("otp").getAsString().equals(request.param("otp"))) {
            return Reply.fail(400, "Invalid OTP");
        }
        request.store.table("email_otps").remove(pending);
        user.addProperty("email", email);
        return Reply.ok(1);
    }

    /** The user's email change waiting for its OTP, or null. */
    private static JsonObject pending(Store store, JsonObject user) {
        return store.find("email_otps", "user_id", user.get("id").getAsInt());
    }
}

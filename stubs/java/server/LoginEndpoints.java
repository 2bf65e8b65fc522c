/*
 * Part of the server stand-in (see Server): the login and sign-up screens' endpoints beside the login
 * itself (AuthEndpoints): the social sign-in keys, login-or-sign-up with a social account, the password
 * reset by a code, sign-up directly or after a code sent by email or SMS, and the district lists. Codes go to the Outbox; a step that follows a code names its request by the
 * X-Device-Signup-Auth header the first step answered with. The keys, states and districts come from
 * login-seed.json beside it, added to the store at start.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;

public final class LoginEndpoints implements Server.Endpoints {
    public static final String SIGNUP_HEADER = "X-Device-Signup-Auth";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Server server) {
        seed(server.store);
        server.get("/api/v1/social_signin_credentials", this::socialKeys);
        server.post("/api/v2/auth/loginsignup/fb/go/st1", this::socialLogin);
        server.post("/api/v1/auth/forgotpasswordst1", this::forgotPassword);
        server.post("/api/v2/auth/forgotpasswordst2", this::resetPassword);
        server.post("/api/v2/auth/signup/st1", this::signUp);
        server.post("/api/v2/auth/signup/st1?action=signup_verify_email", request -> sendSignUpCode(request, "email"));
        server.post("/api/v2/auth/signup/st1?action=signup_verify_mobile", request -> sendSignUpCode(request, "phone"));
        server.post("/api/v2/auth/signup/st1?action=signup_verify_email_otp", this::verifySignUpCode);
        server.post("/api/v2/auth/signup/st1?action=signup_verify_mobile_otp", this::verifySignUpCode);
        server.post("/api/v1/auth/signup/st2", this::verifySignUpCode);
        server.get("/static/json/districts.json", request -> Reply.raw(request.store.table("districts")));
    }

    private static void seed(Store store) {
        try (Reader seed = new InputStreamReader(LoginEndpoints.class.getResourceAsStream("login-seed.json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(seed).getAsJsonObject().entrySet()) {
                if (store.table(table.getKey()).isEmpty()) {
                    store.table(table.getKey()).addAll(table.getValue().getAsJsonArray());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {fb_app_id, google_client_id}, or {} when the app has no social sign-in. */
    Reply socialKeys(Request request) {
        JsonArray keys = request.store.table("social_signin_credentials");
        return Reply.ok(keys.isEmpty() ? new JsonObject() : keys.get(0));
    }

    /**
     * Form {from (fb or google), id, name, email, idToken, imgURL}: logs in the user of that email, or
     * signs one up (with no password of their own yet); data {type: login or signup}, the session in the
     * login header. The provider's token is taken as given: a real server checks it with the provider.
     */
    Reply socialLogin(Request request) {
        String email = request.param("email");
        if (isEmpty(email)) {
            throw new Server.Fail(400, "Your account gave no email. Please sign up with your email.");
        }
        if (isEmpty(request.param("idToken"))) {
            throw new Server.Fail(401, "The sign-in was not confirmed. Please try again.");
        }
        JsonObject user = request.store.find("users", "email", email);
        JsonObject data = new JsonObject();
        data.addProperty("type", user == null ? "signup" : "login");
        if (user == null) {
            user = request.store.addUser(request.param("name"), email, "", token());
            user.addProperty("profile_image", String.valueOf(request.param("imgURL")));
        }
        user.addProperty(request.param("from") + "_id", request.param("id"));
        return Reply.ok(data).header(Server.LOGIN_HEADER, request.store.openSession(user));
    }

    /** JSON {email} or {phone}: sends a reset code to the account's email or phone. */
    Reply forgotPassword(Request request) throws IOException {
        String email = request.param("email");
        String to = isEmpty(email) ? request.param("phone") : email;
        if (isEmpty(to)) {
            throw new Server.Fail(400, "Please enter your email or mobile number.");
        }
        JsonObject user = request.store.find("users", isEmpty(email) ? "phone" : "email", to);
        if (user == null) {
            throw new Server.Fail(404, "No account is registered with " + to + ".");
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("token", token());
        reset.add("user_id", user.get("id"));
        reset.addProperty("code", code());
        reset.addProperty("verified", false);
        request.store.insert("password_resets", reset);
        Outbox.send(to, "Your password reset code is " + reset.get("code").getAsString());
        return Reply.ok("1").header(SIGNUP_HEADER, reset.get("token").getAsString());
    }

    /** ?type=verify_OTP with JSON {otp}, then ?type=update_password with {password, conf_pass}. */
    Reply resetPassword(Request request) {
        JsonObject reset = request.store.find("password_resets", "token", request.header(SIGNUP_HEADER));
        if (reset == null) {
            throw new Server.Fail(401, "This password reset has expired. Please start again.");
        }
        String type = String.valueOf(request.param("type"));
        if (type.equals("verify_OTP")) {
            if (!reset.get("code").getAsString().equals(request.param("otp"))) {
                throw new Server.Fail(400, "Invalid OTP");
            }
            reset.addProperty("verified", true);
            return Reply.ok("1");
        }
        if (!type.equals("update_password")) {
            throw new Server.Fail(400, "Unknown step: " + type);
        }
        if (!reset.get("verified").getAsBoolean()) {
            throw new Server.Fail(403, "Please enter the code we sent you first.");
        }
        String password = checkPassword(request);
        request.store.find("users", "id", reset.get("user_id").getAsInt()).addProperty("password", password);
        synchronized (request.store) {
            request.store.table("password_resets").remove(reset);
        }
        return Reply.ok("1");
    }

    /** JSON of SignUpModal: creates the user, who then logs in. */
    Reply signUp(Request request) {
        JsonObject user = newUser(request);
        request.store.addUser(user.get("name").getAsString(), user.get("email").getAsString(), user.get("phone").getAsString(),
                user.get("password").getAsString()).add("custom_fields", user.get("custom_fields"));
        return Reply.ok("1");
    }

    /** Multipart {full_name, phone, email, password, custom_fields}: keeps the sign-up and sends its code. */
    Reply sendSignUpCode(Request request, String channel) throws IOException {
        JsonObject pending = newUser(request);
        String to = pending.get(channel).getAsString();
        if (to.isEmpty()) {
            throw new Server.Fail(400, channel.equals("email") ? "Please enter your email." : "Please enter your mobile number.");
        }
        pending.addProperty("token", token());
        pending.addProperty("code", code());
        request.store.insert("pending_signups", pending);
        Outbox.send(to, "Your sign-up code is " + pending.get("code").getAsString());
        return Reply.ok("1").header(SIGNUP_HEADER, pending.get("token").getAsString());
    }

    /** {otp} (and the email in email mode) for the sign-up the header names: creates the user. */
    Reply verifySignUpCode(Request request) {
        JsonObject pending = request.store.find("pending_signups", "token", request.header(SIGNUP_HEADER));
        if (pending == null) {
            throw new Server.Fail(401, "This sign-up has expired. Please sign up again.");
        }
        String email = request.param("email");
        if (!pending.get("code").getAsString().equals(request.param("otp"))
                || email != null && !email.equals(pending.get("email").getAsString())) {
            throw new Server.Fail(400, "Invalid OTP");
        }
        refuseTaken(request.store, pending.get("email").getAsString(), pending.get("phone").getAsString());
        request.store.addUser(pending.get("name").getAsString(), pending.get("email").getAsString(),
                pending.get("phone").getAsString(), pending.get("password").getAsString()).add("custom_fields", pending.get("custom_fields"));
        synchronized (request.store) {
            request.store.table("pending_signups").remove(pending);
        }
        return Reply.ok("1");
    }

    /** A new user's fields from the request, checked: a name, an email or phone not taken, a password. */
    private static JsonObject newUser(Request request) {
        JsonObject user = new JsonObject();
        user.addProperty("name", trimmed(request.param("full_name")));
        user.addProperty("email", trimmed(request.param("email")));
        user.addProperty("phone", trimmed(request.param("phone")));
        String customFields = request.param("custom_fields");
        user.add("custom_fields", isEmpty(customFields) ? new JsonObject() : JsonParser.parseString(customFields));
        if (user.get("name").getAsString().isEmpty()) {
            throw new Server.Fail(400, "Please enter your name.");
        }
        if (user.get("email").getAsString().isEmpty() && user.get("phone").getAsString().isEmpty()) {
            throw new Server.Fail(400, "Please enter your email or mobile number.");
        }
        refuseTaken(request.store, user.get("email").getAsString(), user.get("phone").getAsString());
        user.addProperty("password", checkPassword(request));
        return user;
    }

    private static void refuseTaken(Store store, String email, String phone) {
        if (!email.isEmpty() && store.find("users", "email", email) != null) {
            throw new Server.Fail(409, "An account with this email already exists. Please log in.");
        }
        if (!phone.isEmpty() && store.find("users", "phone", phone) != null) {
            throw new Server.Fail(409, "An account with this mobile number already exists. Please log in.");
        }
    }

    /** The request's password, of 6 characters or more and equal to conf_pass where that is given. */
    private static String checkPassword(Request request) {
        String password = request.param("password");
        if (password == null || password.length() < 6) {
            throw new Server.Fail(400, "The password must have at least 6 characters.");
        }
        String confirm = request.param("conf_pass");
        if (confirm != null && !confirm.equals(password)) {
            throw new Server.Fail(400, "The passwords do not match.");
        }
        return password;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String trimmed(String value) {
        return value == null ? "" : value.trim();
    }

    private static String code() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    private static String token() {
        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        return HexFormat.of().formatHex(token);
    }
}

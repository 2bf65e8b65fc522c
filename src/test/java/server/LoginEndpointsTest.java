/*
 * Drives the login and sign-up server calls through ApiClient and ApiInterface against a local
 * test Server started before each test, with no session set up front. Replies are kept as whole
 * Retrofit responses so that headers can be read. Server.LOGIN_HEADER carries a session that a
 * test may copy into the "cookie" preference. X-Device-Signup-Auth ties together the steps of a
 * password reset or an OTP sign-up. Codes are taken from the Outbox, which records the messages
 * sent to each address, and the tests check that accounts appear and passwords change only after
 * the right code is verified.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.EdugorillaTest1.Modals.LoginParameter;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.SignUpModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.pixplicity.easyprefs.library.Prefs;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The login and sign-up screens' server calls, made as the screens make them (ApiClient, ApiInterface). */
@RunWith(RobolectricTestRunner.class)
public class LoginEndpointsTest {
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
    }

    private static ApiInterface api() {
        return ApiClient.getInstance().getClient(false).create(ApiInterface.class);
    }

    /**
     * Wraps a JSON string as an application/json body, whether the string is hand-written or comes
     * from Gson.
     */
    private static RequestBody json(String json) {
        return RequestBody.create(MediaType.get("application/json"), json);
    }

    /**
     * Parses the body of a call that has already run; callers keep the retrofit2.Response itself
     * when they also need its headers.
     */
    private static Response envelope(retrofit2.Response<String> reply) {
        return ApiClient.getResponseModal(reply.body());
    }

    /**
     * Returns the executed response rather than the envelope, so a caller can check the data ("1"
     * after a matching password and "0" otherwise, as the tests expect) and can also take the
     * session from Server.LOGIN_HEADER.
     */
    private static retrofit2.Response<String> login(String username, String password) throws Exception {
        LoginParameter parameter = new LoginParameter();
        parameter.setUsername(username);
        parameter.setPassword(password);
        return api().Login(json(new Gson().toJson(parameter))).execute();
    }

    /** The code the Outbox delivered last to the address, as its owner reads it. */
    private static String code(String to) {
        // The code is the run of six digits at the very end of the last message to that address,
        // so a message ending in "... 482913" yields "482913". The assertion fails the test right
        // here if the message does not end that way.
        Matcher code = Pattern.compile("(\\d{6})$").matcher(Outbox.last(to));
        assertTrue(code.find());
        return code.group(1);
    }

    /**
     * Takes alternating names and values; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static MultipartBody form(String... namesAndValues) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.addFormDataPart(namesAndValues[i], namesAndValues[i + 1]);
        }
        return form.build();
    }

    @Test
    public void theSocialKeysAreTheServersAndNoneGiveAnEmptyObject() throws Exception {
        // The data is itself a JSON string inside the envelope, so it is parsed a second time to
        // read the keys.
        JSONObject keys = new JSONObject(envelope(api().getSocial().execute()).getResult().getData());
        assertEquals("100000000000001", keys.getString("fb_app_id"));
        assertEquals("100000000001-demoapp3", keys.getString("google_client_id"));

        // Takes out the first credentials row, after which an empty object is expected, so this is
        // the only row the test relies on. The finally block appends the row again even when the
        // assertion fails.
        JsonElement given = server.store.table("social_signin_credentials").remove(0);
        try {
            assertEquals("{}", envelope(api().getSocial().execute()).getResult().getData());
        } finally {
            server.store.table("social_signin_credentials").add(given);
        }
    }

    @Test
    public void aSocialAccountSignsUpOnceThenLogsInAndNeedsAnEmail() throws Exception {
        // The map is copied into a TreeMap because Map.of is immutable and the test later removes
        // "email"; the empty image URL is sent as is.
        Map<String, String> google = new TreeMap<>(Map.of("from", "google", "id", "g-1", "name", "Ravi Kumar",
                "email", "ravi.social@example.org", "idToken", "token-1", "imgURL", ""));
        retrofit2.Response<String> first = api().makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1", google).execute();
        assertEquals("signup", new JSONObject(envelope(first).getResult().getData()).getString("type"));
        // Sending the same social id a second time finds the account made by the first call, so
        // the type turns to login.
        retrofit2.Response<String> again = api().makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1", google).execute();
        assertEquals("login", new JSONObject(envelope(again).getResult().getData()).getString("type"));

        // Both sessions are the same user's.
        Prefs.putString("cookie", again.headers().get(Server.LOGIN_HEADER));
        // The profile card is fetched with the second session's cookie and must show the email
        // given at sign-up; the first session is looked up in the store for the id comparison.
        JSONObject card = new JSONObject(envelope(api().getProfileCard().execute()).getResult().getData());
        assertEquals("ravi.social@example.org", card.getString("email"));
        assertEquals(server.store.session(first.headers().get(Server.LOGIN_HEADER)).get("id").getAsInt(), card.getInt("user_id"));

        // Without an email the request is refused, even though this id already has an account.
        google.remove("email");
        Response refused = envelope(api().makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1", google).execute());
        assertFalse(refused.getStatus());
        assertEquals("Your account gave no email. Please sign up with your email.", refused.getMsg());
    }

    @Test
    public void aForgottenPasswordIsResetByTheMailedCodeOnly() throws Exception {
        server.store.addUser("Meena Iyer", "meena@example.org", "9000000011", "old-pass");
        // An unknown email is refused at the first step, and the message names the address that
        // was given.
        Response unknown = envelope(api().ForgotPassword(json("{\"phone\":\"\",\"email\":\"nobody@example.org\"}")).execute());
        assertFalse(unknown.getStatus());
        assertEquals("No account is registered with nobody@example.org.", unknown.getMsg());

        retrofit2.Response<String> sent = api().ForgotPassword(json("{\"phone\":\"\",\"email\":\"meena@example.org\"}")).execute();
        assertTrue(envelope(sent).getStatus());
        // The reset is carried by this header value rather than by a session, and each later step
        // of the reset sends it back.
        String auth = sent.headers().get("X-Device-Signup-Auth");
        String code = code("meena@example.org");

        String password = "{\"password\":\"new-pass\",\"conf_pass\":\"new-pass\"}";
        // Changing the password before the code is verified is refused with a prompt for the code.
        assertEquals("Please enter the code we sent you first.", envelope(api().ChangePasswordForget(auth, json(password)).execute()).getMsg());
        // This wrong code can never equal the real one: it is 000000, unless the sent code happens
        // to be 000000, in which case it is 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("Invalid OTP", envelope(api().VerifyOTPForgetPassword(auth, json("{\"otp\":\"" + wrong + "\"}")).execute()).getMsg());
        assertTrue(envelope(api().VerifyOTPForgetPassword(auth, json("{\"otp\":\"" + code + "\"}")).execute()).getStatus());
        assertTrue(envelope(api().ChangePasswordForget(auth, json(password)).execute()).getStatus());

        // The old password now fails with data "0" and the new one succeeds with "1".
        assertEquals("0", envelope(login("meena@example.org", "old-pass")).getResult().getData());
        assertEquals("1", envelope(login("meena@example.org", "new-pass")).getResult().getData());
        // The reset is used up.
        assertFalse(envelope(api().ChangePasswordForget(auth, json(password)).execute()).getStatus());
    }

    @Test
    public void aDirectSignUpCanLogInAndATakenEmailIsRefused() throws Exception {
        SignUpModal signUp = new SignUpModal();
        signUp.setFull_name("Kiran Das");
        signUp.setEmail("kiran@example.org");
        signUp.setPhone("9000000021");
        signUp.setPassword("kiran123");
        signUp.setConf_pass("kiran123");
        JsonObject customFields = new JsonObject();
        customFields.addProperty("state", "Karnataka");
        signUp.setCustomFields(customFields);
        // Success is confirmed by logging in right after, and then by reading the stored row.
        assertTrue(envelope(api().SignUp(json(new Gson().toJson(signUp))).execute()).getStatus());
        assertEquals("1", envelope(login("kiran@example.org", "kiran123")).getResult().getData());
        // The custom fields are kept as a nested object on the user row, so a value reads back by
        // its key.
        assertEquals("Karnataka", server.store.find("users", "email", "kiran@example.org")
                .getAsJsonObject("custom_fields").get("state").getAsString());

        // Only the phone changes, so the 409 can come only from the repeated email.
        signUp.setPhone("9000000022");
        Response taken = envelope(api().SignUp(json(new Gson().toJson(signUp))).execute());
        assertFalse(taken.getStatus());
        assertEquals(409, taken.getCode());
        assertEquals("An account with this email already exists. Please log in.", taken.getMsg());

        // With a fresh email the taken-email check passes, so the five-character "short" meets the
        // six-character minimum instead.
        signUp.setEmail("kiran2@example.org");
        signUp.setPassword("short");
        signUp.setConf_pass("short");
        assertEquals("The password must have at least 6 characters.", envelope(api().SignUp(json(new Gson().toJson(signUp))).execute()).getMsg());
    }

    @Test
    public void anOtpSignUpCreatesTheUserOnlyWithTheCodeSent() throws Exception {
        // By email: the code goes to the email, and the check names the email too.
        retrofit2.Response<String> sent = api().sendEmailOtp(form("full_name", "Lata Sen", "phone", "9000000031",
                "email", "lata@example.org", "password", "lata123", "custom_fields", "{}")).execute();
        assertTrue(envelope(sent).getStatus());
        // The value from the send reply goes back as a header map on each verify call, tying that
        // call to this pending sign-up.
        Map<String, String> auth = Map.of("X-Device-Signup-Auth", sent.headers().get("X-Device-Signup-Auth"));
        String code = code("lata@example.org");
        // It is chosen as in the reset test, so it never matches the sent code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("Invalid OTP", envelope(api().verifyOtp(auth, form("email", "lata@example.org", "otp", wrong)).execute()).getMsg());
        // Before the code is verified, login fails, so the send step alone creates no account.
        assertEquals("0", envelope(login("lata@example.org", "lata123")).getResult().getData());
        assertTrue(envelope(api().verifyOtp(auth, form("email", "lata@example.org", "otp", code)).execute()).getStatus());
        assertEquals("1", envelope(login("lata@example.org", "lata123")).getResult().getData());

        // By mobile: the code goes to the phone.
        sent = api().sendMobileOtp(form("full_name", "Om Pal", "phone", "9000000032", "email", "",
                "password", "ompal123", "custom_fields", "{}")).execute();
        auth = Map.of("X-Device-Signup-Auth", sent.headers().get("X-Device-Signup-Auth"));
        // The mobile verify sends only the code; the pending sign-up is found through the auth
        // header.
        assertTrue(envelope(api().verifyMobileOtp(auth, form("otp", code("9000000032"))).execute()).getStatus());
        // The new account logs in with its phone number in the username field.
        assertEquals("1", envelope(login("9000000032", "ompal123")).getResult().getData());
        // A taken number is refused before any code is sent.
        Response taken = envelope(api().sendMobileOtp(form("full_name", "Om Pal", "phone", "9000000032", "email", "",
                "password", "ompal123", "custom_fields", "{}")).execute());
        assertEquals("An account with this mobile number already exists. Please log in.", taken.getMsg());
    }

    @Test
    public void theStateAndDistrictListsAreServedAsPlainJson() throws Exception {
        // These endpoints return bare JSON arrays, not the envelope, so the body is parsed
        // directly instead of through envelope().
        JSONArray states = new JSONArray(api().getStates().execute().body());
        assertEquals("Karnataka", states.getJSONObject(0).getString("name"));
        JSONArray districts = new JSONArray(api().getDistricts().execute().body());
        // Districts are grouped per state and linked by state_id to the state's id; index 1 is the
        // second name in the first group's list.
        assertEquals(states.getJSONObject(0).getString("id"), districts.getJSONObject(0).getString("state_id"));
        assertEquals("Mysuru", districts.getJSONObject(0).getJSONArray("districts").getString(1));
    }

    @Test
    public void myAccountListsTheSessionUsersExamsAsIdAndName() throws Exception {
        // This user is already held by the server, since the test adds none, and the login header
        // is reused as the cookie.
        Prefs.putString("cookie", login("demo.user@testapp.example", "demo1234").headers().get(Server.LOGIN_HEADER));
        // Each coi entry is a two-element array of [id, name].
        JSONArray coi = new JSONObject(envelope(api().getCoi().execute()).getResult().getData()).getJSONArray("coi");
        assertEquals(555, coi.getJSONArray(0).getInt(0));
        assertEquals("SBI PO", coi.getJSONArray(0).getString(1));
    }
}

/*
 * Exercises ApiClient's Retrofit client and its getResponseModal parser against a local server
 * started at the app's BASE_URL. It covers logging in, sending the stored session on later calls,
 * reading error replies, and sharing the HTTP cache between the caching clients. A login reply
 * carries the session in the X-Device-Logged-In-Auth header. The test copies that header into the
 * "cookie" preference, and the profile call that follows succeeds with it.
 */
package com.app.EdugorillaTest1.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.EdugorillaTest1.Modals.LoginParameter;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.pixplicity.easyprefs.library.Prefs;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import server.Server;

/** ApiClient against the server stand-in, as the login screen and the dashboard use it. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
    }

    /**
     * Each request builds an ApiInterface from ApiClient's singleton, using getClient(false).
     */
    private static ApiInterface api() {
        return ApiClient.getInstance().getClient(false).create(ApiInterface.class);
    }

    private static retrofit2.Response<String> login(String username, String password) throws Exception {
        LoginParameter parameter = new LoginParameter();
        parameter.setUsername(username);
        parameter.setPassword(password);
        // The body is LoginParameter serialised by Gson and sent as JSON. The reply is read as a
        // raw String so that getResponseModal can parse it.
        return api().Login(RequestBody.create(MediaType.get("application/json"), new Gson().toJson(parameter))).execute();
    }

    @Test
    public void aLoggedInCallCarriesTheCookieAndTheReplyIsRead() throws Exception {
        server.store.addUser("Asha Rao", "asha@example.org", "9000000002", "secret1");
        retrofit2.Response<String> reply = login("9000000002", "secret1");
        Response loggedIn = ApiClient.getResponseModal(reply.body());
        assertTrue(loggedIn.getStatus());
        // A successful login puts "1" in result.data, and a refused one puts "0".
        assertEquals("1", loggedIn.getResult().getData());

        // As the login screen does: the reply's login header becomes the stored cookie.
        Prefs.putString("cookie", reply.headers().get("X-Device-Logged-In-Auth"));
        Response card = ApiClient.getResponseModal(api().getProfileCard().execute().body());
        assertTrue(card.getStatus());
        assertEquals("Success", card.getMsg());
        assertEquals(200, card.getCode());
        // result.data is JSON text in its own right, so it is parsed a second time into
        // ProfileCardModal. result.user holds the same user id as a string.
        ProfileCardModal profile = new Gson().fromJson(card.getResult().getData(), ProfileCardModal.class);
        assertEquals("Asha Rao", profile.getName());
        assertEquals("asha@example.org", profile.getEmail());
        assertEquals(List.of(), profile.getCoi());
        assertEquals(String.valueOf(profile.getUserId()), card.getResult().getUser());
    }

    @Test
    public void aWrongPasswordGivesZeroAndNoSession() throws Exception {
        retrofit2.Response<String> reply = login("demo.user@testapp.example", "not-the-password");
        Response refused = ApiClient.getResponseModal(reply.body());
        assertFalse(refused.getStatus());
        assertEquals("0", refused.getResult().getData());
        // A refused login sends no session header, so there is nothing to store as a cookie.
        assertNull(reply.headers().get("X-Device-Logged-In-Auth"));
    }

    @Test
    public void aServerSideFailureReachesTheAppAsStatusFalseWithItsMsg() throws Exception {
        // An unknown session value still gets a reply body, which getResponseModal turns into a
        // Response with status false, code 401 and the server's message.
        Prefs.putString("cookie", "no-such-session");
        Response refused = ApiClient.getResponseModal(api().getProfileCard().execute().body());
        assertFalse(refused.getStatus());
        assertEquals("Please log in again.", refused.getMsg());
        assertEquals(401, refused.getCode());
        // "result": null gives an empty Result.
        assertNull(refused.getResult().getData());
    }

    @Test
    public void theCachingClientsOpenTheCacheFolderOnce() {
        // Both getClient(true) and getOtherClient expose an OkHttpClient as their call factory.
        // assertSame requires them to hold the very same Cache object.
        okhttp3.Cache cache = ((OkHttpClient) ApiClient.getInstance().getClient(true).callFactory()).cache();
        assertSame(cache, ((OkHttpClient) ApiClient.getInstance().getOtherClient().callFactory()).cache());
    }
}

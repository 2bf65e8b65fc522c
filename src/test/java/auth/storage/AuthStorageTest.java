/*
 * Covers two pieces of auth storage. EnvironmentUrls picks the token and authorize endpoints from
 * an environment name. AuthStatePreferences writes an AuthorizationState as JSON into
 * SharedPreferences and reads it back. The second test writes to the "AuthState" file's "state"
 * key directly, to plant a value the class cannot parse.
 */
package auth.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import oauth.AuthorizationState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthStorageTest {

    @Test
    public void endpointsFollowTheEnvironmentName() {
        EnvironmentUrls sandbox = new EnvironmentUrls("Sandbox");
        assertEquals("https://www.sandbox.paypal.com/v1/oauth2/token", sandbox.tokenEndpoint);
        assertEquals("https://www.sandbox.paypal.com/connect", sandbox.authorizeEndpoint);
        // The name "Unknown" gets the same token endpoint as "Sandbox".
        assertEquals(sandbox.tokenEndpoint, new EnvironmentUrls("Unknown").tokenEndpoint);
        EnvironmentUrls mock = new EnvironmentUrls("Mock");
        // "Mock" gets the live sign-in page as its authorize endpoint instead of a /connect
        // address.
        assertEquals("https://www.paypal.com/signin/authorize", mock.authorizeEndpoint);
        // Any other name, even another case, goes live.
        EnvironmentUrls other = new EnvironmentUrls("sandbox");
        assertEquals("https://api.paypal.com/v1/oauth2/token", other.tokenEndpoint);
        assertEquals("https://www.paypal.com/connect", other.authorizeEndpoint);
    }

    @Test
    public void authStateIsStoredReadBackAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AuthStatePreferences prefs = new AuthStatePreferences(context);
        // Before anything is stored, the read gives an empty state that serialises to "{}".
        assertEquals("{}", prefs.getAuthState().toJsonString());

        prefs.setAuthState(AuthorizationState.fromJson("{\"refreshToken\":\"r1\"}"));
        // A second AuthStatePreferences on the same context reads the value, so the state is kept
        // in the preferences file and not in the object.
        assertEquals("{\"refreshToken\":\"r1\"}", new AuthStatePreferences(context).getAuthState().toJsonString());

        // Storing null clears the value, and the next read is an empty state again.
        prefs.setAuthState(null);
        assertEquals("{}", prefs.getAuthState().toJsonString());

        // A corrupt stored value reads as a new state.
        context.getSharedPreferences("AuthState", Context.MODE_PRIVATE).edit().putString("state", "not json").commit();
        assertEquals("{}", prefs.getAuthState().toJsonString());
    }
}

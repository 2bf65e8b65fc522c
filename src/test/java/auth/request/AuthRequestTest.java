/*
 * Checks that an AuthRequest built from an AuthRequestBuilder copies the builder's five
 * constructor values field by field. additionalParameters stays null until it is set, and then the
 * request holds the builder's own map object, not a copy.
 */
package auth.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Map;

import org.junit.Test;

public class AuthRequestTest {

    @Test
    public void aRequestCarriesTheBuildersValuesNonceBeforeState() {
        AuthRequestBuilder builder = new AuthRequestBuilder("client-1", "openid", "nonce-1", "state-1", "verifier-1");
        assertNull(new AuthRequest(builder).additionalParameters);

        builder.additionalParameters = Map.of("prompt", "login");
        AuthRequest request = new AuthRequest(builder);
        assertEquals("client-1", request.clientId);
        assertEquals("openid", request.scope);
        assertEquals("nonce-1", request.nonce);
        assertEquals("state-1", request.state);
        assertEquals("verifier-1", request.codeVerifier);
        assertSame(builder.additionalParameters, request.additionalParameters);
    }
}

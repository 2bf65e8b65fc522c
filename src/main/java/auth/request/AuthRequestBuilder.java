/*
 * Collects the values for an AuthRequest; the constructor sets five fields, and
 * additionalParameters stays null until assigned directly, since it is a public field.
 */
package auth.request;

import java.util.Map;

public class AuthRequestBuilder {

    public String clientId;
    public String scope;

    /**
     * Any state provided by the client will be returned in the response. The format of the state is an arbitrary string of the client's choice.
     */
    public String state;

    /**
     * A string value which is used to associate a Client session with an ID Token, and to mitigate replay attacks.
     * The nonce value is passed through unmodified from the Authentication Request to the ID Token.
     */
    public String nonce;

    public String codeVerifier;
    public Map<String, String> additionalParameters;

    /**
     * Creates an AuthRequestBuilder
     * @param clientIdParam
     * @param scopeParam
     * @param nonceParam
     * @param stateParam
     * @param codeVerifierParam
     */
    public AuthRequestBuilder (String clientIdParam,
                               String scopeParam,
                               String nonceParam,
                               String stateParam,
                               String codeVerifierParam) {
        // Parameters arrive as client id, scope, nonce, state, code verifier, so nonce comes
        // before state; swapping those two arguments at a call site still compiles because both
        // are strings.
        clientId = clientIdParam;
        scope = scopeParam;
        codeVerifier = codeVerifierParam;
        state = stateParam;
        nonce = nonceParam;
    }

}

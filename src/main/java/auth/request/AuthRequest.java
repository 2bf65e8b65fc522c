/*
 * Holds the parameters of one authorization request, copied field by field from an
 * AuthRequestBuilder when constructed.
 */
package auth.request;

import java.util.Map;

 public class AuthRequest {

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
      * Copies references, not contents: the additionalParameters map is the builder's own object,
      * so later changes to it through the builder show up here too.
      */
     public AuthRequest(AuthRequestBuilder builder) {
         this.clientId = builder.clientId;
         this.scope = builder.scope;
         this.state = builder.state;
         this.nonce = builder.nonce;
         this.codeVerifier = builder.codeVerifier;
         this.additionalParameters = builder.additionalParameters;
     }
}

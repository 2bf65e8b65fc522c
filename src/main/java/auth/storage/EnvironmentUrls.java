/*
 * Chooses a token endpoint and an authorize endpoint for a named environment, once, in the
 * constructor; the per-environment URL fields are public and initialized before the constructor
 * body runs, so the switch reads their default values.
 */
package auth.storage;

public class EnvironmentUrls {

    public String stage133TokenUrl = "https://stage133.example/v1/oauth2/token";
    public String stage133ConnectUrl = "https://stage133.example/connect";
    public String stageT24TokenUrl = "https://stage-t24.example/v1/oauth2/token";
    public String stageT24ConnectUrl = "https://stage-t24.example/connect";
    public String liveTokenUrl = "https://api.paypal.com/v1/oauth2/token";
    public String liveConnectUrl = "https://www.paypal.com/connect";
    public String mockTokenUrl = "https://mock-server.example/v1/oauth2/token";
    public String mockAuthorizeUrl = "https://www.paypal.com/signin/authorize";
    public String sandboxTokenUrl = "https://www.sandbox.paypal.com/v1/oauth2/token";
    public String sandboxConnectUrl = "https://www.sandbox.paypal.com/connect";

    public String tokenEndpoint;
    public String authorizeEndpoint;

    public EnvironmentUrls(String environment) {
        // Matching is exact and case-sensitive, and a null name throws NullPointerException from
        // the string switch; for example "sandbox" in lower case matches no case and falls to
        // default, giving the live endpoints.
        switch(environment) {
            case "Live":
                tokenEndpoint = liveTokenUrl;
                authorizeEndpoint =  liveConnectUrl;
                break;
            case "Stage133":
                tokenEndpoint = stage133TokenUrl;
                authorizeEndpoint = stage133ConnectUrl;
                break;
            case "StageT24" :
                tokenEndpoint = stageT24TokenUrl;
                authorizeEndpoint = stageT24ConnectUrl;
                break;
            case "Mock" :
                tokenEndpoint = mockTokenUrl;
                authorizeEndpoint = mockAuthorizeUrl;
                break;
            // "Unknown" falls through to the sandbox pair, unlike any unrecognised name, which
            // goes to live.
            case "Unknown" :
            case "Sandbox" :
                tokenEndpoint = sandboxTokenUrl;
                authorizeEndpoint = sandboxConnectUrl;
                break;
            default :
                // Unrecognised environments use the live endpoints
                tokenEndpoint = liveTokenUrl;
                authorizeEndpoint = liveConnectUrl;
                break;
        }
    }
}

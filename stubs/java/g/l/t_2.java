/*
 * Stand-in for the social network's access token: the token (u) and the profile of the account it was
 * given for, which the stand-in Graph "me" request (m0) answers with.
 */
package g.l;

import java.io.Serializable;

public class t_2 implements Serializable {
    public final String u;
    public final String profile;

    /** profile: the account's Graph fields as JSON, e.g. {"id":..,"first_name":..,"last_name":..,"email":..}. */
    public t_2(String token, String profile) {
        u = token;
        this.profile = profile;
    }
}

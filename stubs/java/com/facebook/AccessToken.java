/*
 * Stand-in for Facebook's access token (AccessToken): the token and the profile of the account it was
 * given for, which the stand-in Graph "me" request (GraphRequest) answers with.
 */
package com.facebook;

import java.io.Serializable;

public class AccessToken implements Serializable {
    public final String token;
    public final String profile;

    /** profile: the account's Graph fields as JSON, e.g. {"id":..,"first_name":..,"last_name":..,"email":..}. */
    public AccessToken(String token, String profile) {
        this.token = token;
        this.profile = profile;
    }
}

/*
 * Stand-in for the Google sign-in SDK's entry points (Auth): the sign-in API's key (GOOGLE_SIGN_IN_API)
 * and the sign-in API (GoogleSignInApi).
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl;

public class Auth {
    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApiImpl();
}

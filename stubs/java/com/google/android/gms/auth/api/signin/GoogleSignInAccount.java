/*
 * Stand-in for the Google sign-in SDK's signed-in account: id, id token, email, display name and
 * photo. The stand-in sign-in hands back the account it is given in the sign-in result (see
 * auth.api.signin.internal.SignInResultReader).
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    public final String r;
    public final String s;
    public final String t;
    public final String u;
    public final Uri v;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName, Uri photoUrl) {
        r = id;
        s = idToken;
        t = email;
        u = displayName;
        v = photoUrl;
    }
}

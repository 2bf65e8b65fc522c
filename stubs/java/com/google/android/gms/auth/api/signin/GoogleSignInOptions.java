/*
 * Stand-in for the Google sign-in SDK's sign-in options: the scopes, account, id-token request, server
 * client id and extensions the app builds them from (A is the default set). Nothing is sent anywhere.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /** Scopes: email, openid, games lite and games. */
    public static final String C = "email";
    public static final String D = "openid";
    public static final String E = "https://www.googleapis.com/auth/games_lite";
    public static final String F = "https://www.googleapis.com/auth/games";
    /** The default sign-in: the profile scope, nothing else requested. */
    public static final GoogleSignInOptions A = new GoogleSignInOptions(3, new ArrayList<>(List.of("profile")), null,
            false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<String> r;
    public final Account s;
    public final boolean t;
    public final boolean u;
    public final boolean v;
    public final String w;
    public final String x;
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> y;
    public final String z;

    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        r = scopes;
        s = account;
        t = idTokenRequested;
        u = serverAuthCodeRequested;
        v = forceCodeForRefreshToken;
        w = serverClientId;
        x = hostedDomain;
        y = new ArrayList<>(extensions.values());
        z = logSessionId;
    }

    /** The extensions by their place in the list. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> l(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> byType = new HashMap<>();
        for (int i = 0; i < extensions.size(); i++) {
            byType.put(i, extensions.get(i));
        }
        return byType;
    }
}

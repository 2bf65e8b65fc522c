/*
 * Stand-in for the Google sign-in SDK's sign-in options: the scopes, account, id-token request, server
 * client id and extensions the app builds them from (DEFAULT_SIGN_IN is the default set). Nothing is
 * sent anywhere.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.Scopes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /** Scopes: email, openid, games lite and games. */
    public static final String SCOPE_EMAIL = Scopes.EMAIL;
    public static final String SCOPE_OPEN_ID = Scopes.OPEN_ID;
    public static final String SCOPE_GAMES_LITE = Scopes.GAMES_LITE;
    public static final String SCOPE_GAMES = Scopes.GAMES;
    /** The default sign-in: the profile scope, nothing else requested. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3, new ArrayList<>(List.of(Scopes.PROFILE)), null,
            false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<String> scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> extensions;
    public final String logSessionId;

    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    /** The extensions by their place in the list. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionsByIndex(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> byIndex = new HashMap<>();
        for (int i = 0; i < extensions.size(); i++) {
            byIndex.put(i, extensions.get(i));
        }
        return byIndex;
    }
}

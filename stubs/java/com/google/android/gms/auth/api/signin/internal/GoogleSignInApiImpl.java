/*
 * Stand-in for the Google sign-in SDK's sign-in API (the implementation of GoogleSignInApi): the sign-in
 * intent names the client's options (the server client id); no account picker exists here, so whoever
 * answers the intent gives the account in the result (see SignInResultReader).
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApiImpl implements GoogleSignInApi {
    public static final String ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    @Override
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION).putExtra("serverClientId", client.options.serverClientId);
    }

    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return SignInResultReader.getSignInResultFromIntent(data);
    }
}

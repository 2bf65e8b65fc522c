/*
 * Stand-in for the Google sign-in SDK's sign-in API (GoogleSignInApi): the intent that starts a sign-in,
 * and the result read from that intent's answer.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {
    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}

/*
 * Stand-in for the Google sign-in SDK's result reader (behind
 * GoogleSignInApi.getSignInResultFromIntent): the sign-in result hands back the account given in the
 * result intent's extras (id, idToken, email, displayName, optional photoUrl). No intent (the sign-in
 * was cancelled) or no email gives a failure with the extra statusCode, by default 12501 (cancelled by
 * the user).
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public class SignInResultReader {
    public static GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("email") == null) {
            int code = data == null ? 12501 : data.getIntExtra("statusCode", 12501);
            return new GoogleSignInResult(null, new Status(code, "sign-in failed"));
        }
        String photo = data.getStringExtra("photoUrl");
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("idToken"),
                data.getStringExtra("email"), data.getStringExtra("displayName"), photo == null ? null : Uri.parse(photo));
        return new GoogleSignInResult(account, new Status(0, "success"));
    }
}

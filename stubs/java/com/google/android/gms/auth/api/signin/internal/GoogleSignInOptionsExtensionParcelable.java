/*
 * Stand-in for the Google sign-in SDK's sign-in options extension
 * (GoogleSignInOptionsExtensionParcelable; none is used here).
 */
package com.google.android.gms.auth.api.signin.internal;

public class GoogleSignInOptionsExtensionParcelable {
}

/*
 * Stand-in for the Google services' API client (GoogleApiClient): built for one activity with the
 * sign-in options it is given; no connection is made, so the failure listener is never called.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleApiClient {
    public final Context context;
    public final GoogleSignInOptions options;

    GoogleApiClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Told when the services cannot be reached. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(Object connectionResult);
    }

    /** The client's builder. */
    public static class Builder {
        private final Context context;
        private GoogleSignInOptions options;

        public Builder(Context context) {
            this.context = context;
        }

        /** Ties the client to the activity's lifecycle. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(String api, GoogleSignInOptions options) {
            this.options = options;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, options);
        }
    }
}

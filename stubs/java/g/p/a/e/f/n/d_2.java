/*
 * Stand-in for the Google services' API client: built for one activity with the sign-in options it is
 * given; no connection is made, so the failure listener is never called.
 */
package g.p.a.e.f.n;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class d_2 {
    public final Context context;
    public final GoogleSignInOptions options;

    d_2(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Told when the services cannot be reached. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(Object connectionResult);
    }

    /** The client's builder. */
    public static class a {
        private final Context context;
        private GoogleSignInOptions options;

        public a(Context context) {
            this.context = context;
        }

        /** Ties the client to the activity's lifecycle. */
        public a c(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public a a(String api, GoogleSignInOptions options) {
            this.options = options;
            return this;
        }

        public d_2 b() {
            return new d_2(context, options);
        }
    }
}

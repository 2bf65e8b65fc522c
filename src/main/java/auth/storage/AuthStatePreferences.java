/*
 * Persists a single AuthorizationState as a JSON string under one key in a preference store named
 * "AuthState", with every read and write serialized through one shared lock.
 */
package auth.storage;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

import oauth.AuthorizationState;

import org.json.JSONException;

/**
 * A convenient wrapper for accessing an {@link AuthorizationState} instance
 * persisted to shared preferences.
 */
public class AuthStatePreferences extends PrefsStore {

    private static final String STATE = "state";

    /**
     * Public and reentrant, so a caller can hold it across a getAuthState and setAuthState pair
     * and still call both from the same thread.
     */
    public final ReentrantLock lock = new ReentrantLock();

    public AuthStatePreferences(Context context) {
        super(context, "AuthState");
    }

    /**
     * Retrieves the current authorization state from shared preferences.
     */
    public AuthorizationState getAuthState() {
        lock.lock();
        try {
            String json = super.getString(STATE, null);
            // A missing value and unparsable JSON both yield a new AuthorizationState; the bad
            // entry is skipped on read, not removed from storage.
            if (json == null) {
                return new AuthorizationState();
            }
            try {
                return AuthorizationState.fromJson(json);
            } catch (JSONException ex) {
                Log.w("AuthStatePreferences", "Failed to deserialize stored auth state - discarding");
                return new AuthorizationState();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Writes the current authorization state to shared preferences.
     */
    public void setAuthState(AuthorizationState state) {
        lock.lock();
        try {
            // Passing null deletes the key; any failure while serializing or storing is rethrown
            // as IllegalStateException, and the lock is still released.
            if (state == null) {
                super.remove(STATE);
            } else {
                super.putString(STATE, state.toJsonString());
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Failed to write state to shared prefs", ex);
        } finally {
            lock.unlock();
        }
    }
}

/*
 * Stand-in for Facebook's login manager (LoginManager): logInWithReadPermissions starts the login for
 * result with the permissions asked; no login screen exists here, so whoever answers the request gives
 * the account: a result OK carrying the access token (extra "access_token": an AccessToken, or its text
 * with the account's Graph fields as text extras id, first_name, last_name, email) succeeds, OK without
 * one is an error, anything else a cancel.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;
    public static final String ACTION = "com.facebook.LOGIN";
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            AccessToken token = data == null ? null : data.getSerializableExtra("access_token") instanceof AccessToken
                    ? (AccessToken) data.getSerializableExtra("access_token") : tokenOf(data);
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (token == null) {
                callback.onError(new FacebookException("login failed"));
            } else {
                callback.onSuccess(new LoginResult(token));
            }
            return true;
        });
    }

    /** A token given as text, with the account's fields given beside it. */
    private static AccessToken tokenOf(Intent data) {
        String token = data.getStringExtra("access_token");
        if (token == null) {
            return null;
        }
        org.json.JSONObject profile = new org.json.JSONObject();
        for (String field : new String[] {"id", "first_name", "last_name", "email"}) {
            try {
                profile.putOpt(field, data.getStringExtra(field));
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return new AccessToken(token, profile.toString());
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION).putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
    }
}

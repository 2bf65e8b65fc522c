/*
 * Stand-in for the push service's messaging client (FirebaseMessaging): it hands out this install's
 * token, made once at random and kept in the app's own preferences; no network, no messages.
 */
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.UUID;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {
    private final FirebaseApp app;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseApp.getInstance());
    }

    /** This install's token. */
    public Task<String> getToken() {
        SharedPreferences prefs = app.context.getSharedPreferences("firebase_messaging", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return new Task<>(token, true);
    }
}

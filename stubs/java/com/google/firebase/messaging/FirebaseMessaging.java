/*
 * Stand-in for the push service's messaging client (FirebaseMessaging): it hands out this install's
 * token, made once at random and kept in the app's own preferences; no network, no messages.
 */
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.UUID;

import g.p.a.e.l.i_2;
import g.p.c.h_2;

public class FirebaseMessaging {
    private final h_2 app;

    private FirebaseMessaging(h_2 app) {
        this.app = app;
    }

    /** getInstance */
    public static FirebaseMessaging d() {
        return new FirebaseMessaging(h_2.c());
    }

    /** getToken: this install's token. */
    public i_2<String> g() {
        SharedPreferences prefs = app.context.getSharedPreferences("firebase_messaging", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return new i_2<>(token, true);
    }
}

/*
 * Stand-in for the analytics service's tracker (Google Analytics' Tracker): it keeps the values set on it
 * and the hits it is sent, in order. Nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import com.google.android.gms.internal.gtm.zzfr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public boolean a;
    public final Map<String, String> values = new HashMap<>();
    public final List<Map<String, String>> hits = new ArrayList<>();

    public Tracker(Context context, String trackingId, Object unused) {
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(values);
        sent.putAll(hit);
        hits.add(sent);
    }

    public void k(zzfr config) {
    }

    public void zzX() {
    }

    public void enableExceptionReporting(boolean enable) {
    }
}

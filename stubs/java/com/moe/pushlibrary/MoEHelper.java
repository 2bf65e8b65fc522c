/*
 * Stand-in for MoEngage's helper (MoEHelper): one per application, it keeps the app statuses and
 * events it is given, in order, and the user attributes set. Nothing is sent anywhere.
 */
package com.moe.pushlibrary;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.List;

public class MoEHelper {
    private static MoEHelper instance;

    private final Context application;
    public final List<Object> tracked = new ArrayList<>();

    private MoEHelper(Context application) {
        this.application = application;
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new MoEHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setAppStatus(AppStatus status) {
        tracked.add(status);
    }

    public void trackEvent(String event, Properties properties) {
        tracked.add(event);
    }

    /** The user's attributes (unique id, number, names, email and named ones), as last set. */
    public final java.util.Map<String, Object> attributes = new java.util.LinkedHashMap<>();

    public void setUniqueId(Object uniqueId) {
        attributes.put("USER_ATTRIBUTE_UNIQUE_ID", uniqueId);
    }

    public void setNumber(String number) {
        attributes.put("USER_ATTRIBUTE_USER_MOBILE", number);
    }

    public void setFullName(String fullName) {
        attributes.put("USER_ATTRIBUTE_USER_NAME", fullName);
    }

    public void setLastName(String lastName) {
        attributes.put("USER_ATTRIBUTE_USER_LAST_NAME", lastName);
    }

    public void setFirstName(String firstName) {
        attributes.put("USER_ATTRIBUTE_USER_FIRST_NAME", firstName);
    }

    public void setEmail(String email) {
        attributes.put("USER_ATTRIBUTE_USER_EMAIL", email);
    }

    public void setUserAttribute(String name, Object value) {
        attributes.put(name, value);
    }
}

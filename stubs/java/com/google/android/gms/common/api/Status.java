/* Stand-in for the Google services' call status: a status code (r) and its message (s). */
package com.google.android.gms.common.api;

public class Status {
    public final int r;
    public final String s;

    public Status(int code, String message) {
        r = code;
        s = message;
    }
}

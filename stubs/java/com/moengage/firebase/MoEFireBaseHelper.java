/* Stand-in for MoEngage's push (Firebase) helper (MoEFireBaseHelper): one shared instance. */
package com.moengage.firebase;

public class MoEFireBaseHelper {
    public static MoEFireBaseHelper instance;

    public MoEFireBaseHelper(Object unused) {
    }
}

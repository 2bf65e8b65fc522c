/*
 * Stand-in for the Paper storage library (not served here): init keeps the application context and
 * makes the storage folder in the app's files.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    private static Context context;

    public static void init(Context context) {
        Paper.context = context.getApplicationContext();
        new File(Paper.context.getFilesDir(), "io.paperdb").mkdirs();
    }
}

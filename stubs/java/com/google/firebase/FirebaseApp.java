/*
 * Stand-in for the push service's app handle (FirebaseApp): the default one, for the running
 * application (taken from AppController, as the real one is set up at the application's start),
 * with its options read from the project_id string resource, as the real ones come from resources.
 */
package com.google.firebase;

import android.content.Context;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.R;

public class FirebaseApp {
    private static FirebaseApp instance;

    public final Context context;
    public final Options options;

    private FirebaseApp(Context context) {
        this.context = context;
        options = new Options(context.getString(R.string.project_id));
    }

    /** The default app of the running application. */
    public static synchronized FirebaseApp getInstance() {
        Context application = AppController.context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    /** The stand-in is never deleted. */
    public void checkNotDeleted() {
    }

    /** The app's options (FirebaseOptions). */
    public static final class Options {
        public final String projectId;

        Options(String projectId) {
            this.projectId = projectId;
        }
    }
}

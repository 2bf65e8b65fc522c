/*
 * Stand-in for the push service's app handle (FirebaseApp): the default one, for the running
 * application (taken from AppController, as the real one is set up at the application's start),
 * with its options read from the project_id string resource, as the real ones come from resources.
 */
package g.p.c;

import android.content.Context;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.R;

public class h_2 {
    private static h_2 instance;

    public final Context context;
    /** options */
    public final Options c_3;

    private h_2(Context context) {
        this.context = context;
        c_3 = new Options(context.getString(R.string.project_id));
    }

    /** getInstance: the default app of the running application. */
    public static synchronized h_2 c() {
        Context application = AppController.context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new h_2(application);
        }
        return instance;
    }

    /** checkNotDeleted: the stand-in is never deleted. */
    public void a() {
    }

    /** The app's options (FirebaseOptions). */
    public static final class Options {
        /** projectId */
        public final String g_4;

        Options(String projectId) {
            g_4 = projectId;
        }
    }
}

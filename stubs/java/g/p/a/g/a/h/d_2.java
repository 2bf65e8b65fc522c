/* Stand-in for the in-app update service's executors: a is the main thread's. */
package g.p.a.g.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}

/* Stand-in for the marketing SDK's logger: messages go to android.util.Log. */
package g.u.a.j.o0;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public class i_2 {
    public static final i_2 e = new i_2();
    public static final Companion a = new Companion();

    public void a(int level, Throwable error, Function0<String> message) {
        Log.println(level <= 1 ? Log.ERROR : Log.INFO, "MoEngage", message.invoke() + (error == null ? "" : ": " + error));
    }

    public static void c(i_2 logger, int level, Throwable error, Function0<String> message, int mask) {
        logger.a(level, error, message);
    }

    public static class Companion {
        public void b(i_2 logger, int level, Throwable error, Function0<String> message, int mask) {
            logger.a(level, error, message);
        }
    }
}

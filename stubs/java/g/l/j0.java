/* Stand-in for the social network's SDK settings (FacebookSdk): the app id and auto-logging flag it is given. */
package g.l;

public class j0 {
    public static String applicationId;
    public static boolean autoLogAppEvents;

    public static void z(String applicationId) {
        j0.applicationId = applicationId;
    }

    public static void y(boolean enabled) {
        autoLogAppEvents = enabled;
    }
}

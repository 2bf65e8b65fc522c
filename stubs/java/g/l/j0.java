/* Stand-in for the social network's SDK settings: the app id and whether app events are logged on their own. */
package g.l;

public class j0 {
    public static String applicationId;
    public static boolean autoLogAppEvents;

    public static void z(String id) {
        applicationId = id;
    }

    public static void y(boolean enabled) {
        autoLogAppEvents = enabled;
    }
}

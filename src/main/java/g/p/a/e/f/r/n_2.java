/*
 * A merged static holder; of it the app calls only the in-app update manager's factory.
 */
package g.p.a.e.f.r;

public class n_2 {
    /** The in-app update manager (AppUpdateManagerFactory.create); here the store's stand-in. */
    public static g.p.a.g.a.a.b M(android.content.Context context) {
        return new g.p.a.g.a.a.b(context);
    }
}

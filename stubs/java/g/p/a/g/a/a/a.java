/*
 * Stand-in for the app store's in-app update service (Play Core): what the store says about an
 * update of the app. The stand-in's store never has one.
 */
package g.p.a.g.a.a;

public abstract class a {

    /** The store's intent for the update of the given type, or null when the update is not allowed. */
    public abstract Object a(c options);
}

/* Stand-in for the social network's login callback (FacebookCallback). */
package g.l;

public interface d0<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(f0 error);
}

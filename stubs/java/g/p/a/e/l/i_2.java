/*
 * Stand-in for the Play services task (Task): here always a finished one, successful with its
 * result or failed; a listener added to it is called at once.
 */
package g.p.a.e.l;

public class i_2<T> {
    private final T result;
    private final boolean successful;

    public i_2(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    /** addOnCompleteListener */
    public i_2<T> b(d_2<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /** isSuccessful */
    public boolean j() {
        return successful;
    }

    /** getResult */
    public T h() {
        return result;
    }
}

/*
 * Stand-in for the in-app update service's task (Play Core's Task): a finished task with its
 * result; a listener added is run on the given executor.
 */
package g.p.a.g.a.h;

import java.util.concurrent.Executor;

public class o_2<T> {
    private final T result;

    private o_2(T result) {
        this.result = result;
    }

    public static <T> o_2<T> done(T result) {
        return new o_2<>(result);
    }

    /** The failure listener; a finished task never fails. */
    public o_2<T> b(Executor executor, b listener) {
        return this;
    }

    /** The success listener, run on the executor with the result. */
    public o_2<T> c(Executor executor, c<? super T> listener) {
        executor.execute(() -> listener.a(result));
        return this;
    }
}

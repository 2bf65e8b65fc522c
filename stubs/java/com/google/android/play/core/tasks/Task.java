/*
 * Stand-in for the in-app update service's task (Play Core's Task): a finished task with its
 * result; a listener added is run on the given executor.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public class Task<T> {
    private final T result;

    private Task(T result) {
        this.result = result;
    }

    public static <T> Task<T> done(T result) {
        return new Task<>(result);
    }

    /** The failure listener; a finished task never fails. */
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return this;
    }

    /** The success listener, run on the executor with the result. */
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}

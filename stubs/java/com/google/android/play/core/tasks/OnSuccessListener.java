/* Stand-in for the in-app update service's success listener (Play Core's OnSuccessListener). */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

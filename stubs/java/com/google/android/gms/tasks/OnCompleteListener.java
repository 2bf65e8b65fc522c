/* Stand-in for the Play services task listener (OnCompleteListener). */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}

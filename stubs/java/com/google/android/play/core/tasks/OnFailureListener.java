/* Stand-in for the in-app update service's failure listener (Play Core's OnFailureListener). */
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

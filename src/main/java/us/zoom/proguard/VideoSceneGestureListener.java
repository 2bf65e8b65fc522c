/*
 * The gestures a video scene is offered.
 */
package us.zoom.proguard;

import android.view.MotionEvent;

/**
 * Each callback receives the raw MotionEvent objects, so an implementation reads positions and
 * times from the events; only the single-tap callback returns a result.
 */
public interface VideoSceneGestureListener {
    void onDown(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onDoubleTap(MotionEvent event);

    boolean onVideoViewSingleTapConfirmed(MotionEvent event);
}

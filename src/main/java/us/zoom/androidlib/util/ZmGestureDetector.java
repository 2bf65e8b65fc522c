/*
 * Combines a platform GestureDetector, a ZmScaleGestureDetector and a
 * ZmMultiPointerScrollGestureDetector into one stream of callbacks (click, double click, long
 * click, drag, multi-finger drag, zoom) sent to an IZmOnGestureListener. onTouchEvent records
 * per-touch state, feeds the event only to the detectors the current TouchMode allows, then clears
 * that state when the touch ends. The inner listeners share the outer fields. The first gesture
 * recognised sets mTouchMode, which shuts the other detectors out until the last finger lifts, so
 * each touch sequence reports only one kind of gesture.
 */
package us.zoom.androidlib.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ZmGestureDetector {

    public static final String TAG = "ZmGestureDetector";

    public final GestureDetector mGestureDetector;
    public final ZmScaleGestureDetector mScaleGestureDetector;
    public final ZmMultiPointerScrollGestureDetector mMultiPointerScrollGestureDetector;

    /**
     * Defaults to a listener that only logs, so callbacks have a target before a caller installs
     * its own.
     */
    public IZmOnGestureListener mListener;

    public float mDownX;
    public float mDownY;
    /**
     * Last fling velocity from the platform detector, handed to onDragFinished; stays 0 when the
     * touch ended without a fling.
     */
    public float mVelocityX;
    public float mVelocityY;
    /**
     * Raw screen position of the previous drag step, used by onScroll to compute per-step deltas.
     */
    public float mLastDragRawX;
    public float mLastDragRawY;

    /**
     * Set when a second pointer goes down and kept until the touch ends. Click, double click, long
     * click and single-finger drag therefore stay suppressed for the rest of that touch, even
     * after extra fingers lift.
     */
    public boolean mIsMultiPointer;
    public boolean mIsDuringTouch;
    public TouchMode mTouchMode = TouchMode.NONE;

    public ZmGestureDetector(Context context) {
        mGestureDetector = new GestureDetector(context, new OnGestureListener());
        mScaleGestureDetector = new ZmScaleGestureDetector(context, new OnScaleGestureListener());
        mMultiPointerScrollGestureDetector = new ZmMultiPointerScrollGestureDetector(context,
                new MultiPointerScrollGestureListener());

        mListener = new SimpleZmOnGestureListener();
    }

    /**
     * Maps the masked action to its constant's name for logging; unrecognised actions give "none".
     */
    private String getMotionEventActionName(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return "ACTION_DOWN";
            case MotionEvent.ACTION_MOVE:
                return "ACTION_MOVE";
            case MotionEvent.ACTION_UP:
                return "ACTION_UP";
            case MotionEvent.ACTION_CANCEL:
                return "ACTION_CANCEL";
            case MotionEvent.ACTION_OUTSIDE:
                return "ACTION_OUTSIDE";
            case MotionEvent.ACTION_POINTER_DOWN:
                return "ACTION_POINTER_DOWN";
            case MotionEvent.ACTION_POINTER_UP:
                return "ACTION_POINTER_UP";
            case MotionEvent.ACTION_HOVER_MOVE:
                return "ACTION_HOVER_MOVE";
            case MotionEvent.ACTION_SCROLL:
                return "ACTION_SCROLL";
            case MotionEvent.ACTION_HOVER_ENTER:
                return "ACTION_HOVER_ENTER";
            case MotionEvent.ACTION_HOVER_EXIT:
                return "ACTION_HOVER_EXIT";
            case MotionEvent.ACTION_BUTTON_PRESS:
                return "ACTION_BUTTON_PRESS";
            case MotionEvent.ACTION_BUTTON_RELEASE:
                return "ACTION_BUTTON_RELEASE";
            default:
                return "none";
        }
    }

    /**
     * Runs before any detector sees the event, so callbacks fired during this same event already
     * see the new down position, zeroed velocity and pointer flag.
     */
    private void processEventBeforePassToDetector(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mVelocityX = 0;
                mVelocityY = 0;
                mIsDuringTouch = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mIsMultiPointer = true;
                break;
        }
    }

    /**
     * Runs after the detectors, so a fling the platform detector reports while handling ACTION_UP
     * is already in mVelocityX/Y when onDragFinished fires. It then clears all per-touch state for
     * the next gesture.
     */
    private void processEventAfterPassToDetector(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only single-finger drags are finished here; multi-drag and zoom end through
                // their own detectors' callbacks.
                if (mTouchMode == TouchMode.DRAG) {
                    mListener.onDragFinished(mVelocityX, mVelocityY);
                }
                mDownX = 0;
                mDownY = 0;
                mVelocityX = 0;
                mVelocityY = 0;
                mIsMultiPointer = false;
                mIsDuringTouch = false;
                mTouchMode = TouchMode.NONE;
                break;
        }
    }

    public void enableLongClick(boolean enabled) {
        mGestureDetector.setIsLongpressEnabled(enabled);
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean stopMoreEvent = false;

        processEventBeforePassToDetector(event);

        // In NONE every detector sees the event and they compete. Once a mode is set, only its
        // detector keeps receiving events, so a zoom in progress cannot turn into a drag. DRAG and
        // LONG_CLICK share the platform detector.
        if (mTouchMode == TouchMode.NONE || mTouchMode == TouchMode.ZOOM) {
            stopMoreEvent |= mScaleGestureDetector.onTouchEvent(event);
        }
        if (mTouchMode == TouchMode.NONE || mTouchMode == TouchMode.MULTI_DRAG) {
            stopMoreEvent |= mMultiPointerScrollGestureDetector.onTouchEvent(event);
        }
        if (mTouchMode == TouchMode.NONE || mTouchMode == TouchMode.DRAG || mTouchMode == TouchMode.LONG_CLICK) {
            stopMoreEvent |= mGestureDetector.onTouchEvent(event);
        }

        processEventAfterPassToDetector(event);

        // True if any detector that received the event consumed it.
        return stopMoreEvent;
    }

    public void setOnGestureListener(IZmOnGestureListener listener) {
        mListener = listener;
    }

    public class OnGestureListener extends GestureDetector.SimpleOnGestureListener {

        private OnGestureListener() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Stored rather than reported; onDragFinished reads it when the touch ends.
            mVelocityX = velocityX;
            mVelocityY = velocityY;

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (mIsMultiPointer) {
                return;
            }
            // Long press is fired from a delayed message, so this guards against it arriving when
            // no touch is in progress.
            if (!mIsDuringTouch) {
                return;
            }
            if (mTouchMode != TouchMode.NONE) {
                return;
            }

            mListener.onLongClick(e.getX(), e.getY());
            // Once in LONG_CLICK, onScroll, onSingleTapConfirmed and onDoubleTap report nothing
            // more for this touch, since each needs NONE or DRAG.
            mTouchMode = TouchMode.LONG_CLICK;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The platform detector can pass a null first event; such calls are consumed without
            // effect.
            if (e1 == null || e2 == null) return true;

            // A drag starts on the first scroll of a single-finger touch that nothing else owns.
            // Its start point is the original down position, not the current one.
            if (!mIsMultiPointer && mTouchMode == TouchMode.NONE) {
                mListener.onDragBegan(e1.getX(), e1.getY());
                mLastDragRawX = e1.getRawX();
                mLastDragRawY = e1.getRawY();

                mTouchMode = TouchMode.DRAG;
            }

            if (mTouchMode == TouchMode.DRAG) {
                float e1X = e1.getRawX();
                float e1Y = e1.getRawY();
                float e2RawX = e2.getRawX();
                float e2RawY = e2.getRawY();

                // Both deltas use raw screen coordinates, and distanceX/Y from the platform
                // detector are not used. Example: down at raw x 100, previous step at 120, now at
                // 130 gives accumulated dx 30 and step dx 10. On the first call the two deltas are
                // equal, because mLastDragRaw was just set to the down position.
                mListener.onDragging(e2RawX - e1X, e2RawY - e1Y,
                        e2RawX - mLastDragRawX, e2RawY - mLastDragRawY);

                mLastDragRawX = e2RawX;
                mLastDragRawY = e2RawY;
            }

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Touches that ever had a second finger are never reported as taps.
            if (mIsMultiPointer) {
                return true;
            }
            // A tap during a touch already owned by another gesture is not reported as a click.
            if (mTouchMode == TouchMode.NONE) {
                mListener.onClick(e.getX(), e.getY());
            }

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mIsMultiPointer) {
                return true;
            }
            if (mTouchMode == TouchMode.NONE) {
                mListener.onDoubleClick(e.getX(), e.getY());
            }

            return true;
        }
    }

    public class MultiPointerScrollGestureListener extends ZmMultiPointerScrollGestureDetector.SimpleMultiPointerScrollGestureListener {

        private MultiPointerScrollGestureListener() {
        }

        @Override
        public void onMultiScrollBegan(float downX, float downY, int pointCount) {
            // Accepted while nothing owns the touch or a multi-drag is already active; ignored
            // during zoom, drag or long click.
            if (mTouchMode == TouchMode.NONE || mTouchMode == TouchMode.MULTI_DRAG) {
                mListener.onMultiDragBegan(downX, downY, pointCount);
                mTouchMode = TouchMode.MULTI_DRAG;
            }
        }

        @Override
        public void onMultiScrolling(float dxFromBegin, float dyFromBegin, float dxFromLast, float dyFromLast, int pointCount) {
            // Movement is forwarded only while this listener owns the touch, so multi-scroll
            // events during a zoom are dropped.
            if (mTouchMode == TouchMode.MULTI_DRAG) {
                mListener.onMultiDragging(dxFromBegin, dyFromBegin, dxFromLast, dyFromLast, pointCount);
            }
        }

        @Override
        public void onMultiScrollFinished() {
            // The mode stays MULTI_DRAG until the touch ends, which keeps the other detectors shut
            // out after the multi-drag finishes.
            if (mTouchMode == TouchMode.MULTI_DRAG) {
                mListener.onMultiDragFinished();
            }
        }
    }

    public class OnScaleGestureListener extends ZmScaleGestureDetector.SimpleZmOnScaleGestureListener {

        private OnScaleGestureListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false while not zooming tells ScaleGestureDetector the event was not
            // handled, so it keeps accumulating the span change.
            if (mTouchMode != TouchMode.ZOOM) {
                return false;
            }

            // The 1% dead band filters jitter. A factor of 1.005 is rejected, and since false is
            // returned, ScaleGestureDetector keeps measuring from the older span. Several small
            // steps therefore add up until the factor reaches 1.01 and is reported.
            float scaleFactor = detector.getScaleFactor();
            // Ignore scale changes that are too small.
            if (scaleFactor >= 1.01f || scaleFactor <= 0.99f) {
                // Previous and current span go into the listener's fourth and fifth parameters.
                mListener.onZooming(detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY(), detector.getPreviousSpan(), detector.getCurrentSpan());
                return true;
            }

            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (mTouchMode == TouchMode.NONE || mTouchMode == TouchMode.ZOOM) {
                // The zoom starts at the first finger's down position recorded in
                // processEventBeforePassToDetector, not at the detector's focus point.
                mListener.onZoomBegan(mDownX, mDownY);
                mTouchMode = TouchMode.ZOOM;
                return true;
            }
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The mode stays ZOOM until the touch ends, so lifting one finger after a pinch cannot
            // start a drag.
            if (mTouchMode == TouchMode.ZOOM) {
                mListener.onZoomFinished();
            }
        }
    }

    /**
     * Drag, multi-drag and zoom each report Began, then movement, then Finished. Click, double
     * click and long click are reported only while no other gesture owns the touch.
     */
    public interface IZmOnGestureListener {
        void onDoubleClick(float x, float y);

        void onClick(float x, float y);

        void onLongClick(float x, float y);

        void onDragBegan(float x, float y);

        void onMultiDragBegan(float x, float y, int overlapedCount);

        void onDragging(float accumulateDeltaX, float accumulateDeltaY, float deltaX, float deltaY);

        void onMultiDragging(float accumulateDeltaX, float accumulateDeltaY, float deltaX, float deltaY, int overlapedCount);

        void onZoomBegan(float x, float y);

        void onZooming(float scaleFactor, float originX, float originY, float scaleFactorChanged, float scaleX);

        void onDragFinished(float velocityX, float velocityY);

        void onMultiDragFinished();

        void onZoomFinished();
    }

    /**
     * Default listener that logs each callback at debug level; subclasses can override only the
     * callbacks they need.
     */
    public static class SimpleZmOnGestureListener implements IZmOnGestureListener {

        @Override
        public void onDoubleClick(float x, float y) {
            ZMLog.d(TAG, "onDoubleClick() called with: x = [" + x + "], y = [" + y + "]");
        }

        @Override
        public void onClick(float x, float y) {
            ZMLog.d(TAG, "onClick() called with: x = [" + x + "], y = [" + y + "]");
        }

        @Override
        public void onLongClick(float x, float y) {
            ZMLog.d(TAG, "onLongClick() called with: x = [" + x + "], y = [" + y + "]");
        }

        @Override
        public void onDragBegan(float x, float y) {
            ZMLog.d(TAG, "onDragBegan() called with: startX = [" + x + "], startY = [" + y + "]");
        }

        @Override
        public void onMultiDragBegan(float x, float y, int overlapedCount) {
            ZMLog.d(TAG, "onMultiScrollBegan() called with: startX = [" + x + "], startY = [" + y + "], pointerCount = [" + overlapedCount + "]");
        }

        @Override
        public void onDragging(float accumulateDeltaX, float accumulateDeltaY, float deltaX, float deltaY) {
            ZMLog.d(TAG, "onDragging() called with: dxFromBegin = [" + accumulateDeltaX + "], dyFromBegin = [" + accumulateDeltaY + "], dxFromLast = [" + deltaX + "], dyFromLast = [" + deltaY + "]");
        }

        @Override
        public void onMultiDragging(float accumulateDeltaX, float accumulateDeltaY, float deltaX, float deltaY, int overlapedCount) {
            ZMLog.d(TAG, "onMultiScrolling() called with: dxFromBegin = [" + accumulateDeltaX + "], dyFromBegin = [" + accumulateDeltaY + "], dxFromLast = [" + deltaX + "], dyFromLast = [" + deltaY + "], pointerCount = [" + overlapedCount + "]");
        }

        @Override
        public void onZoomBegan(float x, float y) {
            ZMLog.d(TAG, "onZoomBegan() called with: startX = [" + x + "], startY = [" + y + "]");
        }

        @Override
        public void onZooming(float scaleFactor, float originX, float originY, float scaleFactorChanged, float scaleX) {
            ZMLog.d(TAG, "onZooming() called with: scale = [" + scaleFactor + "], centerX = [" + originX + "], centerY = [" + originY + "], lastSpan = [" + scaleFactorChanged + "], currentSpan = [" + scaleX + "]");
        }

        @Override
        public void onDragFinished(float velocityX, float velocityY) {
            ZMLog.d(TAG, "onDragFinished() called with: velocityX = [" + velocityX + "], velocityY = [" + velocityY + "]");
        }

        @Override
        public void onMultiDragFinished() {
            ZMLog.d(TAG, "onMultiScrollFinished() called");
        }

        @Override
        public void onZoomFinished() {
            ZMLog.d(TAG, "onZoomFinished() called");
        }
    }

    /**
     * Owner of the current touch sequence. It is set by whichever gesture is recognised first and
     * reset to NONE only at ACTION_UP or ACTION_CANCEL.
     */
    public enum TouchMode {
        NONE,  // 初始状态 或 DONE
        DRAG,  // 拖动
        MULTI_DRAG, // 多点拖动
        ZOOM,  // 缩放
        LONG_CLICK, // 长按
    }

}

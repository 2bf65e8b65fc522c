/*
 * Detects a scroll made with two or more fingers moving together and keeps it apart from a pinch.
 * It tracks the midpoint of the first two pointers: a pointer going down anchors the start point,
 * and each move compares the midpoint with that anchor. A scroll begins only once the midpoint has
 * moved past a widened touch slop while the finger spacing changed little between moves. The
 * listener then gets Began, Scrolling with deltas from the start and from the last step, and
 * Finished when fewer than two fingers remain or finish() is called.
 */
package us.zoom.androidlib.util;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 多指手势探测器，使用中可叠加到单指手势探测器上
 */
public class ZmMultiPointerScrollGestureDetector {

    /**
     * Largest change, in pixels, of the spacing between the first two pointers across consecutive
     * moves that still counts as a scroll rather than a pinch.
     */
    public static final int POINTER_DISTANCE_THRESHOLD = 10;
    /**
     * Widens the system touch slop so a multi-finger scroll needs more movement to start; a scaled
     * slop of 8 px becomes 16 px.
     */
    public static final int TOUCH_SLOP_FACTOR = 2;

    public boolean mIsScrolling;
    public float mDownX;
    public float mDownY;
    public float mLastX;
    public float mLastY;
    public float mLastPointerDistance;
    public int mTouchSlop;
    public int mPointerCount;
    public IMultiPointerScrollGestureListener mListener;

    public ZmMultiPointerScrollGestureDetector(Context context, IMultiPointerScrollGestureListener listener) {
        this.mListener = listener;

        // Scaled touch slop, widened by TOUCH_SLOP_FACTOR
        int touchSlop;
        try {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
        } catch (Exception e) {
            // Falls back to the unscaled platform constant if the context-based configuration
            // cannot be obtained.
            touchSlop = ViewConfiguration.getTouchSlop();
        }

        this.mTouchSlop = touchSlop * TOUCH_SLOP_FACTOR;
    }

    /**
     * Only pointers 0 and 1 are averaged, so a third finger does not move the center; with a
     * single pointer, its own position is used.
     */
    private PointF calcPointerCenter(MotionEvent event) {
        PointF m = new PointF();
        int count = event.getPointerCount();
        if (count >= 2) {
            m.x = (event.getX(0) + event.getX(1)) / 2;
            m.y = (event.getY(0) + event.getY(1)) / 2;
        } else if (count == 1) {
            m.x = event.getX();
            m.y = event.getY();
        } else {
            m.x = 0;
            m.y = 0;
        }
        return m;
    }

    private float calcPointerDistance(MotionEvent event) {
        int count = event.getPointerCount();
        if (count >= 2) {
            float x0 = event.getX(0);
            float y0 = event.getY(0);
            float x1 = event.getX(1);
            float y1 = event.getY(1);
            return (float) Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
        }

        return 0;
    }

    /**
     * Lets the owner end an active scroll from outside and does nothing when no scroll is active.
     * Unlike ACTION_POINTER_UP, it also clears the stored positions.
     */
    public void finish() {
        if (mIsScrolling) {
            mListener.onMultiScrollFinished();
            mDownX = 0f;
            mDownY = 0f;
            mLastX = 0f;
            mLastY = 0f;

            mIsScrolling = false;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        // Refreshed on every event; for ACTION_POINTER_UP the count still includes the pointer
        // that is leaving.
        mPointerCount = event.getPointerCount();
        switch (event.getActionMasked()) {
            // Each new pointer re-anchors the start and last points at the current center, so
            // deltas are measured from where the center was when the latest pointer joined.
            case MotionEvent.ACTION_POINTER_DOWN:
                PointF m = calcPointerCenter(event);
                mLastPointerDistance = calcPointerDistance(event);
                mDownX = m.x;
                mDownY = m.y;
                mLastX = m.x;
                mLastY = m.y;
                handled = true;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Example: with three fingers down and one lifting, 3 - 1 = 2 remain and the
                // scroll continues. When lifting leaves one finger, the scroll ends.
                if (mIsScrolling && mPointerCount - 1 < 2) {
                    mListener.onMultiScrollFinished();
                    mIsScrolling = false;
                }
                handled = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                finish();
                mDownX = 0f;
                mDownY = 0f;
                mLastX = 0f;
                mLastY = 0f;
                mLastPointerDistance = 0f;
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                PointF m2 = calcPointerCenter(event);
                float deltaX = (m2.x - mDownX);
                float deltaY = (m2.y - mDownY);
                float deltaLastX = (m2.x - mLastX);
                float deltaLastY = (m2.y - mLastY);

                // 如果移动大于阀值，触发Begin事件
                if (!mIsScrolling && mPointerCount >= 2) {
                    // Spacing is compared with the previous move, not with the spacing at pointer
                    // down, and is saved each time. Example with a 16 px slop: a center 20 px from
                    // the anchor with a 3 px spacing change starts a scroll, while a 15 px spacing
                    // change counts as a pinch and waits.
                    float distance = calcPointerDistance(event);
                    float distanceDelta = Math.abs(distance - mLastPointerDistance);
                    mLastPointerDistance = distance;

                    // 双指缩放时不触发
                    if (distanceDelta <= POINTER_DISTANCE_THRESHOLD
                            && (Math.abs(deltaX) > mTouchSlop || Math.abs(deltaY) > mTouchSlop)) {
                        mListener.onMultiScrollBegan(mDownX, mDownY, mPointerCount);
                        mIsScrolling = true;
                    }
                }

                // Scrolling is reported in the same move that began it, so the first call already
                // carries the full distance from the anchor. mLastX/Y advance only while
                // scrolling, so the first step delta equals the delta from the anchor.
                if (mIsScrolling) {
                    mListener.onMultiScrolling(deltaX, deltaY, deltaLastX, deltaLastY, mPointerCount);
                    mLastX = m2.x;
                    mLastY = m2.y;
                }
                handled = true;
                break;
        }
        // True for every action handled above; ACTION_DOWN and other actions return false.
        return handled;
    }

    public interface IMultiPointerScrollGestureListener {
        void onMultiScrollBegan(float startX, float startY, int overlapedCount);

        void onMultiScrolling(float deltaX, float deltaY, float deltaLastX, float deltaLastY, int overlapedCount);

        void onMultiScrollFinished();
    }

    /**
     * No-op implementation so subclasses override only the callbacks they need.
     */
    public static class SimpleMultiPointerScrollGestureListener implements IMultiPointerScrollGestureListener {
        @Override
        public void onMultiScrollBegan(float startX, float startY, int overlapedCount) {

        }

        @Override
        public void onMultiScrolling(float deltaX, float deltaY, float deltaLastX, float deltaLastY, int overlapedCount) {

        }

        @Override
        public void onMultiScrollFinished() {

        }
    }
}

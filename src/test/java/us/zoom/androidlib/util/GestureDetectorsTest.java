/*
 * Feeds synthetic touch sequences to the single-pointer and multi-pointer gesture detectors and
 * records which listener callbacks fire, in order. A helper builds each event with one finger per
 * point and gives pointer i the id i, so the same id follows a finger through the down, move and
 * up events of a gesture. Three kinds of sequence are checked: a fast one-finger swipe, two
 * fingers moving in parallel versus spreading apart, and a two-finger drag ended by a cancel and
 * then repeated.
 */
package us.zoom.androidlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureDetectorsTest {

    /**
     * Each row of points is one finger's x and y. The other arguments give no meta or button
     * state, a precision of 1 on both axes, device 0, no edge flags, source 0 and flags 0. The
     * same down time is passed to every event of one gesture, since it is the time of that
     * gesture's first ACTION_DOWN.
     */
    private static MotionEvent event(long down, long time, int action, float[][] points) {
        int n = points.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void fastSwipeIsOneDragEndingInAFling() {
        final List<String> calls = new ArrayList<>();
        final float[] velocity = new float[2];
        ZmGestureDetector detector = new ZmGestureDetector(RuntimeEnvironment.getApplication());
        detector.setOnGestureListener(new ZmGestureDetector.SimpleZmOnGestureListener() {
            @Override public void onDragBegan(float x, float y) { calls.add("began"); }
            @Override public void onDragging(float ax, float ay, float dx, float dy) { calls.add("dragging"); }
            @Override public void onClick(float x, float y) { calls.add("click"); }
            @Override public void onDragFinished(float vx, float vy) {
                calls.add("finished");
                velocity[0] = vx;
                velocity[1] = vy;
            }
        });
        long down = SystemClock.uptimeMillis();
        detector.onTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, new float[][]{{100, 100}}));
        for (int i = 1; i <= 5; i++) {
            // The finger moves 80 px every 10 ms, about 8 px/ms (8000 px/s) to the right, so the
            // release follows a fast motion.
            detector.onTouchEvent(event(down, down + i * 10, MotionEvent.ACTION_MOVE, new float[][]{{100 + i * 80, 100}}));
        }
        // The up event reports the last move's position (100 + 5·80 = 500), so the release adds no
        // extra jump.
        detector.onTouchEvent(event(down, down + 60, MotionEvent.ACTION_UP, new float[][]{{500, 100}}));

        assertEquals("began", calls.get(0));
        assertTrue(calls.contains("dragging"));
        assertEquals("finished", calls.get(calls.size() - 1));
        // A drag must not also be reported as a click.
        assertTrue(!calls.contains("click"));
        // Only the sign is checked, since the swipe ran toward +x.
        assertTrue("fling velocity " + velocity[0], velocity[0] > 0);
    }

    @Test
    public void twoFingersMovingTogetherScrollButAPinchDoesNot() {
        final List<String> calls = new ArrayList<>();
        final float[] fromBegin = new float[2];
        ZmMultiPointerScrollGestureDetector detector = new ZmMultiPointerScrollGestureDetector(
                RuntimeEnvironment.getApplication(),
                new ZmMultiPointerScrollGestureDetector.SimpleMultiPointerScrollGestureListener() {
                    @Override public void onMultiScrollBegan(float x, float y, int count) { calls.add("began " + count); }
                    @Override public void onMultiScrolling(float bx, float by, float lx, float ly, int count) {
                        calls.add("scrolling");
                        fromBegin[0] = bx;
                        fromBegin[1] = by;
                    }
                    @Override public void onMultiScrollFinished() { calls.add("finished"); }
                });
        long t = SystemClock.uptimeMillis();
        detector.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, new float[][]{{100, 300}}));
        // Index 1 shifted into the action's pointer-index bits marks the second finger (row 1) as
        // the one going down.
        detector.onTouchEvent(event(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][]{{100, 300}, {200, 300}}));
        for (int i = 1; i <= 4; i++) {
            // Both fingers rise 20 px per step together and keep their 100 px gap, so they move in
            // parallel.
            detector.onTouchEvent(event(t, t + i * 10, MotionEvent.ACTION_MOVE, new float[][]{{100, 300 - i * 20}, {200, 300 - i * 20}}));
        }
        // The second finger lifts at the final positions (y = 300 − 4·20 = 220), which ends the
        // two-finger gesture.
        detector.onTouchEvent(event(t, t + 50, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][]{{100, 220}, {200, 220}}));

        assertEquals("began 2", calls.get(0));
        assertTrue(calls.contains("scrolling"));
        assertEquals("finished", calls.get(calls.size() - 1));
        // The values are offsets from where the scroll began. x stays at 0 because neither finger
        // moved sideways, and y is negative because both moved up.
        assertEquals(0f, fromBegin[0], 0.01f);
        assertTrue(fromBegin[1] < 0);

        // Fingers spreading apart is a pinch: no scroll starts.
        calls.clear();
        detector.onTouchEvent(event(t, t + 100, MotionEvent.ACTION_DOWN, new float[][]{{100, 300}}));
        detector.onTouchEvent(event(t, t + 100, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][]{{100, 300}, {200, 300}}));
        for (int i = 1; i <= 4; i++) {
            // Each finger moves 40 px outward per step, so the gap grows from 100 to 420 after
            // four steps while both rise only 10 px each step. No callback at all may fire.
            detector.onTouchEvent(event(t, t + 100 + i * 10, MotionEvent.ACTION_MOVE,
                    new float[][]{{100 - i * 40, 300 - i * 10}, {200 + i * 40, 300 - i * 10}}));
        }
        assertTrue(calls.toString(), calls.isEmpty());
    }

    @Test
    public void aCancelledMultiDragFinishesAndTheNextOneBeginsAgain() {
        final List<String> calls = new ArrayList<>();
        ZmGestureDetector detector = new ZmGestureDetector(RuntimeEnvironment.getApplication());
        detector.setOnGestureListener(new ZmGestureDetector.SimpleZmOnGestureListener() {
            @Override public void onMultiDragBegan(float x, float y, int count) { calls.add("began"); }
            @Override public void onMultiDragFinished() { calls.add("finished"); }
        });
        long t = SystemClock.uptimeMillis();
        for (int touch = 0; touch < 2; touch++) {
            long s = t + touch * 100;
            // Each pass starts 100 ms after the previous one and has its own down time.
            detector.onTouchEvent(event(s, s, MotionEvent.ACTION_DOWN, new float[][]{{100, 300}}));
            detector.onTouchEvent(event(s, s, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                    new float[][]{{100, 300}, {200, 300}}));
            for (int i = 1; i <= 4; i++) {
                detector.onTouchEvent(event(s, s + i * 10, MotionEvent.ACTION_MOVE, new float[][]{{100, 300 - i * 20}, {200, 300 - i * 20}}));
            }
            // A cancel ends the pass instead of fingers lifting. The drag must still be reported
            // finished, and the detector must reset so the next pass begins again.
            detector.onTouchEvent(event(s, s + 50, MotionEvent.ACTION_CANCEL, new float[][]{{100, 220}, {200, 220}}));
        }
        // Only began and finished are recorded, so this checks that each pass produced exactly one
        // of each, in order.
        assertEquals("[began, finished, began, finished]", calls.toString());
    }
}

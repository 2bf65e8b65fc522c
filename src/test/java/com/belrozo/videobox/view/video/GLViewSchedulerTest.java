/*
 * Timing tests for the GLViewScheduler singleton, which calls requestRender on each registered
 * view at that view's own frames-per-second rate. Views are counting stubs, and the tests sleep in
 * real time, so counts are checked against ranges. The tests also check that the same view cannot
 * be registered twice, that release stops further scheduling, and that a view added while the
 * scheduler waits for a distant frame is rendered without that wait.
 */
package com.belrozo.videobox.view.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.IGLView;

@RunWith(RobolectricTestRunner.class)
public class GLViewSchedulerTest {

    /**
     * Counts requestRender calls, thread-safely; the other callbacks do nothing.
     */
    static class CountingView implements IGLView {
        final AtomicInteger renders = new AtomicInteger();

        @Override
        public void requestRender() {
            renders.incrementAndGet();
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void setRenderMode(int renderMode) {
        }

        @Override
        public void queueEvent(Runnable runnable) {
        }
    }

    @Test
    public void pacesEachViewAtItsOwnFrameRate() throws InterruptedException {
        GLViewScheduler scheduler = GLViewScheduler.getInstance();
        CountingView fast = new CountingView();
        CountingView slow = new CountingView();
        // The last argument is frames per second, so this view asks for 40 and the slow one for 4.
        GLViewScheduler.ScheduledUnit fastUnit = new GLViewScheduler.ScheduledUnit(fast, "fast", 40);
        assertTrue(scheduler.startScheduling2(fastUnit));
        assertTrue(scheduler.startScheduling2(new GLViewScheduler.ScheduledUnit(slow, "slow", 4)));
        // The same view a second time is a duplicate.
        assertFalse(scheduler.startScheduling2(new GLViewScheduler.ScheduledUnit(fast, "again", 10)));

        // Over 1.2 s, 4 fps gives about 4 to 5 renders, and the 2 to 6 range allows for timing
        // jitter; 40 fps gives far more than three times that.
        Thread.sleep(1200);
        assertTrue(scheduler.stopScheduling2(fastUnit));
        scheduler.release();

        int fastCount = fast.renders.get();
        int slowCount = slow.renders.get();
        assertTrue("slow view rendered " + slowCount, slowCount >= 2 && slowCount <= 6);
        assertTrue("fast " + fastCount + " vs slow " + slowCount, fastCount > 3 * slowCount);
        // After release the scheduler refuses the unit again.
        assertFalse(scheduler.startScheduling2(fastUnit));
    }

    private static void awaitRender(CountingView view) throws InterruptedException {
        // Waits for the first render, giving up after 2000 checks of 10 ms each, which is 20 s.
        for (int i = 0; i < 2000 && view.renders.get() == 0; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void aViewAddedWhileTheOthersWaitIsRenderedAtOnce() throws InterruptedException {
        GLViewScheduler scheduler = GLViewScheduler.getInstance();
        CountingView rare = new CountingView();
        CountingView added = new CountingView();
        // One frame a minute: rendered once, then the thread waits.
        assertTrue(scheduler.startScheduling2(new GLViewScheduler.ScheduledUnit(rare, "rare", 1 / 60f)));
        awaitRender(rare);
        assertTrue(scheduler.startScheduling2(new GLViewScheduler.ScheduledUnit(added, "added", 30)));
        awaitRender(added);
        scheduler.release();
        assertTrue(added.renders.get() > 0);
    }
}

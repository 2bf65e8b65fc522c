/*
 * Paces rendering of several GL views from one background thread, each view at its own frame rate.
 * startScheduling2 adds a ScheduledUnit, and adding a unit wakes ScheduleThread. That thread
 * loops through renderDueUnits, which requests a render from every unit whose period has passed,
 * and then waits on LOCK for the shortest remaining wait. When the set is empty the thread blocks
 * on LOCK. release interrupts the thread and makes later start and stop
 * calls return false, after which getInstance builds a fresh scheduler with a new thread.
 */
package com.belrozo.videobox.view.video;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.IGLView;

public class GLViewScheduler {
    private static final String TAG = "ZmGLViewScheduler";

    /**
     * Created eagerly, so the schedule thread starts as soon as the class is initialised.
     */
    private static GLViewScheduler INSTANCE = new GLViewScheduler();

    /** true: released, should not use */
    private volatile boolean released = false;

    private final ScheduleThread scheduleThread = new ScheduleThread();
    /**
     * Copy-on-write lets the schedule thread iterate while other threads add or remove units
     * without locking.
     */
    private final CopyOnWriteArraySet<ScheduledUnit> units = new CopyOnWriteArraySet<>();

    /**
     * Monitor shared by startScheduling2 and ScheduleThread for the wait and notify handshake.
     */
    private final Object LOCK = new Object();

    /**
     * Set under LOCK by startScheduling2, so a unit added during a pass is rendered before the wait.
     */
    private boolean unitAdded = false;

    private GLViewScheduler() {
        scheduleThread.start();
    }

    public static class ScheduledUnit {
        private final IGLView renderTarget;

        private final String name;
        private final float fps;
        private final long framePeriodMs;

        /** 上一次渲染此 unit 的时间戳 */
        private long lastRenderElapsedTime;

        public ScheduledUnit(IGLView renderTarget, String name, float fps) {
            this.renderTarget = renderTarget;
            this.name = name;
            this.fps  = fps;

            // Float division, then truncation: fps 30 gives 1000/30 = 33.33, stored as 33 ms. fps
            // 0 gives infinity, which casts to Long.MAX_VALUE, so that unit is never due.
            framePeriodMs = (long) (1000 / fps);
        }

        public long getFramePeriodMs() {
            return this.framePeriodMs;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && ScheduledUnit.class == o.getClass()) {
                final ScheduledUnit that = (ScheduledUnit) o;
                // Equality and hash use only the render target, so a second unit for the same view
                // with a different fps counts as a duplicate and the set rejects it.
                return renderTarget.equals(that.renderTarget);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(renderTarget);
        }

        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();
            return builder
                    .append("ScheduledUnit{")
                    .append("mName=").append(name)
                    .append(", mFPS=").append(fps)
                    .append(", mSPF=").append(framePeriodMs)
                    .append('}')
                    .toString();
        }

        /**
         * The time is stored before the render request, so the next due check measures from this
         * render.
         */
        private void markRendered(long elapsed) {
            lastRenderElapsedTime = elapsed;
            renderTarget.requestRender();

            printRealTimeFps(elapsed);
        }

        public long getLastRenderElapsedTime() {
            return lastRenderElapsedTime;
        }

        // ----- 以下变量在方法 printRealTimeFPS() 中使用 -----

        private long mFrameCount;
        private long mFPSStartElapsedTime;

        /**
         * Counts renders and logs the measured rate once more than 5000 ms have passed since the
         * window opened, then opens a new window at this render. For example, 150 frames over 5010
         * ms logs about 29.9 fps.
         */
        private void printRealTimeFps(long nowElapsed) {
            mFrameCount++;

            if (mFPSStartElapsedTime == 0) {
                mFPSStartElapsedTime = nowElapsed;
            }

            final long delta        = nowElapsed - mFPSStartElapsedTime;
            final long printTimeout = 5000;

            if (delta > printTimeout) {
                float fps = (mFrameCount * 1000f) / delta;
                ZMLog.d(TAG, "printRealTimeFPS() called, fps=" + fps + ", unit=" + toString());

                mFPSStartElapsedTime = nowElapsed;
                mFrameCount = 0;
            }
        }
    }

    /**
     * After release has set INSTANCE to null, this builds a new scheduler, which starts its own
     * schedule thread.
     */
    public static GLViewScheduler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GLViewScheduler();
        }

        return INSTANCE;
    }

    /**
     * 当 unit 的 fps == 0 时,不会被进行调度
     */
    public boolean startScheduling2(ScheduledUnit unit) {
        if (released) {
            return false;
        }

        final boolean isAdded = units.add(unit);
        if (isAdded) {
            ZMLog.d(TAG, "startScheduling() called with: " + "unit = [" + unit + "]");
        }

        // A duplicate render target returns false and sends no notification.
        if (isAdded) {
            // Wakes ScheduleThread, whether it waits for a first unit or for the next due one.
            synchronized (LOCK) {
                ZMLog.d(TAG, "notify GLScheduleThread to run");
                unitAdded = true;
                LOCK.notifyAll();
            }
        }
        return isAdded;
    }

    public boolean stopScheduling2(ScheduledUnit unit) {
        if (released) {
            return false;
        }

        // Removing the last unit sends no signal; the thread finds the set empty on its next pass
        // and waits on LOCK.
        final boolean isRemoved = units.remove(unit);
        if (isRemoved) {
            ZMLog.d(TAG, "stopScheduling() called with: " + "unit = [" + unit + "]");
        }
        return isRemoved;
    }

    /**
     * The interrupt makes a thread that is blocked in wait or sleep leave its loop.
     */
    public void release() {
        scheduleThread.interrupt();
        units.clear();

        released = true;
        INSTANCE = null;
    }

    private class ScheduleThread extends Thread {
        private static final long WAIT_INTERVAL_MS = 10;

        @Override
        public void run() {
            ZMLog.d(TAG, "GLScheduleThread is running");
            setName("GLScheduleThread " + this.getId());

            // The unlocked check avoids taking LOCK on busy passes. The recheck under LOCK ensures
            // a unit added just before the wait is not missed, because startScheduling2 notifies
            // under the same lock.
            while (true) {
                if (units.isEmpty()) {
                    synchronized (LOCK) {
                        if (units.isEmpty()) {
                            final boolean interrupted = waitForScheduleUnit2();
                            if (interrupted) {
                                ZMLog.d(TAG, "GLScheduleThread is interrupted");
                                break;
                            }
                        }
                    }
                }

                // A wait of zero or less, including -1 when the set emptied before iteration,
                // skips the sleep and starts the next pass at once.
                long minElapsed = renderDueUnits();

                // filter minElapsed
                if (isInterrupted()) {
                    ZMLog.d(TAG, "GLScheduleThread is interrupted(1)");
                    break;
                } else if (minElapsed <= 0) {
                    continue;
                }

                try {
                    synchronized (LOCK) {
                        if (!unitAdded) {
                            LOCK.wait(minElapsed);
                        }
                        unitAdded = false;
                    }
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    continue;
                }
            }
            ZMLog.d(TAG, "GLScheduleThread exits");
        }

        /**
         * 渲染已到期的 unit
         *
         * @return 距离下一次渲染的最短等待时间，无 unit 时返回 -1
         */
        private long renderDueUnits() {
            long       minElapsed = -1;

            Iterator<ScheduledUnit> iterator = units.iterator();
            boolean hasNext = iterator.hasNext();
            while (hasNext) {
                // The clock is read again for each unit because the 10 ms pauses between renders
                // move time on during a pass.
                final long            nowElapsed = System.nanoTime() / 1000000;
                final ScheduledUnit   unit       = iterator.next();

                hasNext = iterator.hasNext();
                long       waitMs        = unit.getFramePeriodMs();
                final long elapsed       = nowElapsed - unit.getLastRenderElapsedTime();

                // A new unit has lastRenderElapsedTime 0, and the clock counts from boot, so its
                // first check is due once the device has run longer than its period. For
                // example, with a 33 ms period and the last render 20 ms ago, the unit is not due
                // and its wait is 13 ms.
                if (elapsed > waitMs) {
                    unit.markRendered(nowElapsed);

                    if (isInterrupted()) {
                        ZMLog.d(TAG, "GLScheduleThread is interrupted(2)");
                        break;
                    } else if (hasNext) {
                        try {
                            // Consecutive renders are spaced by 10 ms, and that pause is
                            // subtracted from this unit's wait, so a just-rendered 33 ms unit
                            // reports 23 ms.
                            Thread.sleep(WAIT_INTERVAL_MS);
                            waitMs -= WAIT_INTERVAL_MS;
                        } catch (InterruptedException e) {
                            break;
                        } catch (Exception ignored) { }
                    }
                } else {
                    waitMs -= elapsed;
                }

                // Keeps the smallest wait across all units; the first unit visited seeds the
                // value.
                if (minElapsed == -1 || waitMs < minElapsed) {
                    minElapsed = waitMs;
                }
            }

            return minElapsed;
        }

        /**
         * Must be called while holding LOCK. It returns true only when the wait was interrupted,
         * which run treats as the signal to exit.
         */
        private boolean waitForScheduleUnit2() {
            boolean isInterrupted = false;

            try {
                ZMLog.d(TAG, "GLScheduleThread is waiting");
                LOCK.wait();
                ZMLog.d(TAG, "GLScheduleThread is woken up");
            } catch (InterruptedException e) {
                ZMLog.d(TAG, "waitForScheduleUnit(), InterruptedException catched");
                isInterrupted = true;
            } catch (Exception e) {
                ZMLog.d(TAG, "waitForScheduleUnit(), Exception catched, e=" + e);
            }

            return isInterrupted;
        }
    }
}

/*
 * Stand-in for the whiteboard engine's event sinks (feedback render, content render, UI controller):
 * native objects, each with its own handle, which the annotation layer passes down to the engine.
 */
package com.belrozo.annotate;

public class AnnoEventSink {
    private static long sLastHandle;
    private final long mNativeHandle = newHandle();

    static synchronized long newHandle() {
        return ++sLastHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }
}

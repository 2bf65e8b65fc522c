/*
 * Stand-in for the conference engine's live transcription (the native side of CmmConfLTTEventSinkUI,
 * linked to it by stubs/host/host/EngineLinks): the UI sinks registered with it, by handle.
 */
package com.belrozo.videobox.confapp;

import java.util.HashMap;
import java.util.Map;

public final class LTTEngine {
    private static final Map<Long, CmmConfLTTEventSinkUI> sinks = new HashMap<>();
    private static long lastHandle;

    private LTTEngine() {
    }

    public static synchronized long register(CmmConfLTTEventSinkUI sink) {
        sinks.put(++lastHandle, sink);
        return lastHandle;
    }

    public static synchronized void unregister(long handle) {
        sinks.remove(handle);
    }

    /** The sink registered under the handle, or null. */
    public static synchronized CmmConfLTTEventSinkUI getSink(long handle) {
        return sinks.get(handle);
    }
}

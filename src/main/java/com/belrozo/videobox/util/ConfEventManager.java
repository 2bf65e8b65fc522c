/*
 * The meeting SDK's conference event hub: listeners registered here hear, through
 * beforeConfCleanedUp, that the conference is about to be cleaned up, so they can release what they
 * hold first.
 */
package com.belrozo.videobox.util;

import java.util.ArrayList;
import java.util.List;

public class ConfEventManager {
    private static final ConfEventManager INSTANCE = new ConfEventManager();
    private final List<ConfEventListener> mListeners = new ArrayList<>();

    public static ConfEventManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(ConfEventListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeListener(ConfEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Called by the conference engine before it cleans the conference up; each listener registered at
     * that moment is told once, even if it unregisters itself while being told.
     */
    public void beforeConfCleanedUp() {
        List<ConfEventListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mListeners);
        }
        for (ConfEventListener listener : listeners) {
            listener.beforeConfCleanedUp();
        }
    }

    public interface ConfEventListener {
        void beforeConfCleanedUp();
    }
}

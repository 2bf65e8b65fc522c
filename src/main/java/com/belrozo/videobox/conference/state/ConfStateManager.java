/*
 * The conference state bus of the meeting SDK. Its command dispatcher hands each UI command to the
 * listeners registered for that command's type, in the order they registered.
 */
package com.belrozo.videobox.conference.state;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.ConfUICmdMessage;

public class ConfStateManager {
    private static final ConfStateManager INSTANCE = new ConfStateManager();
    private final CmdDispatcher mCmdDispatcher = new CmdDispatcher();

    public static ConfStateManager getInstance() {
        return INSTANCE;
    }

    public CmdDispatcher getCmdDispatcher() {
        return mCmdDispatcher;
    }

    public interface UICmdListener {
        void onUICmd(ConfUICmdMessage message);
    }

    public static class CmdDispatcher {
        private final Map<ZmConfUICmdType, List<UICmdListener>> mListeners = new EnumMap<>(ZmConfUICmdType.class);

        public synchronized void addListener(ZmConfUICmdType type, UICmdListener listener) {
            List<UICmdListener> listeners = mListeners.get(type);
            if (listeners == null) {
                listeners = new ArrayList<>();
                mListeners.put(type, listeners);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public synchronized void removeListener(ZmConfUICmdType type, UICmdListener listener) {
            List<UICmdListener> listeners = mListeners.get(type);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }

        /**
         * Returns whether any listener heard the command.
         */
        public boolean dispatch(ConfUICmdMessage message) {
            List<UICmdListener> listeners;
            synchronized (this) {
                List<UICmdListener> registered = mListeners.get(message.getKey().getType());
                listeners = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
            }
            for (UICmdListener listener : listeners) {
                listener.onUICmd(message);
            }
            return !listeners.isEmpty();
        }
    }
}

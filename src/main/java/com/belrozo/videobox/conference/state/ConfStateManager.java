/*
 * The conference state bus of the meeting SDK. Its command dispatcher hands each UI command to the
 * listeners registered for that command's type, in the order they registered; the engine's messages
 * (ConfCmdMessage) go the same way to the listeners of their type, at once (sendMessage) or from the
 * main thread's queue (postMessage).
 */
package com.belrozo.videobox.conference.state;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.ConfCmdMessage;
import us.zoom.proguard.ConfUICmdMessage;

public class ConfStateManager {
    private static final ConfStateManager INSTANCE = new ConfStateManager();
    private final CmdDispatcher mCmdDispatcher = new CmdDispatcher();
    private final Map<ZmConfNativeMsgType, List<MessageListener>> mMessageListeners = new EnumMap<>(ZmConfNativeMsgType.class);

    public static ConfStateManager getInstance() {
        return INSTANCE;
    }

    public CmdDispatcher getCmdDispatcher() {
        return mCmdDispatcher;
    }

    public interface MessageListener {
        void onMessage(ConfCmdMessage message);
    }

    public synchronized void addMessageListener(ZmConfNativeMsgType type, MessageListener listener) {
        List<MessageListener> listeners = mMessageListeners.get(type);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mMessageListeners.put(type, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(ZmConfNativeMsgType type, MessageListener listener) {
        List<MessageListener> listeners = mMessageListeners.get(type);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Hands the message to the listeners of its type now, on this thread; returns whether any heard it.
     */
    public boolean sendMessage(ConfCmdMessage message) {
        List<MessageListener> listeners;
        synchronized (this) {
            List<MessageListener> registered = mMessageListeners.get(message.getHeader().getType());
            listeners = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
        return !listeners.isEmpty();
    }

    /**
     * Queues the message on the main thread, which then sends it.
     */
    public void postMessage(ConfCmdMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> sendMessage(message));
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

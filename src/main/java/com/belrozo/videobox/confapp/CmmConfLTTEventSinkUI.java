/*
 * Receives live-transcription and speaking-language events from native code and forwards them as
 * ConfCmdMessage objects to ConfStateManager. One lazily created shared instance owns a native
 * handle that initialize creates once and finalize releases. Each callback catches any Throwable
 * and hands it to the default uncaught-exception handler, so errors are reported there rather than
 * thrown back into the native caller.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.utils.TraceUtil;

import us.zoom.androidlib.data.ListenerList;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.ConfCmdMessage;
import us.zoom.proguard.LTTMessageInfo;
import us.zoom.proguard.MessageHeader;
import us.zoom.proguard.SpeakingLanguageInfo;

public class CmmConfLTTEventSinkUI {
    public static final String TAG = "CmmConfLTTEventSinkUI";
    /**
     * Shared instance, created on first use by the synchronized getInstance so two threads cannot
     * create two sinks.
     */
    public static CmmConfLTTEventSinkUI instance;
    public ListenerList mListenerList = new ListenerList();
    /**
     * Stays zero until nativeInit succeeds; zero also tells finalize that there is nothing to
     * release.
     */
    public long mNativeHandle = 0;

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    public static synchronized CmmConfLTTEventSinkUI getInstance() {
        if (instance == null) {
            instance = new CmmConfLTTEventSinkUI();
        }
        return instance;
    }

    private boolean initialized() {
        return this.mNativeHandle != 0;
    }

    /**
     * Releases the native sink only if one was created, then runs Object's finalization.
     */
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        long nativeHandle = this.mNativeHandle;
        if (nativeHandle != 0) {
            nativeUninit(nativeHandle);
        }
        super.finalize();
    }

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    /**
     * Safe to call repeatedly: it returns at once when a handle already exists. If nativeInit
     * throws, the error is logged and the handle stays zero, so a later call tries again.
     */
    public void initialize() {
        ZMLog.i(TAG, "initialize");
        if (initialized()) {
            return;
        }
        try {
            this.mNativeHandle = nativeInit();
            ZMLog.d(TAG, "init: ");
            TraceUtil.trace("init");
        } catch (Throwable e) {
            ZMLog.e(TAG, e, "init CmmConfLTTEventSinkUI failed");
        }
    }

    public void onEventSpeakingLanguageIncorrect(int configuredLang, int potentialLang) {
        ZMLog.i(TAG, "onEventSpeakingLanguageIncorrect, configuredLang=%d,potentialLang=%d", configuredLang, potentialLang);
        try {
            SpeakingLanguageInfo languageInfo = new SpeakingLanguageInfo(configuredLang, potentialLang);
            ConfStateManager.getInstance().sendMessage(new ConfCmdMessage(new MessageHeader(1, ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_SPEAKING_LANGUAGE_INCORRECT), languageInfo));
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * data must be a serialized CCMessage; a parse failure ends up in the uncaught-exception
     * handler and no message is sent.
     */
    public void onLTTTextMessageReceived(byte[] data, int op) {
        try {
            ConfAppProtos.CCMessage message = ConfAppProtos.CCMessage.parseFrom(data);
            LTTMessageInfo messageInfo = new LTTMessageInfo(op, message);
            ZMLog.i(TAG, "onLTTTextMessageReceived, content=%s,op=%d", message.getContent(), op);
            ConfStateManager.getInstance().sendMessage(new ConfCmdMessage(new MessageHeader(1, ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_MESSAGE_RECEIVED), messageInfo));
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * The forwarded message carries no payload; both language values appear only in the log.
     */
    public void onMeetingSpeakingLanguageUpdated(int newLang, int oldLang) {
        ZMLog.i(TAG, "onMeetingSpeakingLanguageUpdated, newLang=%d,oldLang=%d", newLang, oldLang);
        try {
            ConfStateManager.getInstance().sendMessage(new ConfCmdMessage(new MessageHeader(1, ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_MEETING_SPEAKING_LANGUAGE_UPDATED)));
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    public void onStatusUpdated(int lttTextStatus) {
        ZMLog.i(TAG, "onStatusUpdated, lttTextStatus = " + lttTextStatus);
        // Only status 1 is forwarded, with the status as payload; any other value is just logged.
        if (lttTextStatus == 1) {
            try {
                ConfStateManager.getInstance().sendMessage(new ConfCmdMessage(new MessageHeader(1, ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_STATUS_UPDATED), lttTextStatus));
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    /**
     * Only logs the subscription result; nothing is forwarded.
     */
    public void sinkSub(int lang, int src, boolean bSuccess) {
        ZMLog.i(TAG, "sinkSub, lang=%d,src=%d,success=%b", lang, src, bSuccess);
    }
}

/*
 * Checks how engine messages reach ConfStateManager's listeners for each type. Join-before result
 * objects post to the main looper and are delivered only after it idles, in posting order, with
 * the same data instance. The CmmConfLTTEventSinkUI callbacks deliver at once, and its status
 * callback sends only a status of 1.
 */
package com.belrozo.videobox.confapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.confapp.meeting.premeeting.ZmCmdConfStatusChangedParm;
import com.belrozo.videobox.confapp.meeting.premeeting.ZmConfirmMeetingInfoParm;
import com.belrozo.videobox.confapp.meeting.premeeting.ZmWebinarRegisterParm;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.state.ConfStateManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.CmdResult;
import us.zoom.proguard.ConfCmdMessage;
import us.zoom.proguard.ConfirmMeetingInfo;
import us.zoom.proguard.LTTMessageInfo;
import us.zoom.proguard.SpeakingLanguageInfo;

/** The engine's messages reaching the listeners of their type on the conference state bus. */
@RunWith(RobolectricTestRunner.class)
public class ConfMessagesTest {
    /**
     * One list for all message types, so indexes show delivery order across types.
     */
    private final List<ConfCmdMessage> heard = new ArrayList<>();

    private void listen(ZmConfNativeMsgType... types) {
        for (ZmConfNativeMsgType type : types) {
            // Registers one listener for each type, all adding to the same list.
            ConfStateManager.getInstance().addMessageListener(type, heard::add);
        }
    }

    @Test
    public void joinBeforeResultsArePostedToTheMainThreadWithTheirInstance() {
        listen(ZmConfNativeMsgType.CONF_CMD_STATUS_CHANGED, ZmConfNativeMsgType.JB_CONFIRM_MEETING_INFO,
                ZmConfNativeMsgType.JB_WEBINAR_NEED_REGISTER);
        // This object is expected to arrive as the message data itself, not as a copy.
        CmdResult result = new CmdResult(7, true);
        // The first argument, 2, becomes the header's instance type.
        new ZmCmdConfStatusChangedParm(2, result).foregroundRun();
        new ZmConfirmMeetingInfoParm(1, true, false, true).foregroundRun();
        new ZmWebinarRegisterParm(1, true).foregroundRun();
        // Nothing is delivered before the main looper runs.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, heard.size());
        assertEquals(ZmConfNativeMsgType.CONF_CMD_STATUS_CHANGED, heard.get(0).getHeader().getType());
        assertEquals(2, heard.get(0).getHeader().getInstType());
        assertSame(result, heard.get(0).getData());
        ConfirmMeetingInfo info = (ConfirmMeetingInfo) heard.get(1).getData();
        // The arguments (1, true, false, true) come back as success true, no password and a screen
        // name.
        assertTrue(info.success && !info.hasPassword && info.hasScreenName);
        assertEquals(ZmConfNativeMsgType.JB_WEBINAR_NEED_REGISTER, heard.get(2).getHeader().getType());
        // The register flag arrives as boxed true.
        assertEquals(true, heard.get(2).getData());
    }

    @Test
    public void transcriptionEventsAreSentAtOnceAndOnlyTheStartedStatus() {
        CmmConfLTTEventSinkUI sink = CmmConfLTTEventSinkUI.getInstance();
        sink.initialize();
        long handle = sink.getNativeHandle();
        assertSame(sink, LTTEngine.getSink(handle));
        // A second initialize keeps the handle already registered with LTTEngine.
        sink.initialize();
        assertEquals(handle, sink.getNativeHandle());

        listen(ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_MESSAGE_RECEIVED,
                ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_SPEAKING_LANGUAGE_INCORRECT,
                ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_MEETING_SPEAKING_LANGUAGE_UPDATED,
                ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_STATUS_UPDATED);
        // The text message is parsed from its protobuf bytes, and 2 is kept as its op.
        sink.onLTTTextMessageReceived(ConfAppProtos.CCMessage.newBuilder().setContent("Good morning").build().toByteArray(), 2);
        sink.onEventSpeakingLanguageIncorrect(1, 3);
        sink.onMeetingSpeakingLanguageUpdated(3, 1);
        sink.onStatusUpdated(0);
        // Status 0 is not sent and status 1 is, so five calls give four messages.
        sink.onStatusUpdated(1);

        assertEquals(4, heard.size());
        LTTMessageInfo text = (LTTMessageInfo) heard.get(0).getData();
        assertEquals("Good morning", text.message.getContent());
        assertEquals(2, text.op);
        // Text messages carry instance type 1.
        assertEquals(1, heard.get(0).getHeader().getInstType());
        assertEquals(3, ((SpeakingLanguageInfo) heard.get(1).getData()).potentialLang);
        // The meeting speaking-language update carries no data.
        assertNull(heard.get(2).getData());
        assertEquals(1, heard.get(3).getData());
        assertEquals(ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_STATUS_UPDATED, heard.get(3).getHeader().getType());
    }
}

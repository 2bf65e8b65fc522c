/*
 * Kinds of the conference engine's messages on the conference state bus (ConfStateManager).
 */
package com.belrozo.videobox.conference.model.message;

public enum ZmConfNativeMsgType {
    CONF_CMD_STATUS_CHANGED,
    JB_CONFIRM_MEETING_INFO,
    JB_WEBINAR_NEED_REGISTER,
    CC_MULTIPLE_LANGUAGE_SPEAKING_LANGUAGE_INCORRECT,
    CC_MULTIPLE_LANGUAGE_MESSAGE_RECEIVED,
    CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_MEETING_SPEAKING_LANGUAGE_UPDATED,
    CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_STATUS_UPDATED
}

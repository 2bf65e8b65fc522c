/*
 * Stand-in for the meeting SDK's engine messages about meetings: the meetings on the user's other
 * devices that can be moved to this one.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public final class MeetingInfoProtos {
    public static final class TransferMeetingInfo {
        private final String meetingName;
        private final String meetingCode;

        public TransferMeetingInfo(String meetingName, String meetingCode) {
            this.meetingName = meetingName;
            this.meetingCode = meetingCode;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public String getMeetingCode() {
            return meetingCode;
        }
    }

    public static final class arrTransferMeeting {
        private final List<TransferMeetingInfo> infos;

        public arrTransferMeeting(List<TransferMeetingInfo> infos) {
            this.infos = new ArrayList<>(infos);
        }

        public List<TransferMeetingInfo> getTransferMeetingInfoList() {
            return infos;
        }
    }
}

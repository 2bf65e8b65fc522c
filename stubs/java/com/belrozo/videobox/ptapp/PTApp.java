/*
 * Stand-in for the meeting SDK's native engine front (PTApp): it holds the account and call state
 * that the engine would report, as the caller sets it, and the meeting last joined (a join always
 * succeeds and makes the call active). No meeting licence is held here:
 * isNoMeetingLicenseUser always answers true.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.sip.server.ISIPCallAPI;

public class PTApp {
    private static final PTApp instance = new PTApp();
    private final ISIPCallAPI sipCallAPI = new ISIPCallAPI();
    private boolean activeCall;
    private boolean webSignedOn;
    private boolean roomSystemCallEnabled;
    private boolean shareScreenNeedDisabled;
    private boolean transferMeetingEnabled;
    private MeetingInfoProtos.arrTransferMeeting transferMeetings;
    private String transferredMeetingCode;
    private String joinedMeetingNumber;
    private String joinedMeetingPassword;

    public static PTApp getInstance() {
        return instance;
    }

    public boolean hasActiveCall() {
        return activeCall;
    }

    public void setActiveCall(boolean activeCall) {
        this.activeCall = activeCall;
    }

    public boolean isWebSignedOn() {
        return webSignedOn;
    }

    public void setWebSignedOn(boolean webSignedOn) {
        this.webSignedOn = webSignedOn;
    }

    public boolean isStartVideoCallWithRoomSystemEnabled() {
        return roomSystemCallEnabled;
    }

    public void setStartVideoCallWithRoomSystemEnabled(boolean enabled) {
        this.roomSystemCallEnabled = enabled;
    }

    public boolean isShareScreenNeedDisabled() {
        return shareScreenNeedDisabled;
    }

    public void setShareScreenNeedDisabled(boolean disabled) {
        this.shareScreenNeedDisabled = disabled;
    }

    public boolean isNoMeetingLicenseUser() {
        return true;
    }

    public boolean isTransferMeetingEnabled() {
        return transferMeetingEnabled;
    }

    public void setTransferMeetingEnabled(boolean enabled) {
        this.transferMeetingEnabled = enabled;
    }

    /** The meetings on the user's other devices; autoRefresh would ask the engine to fetch anew. */
    public MeetingInfoProtos.arrTransferMeeting getTransferMeeting(boolean autoRefresh) {
        return transferMeetings;
    }

    public void setTransferMeeting(MeetingInfoProtos.arrTransferMeeting meetings) {
        this.transferMeetings = meetings;
    }

    /** Asks the engine to move the meeting with this code to this device. */
    public void transferMeeting(String code) {
        this.transferredMeetingCode = code;
    }

    public String getTransferredMeetingCode() {
        return transferredMeetingCode;
    }

    public ISIPCallAPI getSipCallAPI() {
        return sipCallAPI;
    }

    /** Joins the meeting with this number and password; answers whether it is joined. */
    public boolean joinMeeting(String meetingNumber, String password) {
        this.joinedMeetingNumber = meetingNumber;
        this.joinedMeetingPassword = password;
        this.activeCall = true;
        return true;
    }

    public String getJoinedMeetingNumber() {
        return joinedMeetingNumber;
    }

    public String getJoinedMeetingPassword() {
        return joinedMeetingPassword;
    }
}

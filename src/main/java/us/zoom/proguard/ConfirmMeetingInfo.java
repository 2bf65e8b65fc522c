/*
 * The engine's answer to a meeting-info check before joining: whether it succeeded, and whether the
 * meeting asks for a password and for a screen name.
 */
package us.zoom.proguard;

public class ConfirmMeetingInfo {
    public final boolean success;
    public final boolean hasPassword;
    public final boolean hasScreenName;

    public ConfirmMeetingInfo(boolean success, boolean hasPassword, boolean hasScreenName) {
        this.success = success;
        this.hasPassword = hasPassword;
        this.hasScreenName = hasScreenName;
    }
}

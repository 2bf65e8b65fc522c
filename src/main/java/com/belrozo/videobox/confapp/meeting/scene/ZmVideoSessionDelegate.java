/*
 * The video session a render unit works through. The units here reach the conference's
 * VideoSessionMgr themselves, so the delegate carries no calls of its own.
 */
package com.belrozo.videobox.confapp.meeting.scene;

public class ZmVideoSessionDelegate {
}

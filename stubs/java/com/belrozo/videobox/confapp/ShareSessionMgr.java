/*
 * Stand-in for the meeting SDK's native screen-share session; the conference engine is not part of this build.
 */
package com.belrozo.videobox.confapp;

public class ShareSessionMgr {
}

/*
 * Stand-in for the meeting SDK's native audio session; the conference engine is not part of this build.
 */
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {
}

/*
 * Stand-in for the meeting SDK's native list of meeting users; the conference engine is not part of this build.
 */
package com.belrozo.videobox.confapp;

public class CmmUserList {
}

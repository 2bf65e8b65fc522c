/*
 * Stand-in for the meeting SDK's native conference app manager; the conference engine is not part of this build.
 */
package com.belrozo.videobox.confapp;

public class CmmConfAppMgr {
}

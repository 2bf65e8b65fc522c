/*
 * Stand-in for a user of a meeting as the meeting SDK's native conference engine reports it: the
 * user's id and whether the user's video is on.
 */
package com.belrozo.videobox.confapp;

public class CmmUser {
    private final long nodeId;
    private boolean videoOn;

    public CmmUser(long nodeId) {
        this.nodeId = nodeId;
    }

    public long getNodeId() {
        return nodeId;
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    public void setVideoOn(boolean videoOn) {
        this.videoOn = videoOn;
    }
}

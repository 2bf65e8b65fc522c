/*
 * Stand-in for a user of a meeting as the meeting SDK's native conference engine reports it: the
 * user's id.
 */
package com.belrozo.videobox.confapp;

public class CmmUser {
    private final long nodeId;

    public CmmUser(long nodeId) {
        this.nodeId = nodeId;
    }

    public long getNodeId() {
        return nodeId;
    }
}

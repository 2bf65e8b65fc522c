/*
 * A collaborator of the whiteboard, copied from the engine's user info.
 */
package com.belrozo.annotate.share;

import com.belrozo.annotate.protos.AnnotationProtos;

public class ZmWhiteboardShareUserItem {
    private final String mUserId;
    private final String mUserName;
    private final int mRole;

    /**
     * Reads the three values once; the item keeps only those copies and not userInfo itself.
     */
    public ZmWhiteboardShareUserItem(AnnotationProtos.AnnoUserInfo userInfo) {
        mUserId = userInfo.getUserId();
        mUserName = userInfo.getUserName();
        mRole = userInfo.getRole();
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getRole() {
        return mRole;
    }
}

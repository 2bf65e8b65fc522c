/*
 * A contact the whiteboard can be shared with (a person, or a group with its member count).
 */
package com.belrozo.annotate.share;

public class ZmWhiteboardContactUser {
    private final String mId;
    private final String mDisplayName;
    private final String mEmail;
    private final int mRole;
    private final int mMemberCount;

    public ZmWhiteboardContactUser(String id, String displayName, String email, int role, int memberCount) {
        mId = id;
        mDisplayName = displayName;
        mEmail = email;
        mRole = role;
        mMemberCount = memberCount;
    }

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getEmail() {
        return mEmail;
    }

    public int getRole() {
        return mRole;
    }

    public int getMemberCount() {
        return mMemberCount;
    }
}

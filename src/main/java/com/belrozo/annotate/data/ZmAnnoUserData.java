/*
 * The whiteboard's collaborators, one item a user id. Each update says whether it changed anything, so
 * that observers are told only of real changes.
 */
package com.belrozo.annotate.data;

import com.belrozo.annotate.protos.AnnotationProtos;
import com.belrozo.annotate.share.ZmWhiteboardShareUserItem;

import java.util.ArrayList;
import java.util.List;

public class ZmAnnoUserData {
    private final List<ZmWhiteboardShareUserItem> mUserList = new ArrayList<>();

    public void setAnnoUserInfoList(List<AnnotationProtos.AnnoUserInfo> annoUserInfoList) {
        mUserList.clear();
        for (AnnotationProtos.AnnoUserInfo userInfo : annoUserInfoList) {
            if (userInfo != null) {
                onUserJoined(new ZmWhiteboardShareUserItem(userInfo));
            }
        }
    }

    public List<ZmWhiteboardShareUserItem> getUserList() {
        return mUserList;
    }

    private int indexOf(ZmWhiteboardShareUserItem item) {
        for (int i = 0; i < mUserList.size(); i++) {
            if (mUserList.get(i).getUserId().equals(item.getUserId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds a user not yet in the list; false when the user is already there.
     */
    public boolean onUserJoined(ZmWhiteboardShareUserItem item) {
        if (indexOf(item) >= 0) {
            return false;
        }
        mUserList.add(item);
        return true;
    }

    public boolean onUserLeft(ZmWhiteboardShareUserItem item) {
        int index = indexOf(item);
        if (index < 0) {
            return false;
        }
        mUserList.remove(index);
        return true;
    }

    /**
     * Takes the item's role for the user with its id; false when the user is unknown or the role is
     * the same.
     */
    public boolean onUserRoleChanged(ZmWhiteboardShareUserItem item) {
        int index = indexOf(item);
        if (index < 0 || mUserList.get(index).getRole() == item.getRole()) {
            return false;
        }
        mUserList.set(index, item);
        return true;
    }

    public boolean hasUser() {
        return !mUserList.isEmpty();
    }

    public void clear() {
        mUserList.clear();
    }
}

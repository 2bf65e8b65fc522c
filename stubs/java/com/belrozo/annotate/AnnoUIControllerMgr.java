/*
 * Stand-in for the whiteboard engine's UI controller (native in the meeting SDK). It holds what its
 * caller gives it: the pages and their statuses, the collaborators, the current user's rights; and it
 * keeps the requests made to it (page snapshots, collaborator list, sharing, share links, make
 * permanent) instead of sending them to a server.
 */
package com.belrozo.annotate;

import com.belrozo.annotate.protos.AnnotationProtos;

import java.util.ArrayList;
import java.util.List;

public class AnnoUIControllerMgr {
    private List<AnnotationProtos.AnnoWbPageInfo> mPageInfoList = new ArrayList<>();
    private List<AnnotationProtos.AnnoUserInfo> mDCSUsers = new ArrayList<>();
    private boolean mCanViewCollaborators;
    private boolean mCanModifyContent;
    public final List<Integer> snapshotRequests = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();

    public void setPageInfoList(List<AnnotationProtos.AnnoWbPageInfo> pageInfoList) {
        mPageInfoList = pageInfoList;
    }

    public void setDCSUsers(List<AnnotationProtos.AnnoUserInfo> users) {
        mDCSUsers = users;
    }

    public void setRights(boolean canViewCollaborators, boolean canModifyContent) {
        mCanViewCollaborators = canViewCollaborators;
        mCanModifyContent = canModifyContent;
    }

    public List<AnnotationProtos.AnnoWbPageInfo> getPageInfoList() {
        return mPageInfoList;
    }

    /** Asks for the snapshot of the page at a 1-based position; the engine answers later. */
    public void getPageSnapshot(int pageNum) {
        snapshotRequests.add(pageNum);
    }

    /** The status of the page with the id, 0 for a page it does not hold. */
    public int getWbPageStatus(long pageId) {
        for (AnnotationProtos.AnnoWbPageInfo pageInfo : mPageInfoList) {
            if (pageInfo.getPageId() == pageId) {
                return pageInfo.getPageStatus();
            }
        }
        return 0;
    }

    public boolean canViewCollaborators() {
        return mCanViewCollaborators;
    }

    public boolean canModifyContent() {
        return mCanModifyContent;
    }

    public boolean asyncRequestDASUserList(int requestType) {
        requests.add("userList " + requestType);
        return true;
    }

    public List<AnnotationProtos.AnnoUserInfo> getDCSUserAll(boolean requestAvatarPath) {
        return mDCSUsers;
    }

    /** The collaborator at the index, null past the end. */
    public AnnotationProtos.AnnoUserInfo getDCSUser(int userIndex) {
        return userIndex >= 0 && userIndex < mDCSUsers.size() ? mDCSUsers.get(userIndex) : null;
    }

    public boolean makePermanent() {
        requests.add("makePermanent");
        return true;
    }

    public boolean asyncRequestSharing(int requestType, List<String> inviteeList, int role) {
        requests.add("share " + requestType + " " + inviteeList + " role " + role);
        return true;
    }

    public boolean asyncRequestShareLink(int requestType, int scope, int role) {
        requests.add("shareLink " + requestType + " scope " + scope + " role " + role);
        return true;
    }
}

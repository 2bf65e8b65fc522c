/*
 * Stand-in for the meeting SDK's native UI manager: it orders the users of a conference instance for
 * the gallery (in the order they joined, leaving out this device's user unless asked, users without
 * video unless asked, and users outside a given set) and for the spotlighted view (the users set as
 * spotlighted, in that order, while they are in the meeting).
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.module.confinst.ConfInstRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ZmNativeUIMgr {
    private static final ZmNativeUIMgr INSTANCE = new ZmNativeUIMgr();
    private final List<Long> mSpotlightedUsers = new ArrayList<>();

    public static ZmNativeUIMgr getInstance() {
        return INSTANCE;
    }

    public ArrayList<CmmUser> getOrderedUsersForGalleryView(int confInstType, boolean includeMyself,
            boolean includeNoVideoUsers, HashSet<Long> onlyUsers) {
        ConfInstRegistry.Inst inst = ConfInstRegistry.getInstance().getConfInst(confInstType);
        ArrayList<CmmUser> result = new ArrayList<>();
        for (CmmUser user : inst.getUsers()) {
            if (!includeMyself && user == inst.getMyself()) {
                continue;
            }
            if (!includeNoVideoUsers && !user.isVideoOn()) {
                continue;
            }
            if (onlyUsers != null && !onlyUsers.contains(user.getNodeId())) {
                continue;
            }
            result.add(user);
        }
        return result;
    }

    public ArrayList<CmmUser> getOrderedUsersForSpolightedView() {
        ConfInstRegistry.Inst inst = ConfInstRegistry.getInstance().getDefaultConfInst();
        ArrayList<CmmUser> result = new ArrayList<>();
        for (Long id : mSpotlightedUsers) {
            CmmUser user = inst.getUserById(id);
            if (user != null) {
                result.add(user);
            }
        }
        return result;
    }

    public void setSpotlightedUsers(List<Long> userIds) {
        mSpotlightedUsers.clear();
        mSpotlightedUsers.addAll(userIds);
    }
}

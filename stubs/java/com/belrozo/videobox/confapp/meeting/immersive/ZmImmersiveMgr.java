/*
 * Stand-in for the meeting SDK's immersive-view manager (native-backed): the users placed in the
 * immersive scene, as set.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import java.util.Collection;
import java.util.HashSet;

public class ZmImmersiveMgr {
    private static final ZmImmersiveMgr INSTANCE = new ZmImmersiveMgr();
    private final HashSet<Long> mInSceneUsers = new HashSet<>();

    public static ZmImmersiveMgr getInstance() {
        return INSTANCE;
    }

    public HashSet<Long> getInSceneUserSet() {
        return new HashSet<>(mInSceneUsers);
    }

    public void setInSceneUsers(Collection<Long> userIds) {
        mInSceneUsers.clear();
        mInSceneUsers.addAll(userIds);
    }
}

/*
 * Stand-in for the meeting SDK's conference instance manager (named b in the first commit): one
 * conference instance per instance type, each holding the session objects, users and flags that
 * the native conference engine would report, as the caller sets them. e(), h() and i() give the
 * default instance; c(type) the instance of that type.
 */
package com.belrozo.videobox.conference.module.confinst;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class b {
    public static final int DEFAULT_INST_TYPE = 1;

    public static class Inst {
        private final int confinstType;
        private final AudioSessionMgr audioObj = new AudioSessionMgr();
        private final CmmConfAppMgr confAppMgr = new CmmConfAppMgr();
        private final ShareSessionMgr shareObj = new ShareSessionMgr();
        private final VideoSessionMgr videoObj = new VideoSessionMgr();
        private final ZoomQAComponent qaComponent = new ZoomQAComponent();
        private final CmmUserList userList = new CmmUserList();
        private final Map<Long, CmmUser> users = new LinkedHashMap<>();
        public CmmUser myself;
        public boolean viewOnlyMeeting;
        public boolean confConnected;
        public int clientWithoutOnHoldUserCount;

        Inst(int confinstType) {
            this.confinstType = confinstType;
        }

        public int getConfinstType() {
            return confinstType;
        }

        public boolean isViewOnlyMeeting() {
            return viewOnlyMeeting;
        }

        public boolean isConfConnected() {
            return confConnected;
        }

        /** Users in the meeting who are not on hold, as set; the flag is the engine's to read. */
        public int getClientWithoutOnHoldUserCount(boolean flag) {
            return clientWithoutOnHoldUserCount;
        }

        public AudioSessionMgr getAudioObj() {
            return audioObj;
        }

        public CmmConfAppMgr getConfAppMgr() {
            return confAppMgr;
        }

        public ShareSessionMgr getShareObj() {
            return shareObj;
        }

        public VideoSessionMgr getVideoObj() {
            return videoObj;
        }

        public ZoomQAComponent getQAComponent() {
            return qaComponent;
        }

        public CmmUserList getUserList() {
            return userList;
        }

        public CmmUser getMyself() {
            return myself;
        }

        public CmmUser getUserById(long id) {
            return users.get(id);
        }

        public void putUser(CmmUser user) {
            users.put(user.getNodeId(), user);
        }

        public void removeUser(long id) {
            users.remove(id);
        }

        /** The users in the order they joined. */
        public List<CmmUser> getUsers() {
            return new ArrayList<>(users.values());
        }
    }

    private static final b instance = new b();
    private final Map<Integer, Inst> insts = new HashMap<>();

    public static b l() {
        return instance;
    }

    public Inst c(int confinstType) {
        Inst inst = insts.get(confinstType);
        if (inst == null) {
            inst = new Inst(confinstType);
            insts.put(confinstType, inst);
        }
        return inst;
    }

    public Inst e() {
        return c(DEFAULT_INST_TYPE);
    }

    public Inst h() {
        return e();
    }

    public Inst i() {
        return e();
    }
}

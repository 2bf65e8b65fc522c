/*
 * Stand-in for the meeting SDK's registry of conference instances: one conference instance per
 * instance type, each holding the session objects, users and flags that the native conference
 * engine would report, as the caller sets them. getDefaultConfInst() gives the default instance;
 * getConfInst(type) the instance of that type.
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

public class ConfInstRegistry {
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

    private static final ConfInstRegistry instance = new ConfInstRegistry();
    private final Map<Integer, Inst> insts = new HashMap<>();

    public static ConfInstRegistry getInstance() {
        return instance;
    }

    public Inst getConfInst(int confinstType) {
        Inst inst = insts.get(confinstType);
        if (inst == null) {
            inst = new Inst(confinstType);
            insts.put(confinstType, inst);
        }
        return inst;
    }

    public Inst getDefaultConfInst() {
        return getConfInst(DEFAULT_INST_TYPE);
    }
}

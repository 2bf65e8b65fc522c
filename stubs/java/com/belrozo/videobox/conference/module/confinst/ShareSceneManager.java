/*
 * Stand-in for the conference engine's share scene state: who is sharing now (0 for nobody), as set.
 */
package com.belrozo.videobox.conference.module.confinst;

public class ShareSceneManager {
    private static final ShareSceneManager INSTANCE = new ShareSceneManager();
    private final ShareInfo mShareInfo = new ShareInfo();

    public static ShareSceneManager getInstance() {
        return INSTANCE;
    }

    /** The current share; the flag asks for a refreshed copy, which this engine always holds. */
    public ShareInfo getShareInfo(boolean refresh) {
        return mShareInfo;
    }

    public static class ShareInfo {
        private long mShareUserId;

        public long getShareUserId() {
            return mShareUserId;
        }

        public void setShareUserId(long userId) {
            mShareUserId = userId;
        }
    }
}

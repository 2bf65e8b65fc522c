/*
 * Stand-in for the conference engine's instance manager: one conference, whose modules ConfModuleMgr
 * holds; its default instance is the one ConfInstRegistry keeps, and its context says whether this
 * device is a video companion.
 */
package com.belrozo.videobox.conference.module.confinst;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.ConfModuleMgr;

public class ConfInstManager {
    private static final ConfInstManager INSTANCE = new ConfInstManager();
    private final IDefaultConfContext mConfContext = new IDefaultConfContext();

    public static ConfInstManager getConfInst() {
        return INSTANCE;
    }

    public static ConfInstManager getInstance() {
        return INSTANCE;
    }

    public ConfModuleMgr getConfModuleMgr() {
        return ConfModuleMgr.getInstance();
    }

    public ConfInstRegistry.Inst getDefaultConfInst() {
        return ConfInstRegistry.getInstance().getDefaultConfInst();
    }

    public IDefaultConfContext getConfContext() {
        return mConfContext;
    }
}

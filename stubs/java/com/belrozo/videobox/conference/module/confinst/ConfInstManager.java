/*
 * Stand-in for the conference engine's instance manager: one conference, whose modules ConfModuleMgr
 * holds.
 */
package com.belrozo.videobox.conference.module.confinst;

import com.belrozo.videobox.conference.module.ConfModuleMgr;

public class ConfInstManager {
    private static final ConfInstManager INSTANCE = new ConfInstManager();

    public static ConfInstManager getConfInst() {
        return INSTANCE;
    }

    public ConfModuleMgr getConfModuleMgr() {
        return ConfModuleMgr.getInstance();
    }
}

/*
 * The annotation's data that the Java side reads: the whiteboard window's current pan and zoom, and
 * the tool in use.
 */
package com.belrozo.annotate;

import com.belrozo.annotate.enums.AnnoToolType;

public class AnnoDataMgr {
    private final AnnoWindowInfo mAnnoWindowInfo = new AnnoWindowInfo();
    private AnnoToolType mCurToolType;

    public AnnoWindowInfo getAnnoWindowInfo() {
        return mAnnoWindowInfo;
    }

    public void setCurToolType(AnnoToolType toolType) {
        mCurToolType = toolType;
    }
}

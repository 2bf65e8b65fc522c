/*
 * The annotation's data that the Java side reads: the whiteboard window's current pan and zoom.
 */
package com.belrozo.annotate;

public class AnnoDataMgr {
    private final AnnoWindowInfo mAnnoWindowInfo = new AnnoWindowInfo();

    public AnnoWindowInfo getAnnoWindowInfo() {
        return mAnnoWindowInfo;
    }
}

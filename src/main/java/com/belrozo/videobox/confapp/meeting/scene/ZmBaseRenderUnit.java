/*
 * Base of a render unit in a render view: its mode and minimum size, its stacking order, the video
 * session it works through, the native render info it draws into (mRenderInfo) and whether it is
 * running. Subclasses start it (startRunning) and provide the cover its extensions use.
 */
package com.belrozo.videobox.confapp.meeting.scene;

public abstract class ZmBaseRenderUnit implements IZmRenderUnit {
    public final boolean mIsSmallMode;
    public final int mSpotlightMode;
    public final int mMinWidth;
    public final int mMinHeight;
    public final int mZValue;
    public final ZmVideoSessionDelegate mSessionDelegate;
    public long mRenderInfo;
    public boolean mRunning;

    public ZmBaseRenderUnit(boolean isSmallMode, int spotlightMode, int minWidth, int minHeight,
            ZmVideoSessionDelegate sessionDelegate) {
        this(isSmallMode, spotlightMode, minWidth, minHeight, 0, sessionDelegate);
    }

    public ZmBaseRenderUnit(boolean isSmallMode, int spotlightMode, int minWidth, int minHeight, int zValue,
            ZmVideoSessionDelegate sessionDelegate) {
        mIsSmallMode = isSmallMode;
        mSpotlightMode = spotlightMode;
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mZValue = zValue;
        mSessionDelegate = sessionDelegate;
    }

    public abstract boolean startRunning(String visibility);
}

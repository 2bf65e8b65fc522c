/*
 * Base for an extension layered on a render unit: it holds a layer index, the host unit, an
 * optional parent group and the last measured size of a panel view. observeExtensionSize attaches
 * a global-layout listener that records the panel's width and height and, on a change, calls
 * onMySizeChanged, which forwards the change to the parent's onChildSizeChange. The start, stop,
 * update and host-change hooks only log here, so subclasses provide the behaviour. Call
 * stopObserveExtensionSize with the same panel to detach.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.belrozo.videobox.conference.module.ConfModuleMgr;

import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.ZmRenderOperation;

public abstract class ZmBaseRenderUnitExtension implements IZmRenderUnitExtension {
    public static final String TAG = "ZmBaseRenderUnitExtension";

    /**
     * Returned by getLayerIndex and printed by toString; fixed at construction.
     */
    public int mLayerIndex;
    public ZmBaseRenderUnitExtensionGroup mParent;
    public IZmRenderUnit mHostUnit;
    public int mExtensionWidth;
    public int mExtensionHeight;
    public ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public ZmBaseRenderUnitExtension(int layerIndex) {
        mLayerIndex = layerIndex;
    }

    public boolean allowShowExtension() {
        ZMLog.d(TAG, "allowShowExtension() called");
        // Hidden whenever the conference module manager reports shouldHideExtension.
        return !ConfModuleMgr.getInstance().shouldHideExtension();
    }

    @Override
    public int getLayerIndex() {
        return mLayerIndex;
    }

    @Override
    public void checkUpdateExtension() {
        ZMLog.d(TAG, getClass().getSimpleName() + "->checkUpdateExtension() called");
    }

    @Override
    public void checkStartExtension() {
        ZMLog.d(TAG, getClass().getSimpleName() + "->checkStartExtension() called");
    }

    @Override
    public void checkStopExtension() {
        ZMLog.d(TAG, getClass().getSimpleName() + "->checkStopExtension() called");
    }

    @Override
    public void doRenderOperations(List<ZmRenderOperation> operations) {

    }

    @Override
    public void setHostUnit(IZmRenderUnit unit) {
        mHostUnit = unit;
    }

    public FrameLayout getUnitCover() {
        // Null until setHostUnit has been given a unit.
        if (mHostUnit == null) {
            return null;
        }
        return mHostUnit.getCover();
    }

    public void setParent(ZmBaseRenderUnitExtensionGroup parent) {
        mParent = parent;
    }

    @Override
    public int getExtensionWidth() {
        return mExtensionWidth;
    }

    @Override
    public int getExtensionHeight() {
        return mExtensionHeight;
    }

    public void onMySizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        ZMLog.d(TAG, "onMySizeChanged() called with: oldWidth = [" + oldWidth + "], oldHeight = [" + oldHeight + "]"
                + ", newWidth = [" + newWidth + "], newHeight = [" + newHeight + "]");
        // Without a parent, the size change is only logged.
        if (mParent != null) {
            mParent.onChildSizeChange(this, oldWidth, oldHeight, newWidth, newHeight);
        }
    }

    public void clearExtensionSize() {
        int oldWidth = mExtensionWidth;
        int oldHeight = mExtensionHeight;
        mExtensionWidth = 0;
        mExtensionHeight = 0;
        // Reports only a real change, so clearing a size that is already 0x0 sends nothing.
        if (oldWidth != 0 || oldHeight != 0) {
            onMySizeChanged(oldWidth, oldHeight, 0, 0);
        }
    }

    public void observeExtensionSize(View panel) {
        // Only one listener exists at a time; a call with another panel is ignored until
        // stopObserveExtensionSize runs.
        if (mLayoutListener == null) {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Starts from 0x0 or the last recorded size, so the first layout of a 300x120
                    // panel reports 0x0 to 300x120.
                    int oldWidth = mExtensionWidth;
                    int oldHeight = mExtensionHeight;
                    mExtensionWidth = panel.getWidth();
                    mExtensionHeight = panel.getHeight();
                    if (oldWidth != mExtensionWidth || oldHeight != mExtensionHeight) {
                        onMySizeChanged(oldWidth, oldHeight, mExtensionWidth, mExtensionHeight);
                    }
                }
            };
            panel.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    /**
     * The panel must be the one given to observeExtensionSize, since the listener was added to
     * that panel's observer.
     */
    public void stopObserveExtensionSize(View panel) {
        if (mLayoutListener != null) {
            panel.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }

    @Override
    public void onHostUnitPositionChanged(int oldLeft, int oldTop, int newLeft, int newTop) {
        ZMLog.d(TAG, "onHostUnitPositionChanged() called with: oldLeft = [" + oldLeft + "], oldTop = [" + oldTop + "]"
                + ", newLeft = [" + newLeft + "], newTop = [" + newTop + "]");
    }

    @Override
    public void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        ZMLog.d(TAG, ZmBaseRenderUnitExtension.this.getClass().getSimpleName()
                + "->checkUpdateExtensionSize() called with: oldWidth = [" + oldWidth + "], oldHeight = [" + oldHeight + "]"
                + ", newWidth = [" + newWidth + "], newHeight = [" + newHeight + "]");
    }

    @Override
    public void appendAccText(StringBuilder sb) {

    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{mLayerIndex=" + mLayerIndex +
                '}';
    }
}

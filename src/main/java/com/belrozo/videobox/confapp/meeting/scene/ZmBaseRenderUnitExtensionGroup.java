/*
 * Composite extension that passes every callback it receives to each child in mChildrenSet, in the
 * order set by its LayerIndexComparator. The host unit is stored and pushed to the children present
 * when setHostUnit runs. Children that are ZmBaseRenderUnitExtension report size changes through
 * their own parent field, and addChild does not set it, so onChildSizeChange is reached only when a
 * child's setParent was given this group. Here that method only logs; subclasses lay out children
 * on size changes.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import java.util.List;
import java.util.TreeSet;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.ZmRenderOperation;
import us.zoom.proguard.ZmUserInfoChange;
import us.zoom.proguard.ZmUserStatusChange;

public abstract class ZmBaseRenderUnitExtensionGroup implements IZmRenderUnitExtension {
    public static final String TAG = "ZmBaseRenderUnitExtensionGroup";

    /**
     * Ordered by LayerIndexComparator rather than insertion order; two children that compare as
     * equal count as one.
     */
    public TreeSet<IZmRenderUnitExtension> mChildrenSet = new TreeSet<>(new LayerIndexComparator());
    public IZmRenderUnit mHostUnit;

    public ZmBaseRenderUnitExtensionGroup() {

    }

    public void addChild(IZmRenderUnitExtension child) {
        // TreeSet.add keeps the existing element and ignores a child that compares equal to one
        // already present. The new child does not receive mHostUnit here.
        mChildrenSet.add(child);
    }

    @Override
    public void onVideoStatusChanged(ZmUserStatusChange status) {
        // The TreeSet iterator is fail-fast, so a child must not add children to this group while
        // any dispatch loop is running.
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onVideoStatusChanged(status);
        }
    }

    @Override
    public void onVideoStatusChanged() {
        // The bare overloads go to the children's bare overloads, and the overloads with a status
        // or info argument pass that same object to every child.
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onVideoStatusChanged();
        }
    }

    @Override
    public void onNetworkStatusChanged(ZmUserStatusChange status) {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onNetworkStatusChanged(status);
        }
    }

    @Override
    public void onNetworkStatusChanged() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onNetworkStatusChanged();
        }
    }

    @Override
    public void onPictureReady(ZmUserStatusChange status) {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onPictureReady(status);
        }
    }

    @Override
    public void onPictureReady() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onPictureReady();
        }
    }

    @Override
    public void onAudioStatusChanged(ZmUserStatusChange status) {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onAudioStatusChanged(status);
        }
    }

    @Override
    public void onAudioStatusChanged() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onAudioStatusChanged();
        }
    }

    @Override
    public void onNetworkRestrictionModeChanged() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onNetworkRestrictionModeChanged();
        }
    }

    @Override
    public void onActiveVideoChanged() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onActiveVideoChanged();
        }
    }

    @Override
    public void onSpotlightStatusChanged() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onSpotlightStatusChanged();
        }
    }

    @Override
    public void onAttentionWhitelistChanged() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onAttentionWhitelistChanged();
        }
    }

    @Override
    public void onVideoFocusModeWhitelistChanged() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onVideoFocusModeWhitelistChanged();
        }
    }

    @Override
    public void onAvatarPermissionChanged() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onAvatarPermissionChanged();
        }
    }

    @Override
    public void onNameChanged(ZmUserInfoChange info) {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onNameChanged(info);
        }
    }

    @Override
    public void onNameTagChanged(ZmUserInfoChange info) {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onNameTagChanged(info);
        }
    }

    @Override
    public void onSkintoneChanged(ZmUserInfoChange info) {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onSkintoneChanged(info);
        }
    }

    @Override
    public void onBeforeSwitchCamera() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onBeforeSwitchCamera();
        }
    }

    @Override
    public void onAfterSwitchCamera() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onAfterSwitchCamera();
        }
    }

    @Override
    public void checkUpdateExtension() {
        // With no children, this and the other dispatch methods do nothing.
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.checkUpdateExtension();
        }
    }

    @Override
    public void checkStartExtension() {
        // Children start in comparator order, and checkStopExtension visits them in the same
        // order, not in reverse.
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.checkStartExtension();
        }
    }

    @Override
    public void checkStopExtension() {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.checkStopExtension();
        }
    }

    @Override
    public void doRenderOperations(List<ZmRenderOperation> operations) {
        // Every child receives the same list object in order, so changes one child makes to it are
        // seen by later children.
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.doRenderOperations(operations);
        }
    }

    @Override
    public void setHostUnit(IZmRenderUnit hostUnit) {
        // Stored first so the group keeps it, but a child added after this call gets no host until
        // setHostUnit runs again.
        mHostUnit = hostUnit;
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.setHostUnit(mHostUnit);
        }
    }

    public void onChildSizeChange(IZmRenderUnitExtension child, int oldWidth, int oldHeight, int newWidth, int newHeight) {
        // Only logs; the group's own size is not updated from its children here.
        ZMLog.d(TAG, "onChildSizeChange() called with: child = [" + child + "], oldWidth = [" + oldWidth + "]"
                + ", oldHeight = [" + oldHeight + "], newWidth = [" + newWidth + "], newHeight = [" + newHeight + "]");
    }

    @Override
    public void onHostUnitPositionChanged(int oldLeft, int oldTop, int newLeft, int newTop) {
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onHostUnitPositionChanged(oldLeft, oldTop, newLeft, newTop);
        }
    }

    @Override
    public void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        // Every child gets the host's old and new size unchanged; the group does not split the
        // area among them.
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.onHostUnitSizeChanged(oldWidth, oldHeight, newWidth, newHeight);
        }
    }

    @Override
    public void appendAccText(StringBuilder sb) {
        // Children append to the shared builder in comparator order, so the resulting text follows
        // layer order as LayerIndexComparator defines it.
        for (IZmRenderUnitExtension child : mChildrenSet) {
            child.appendAccText(sb);
        }
    }
}

/*
 * A layer added to a render unit (a name tag, a status icon, ...): it hears the host unit's user,
 * status and geometry changes, is started, updated and stopped with it, and has a layer index that
 * orders it among the unit's other extensions.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import java.util.List;

import us.zoom.proguard.ZmRenderOperation;
import us.zoom.proguard.ZmUserInfoChange;
import us.zoom.proguard.ZmUserStatusChange;

public interface IZmRenderUnitExtension {
    int getLayerIndex();

    int getExtensionWidth();

    int getExtensionHeight();

    void setHostUnit(IZmRenderUnit unit);

    void checkStartExtension();

    void checkUpdateExtension();

    void checkStopExtension();

    void doRenderOperations(List<ZmRenderOperation> operations);

    void onHostUnitPositionChanged(int oldLeft, int oldTop, int newLeft, int newTop);

    void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight);

    void appendAccText(StringBuilder sb);

    void onVideoStatusChanged(ZmUserStatusChange status);

    void onVideoStatusChanged();

    void onNetworkStatusChanged(ZmUserStatusChange status);

    void onNetworkStatusChanged();

    void onPictureReady(ZmUserStatusChange status);

    void onPictureReady();

    void onAudioStatusChanged(ZmUserStatusChange status);

    void onAudioStatusChanged();

    void onNetworkRestrictionModeChanged();

    void onActiveVideoChanged();

    void onSpotlightStatusChanged();

    void onAttentionWhitelistChanged();

    void onVideoFocusModeWhitelistChanged();

    void onAvatarPermissionChanged();

    void onNameChanged(ZmUserInfoChange info);

    void onNameTagChanged(ZmUserInfoChange info);

    void onSkintoneChanged(ZmUserInfoChange info);

    void onBeforeSwitchCamera();

    void onAfterSwitchCamera();
}

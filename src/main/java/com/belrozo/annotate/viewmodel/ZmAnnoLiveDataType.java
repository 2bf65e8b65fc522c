/*
 * The kinds of whiteboard event carried by the annotation view model's live data, one live data a
 * kind. The AnnoNew kinds belong to the cloud whiteboard, the others to the old annotation.
 */
package com.belrozo.annotate.viewmodel;

public enum ZmAnnoLiveDataType {
    AnnoBeginEdit,
    AnnoColorPicked,
    AnnoDismissAllTip,
    AnnoNewContactListChanged,
    AnnoNewCreateNote,
    AnnoNewCreateTextbox,
    AnnoNewCurrentUserUpdate,
    AnnoNewDcsAvatarChanged,
    AnnoNewFinishTextNoteEdit,
    AnnoNewHideAllMenuBar,
    AnnoNewLoadBegin,
    AnnoNewLoadEnd,
    AnnoNewOnResponseChangeDASUserRole,
    AnnoNewOnResponseDASUserList,
    AnnoNewOnResponseSharing,
    AnnoNewOnResponseSharingLink,
    AnnoNewOnResponseUserAvatar,
    AnnoNewOnResponseUserRemove,
    AnnoNewSetProfileAvatarVisible,
    AnnoNewShowHideScale,
    AnnoNewShowHideTitleMenu,
    AnnoNewShowHideToolMenu,
    AnnoNewShowMenuLine,
    AnnoNewShowMenuMulti,
    AnnoNewShowMenuNote,
    AnnoNewShowMenuScribble,
    AnnoNewShowMenuShape,
    AnnoNewShowMenuText,
    AnnoNewTextBoxEndEditing,
    AnnoNewUpdateColor,
    AnnoNewUpdateCurrentPage,
    AnnoNewUpdateCurrentTool,
    AnnoNewUpdateCurrentToolWidth,
    AnnoNewUpdatePageList,
    AnnoNewUpdatePenWidth,
    AnnoNewUpdateScaleFactor,
    AnnoNewUpdateTitle,
    AnnoNewUpdateUndoRedoStatus,
    AnnoNewUserDataListChanged,
    AnnoRepaint,
    AnnoTextBoxEndEditing
}

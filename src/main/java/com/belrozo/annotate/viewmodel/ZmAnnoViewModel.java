/*
 * A view model that sits between the annotation manager singleton and the whiteboard UI. It
 * forwards user actions to the manager's UI controller: collaborator list requests, share
 * requests, share links and makePermanent. It also keeps the collaborator data and the contact
 * list, and signals changes through live data held by mLiveDataImpl, keyed by ZmAnnoLiveDataType.
 * Callbacks for user join, leave and role change look up the user by index, update mAnnoUserData,
 * and raise a flag only when that update reports a change. The remaining getters hand out the same
 * keyed live data, and release() empties both lists.
 */
package com.belrozo.annotate.viewmodel;

import android.content.Context;
import android.util.Pair;

import com.belrozo.annotate.AnnoNewPageInfo;
import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.data.ZmAnnoUserData;
import com.belrozo.annotate.enums.AnnoToolType;
import com.belrozo.annotate.event.AsyncRespondDASUserListEvent;
import com.belrozo.annotate.event.AsyncRespondShareLinkEvent;
import com.belrozo.annotate.event.AsyncRespondUserAvatarEvent;
import com.belrozo.annotate.event.LineEvent;
import com.belrozo.annotate.event.MultiEvent;
import com.belrozo.annotate.event.NoteEvent;
import com.belrozo.annotate.event.ScribbleEvent;
import com.belrozo.annotate.event.ShapeEvent;
import com.belrozo.annotate.event.TextEvent;
import com.belrozo.annotate.protos.AnnotationProtos;
import com.belrozo.annotate.share.ZmWhiteboardContactUser;
import com.belrozo.annotate.share.ZmWhiteboardShareUserItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZmBaseApplication;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.core.lifecycle.ZmLiveData;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * Implements the annotation manager's module interface; getTag and release are its overrides, and
 * every forwarding method returns silently when ZmAnnotationMgr.getInstance() yields null.
 */
public class ZmAnnoViewModel extends ZmBaseViewModel implements ZmAnnotationMgr.IAnnoModule {
    public static final String TAG = "ZmAnnoViewModel";
    /**
     * Public and not final, so the holder can be reassigned; every getter and notification reads
     * whichever instance the field holds at call time.
     */
    public ZmAnnoLiveDataImpl mLiveDataImpl = new ZmAnnoLiveDataImpl();
    /**
     * Exposed directly by getContactList and also sent as the live-data value itself, so observers
     * hold the very list object that onAsyncRespondQueryUsers later clears and refills.
     */
    public final List<ZmWhiteboardContactUser> mContactList = new ArrayList<>();
    /**
     * Collaborator state whose onUserJoined, onUserLeft and onUserRoleChanged return a boolean
     * that decides whether observers are told anything.
     */
    public final ZmAnnoUserData mAnnoUserData = new ZmAnnoUserData();

    /**
     * Should call when share list changed.
     */
    private void updateShareUserList() {
        // The value sent is always true; observers react to the set itself, so repeated changes
        // still arrive even though the value never differs, and a null live data simply skips the
        // signal.
        ZmLiveData<Boolean> liveData = mLiveDataImpl
                .getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewUserDataListChanged);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }


    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Asks the controller for the collaborator list asynchronously; nothing is returned here. The
     * call is skipped when AnnoUtil.canViewCollaborators() is false, and it passes the same fixed
     * 0 used by requestShare and requestShareLink.
     */
    public void asyncRequestDASUserList() {
        ZMLog.d(TAG, "requestList: ");

        if (!AnnoUtil.canViewCollaborators()) {
            return;
        }
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }
        annotationMgr.getAnnoUIControllerMgr().asyncRequestDASUserList(0);
    }

    /**
     * listener to do fetch from dcs
     * if fetched, dispatch events to update dcs avatar view
     *
     * @param requestAvatarPath true, need avatar path, otherwise false
     */
    public void fetchDCSList(boolean requestAvatarPath) {
        ZMLog.d(TAG, "fetchDCSList: requestAvatarPath=" + requestAvatarPath);

        // Only tablets fetch collaborator info; on any other device the method returns before the
        // manager is touched, leaving mAnnoUserData as it was.
        Context context = ZmBaseApplication.getApplication();
        if (!AnnoUtil.isTablet(context)) {
            ZMLog.d(TAG, "fetchDCSList: not tablet, do not need to fetch users info");
            return;
        }

        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }

        // A null list leaves the previous user data in place and sends no signal, whereas a
        // non-null empty list still replaces the data and notifies.
        List<AnnotationProtos.AnnoUserInfo> annoUserInfoList = annotationMgr.getAnnoUIControllerMgr().getDCSUserAll(requestAvatarPath);
        if (annoUserInfoList == null) {
            ZMLog.d(TAG, "fetchDCSList: annoUserInfoList is null");
            return;
        }

        mAnnoUserData.setAnnoUserInfoList(annoUserInfoList);

        updateShareUserList();
    }

    /**
     * Forwards straight to the controller; no local state changes and no live data is set.
     */
    public void makePermanent() {
        ZMLog.d(TAG, "makePermanent: ");

        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }
        annotationMgr.getAnnoUIControllerMgr().makePermanent();
    }

    /**
     * Rebuilds a share item from the controller's user at userIndex; an index the controller can't
     * resolve is ignored, and observers hear only about joins that mAnnoUserData reports as a
     * change.
     */
    public void onUserJoined(int userIndex) {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }

        AnnotationProtos.AnnoUserInfo userInfo = annotationMgr.getAnnoUIControllerMgr().getDCSUser(userIndex);
        if (userInfo == null) {
            return;
        }

        ZmWhiteboardShareUserItem item = new ZmWhiteboardShareUserItem(userInfo);
        if (mAnnoUserData.onUserJoined(item)) {
            updateShareUserList();
        }
    }

    /**
     * The leaving user is still looked up by index, so if the controller no longer returns it, the
     * leave is dropped and the stored list stays unchanged.
     */
    public void onUserLeft(int userIndex) {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }

        AnnotationProtos.AnnoUserInfo userInfo = annotationMgr.getAnnoUIControllerMgr().getDCSUser(userIndex);
        if (userInfo == null) {
            return;
        }

        ZmWhiteboardShareUserItem item = new ZmWhiteboardShareUserItem(userInfo);
        if (mAnnoUserData.onUserLeft(item)) {
            updateShareUserList();
        }
    }

    /**
     * A role change that mAnnoUserData accepts raises the avatar-changed flag, not the
     * list-changed flag, so observers of the user list are not triggered by it.
     */
    public void onUserRoleChanged(int userIndex) {
        ZMLog.d(TAG, "onUserRoleChanged called with: userIndex = [" + userIndex + "]");

        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }

        AnnotationProtos.AnnoUserInfo userInfo = annotationMgr.getAnnoUIControllerMgr().getDCSUser(userIndex);
        if (userInfo == null) {
            return;
        }

        ZmWhiteboardShareUserItem item = new ZmWhiteboardShareUserItem(userInfo);
        if (mAnnoUserData.onUserRoleChanged(item)) {
            ZmLiveData<Boolean> liveData = mLiveDataImpl
                    .getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewDcsAvatarChanged);
            if (liveData != null) {
                liveData.setValue(true);
            }
        }
    }

    /**
     * @param userIndex   user index
     * @param requestCode request code
     * @param result      result
     * @param imagePath   image path
     */
    public void onAsyncRespondUserAvatar(int userIndex, int requestCode, String result, String imagePath) {
        // Only whether any user is held decides the outcome: with no users the response is
        // dropped, otherwise the avatar-changed flag is raised for observers to redraw.
        if (!mAnnoUserData.hasUser()) {
            return;
        }

        ZmLiveData<Boolean> liveData = mLiveDataImpl
                .getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewDcsAvatarChanged);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * A null or empty response returns before clearing, so the previous contacts and what
     * observers last saw stay intact.
     */
    public void onAsyncRespondQueryUsers(List<AnnotationProtos.CloudWBContact> contactList) {
        ZMLog.d(TAG, "onAsyncRespondQueryUsers: ");

        if (contactList == null || contactList.isEmpty()) {
            return;
        }
        // The old contacts are discarded before the new ones are copied in, so the list never
        // mixes two responses.
        mContactList.clear();
        for (AnnotationProtos.CloudWBContact item : contactList) {
            // A null entry is skipped; the contacts after it are still copied.
            if (item == null) {
                continue;
            }
            // Each proto entry is copied into a plain ZmWhiteboardContactUser, so the list holds
            // no reference to the proto objects.
            mContactList.add(new ZmWhiteboardContactUser(
                    item.getId(),
                    item.getDisplayName(),
                    item.getEmail(),
                    item.getRole(),
                    item.getMemberCount()
            ));
        }

        ZmLiveData<List<ZmWhiteboardContactUser>> liveData = mLiveDataImpl
                .getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewContactListChanged);
        if (liveData != null) {
            // Sends the shared mContactList instance itself rather than a copy, so its contents
            // change under observers on the next response.
            liveData.setValue(mContactList);
        }
    }

    /**
     * Passes inviteeList and role to the controller unchanged; the list is not checked for null or
     * empty here.
     */
    public void requestShare(List<String> inviteeList, int role) {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }
        annotationMgr.getAnnoUIControllerMgr().asyncRequestSharing(0,
                inviteeList, role);
    }

    /**
     * Empties the user data and contacts but leaves every live data inside mLiveDataImpl
     * untouched, so existing observers keep their last values.
     */
    @Override
    public void release() {
        mAnnoUserData.clear();
        mContactList.clear();
    }

    public void requestShareLink(int scope, int role) {
        // The scope and role values are logged through format arguments rather than concatenation.
        ZMLog.d(TAG, "requestShareLink: scope=%s role=%s", scope, role);

        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }
        annotationMgr.getAnnoUIControllerMgr().asyncRequestShareLink(0,
                scope, role);
    }

    /**
     * Begin-edit, color-picked, dismiss-all-tip, repaint and text-box-end-editing come from the
     * old-whiteboard store via getOrCreateOldWhiteboardLiveData; every AnnoNew type uses the
     * new-whiteboard store.
     */
    public ZmLiveData<Pair<Integer, Integer>> getAnnoBeginEdit() {
        return mLiveDataImpl.getOrCreateOldWhiteboardLiveData(ZmAnnoLiveDataType.AnnoBeginEdit);
    }

    public ZmLiveData<Integer> getAnnoColorPicked() {
        return mLiveDataImpl.getOrCreateOldWhiteboardLiveData(ZmAnnoLiveDataType.AnnoColorPicked);
    }

    /**
     * Void-typed live data carries no payload; observers act on the event itself.
     */
    public ZmLiveData<Void> getAnnoDismissAllTip() {
        return mLiveDataImpl.getOrCreateOldWhiteboardLiveData(ZmAnnoLiveDataType.AnnoDismissAllTip);
    }

    /**
     * Getters for the AnnoNew types go through getOrCreateNewWhiteboardLiveData, which is the same
     * call the notify paths above use, so a getter and a notify with the same type share one live
     * data.
     */
    public ZmLiveData<Pair<Integer, Integer>> getAnnoNewCreateNote() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewCreateNote);
    }

    public ZmLiveData<Pair<Integer, Integer>> getAnnoNewCreateTextbox() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewCreateTextbox);
    }

    public ZmLiveData<Void> getAnnoNewCurrentUserUpdate() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewCurrentUserUpdate);
    }

    /**
     * The pair of booleans is passed through as produced elsewhere; this class never sets this
     * live data itself.
     */
    public ZmLiveData<Pair<Boolean, Boolean>> getAnnoNewFinishTextNoteEdit() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewFinishTextNoteEdit);
    }

    public ZmLiveData<Void> getAnnoNewHideAllMenuBar() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewHideAllMenuBar);
    }

    public ZmLiveData<Void> getAnnoNewLoadBegin() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewLoadBegin);
    }

    public ZmLiveData<Integer> getAnnoNewLoadEnd() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewLoadEnd);
    }

    /**
     * The response getters here are only handed out; this class sets none of them, so their values
     * come from whoever writes to mLiveDataImpl.
     */
    public ZmLiveData<Pair<Integer, Integer>> getAnnoNewOnResponseChangeDASUserRole() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewOnResponseChangeDASUserRole);
    }

    public ZmLiveData<AsyncRespondDASUserListEvent> getAnnoNewOnResponseDASUserList() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewOnResponseDASUserList);
    }

    public ZmLiveData<Pair<Integer, Integer>> getAnnoNewOnResponseSharing() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewOnResponseSharing);
    }

    public ZmLiveData<AsyncRespondShareLinkEvent> getAnnoNewOnResponseSharingLink() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewOnResponseSharingLink);
    }

    public ZmLiveData<AsyncRespondUserAvatarEvent> getAnnoNewOnResponseUserAvatar() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewOnResponseUserAvatar);
    }

    public ZmLiveData<Pair<Integer, Integer>> getAnnoNewOnResponseUserRemove() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewOnResponseUserRemove);
    }

    public ZmLiveData<Boolean> getAnnoNewSetProfileAvatarVisible() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewSetProfileAvatarVisible);
    }

    public ZmLiveData<Boolean> getAnnoNewShowHideScale() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewShowHideScale);
    }

    public ZmLiveData<Boolean> getAnnoNewShowHideTitleMenu() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewShowHideTitleMenu);
    }

    public ZmLiveData<Boolean> getAnnoNewShowHideToolMenu() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewShowHideToolMenu);
    }

    public ZmLiveData<LineEvent> getAnnoNewShowMenuLine() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewShowMenuLine);
    }

    public ZmLiveData<MultiEvent> getAnnoNewShowMenuMulti() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewShowMenuMulti);
    }

    public ZmLiveData<NoteEvent> getAnnoNewShowMenuNote() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewShowMenuNote);
    }

    public ZmLiveData<ScribbleEvent> getAnnoNewShowMenuScribble() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewShowMenuScribble);
    }

    public ZmLiveData<ShapeEvent> getAnnoNewShowMenuShape() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewShowMenuShape);
    }

    public ZmLiveData<TextEvent> getAnnoNewShowMenuText() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewShowMenuText);
    }

    public ZmLiveData<Void> getAnnoNewTextBoxEndEditing() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewTextBoxEndEditing);
    }

    public ZmLiveData<Integer> getAnnoNewUpdateColor() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewUpdateColor);
    }

    /**
     * Typed as Long, unlike the Integer-typed width, color and scale values around it.
     */
    public ZmLiveData<Long> getAnnoNewUpdateCurrentPage() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewUpdateCurrentPage);
    }

    public ZmLiveData<AnnoToolType> getAnnoNewUpdateCurrentTool() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewUpdateCurrentTool);
    }

    public ZmLiveData<Integer> getAnnoNewUpdateCurrentToolWidth() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewUpdateCurrentToolWidth);
    }

    /**
     * Holds an ArrayList of page info, the concrete list type, rather than a List.
     */
    public ZmLiveData<ArrayList<AnnoNewPageInfo>> getAnnoNewUpdatePageList() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewUpdatePageList);
    }

    public ZmLiveData<Integer> getAnnoNewUpdatePenWidth() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewUpdatePenWidth);
    }

    public ZmLiveData<Integer> getAnnoNewUpdateScaleFactor() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewUpdateScaleFactor);
    }

    public ZmLiveData<String> getAnnoNewUpdateTitle() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewUpdateTitle);
    }

    /**
     * The undo/redo state arrives as one pair of booleans, so both flags update together.
     */
    public ZmLiveData<Pair<Boolean, Boolean>> getAnnoNewUpdateUndoRedoStatus() {
        return mLiveDataImpl.getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType.AnnoNewUpdateUndoRedoStatus);
    }

    /**
     * Repaint is another old-whiteboard signal with no payload.
     */
    public ZmLiveData<Void> getAnnoRepaint() {
        return mLiveDataImpl.getOrCreateOldWhiteboardLiveData(ZmAnnoLiveDataType.AnnoRepaint);
    }

    public ZmLiveData<Void> getAnnoTextBoxEndEditing() {
        return mLiveDataImpl.getOrCreateOldWhiteboardLiveData(ZmAnnoLiveDataType.AnnoTextBoxEndEditing);
    }

    /**
     * Returns the live collaborator object itself, so callers see and share every update made by
     * the user callbacks.
     */
    public ZmAnnoUserData getAnnoUserData() {
        return mAnnoUserData;
    }

    /**
     * Returns the internal list rather than a copy; it is the same object that release() clears.
     */
    public List<ZmWhiteboardContactUser> getContactList() {
        return mContactList;
    }

    /**
     * Exposes the holder so other code can reach any live data type, including ones that have no
     * getter here.
     */
    public ZmAnnoLiveDataImpl getLiveDataImpl() {
        return mLiveDataImpl;
    }
}

/*
 * Adds, moves or removes a watermark picture in picture slot 17 of a conference render unit.
 * mPiWaterMarkNew records the picture currently added; null means none is shown.
 */
package com.belrozo.videobox.confapp;

import android.graphics.Bitmap;

import com.belrozo.videobox.conference.unit.ConfUnit;
import com.belrozo.videobox.utils.meeting.BitmapUtil;
import com.belrozo.videobox.view.video.AbsNewVideoScene;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public abstract class ZmWaterMarkRenderUnit<T> extends ConfUnit<T> {
    public String TAG = "ZmWaterMarkRenderUnit";
    /**
     * Only stored by setCanShowWaterMarkNew; updateUnitInfoWaterMark reads it to decide whether to
     * rebuild.
     */
    public boolean mCanShowWaterMarkNew = false;
    public IRendererUnit.PicInfo mPiWaterMarkNew;
    public long mRenderInfo;
    public AbsNewVideoScene mVideoScene;

    public ZmWaterMarkRenderUnit(int id) {
        super(id);
    }

    public boolean hasWaterMarkNew() {
        return this.mPiWaterMarkNew != null;
    }

    @Override // com.belrozo.videobox.conference.unit.ConfUnit
    public void removeUser() {
        showWaterMarkNew(false);
    }

    public void setCanShowWaterMarkNew(boolean canShow) {
        setCanShowWaterMarkNew(canShow, false);
    }

    @Override // com.belrozo.videobox.conference.unit.ConfUnit
    public void setUser(int instType, long userId) {
        super.setUser(instType, userId);
    }

    public void showWaterMarkNew(boolean show) {
        showWaterMarkNew(show, false);
    }

    /**
     * With refresh false this only records the flag; with true it also shows or hides the
     * watermark at once.
     */
    public void setCanShowWaterMarkNew(boolean canShow, boolean refresh) {
        this.mCanShowWaterMarkNew = canShow;
        if (refresh) {
            showWaterMarkNew(canShow, refresh);
        }
    }

    /**
     * Does nothing without a video scene, after destroy, when showing for an invalid user, or when
     * hiding with nothing shown. Otherwise it removes the picture, adds a new one, or repositions
     * the existing one at the origin.
     */
    public void showWaterMarkNew(boolean show, boolean refresh) {
        if (this.mVideoScene == null) {
            return;
        }
        if (this.mIsDestroyed) {
            return;
        }
        if (show && !isValidUser()) {
            return;
        }
        if (!show && this.mPiWaterMarkNew == null) {
            return;
        }
        T sessionMgr = getSessionMgr();
        if (sessionMgr == null) {
            ZMLog.e(this.TAG, "showWaterMarkNew: sessionMgr is null");
            return;
        }
        if (!show) {
            // The record is cleared only if removal succeeded, so a failed removal lets a later
            // hide try again.
            if (removePic(sessionMgr, this.mRenderInfo, 17)) {
                this.mPiWaterMarkNew = null;
            }
            ZMLog.i(this.TAG, "showWaterMarkNew, remove");
        } else if (this.mPiWaterMarkNew == null) {
            // The bitmap is sized to the unit's current width and height.
            Bitmap bitmap = BitmapUtil.createWaterMarkBitmap(getWidth(), getHeight(), R.color.zm_share_text, 1.0f);
            if (bitmap == null) {
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Clears anything left in slot 17 first, so the add does not stack on an old picture.
            removePic(sessionMgr, this.mRenderInfo, 17);
            long dataHandle = addPic(sessionMgr, this.mRenderInfo, 17, bitmap, 255, 0, 0, 0, width, height);
            if (dataHandle != 0) {
                this.mPiWaterMarkNew = new IRendererUnit.PicInfo(dataHandle, bitmap.getWidth(), bitmap.getHeight());
            }
            // Recycled right after addPic; only its size is kept in PicInfo.
            bitmap.recycle();
            ZMLog.i(this.TAG, "showWaterMarkNew, addPic dataHandle=%d", dataHandle);
        } else {
            int bmpWidth = this.mPiWaterMarkNew.bmpWidth;
            int bmpHeight = this.mPiWaterMarkNew.bmpHeight;
            long dataHandle = movePic2(sessionMgr, this.mRenderInfo, 17, 0, 0, bmpWidth, bmpHeight);
            ZMLog.i(this.TAG, "showWaterMarkNew, movePic2 dataHandle=%d", dataHandle);
        }
    }

    /**
     * Clearing mPiWaterMarkNew first makes the following showWaterMarkNew(false) return early, so
     * the old picture is removed instead by the removePic in the add path. The new bitmap then
     * takes the unit's new size.
     */
    public void updateUnitInfoWaterMark(boolean changed) {
        if (changed && this.mCanShowWaterMarkNew && hasWaterMarkNew()) {
            this.mPiWaterMarkNew = null;
            showWaterMarkNew(false);
            showWaterMarkNew(true);
        }
    }
}

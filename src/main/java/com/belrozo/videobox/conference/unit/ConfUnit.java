/*
 * Base of a render unit that shows one user of one conference instance through that instance's
 * session manager (T): it holds the user and the unit's size, and places pictures on the unit's
 * render info through the session manager.
 */
package com.belrozo.videobox.conference.unit;

import android.graphics.Bitmap;

import com.belrozo.videobox.conference.module.confinst.ConfInstRegistry;

public abstract class ConfUnit<T> {
    public int mConfInstType;
    public long mUserId;
    public boolean mIsDestroyed = false;
    public int mWidth;
    public int mHeight;

    public ConfUnit(int confInstType) {
        mConfInstType = confInstType;
    }

    public void setUser(int confInstType, long userId) {
        mConfInstType = confInstType;
        mUserId = userId;
    }

    public void removeUser() {
        mUserId = 0;
    }

    public long getUser() {
        return mUserId;
    }

    public int getConfInstType() {
        return mConfInstType;
    }

    /**
     * True while the unit shows a user who is in its conference instance.
     */
    public boolean isValidUser() {
        return mUserId != 0 && ConfInstRegistry.getInstance().getConfInst(mConfInstType).getUserById(mUserId) != null;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public abstract T getSessionMgr();

    /**
     * Places the bitmap in picture slot picIndex of the render info; returns the picture's handle,
     * or 0 when it could not be placed.
     */
    public abstract long addPic(T sessionMgr, long renderInfo, int picIndex, Bitmap bitmap, int alpha, int zOrder,
            int left, int top, int width, int height);

    public abstract boolean removePic(T sessionMgr, long renderInfo, int picIndex);

    public abstract long movePic2(T sessionMgr, long renderInfo, int picIndex, int left, int top, int width,
            int height);
}

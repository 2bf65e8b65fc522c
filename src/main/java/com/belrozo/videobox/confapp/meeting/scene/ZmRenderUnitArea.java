/*
 * A rectangle of a render view or render unit, in pixels; empty until it has a positive size.
 */
package com.belrozo.videobox.confapp.meeting.scene;

public class ZmRenderUnitArea {
    private int mLeft;
    private int mTop;
    private int mWidth;
    private int mHeight;

    public boolean isEmpty() {
        return mWidth <= 0 || mHeight <= 0;
    }

    public void setArea(int left, int top, int width, int height) {
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void reset() {
        setArea(0, 0, 0, 0);
    }

    @Override
    public String toString() {
        return "ZmRenderUnitArea{" + mLeft + "," + mTop + " " + mWidth + "x" + mHeight + '}';
    }
}

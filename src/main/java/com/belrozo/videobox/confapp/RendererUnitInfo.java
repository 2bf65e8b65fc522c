/*
 * Where a unit is drawn in the GL view: left, top, width and height in pixels.
 */
package com.belrozo.videobox.confapp;

public class RendererUnitInfo {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public RendererUnitInfo(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Two infos are equal when all four fields match; null or another type gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RendererUnitInfo)) {
            return false;
        }
        RendererUnitInfo that = (RendererUnitInfo) o;
        return left == that.left && top == that.top && width == that.width && height == that.height;
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, so equal infos hash alike; for example,
        // (1,2,3,4) gives ((33)*31+3)*31+4 = 31810.
        return ((left * 31 + top) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "RendererUnitInfo{" + left + "," + top + " " + width + "x" + height + '}';
    }
}

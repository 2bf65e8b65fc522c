/*
 * A gallery grid worked out by VideoLayoutHelper.calcLayout: the area, rows and columns, the unit
 * size, the gaps between cells and the margins around each unit inside its cell.
 */
package com.belrozo.videobox.confapp.meeting.scene;

public class ZmGalleryLayoutInfo {
    public int width;
    public int height;
    public int rows;
    public int cols;
    public int unitWidth;
    public int unitHeight;
    public int gapHorizontal;
    public int gapVertical;
    public int unitMarginHorizontal;
    public int unitMarginVertical;

    public ZmGalleryLayoutInfo() {
    }

    public ZmGalleryLayoutInfo(ZmGalleryLayoutInfo other) {
        deepCopy(other);
    }

    public void deepCopy(ZmGalleryLayoutInfo other) {
        width = other.width;
        height = other.height;
        rows = other.rows;
        cols = other.cols;
        unitWidth = other.unitWidth;
        unitHeight = other.unitHeight;
        gapHorizontal = other.gapHorizontal;
        gapVertical = other.gapVertical;
        unitMarginHorizontal = other.unitMarginHorizontal;
        unitMarginVertical = other.unitMarginVertical;
    }
}

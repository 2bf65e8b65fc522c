/*
 * Geometry of one gallery page: the view and its margins and gaps as given, and the grid and unit
 * size that VideoLayoutHelper.calcPageInfo works out for the page's video count.
 */
package com.belrozo.videobox.confapp.meeting.scene;

public class ZmGalleryPageInfo {
    public int viewWidth;
    public int viewHeight;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int minGapHorizontal;
    public int minGapVertical;
    public int videoCountInCurrentPage;
    public int rows;
    public int cols;
    public int unitWidth;
    public int unitHeight;

    @Override
    public String toString() {
        return "ZmGalleryPageInfo{view=" + viewWidth + "x" + viewHeight + ", margins=" + marginLeft + ","
                + marginTop + "," + marginRight + "," + marginBottom + ", gaps=" + minGapHorizontal + ","
                + minGapVertical + ", videos=" + videoCountInCurrentPage + ", grid=" + rows + "x" + cols
                + ", unit=" + unitWidth + "x" + unitHeight + '}';
    }
}

/*
 * Geometry of a vertically scrolling gallery (ScrollableGalleryLayoutHelper): the parent size, the
 * column count and square base cell it allows, how many rows and videos one screen holds, and the
 * page being laid out.
 */
package com.belrozo.videobox.confapp.meeting.scene;

public class ZmScrollableGalleryPageInfo extends ZmGalleryPageInfo {
    public int parentWidth;
    public int parentHeight;
    public int maxCols;
    public int maxRows;
    public int baseUnitWidth;
    public int baseUnitHeight;
    public int maxVideoCount;
    public int pageIndex;
    public int unitAspectMode;
}

/*
 * Stand-in for the meeting's gallery grid setting as the native engine keeps it: the rows and columns
 * that are set take effect at the next refresh (0 means not set).
 */
package us.zoom.proguard;

public class GalleryGridConfig {
    private static final GalleryGridConfig INSTANCE = new GalleryGridConfig();
    public int rows;
    public int cols;
    private int mSetRows;
    private int mSetCols;

    public static GalleryGridConfig getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        rows = mSetRows;
        cols = mSetCols;
    }

    public void setGrid(int rows, int cols) {
        mSetRows = rows;
        mSetCols = cols;
    }
}

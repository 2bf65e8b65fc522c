/*
 * Computes video grid geometry and page membership for gallery and spotlight views through a
 * lazily created singleton. calcPageInfo sizes a gallery page: it fits a 3:4, 9:16 or 16:9 box
 * into the free space, moves the leftover into the margins, and splits the box into a 1x1 to 4x4
 * grid by video count. calcLayout reads the configured rows and columns from GalleryGridConfig. It
 * then either stretches cells to fill the area or fits each cell to an aspect ratio, turning the
 * leftover into unit margins and wider gaps. getGalleryUsers and getSpotlightUsers fetch an
 * ordered user list from ZmNativeUIMgr and slice one page from it.
 */
package com.belrozo.videobox.view.video;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.scene.ZmGalleryLayoutInfo;
import com.belrozo.videobox.confapp.meeting.scene.ZmGalleryPageInfo;
import com.belrozo.videobox.util.AspectModeUtil;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.meeting.BitmapUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.androidlib.data.DeviceModelRank;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.GalleryGridConfig;

public class VideoLayoutHelper {
    public static final String LOG_TAG = "VideoLayoutHelper";

    public static VideoLayoutHelper INSTANCE;

    public static final int DEFAULT_COLS = 2;

    public static final int DEFAULT_ROWS = 2;

    //3:4的宽高比
    public static final float ASPECT_RATIO_3_4 = 0.75f;

    //9:16的宽高比
    public static final float ASPECT_RATIO_9_16 = 0.5625f;

    //16:9的宽高比
    public static final float ASPECT_RATIO_16_9 = 1.7777778f;

    //1:1 的宽高比
    public static final float ASPECT_RATIO_1_1 = 1.0f;

    //视频最小尺寸限制，单位是PX
    public static int MIN_GALLERY_VIDEO_SIZE;

    /**
     * Only tablets of Medium or High device rank get 3 columns; phones and all other tablets get
     * DEFAULT_COLS, 2.
     */
    private int getTabletColumns() {
        int tabletColumns = DEFAULT_COLS;
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            DeviceModelRank rank = ZmDeviceUtils.getDeviceModelRank();
            switch (rank) {
                case Medium:
                case High:
                    tabletColumns = 3;
                    break;
                default:
                    tabletColumns = DEFAULT_COLS;
                    break;
            }
        }
        return tabletColumns;
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public synchronized static VideoLayoutHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new VideoLayoutHelper();
        }
        return INSTANCE;
    }

    // 用作布局的列数
    private int getGridCols() {
        // A configured count of 0 falls back to 2, so calcLayout never passes 0 columns or rows to
        // the calculations below.
        return GalleryGridConfig.getInstance().cols == 0 ? DEFAULT_COLS : GalleryGridConfig.getInstance().cols;
    }

    // 用作布局的行数
    private int getGridRows() {
        return GalleryGridConfig.getInstance().rows == 0 ? DEFAULT_ROWS : GalleryGridConfig.getInstance().rows;
    }

    /**
     * The grid is square, so this is 4 or 9 depending on getTabletColumns.
     */
    public int getMaxGridCells() {
        int tabletColumns = getTabletColumns();
        int tabletRows = tabletColumns;
        return tabletColumns * tabletRows;
    }

    // calculate for ZmGalleryPageInfo
    public void calcPageInfo(ZmGalleryPageInfo galleryPageInfo) {
        ZMLog.d(LOG_TAG, "calcGalleryPageInfo() called with: info = [" + galleryPageInfo.toString() + "]");

        int spaceW;
        int spaceH;
        int videoW;
        int videoH;

        spaceW = galleryPageInfo.viewWidth - galleryPageInfo.marginLeft - galleryPageInfo.marginRight;
        spaceH = galleryPageInfo.viewHeight - galleryPageInfo.marginTop - galleryPageInfo.marginBottom;
        // Guards the sourceRatio division; if the dump call returns, a height of 1 is used.
        if (spaceH == 0) {
            ZmExceptionDumpUtils.throwRuntimeException(new IllegalStateException("[calcGalleryPageInfo] spaceH = 0 error"));
            spaceH = 1;
        }

        boolean returnIt = false;
        // When the boolean policy query succeeds and returns true, 9:16 replaces 3:4 as the
        // portrait ratio.
        ZMPolicyDataHelper.BooleanQueryResult result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(61);
        if (result.isSuccess() && result.getResult()) {
            returnIt = true;
        }
        float fixedAspectRatio = returnIt ? ASPECT_RATIO_9_16 : ASPECT_RATIO_3_4;
        float sourceRatio = spaceW * 1.0f / spaceH;
        // 宽度优先，先计算出期望的宽高
        if (sourceRatio <= fixedAspectRatio) {
            videoW = spaceW;
            videoH = (int) (videoW / fixedAspectRatio);
        } else if (sourceRatio > fixedAspectRatio && sourceRatio <= 1) {
            videoH = spaceH;
            videoW = (int) (videoH * fixedAspectRatio);
        } else if (sourceRatio > 1 && sourceRatio < ASPECT_RATIO_16_9) {
            videoW = spaceW;
            videoH = (int) (videoW / ASPECT_RATIO_16_9);
        } else if (sourceRatio >= ASPECT_RATIO_16_9) {
            videoH = spaceH;
            videoW = (int) (videoH * ASPECT_RATIO_16_9);
        } else {
            videoW = spaceW;
            videoH = spaceH;
        }

        // The leftover is split evenly between opposite margins to centre the box; in the example
        // spareH = 167 adds 83 to both top and bottom, and the odd pixel is dropped.
        int spareW = spaceW - videoW;
        int spareH = spaceH - videoH;

        galleryPageInfo.marginLeft += spareW / 2;
        galleryPageInfo.marginRight += spareW / 2;

        galleryPageInfo.marginTop += spareH / 2;
        galleryPageInfo.marginBottom += spareH / 2;

        // 如果当前页面只有一个视频，则用1*1的排版
        if (galleryPageInfo.videoCountInCurrentPage < 2) {
            galleryPageInfo.rows = 1;
            galleryPageInfo.cols = 1;
            galleryPageInfo.unitWidth = videoW;
            galleryPageInfo.unitHeight = videoH;
            // 2-4个视频用2*2的排版
        } else if (galleryPageInfo.videoCountInCurrentPage < 5) {
            galleryPageInfo.rows = 2;
            galleryPageInfo.cols = 2;
            galleryPageInfo.unitWidth = (videoW - galleryPageInfo.minGapHorizontal) / 2;
            galleryPageInfo.unitHeight = (videoH - galleryPageInfo.minGapVertical) / 2;
            // 5-9个视频用3*3的排版
        } else if (galleryPageInfo.videoCountInCurrentPage < 10) {
            galleryPageInfo.rows = 3;
            galleryPageInfo.cols = 3;
            galleryPageInfo.unitWidth =
                (videoW - galleryPageInfo.minGapHorizontal * 2) / 3;
            galleryPageInfo.unitHeight =
                (videoH - galleryPageInfo.minGapVertical * 2) / 3;
            // 10-16个视频用4*4的排版
        } else if (galleryPageInfo.videoCountInCurrentPage < 17) {
            galleryPageInfo.rows = 4;
            galleryPageInfo.cols = 4;
            galleryPageInfo.unitWidth =
                (videoW - galleryPageInfo.minGapHorizontal * 3) / 4;
            galleryPageInfo.unitHeight =
                (videoH - galleryPageInfo.minGapVertical * 3) / 4;
            //如果超过16个就Nullpoint
        } else {
            // More than 16 videos leave rows, cols and the unit sizes unchanged and report the
            // error through the dump utility.
            String errorMsg = "calcGalleryPageInfo : videoCountInCurrentPage is invalid!";
            ZmExceptionDumpUtils.throwNullPointException(errorMsg);
        }
    }

    /**
     * 计算给定宽高下的视频布局详细信息
     *
     * @param width  给定的宽度 px
     * @param height 给定高度 px
     */
    public void calcLayout(int width, int height, int gapHorizontal, int gapVertical,
        ZmGalleryLayoutInfo layoutInfo) {

        // Lazily converts 150 dp to pixels on first use; this is the minimum cell size
        // calcAutoLayoutForOriginalVideo accepts.
        if (MIN_GALLERY_VIDEO_SIZE == 0) {
            MIN_GALLERY_VIDEO_SIZE
                    = ZmUIUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 150);
        }

        // Refreshed before the row and column getters read it, so each layout uses the current
        // grid configuration.
        GalleryGridConfig.getInstance().refresh();
        int aspectMode = AspectModeUtil.getAspectMode();
        int cols = getGridCols();
        int rows = getGridRows();

        // Mode 3 stretches cells to fill the area; mode 2 and every other mode fit cells to an
        // aspect ratio.
        if (aspectMode == 2) {
            calcFixLayoutForOriginalVideo(width, height, gapHorizontal, gapVertical, rows, cols, layoutInfo);
        } else if (aspectMode == 3) {
            calcLayoutForScaleToFitVideo(width, height, gapHorizontal, gapVertical, rows, cols, layoutInfo);
        } else {
            calcFixLayoutForOriginalVideo(width, height, gapHorizontal, gapVertical, rows, cols, layoutInfo);
        }
    }


    /**
     * Scale to fit Video
     */
    private void calcLayoutForScaleToFitVideo(int W, int H, int horizontalGap, int verticalGap, int rows, int cols,
        ZmGalleryLayoutInfo info) {
        // Cells fill their share of the area exactly, with no unit margins; e.g. W = 1000, H =
        // 800, a 2x2 grid and 10 px gaps give cells of 990 / 2 = 495 by 790 / 2 = 395.
        info.cols = cols;
        info.rows = rows;
        info.width = W;
        info.height = H;

        int spaceW = W;
        int spaceH = H;

        spaceW -= ((cols - 1) * horizontalGap);
        spaceH -= ((rows - 1) * verticalGap);

        int videoW;
        int videoH;

        // The gap subtraction above already used the passed count, so replacing a zero here
        // changes only the divisor.
        if (info.cols == 0) {
            info.cols = DEFAULT_COLS;
            ZMLog.i(LOG_TAG, "[calcLayoutForScaleToFitVideo] info.cols = 0 error");
        }

        videoW = spaceW / info.cols;
        if (info.rows == 0) {
            info.rows = DEFAULT_ROWS;
            ZMLog.i(LOG_TAG, "[calcLayoutForScaleToFitVideo] info.rows = 0 error");
        }

        videoH = spaceH / info.rows;

        info.unitWidth = videoW;
        info.unitHeight = videoH;

        info.gapHorizontal = horizontalGap;
        info.gapVertical = verticalGap;

        info.unitMarginHorizontal = 0;
        info.unitMarginVertical = 0;
    }

    /**
     * Calculate Fixed Layout for Original Video
     */
    private void calcFixLayoutForOriginalVideo(int W, int H, int horizontalGap, int verticalGap, int rows, int cols,
        ZmGalleryLayoutInfo info) {

        // Starts from the same equal cell box as the scale-to-fit case, then fits a 3:4 or 16:9
        // unit inside it.
        info.cols = cols;
        info.rows = rows;
        info.width = W;
        info.height = H;

        int spaceW = W;
        int spaceH = H;

        spaceW -= ((cols - 1) * horizontalGap);
        spaceH -= ((rows - 1) * verticalGap);

        int videoW;
        int videoH;

        if (info.cols == 0) {
            info.cols = DEFAULT_COLS;
            ZMLog.i(LOG_TAG, "[calcFixLayoutForOriginalVideo] info.cols = 0 error");
        }

        videoW = spaceW / info.cols;
        if (info.rows == 0) {
            info.rows = DEFAULT_ROWS;
            ZMLog.i(LOG_TAG, "[calcFixLayoutForOriginalVideo] info.rows = 0 error");
        }

        videoH = spaceH / info.rows;

        // Keeps the ratio division below defined.
        if (videoH == 0) {
            ZMLog.i(LOG_TAG, "[calcFixLayoutForOriginalVideo] spaceH = 0 error");
            videoH = 1;
        }

        float sourceRatio = videoW * 1.0f / videoH;

        // 宽度优先，先计算出期望的宽高
        if (sourceRatio <= ASPECT_RATIO_3_4) {
            info.unitWidth = videoW;
            info.unitHeight = (int) (videoW / ASPECT_RATIO_3_4);
        } else if (sourceRatio > ASPECT_RATIO_3_4 && sourceRatio <= 1) {
            info.unitHeight = videoH;
            info.unitWidth = (int) (videoH * ASPECT_RATIO_3_4);
        } else if (sourceRatio > 1 && sourceRatio < ASPECT_RATIO_16_9) {
            info.unitWidth = videoW;
            info.unitHeight = (int) (videoW / ASPECT_RATIO_16_9);
        } else if (sourceRatio >= ASPECT_RATIO_16_9) {
            info.unitHeight = videoH;
            info.unitWidth = (int) (videoH * ASPECT_RATIO_16_9);
        }

        // The unused part of the box becomes half-size margins around the unit and is added whole
        // to the gap, so cells keep their original pitch; spareH = 117 gives unitMarginVertical 58
        // and gapVertical 10 + 117 = 127.
        int spareW = videoW - info.unitWidth;
        int spareH = videoH - info.unitHeight;

        info.unitMarginHorizontal = spareW / 2;
        info.unitMarginVertical = spareH / 2;
        info.gapHorizontal = horizontalGap + spareW;
        info.gapVertical = verticalGap + spareH;
    }

    /**
     * Calculate Auto Layout for Original Video
     */
    private void calcAutoLayoutForOriginalVideo(int W, int H, int horizontalGap, int verticalGap, ZmGalleryLayoutInfo info) {
        if (MIN_GALLERY_VIDEO_SIZE == 0) {
            ZMLog.i(LOG_TAG, "[calcAutoLayoutForOriginalVideo] MIN_GALLERY_VIDEO_SIZE = 0 error");
            MIN_GALLERY_VIDEO_SIZE = 1;
        }
        // Column and row counts are searched from 2 up to the number of minimum-size cells that
        // fit across and down.
        int maxCols = W / MIN_GALLERY_VIDEO_SIZE;
        int maxRows = H / MIN_GALLERY_VIDEO_SIZE;
        int maxWasted = Integer.MAX_VALUE;

        // 二层嵌套查表求出最优解
        boolean optimalSolutionFound = false;
        for (int cols = DEFAULT_COLS; cols <= maxCols; cols++) {
            for (int rows = DEFAULT_ROWS; rows <= maxRows; rows++) {
                ZmGalleryLayoutInfo tempInfo = new ZmGalleryLayoutInfo(info);
                calcFixLayoutForOriginalVideo(W, H, horizontalGap, verticalGap, rows, cols, tempInfo);
                // Once a unit falls below the minimum, the rows loop ends for this column count
                // and the search moves on to the next column count.
                if (tempInfo.unitHeight < MIN_GALLERY_VIDEO_SIZE
                    || tempInfo.unitWidth < MIN_GALLERY_VIDEO_SIZE) {
                    break;
                }

                // Wasted area is the parent area minus the total unit area; the strict comparison
                // keeps the first grid found among equally good ones.
                int usedSpace = tempInfo.cols * tempInfo.rows * tempInfo.unitWidth * tempInfo.unitHeight;
                int wasted = tempInfo.width * tempInfo.height - usedSpace;

                if (wasted < maxWasted) {
                    info.deepCopy(tempInfo);
                    maxWasted = wasted;
                    optimalSolutionFound = true;
                }
            }
        }

        // When no grid meets the minimum size, a 2x2 fixed layout is used.
        if (!optimalSolutionFound) {
            calcFixLayoutForOriginalVideo(W, H, horizontalGap, verticalGap, DEFAULT_ROWS, DEFAULT_COLS, info);
        }
    }

    public List<CmmUser> getGalleryUsers(int userListType, int page, int pageSize) {
        // Supplies the defaults: isPreview comes from the show-my-video-in-gallery setting,
        // isVirtualBgSetPage is the negation of BitmapUtil.isHideNoVideoUsers(), and no selected
        // users are passed.
        return getGalleryUsers(userListType, page, pageSize,
            ConfDataHelper.getInstance().ismIsShowMyVideoInGalleryView(),
            !BitmapUtil.isHideNoVideoUsers(), null);
    }

    // 一屏显示不下的话，需要分页，计算每一页应该显示哪些用户
    public List<CmmUser> getGalleryUsers(int userListType, int page, int pageSize, boolean isPreview,
        boolean isVirtualBgSetPage, HashSet<Long> selectedUserList) {
        ArrayList<CmmUser> orderedVideoUserList =
            ZmNativeUIMgr.getInstance().getOrderedUsersForGalleryView(userListType, isPreview, isVirtualBgSetPage, selectedUserList);
        return getUsersOfPage(page, pageSize, orderedVideoUserList);
    }

    // 一屏显示不下的话，需要分页，计算每一页应该显示哪些用户
    public List<CmmUser> getSpotlightUsers(int page, int pageSize) {
        ArrayList<CmmUser> orderedVideoUserList =
                ZmNativeUIMgr.getInstance().getOrderedUsersForSpolightedView();
        return getUsersOfPage(page, pageSize, orderedVideoUserList);
    }

    /**
     * Returns users from page*pageSize up to, but not including, min(page*pageSize + pageSize,
     * size); with 10 users and pageSize 4, page 2 gives users 8 and 9, and page 3 starts at 12 and
     * gives an empty list.
     */
    private List<CmmUser> getUsersOfPage(int page, int pageSize, ArrayList<CmmUser> orderVideoUserList) {
        if (page < 0 || pageSize <= 0) {
            return new ArrayList<>(0);
        }

        int startIndex = page * pageSize;
        int endIndex = Math.min(startIndex + pageSize, orderVideoUserList.size());

        // Also catches a product that overflowed to a negative value, and an empty user list,
        // where size - 1 is -1.
        if (startIndex < 0 || startIndex > orderVideoUserList.size() - 1) {
            return new ArrayList<>(0);
        }

        if (endIndex <= startIndex || endIndex > orderVideoUserList.size()) {
            return new ArrayList<>(0);
        }

        // subList returns a view backed by orderVideoUserList rather than a copy; the empty lists
        // above are separate new objects.
        return orderVideoUserList.subList(startIndex, endIndex);
    }
}

/*
 * Computes the geometry of a vertically scrolling video gallery from a parent width and height,
 * and keeps the last result in a shared singleton. fillPageInfo sets the margins, picks a column
 * count from device type and orientation, and sizes square base cells. It also works out how many
 * rows and videos one screen holds, stores the result in lastPageInfo and dispatches an item-count
 * update command. calcPageLayout must run afterwards on the same page info, once pageIndex and
 * videoCountInCurrentPage are set, to fix that page's rows and view size. getMaxVideoCount reads
 * the cached count or computes one from the display size.
 */
package com.belrozo.videobox.view.video;

import android.graphics.Point;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.scene.ZmScrollableGalleryPageInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.util.AspectModeUtil;

import app.helpers.CommonHelpers;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.ConfUICmdKey;
import us.zoom.proguard.ConfUICmdMessage;

public class ScrollableGalleryLayoutHelper {
    public static final String LOG_TAG = "ScrollableGalleryLayout";

    //是否可用
    public static final boolean IS_ENABLED = true;

    //3:4的宽高比
    public static final float ASPECT_RATIO_3_4 = 0.75f;
    //9:16的宽高比
    public static final float ASPECT_RATIO_9_16 = 0.5625f;
    //16:9的宽高比
    public static final float ASPECT_RATIO_16_9 = 1.7777778f;
    //1:1 的宽高比
    public static final float ASPECT_RATIO_1_1 = 1.0f;


    public static final int MAX_ROWS_PER_PAGE = 2;

    public static final int MAX_COLS_LANDSCAPE = 4;
    public static final int MAX_COLS_PORTRAIT_TABLET = 3;
    public static final int MAX_COLS_LANDSCAPE_TABLET = 4;

    /**
     * 默认的视频之间的间隔
     */
    public static final int DEFAULT_GAP = ZmUIUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 4);

    /**
     * Created eagerly; getInstance returns this field, which is public and not final, so callers
     * share whatever object it currently holds.
     */
    public static ScrollableGalleryLayoutHelper INSTANCE = new ScrollableGalleryLayoutHelper();

    public static ScrollableGalleryLayoutHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The page info most recently passed through fillPageInfo; getMaxVideoCount prefers its count
     * over recomputing.
     */
    public ZmScrollableGalleryPageInfo lastPageInfo;

    /**
     * 获取当前配置下一页最大视频数量
     *
     * @return 最大视频数量，无法计算时返回-1
     */
    public int getMaxVideoCount() {
        // A cached count of zero or less is treated as not yet computed.
        if (lastPageInfo != null && lastPageInfo.maxVideoCount > 0) {
            return lastPageInfo.maxVideoCount;
        }
        //还没有计算过时按屏幕尺寸计算一次。否则返回-1
        Point windowSize = ZmUIUtils.getDisplayInfo(VideoBoxApplication.getNonNullInstance());
        if (windowSize != null) {
            ZmScrollableGalleryPageInfo pageInfo = new ZmScrollableGalleryPageInfo();
            fillPageInfo(pageInfo, windowSize.x, windowSize.y);
            if (pageInfo.maxVideoCount > 0) {
                return pageInfo.maxVideoCount;
            }
        }
        // -1 when the display size is unavailable or the computed count is not positive.
        return -1;
    }

    /**
     * 计算并填充所有的必须的参数
     */
    public void fillPageInfo(ZmScrollableGalleryPageInfo pageInfo, int W, int H) {
        pageInfo.marginLeft = DEFAULT_GAP;
        pageInfo.marginTop = DEFAULT_GAP;
        pageInfo.marginRight = DEFAULT_GAP;
        //底部margin 暂时使用0
        pageInfo.marginBottom = 0;

        pageInfo.minGapHorizontal = DEFAULT_GAP;
        pageInfo.minGapVertical = DEFAULT_GAP;

        pageInfo.parentWidth = W;
        pageInfo.parentHeight = H;

        // A square size counts as portrait.
        boolean isLandscape = W > H;

        //计算maxCols
        boolean isTablet = ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance());
        if (isTablet) {
            pageInfo.maxCols = isLandscape ? MAX_COLS_LANDSCAPE_TABLET : MAX_COLS_PORTRAIT_TABLET;
        } else {
            //如果是手机。横屏最多四列，竖屏最多2列
            pageInfo.maxCols = isLandscape ? MAX_COLS_LANDSCAPE : 2;
        }

        //计算baseUnitWidth
        int spaceW = W - pageInfo.marginLeft - pageInfo.marginRight;
        // Columns share the width left after both side margins and maxCols-1 gaps; example with
        // W=1080, H=1920 on a phone and a 12 px gap: spaceW = 1056, baseUnitWidth = (1056 - 12) /
        // 2 = 522, and baseUnitHeight is also 522 since the ratio is 1:1.
        pageInfo.baseUnitWidth =
                (spaceW - (pageInfo.maxCols - 1) * pageInfo.minGapHorizontal) / pageInfo.maxCols;
        //Base Unit Height 只按宽高比计算
        if (isLandscape) {
            pageInfo.baseUnitHeight = (int) ((1.0f * pageInfo.baseUnitWidth) / ASPECT_RATIO_1_1);
        } else {
            pageInfo.baseUnitHeight = (int) ((1.0f * pageInfo.baseUnitWidth) / ASPECT_RATIO_1_1);
        }
        //计算maxRows
        int spaceH = H - pageInfo.marginTop - pageInfo.marginBottom;
        // Rows are rounded up so a partly visible row still counts, and one gap is added to spaceH
        // because n rows need only n-1 gaps; continuing the example: spaceH = 1908, ceil((1908 +
        // 12) / 534) = ceil(3.6) = 4 rows, so 8 videos.
        pageInfo.maxRows =
                (int) Math.ceil((spaceH + pageInfo.minGapVertical * 1.0) / (pageInfo.baseUnitHeight + pageInfo.minGapVertical));

        //计算最大视频数量
        pageInfo.maxVideoCount = pageInfo.maxRows * pageInfo.maxCols;

        // The cache is set before the dispatch, so anything handling the item-count update can
        // already read the new count through getMaxVideoCount.
        lastPageInfo = pageInfo;
        ConfStateManager.getInstance()
                .getCmdDispatcher()
                .dispatch(
                        new ConfUICmdMessage(new ConfUICmdKey(
                                CommonHelpers.getConfinstType(),
                                ZmConfUICmdType.SCROLLABLE_GALLERY_ITEM_COUNT_UPDATE), true));
    }

    /**
     * 计算分页的布局
     *
     * @param pageInfo 传入的pageInfo 必须进行过fillPageInfo
     * @param statusBarHeight 单个视频时从视频高度中减去的值
     * @param selfViewHeight 单个视频时从视频宽度中减去的值
     */
    public void calcPageLayout(ZmScrollableGalleryPageInfo pageInfo, int statusBarHeight, int selfViewHeight) {

        int pageIndex = pageInfo.pageIndex;
        int rows;
        int cols;
        int unitWidth;
        int unitHeight;
        // Only the first page holding a single video fills the parent; a lone video on a later
        // page still goes through the grid branch below.
        if (pageIndex == 0 && pageInfo.videoCountInCurrentPage == 1) {
            //第一页只有一个视频时特殊处理,占满整个区域
            rows = 1;
            cols = 1;
            pageInfo.rows = rows;
            pageInfo.cols = cols;
            pageInfo.viewWidth = pageInfo.parentWidth;
            pageInfo.viewHeight = pageInfo.parentHeight;
            // As the parameter descriptions state, selfViewHeight is taken from the width and
            // statusBarHeight from the height.
            unitWidth = pageInfo.viewWidth - pageInfo.marginLeft - pageInfo.marginRight - selfViewHeight;

            unitHeight = pageInfo.viewHeight - pageInfo.marginTop - pageInfo.marginBottom - statusBarHeight ;
            pageInfo.unitWidth = unitWidth;
            pageInfo.unitHeight = unitHeight;
            pageInfo.unitAspectMode = AspectModeUtil.getAspectMode();
        } else {
            cols = pageInfo.maxCols;
            // Rows are the ceiling of count / maxCols, e.g. 5 videos in 2 columns give 3 rows; a
            // count of 0 gives 0 rows.
            rows = pageInfo.videoCountInCurrentPage / cols;
            if (pageInfo.videoCountInCurrentPage % cols != 0) {
                rows++;
            }
            pageInfo.rows = rows;
            pageInfo.cols = cols;

            unitWidth = pageInfo.baseUnitWidth;
            unitHeight = pageInfo.baseUnitHeight;// 不需要动态计算的高度
            // 3 is the aspect mode that VideoLayoutHelper.calcLayout routes to its scale-to-fit
            // calculation.
            pageInfo.unitAspectMode = 3;

            pageInfo.unitWidth = unitWidth;
            pageInfo.unitHeight = unitHeight;
            pageInfo.viewWidth = pageInfo.parentWidth;
            // Height covers only the rows in use; with the earlier numbers, 3 rows give 3*522 +
            // 2*12 + 12 + 0 = 1602.
            int h = unitHeight * rows
                    + pageInfo.minGapVertical * (rows - 1) //各个Cell间的垂直间距总和
                    + pageInfo.marginTop + pageInfo.marginBottom;//顶底margin

            pageInfo.viewHeight = h;
            // The first page is stretched to at least the parent height, so 1602 becomes 1920;
            // later pages keep their content height.
            if (pageIndex == 0 && pageInfo.viewHeight <= pageInfo.parentHeight) {
                pageInfo.viewHeight = pageInfo.parentHeight;
            }
        }
    }
}

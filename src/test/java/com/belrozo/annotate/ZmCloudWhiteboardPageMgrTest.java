/*
 * Checks that ZmCloudWhiteboardPageMgr keeps its page list in step with the controller's page
 * info. It asks for snapshots of the pages marked 1, keeps snapshot bitmaps, prunes files in the
 * disk cache and publishes the list through the view model's page-list live data. Several updates
 * made before the looper idles give a single publication, and release publishes nothing further.
 */
package com.belrozo.annotate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.belrozo.annotate.protos.AnnotationProtos.AnnoWbPageInfo;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.androidlib.app.ZMActivity;

@RunWith(RobolectricTestRunner.class)
public class ZmCloudWhiteboardPageMgrTest {
    /**
     * Page ids in list order, so whole lists can be compared as arrays.
     */
    private static long[] ids(List<AnnoNewPageInfo> pages) {
        return pages.stream().mapToLong(AnnoNewPageInfo::getPageId).toArray();
    }

    @Test
    public void pageListFollowsTheEngineAndPublishesOnce() throws Exception {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        List<ArrayList<AnnoNewPageInfo>> published = new ArrayList<>();
        // observeForever records every publication without needing a lifecycle owner.
        ZmAnnoLiveDataMgr.getAnnoViewModel(activity).getAnnoNewUpdatePageList().observeForever(published::add);
        AnnoUIControllerMgr controller = ZmAnnotationMgr.getInstance().getAnnoUIControllerMgr();
        // Pages 11 and 13 carry 1 as their second value. They are the ones whose snapshots are
        // requested, at positions 1 and 3.
        controller.setPageInfoList(Arrays.asList(new AnnoWbPageInfo(11, 1), new AnnoWbPageInfo(12, 0), new AnnoWbPageInfo(13, 1)));
        File cache = new File(activity.getCacheDir(), ZmAnnotateDiskCacheHelper.DIR_NAME);
        cache.mkdirs();
        // 99.png matches no page, so the manager is expected to delete it.
        for (String name : new String[] {"11.png", "12.png", "13.png", "99.png"}) {
            new File(cache, name).createNewFile();
        }

        ZmCloudWhiteboardPageMgr pageMgr = new ZmCloudWhiteboardPageMgr();
        pageMgr.requestShowPageSnapshot();
        // Snapshots are asked for the shown pages, by 1-based position.
        assertEquals(Arrays.asList(1, 3), controller.snapshotRequests);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        pageMgr.onPageSnapshotUpdate(11, bitmap);
        pageMgr.onPageSnapshotUpdate(13, bitmap);
        // A second snapshot of a page leaves it changed.
        pageMgr.onPageSnapshotUpdate(11, bitmap);
        // Page 12's status goes from 0 to 1 in the published list.
        pageMgr.updateSinglePageStatus(12, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Four updates before the idle give one publication.
        assertEquals(1, published.size());
        ArrayList<AnnoNewPageInfo> pages = published.get(0);
        assertArrayEquals(new long[] {11, 12, 13}, ids(pages));
        assertTrue(pages.get(0).isBitmapChanged);
        assertEquals(1, pages.get(1).getWbPageStatus());
        assertFalse(new File(cache, "99.png").exists());

        // Pages 11 and 13 vanish: they lose their snapshot and their file.
        controller.setPageInfoList(Arrays.asList(new AnnoWbPageInfo(12, 1), new AnnoWbPageInfo(14, 0)));
        // Page 12 keeps status 1 from the new info and page 14 is added.
        pageMgr.updatePageIdList(new long[] {12, 14});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, published.size());
        assertArrayEquals(new long[] {12, 14}, ids(published.get(1)));
        assertEquals(1, published.get(1).get(0).getWbPageStatus());
        assertNull(pageMgr.getAnnoPageBitmapInfos().getAnnoPageBitmap(11));
        assertNull(pageMgr.getAnnoPageBitmapInfos().getAnnoPageBitmap(13));
        assertFalse(new File(cache, "11.png").exists());
        // 12.png survives because page 12 is still in the list.
        assertTrue(new File(cache, "12.png").exists());

        pageMgr.onPageSnapshotUpdate(14, bitmap);
        assertSame(bitmap, pageMgr.getAnnoPageBitmapInfos().getAnnoPageBitmap(14));
        // Release drops stored bitmaps and publishes nothing, so the count stays at 2.
        pageMgr.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, published.size());
        assertNull(pageMgr.getAnnoPageBitmapInfos().getAnnoPageBitmap(14));
    }
}

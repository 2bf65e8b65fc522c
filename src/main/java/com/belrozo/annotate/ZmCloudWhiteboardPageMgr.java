/*
 * Keeps a local list of cloud whiteboard pages in step with the page IDs and statuses reported by
 * the annotation controller. It caches a snapshot bitmap per page and publishes the list to the
 * view model's live data. requestShowPageSnapshot or updatePageIdList builds (pageId, status)
 * pairs and hands them to updatePageList. That method drops the cached bitmaps and disk files of
 * pages that have vanished, then rebuilds mLocalPages. Later snapshot and status callbacks change
 * entries in that list in place, and every change ends in a coalesced main-thread refresh. release
 * clears the bitmaps and cancels any pending refresh.
 */
package com.belrozo.annotate;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.belrozo.annotate.data.AnnoPageBitmapInfos;
import com.belrozo.annotate.protos.AnnotationProtos;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.core.lifecycle.CustomLiveData;

public class ZmCloudWhiteboardPageMgr implements ZmAnnotationMgr.IAnnoModule {
   public static final String TAG = "Annotate_Log_ZmCloudWhiteboardPageMgr";
   public final AnnoPageBitmapInfos mAnnoPageBitmapInfos = new AnnoPageBitmapInfos();
   public final Handler mHandler = new Handler(Looper.getMainLooper());
   /**
    * The live data receives this same list instance, not a copy, so observers hold the object that
    * later updates clear and refill.
    */
   public final ArrayList<AnnoNewPageInfo> mLocalPages = new ArrayList<>();
   /**
    * Reads mLocalPages when it runs, not when it was posted, so a coalesced refresh always
    * publishes the latest list.
    */
   public final Runnable refreshUIRunnable = new Runnable() {
      @Override
      public void run() {
         ZmAnnoViewModel zmAnnoViewModel = AnnoUtil.getViewModel();
         if (zmAnnoViewModel != null) {
            CustomLiveData liveData = zmAnnoViewModel.getAnnoNewUpdatePageList();
            if (liveData != null) {
               liveData.setValue(ZmCloudWhiteboardPageMgr.this.mLocalPages);
            }
         }
      }
   };

   public ZmCloudWhiteboardPageMgr() {
   }

   /**
    * Asks the controller for a snapshot of each page whose status is 1, passing the 1-based
    * position i + 1. For example, a status-1 entry at index 2 requests page 3. It returns the
    * whole list, including pages that were not snapshotted, or null when the manager is missing or
    * the list is null or empty.
    */
   private List<AnnotationProtos.AnnoWbPageInfo> getPageSnapshot() {
      ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
      if (annotationMgr == null) {
         return null;
      } else {
         ZMLog.i(TAG, "getPageSnapshot");
         AnnoUIControllerMgr mgr = annotationMgr.getAnnoUIControllerMgr();
         List<AnnotationProtos.AnnoWbPageInfo> pageInfoList = mgr.getPageInfoList();
         if (pageInfoList != null && !pageInfoList.isEmpty()) {
            for(int i = 0; i < pageInfoList.size(); ++i) {
               AnnotationProtos.AnnoWbPageInfo pageInfo = pageInfoList.get(i);
               if (pageInfo != null && pageInfo.getPageStatus() == 1) {
                  mgr.getPageSnapshot(i + 1);
               }
            }

            return pageInfoList;
         } else {
            return null;
         }
      }
   }

   private void requestRefreshUI() {
      // Removing any queued refresh before posting means several requests made before the main
      // thread runs collapse into one refresh.
      this.mHandler.removeCallbacks(this.refreshUIRunnable);
      this.mHandler.post(this.refreshUIRunnable);
   }

   /**
    * pageIdArr must be non-null because it is iterated directly. An empty list treats every local
    * page as gone.
    */
   private void updatePageList(List<Pair<Long, Integer>> pageIdArr) {
      Iterator<Pair<Long, Integer>> logIterator = pageIdArr.iterator();

      while(logIterator.hasNext()) {
         Pair<Long, Integer> pairObj = logIterator.next();
         ZMLog.i(TAG, "onUpdatePageList pageIdArr=" + pairObj);
      }

      // Scans each local page against the whole incoming list, so the cost grows with the product
      // of the two sizes.
      Iterator<AnnoNewPageInfo> localIterator = this.mLocalPages.iterator();

      while(localIterator.hasNext()) {
         AnnoNewPageInfo item = localIterator.next();
         boolean hasPage = false;
         Iterator<Pair<Long, Integer>> pageIterator = pageIdArr.iterator();

         while(pageIterator.hasNext()) {
            Pair<Long, Integer> it = pageIterator.next();
            if (it.first == item.getPageId()) {
               hasPage = true;
               break;
            }
         }

         // Pages no longer present lose their cached bitmap and disk file.
         if (!hasPage) {
            this.mAnnoPageBitmapInfos.removeAnnoPageBitmap(item.getPageId());
            ZmAnnotateDiskCacheHelper.deletePage(String.valueOf(item.getPageId()));
         }
      }

      // Fresh AnnoNewPageInfo objects replace the old ones. Any state set earlier through
      // onBitmapChange or setWbPageStatus is therefore reset to what the pairs carry.
      this.mLocalPages.clear();
      ArrayList<String> pageIdArrStr = new ArrayList<>();
      Iterator<Pair<Long, Integer>> newIterator = pageIdArr.iterator();

      while(newIterator.hasNext()) {
         Pair<Long, Integer> it = newIterator.next();
         this.mLocalPages.add(new AnnoNewPageInfo(it.first, it.second));
         // Disk cache entries are named by page ID, so page 42 maps to "42.png".
         pageIdArrStr.add(it.first + ".png");
      }

      ZmAnnotateDiskCacheHelper.updatePages(pageIdArrStr);
      this.requestRefreshUI();
   }

   public AnnoPageBitmapInfos getAnnoPageBitmapInfos() {
      return this.mAnnoPageBitmapInfos;
   }

   /**
    * The result is forwarded only when both the manager and its listener exist; otherwise it is
    * dropped silently.
    */
   public void onExportSingleDone(boolean success) {
      ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
      if (annotationMgr == null) {
         return;
      }

      if (annotationMgr.getZmAnnoListener() == null) {
         return;
      }

      annotationMgr.getZmAnnoListener().onExportSingleDone(success);
   }

   public void onPageSnapshotUpdate(long pageId, Bitmap bitmap) {
      ZMLog.i(TAG, "onPageSnapshotUpdate pageId=" + pageId);
      // Snapshots that arrive before any page list has been built are ignored, as is a null
      // bitmap.
      if (!this.mLocalPages.isEmpty()) {
         if (bitmap == null) {
            return;
         }

         // The bitmap is cached even when no local page matches pageId. In that case pos stays -1
         // and a refresh is still posted.
         this.mAnnoPageBitmapInfos.putAnnoPageBitmap(pageId, bitmap);
         int pos = -1;

         for(int i = 0; i < this.mLocalPages.size(); ++i) {
            AnnoNewPageInfo pageInfo = this.mLocalPages.get(i);
            if (pageInfo != null && pageId == pageInfo.getPageId()) {
               pos = i;
               pageInfo.onBitmapChange();
               break;
            }
         }

         ZMLog.i(TAG, "updatePage index=" + pos);
         this.requestRefreshUI();
      }
   }

   @Override
   public void release() {
      this.mAnnoPageBitmapInfos.clear();
      this.mHandler.removeCallbacks(this.refreshUIRunnable);
   }

   public void requestShowPageSnapshot() {
      List<AnnotationProtos.AnnoWbPageInfo> pageInfoList = this.getPageSnapshot();
      // If getPageSnapshot returns null, this list stays empty and updatePageList removes every
      // local page along with its cache.
      ArrayList<Pair<Long, Integer>> pageIdArr = new ArrayList<>();
      if (pageInfoList != null) {
         for(int i = 0; i < pageInfoList.size(); ++i) {
            AnnotationProtos.AnnoWbPageInfo pageInfo = pageInfoList.get(i);
            // Null entries are skipped, so the pair list can be shorter than the controller's
            // list.
            if (pageInfo != null) {
               pageIdArr.add(new Pair<>(pageInfo.getPageId(), pageInfo.getPageStatus()));
            }
         }
      }

      this.updatePageList(pageIdArr);
   }

   /**
    * Each page's status is looked up from the controller by ID. A null array yields an empty list,
    * which clears all pages. A missing manager leaves the state unchanged.
    */
   public void updatePageIdList(long[] pageIdArray) {
      ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
      if (annotationMgr == null) {
         return;
      }

      ArrayList<Pair<Long, Integer>> pageIdArr = new ArrayList<>();
      if (pageIdArray != null) {
         for(int i = 0; i < pageIdArray.length; ++i) {
            long pageId = pageIdArray[i];
            int status = annotationMgr.getAnnoUIControllerMgr().getWbPageStatus(pageId);
            pageIdArr.add(new Pair<>(pageId, status));
         }
      }

      this.updatePageList(pageIdArr);
   }

   /**
    * For an ID not in the list, nothing is changed (pos stays -1), but a refresh is still posted.
    */
   public void updateSinglePageStatus(long pageId, int status) {
      if (!this.mLocalPages.isEmpty()) {
         int pos = -1;

         for(int i = 0; i < this.mLocalPages.size(); ++i) {
            AnnoNewPageInfo pageInfo = this.mLocalPages.get(i);
            if (pageInfo != null && pageId == pageInfo.getPageId()) {
               pos = i;
               pageInfo.setWbPageStatus(status);
               break;
            }
         }

         ZMLog.i(TAG, "updatePageState index=" + pos + " status=" + status);
         this.requestRefreshUI();
      }
   }
}

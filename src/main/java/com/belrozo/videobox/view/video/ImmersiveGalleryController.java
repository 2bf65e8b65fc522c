/*
 * Runs a two-slot gallery pager in which two ImmersiveGalleryPage instances take turns as the
 * current page and the incoming (pending) page, each showing a different page index of the
 * filtered gallery user list. A horizontal drag in onScroll picks the idle slot, gives it the page
 * index next to the current one and slides both pages by the scroll distance. On finger release,
 * onTouch either commits the pending slot through commitPendingPage or slides it back out.
 * switchToPage and showPage swap slots at once with no drag. isSharing marks an active slot, and
 * isSwitching blocks a second swap while one is running.
 */
package com.belrozo.videobox.view.video;

import android.view.MotionEvent;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.module.ConfModuleMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.proguard.AbsSceneController;

public class ImmersiveGalleryController extends AbsSceneController {
   /**
    * Slot being dragged in during a swipe; null whenever no swipe is under way.
    */
   public ImmersiveGalleryPage pendingPage;
   /**
    * Set together once, when a swipe creates the pending page, from the sign of that first
    * distanceX; later scroll events and the release check use them to know the swipe's direction.
    */
   public boolean scrollingForward;
   public boolean scrollingBackward;
   public boolean isSwitching;
   public ImmersiveGalleryPage firstPage;
   public ImmersiveGalleryPage secondPage;
   public ImmersiveGalleryPage currentPage;

   public ImmersiveGalleryController(VideoBoxApplication application, int type) {
      super(application, type);
      this.scrollingForward = false;
      this.scrollingBackward = false;
      this.isSwitching = false;
      ImmersiveGalleryPage page = new ImmersiveGalleryPage(this);
      this.firstPage = page;
      page.setName("ImmersiveGallery1");
      this.pages.add(this.firstPage);
      page = new ImmersiveGalleryPage(this);
      this.secondPage = page;
      page.setName("ImmersiveGallery2");
      this.pages.add(this.secondPage);
      // The first slot starts as the active one; switchToPage finds the free slot by looking for
      // the one that is not sharing.
      this.firstPage.setSharing(true);
      this.currentPage = this.firstPage;
   }

   private void onPageSwitched() {
      this.refreshScenes();
      this.notifyPageChanged();
   }

   // Makes the page that is being swiped in the current one.
   private void commitPendingPage() {
      // Called only from onTouch on release; with no pending page there is nothing to commit.
      if (this.pendingPage == null) {
         return;
      }

      this.isSwitching = true;
      AbsNewVideoScene previous = this.currentPage;
      // The old page is torn down only while it is still marked sharing, so that it stops and
      // resets before the pending page takes its place.
      if (previous != null && previous.isSharing()) {
         if (this.currentPage.isLocked()) {
            this.currentPage.onHide();
         }

         this.currentPage.setSharing(false);
         this.currentPage.stop();
         previous.reset();
         this.currentPage = null;
      }

      // Zero offset lets the committed page fill the view even if the drag stopped short of the
      // edge.
      this.pendingPage.setOffset(0, 0);
      this.currentPage = this.pendingPage;
      this.pendingPage = null;
      this.isSwitching = false;
      // Scenes are refreshed and listeners told of the change before the new page resumes drawing.
      this.onPageSwitched();
      this.currentPage.resumeScene();
   }

   @Override
   public boolean updateFocus(boolean focused) {
      boolean changed = super.updateFocus(focused);
      // Focus is forwarded only when the base class reports that it actually changed.
      if (changed) {
         AbsNewVideoScene current = this.currentPage;
         if (current != null) {
            current.onFocusChanged(focused);
         }
      }

      return changed;
   }

   @Override
   public void onDoubleTap(MotionEvent event) {
      ImmersiveGalleryPage current = this.currentPage;
      if (current != null) {
         current.onDoubleTap(event);
      }

   }

   @Override
   public void onUserAdded(long userId) {
   }

   @Override
   public int getUserCount(int type) {
      // Ignores the type argument and counts the ordered gallery users restricted to the immersive
      // in-scene set; getPageCount divides this count by the page size.
      return ZmNativeUIMgr.getInstance().getOrderedUsersForGalleryView(1, true, true, ZmImmersiveMgr.getInstance().getInSceneUserSet()).size();
   }

   @Override
   public boolean onTouch(MotionEvent event) {
      if (this.view == null) {
         return false;
      } else {
         AbsNewVideoScene current = this.currentPage;
         if (current != null && current.handleTouch(event)) {
            return true;
         } else {
            // The finger lifting at the end of a drag.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
               AbsNewVideoScene pending = this.pendingPage;
               if (pending != null && !this.isSwitching) {
                  // On release, keep the incoming page if it was dragged far enough, else move it back out
                  if (this.scrollingForward && pending.getOffsetX() < this.view.getWidth() * 3 / 4 || this.scrollingBackward && this.pendingPage.getRightEdge() > this.view.getWidth() / 4) {
                     // With a 1000 px wide view, a forward swipe commits once the pending page's
                     // left edge is below 750, i.e. dragged in by more than 250 px; a backward
                     // swipe commits once its right edge is past 250.
                     this.commitPendingPage();
                  } else if (this.pendingPage.isSharing()) {
                     this.isSwitching = true;
                     if (this.pendingPage.isLocked()) {
                        this.pendingPage.onHide();
                     }

                     if (this.currentPage != null) {
                        this.pendingPage.setOffset(MeetingUtils.getDisplayWidth(), 0);
                        this.currentPage.setOffset(0, 0);
                        this.currentPage.resumeScene();
                     }

                     this.pendingPage.setSharing(false);
                     this.pendingPage.stop();
                     this.pendingPage.reset();
                     this.pendingPage = null;
                     this.isSwitching = false;
                  }

                  // The release is consumed whenever a pending page existed, whether it was
                  // committed or cancelled.
                  return true;
               }
            }

            return false;
         }
      }
   }

   @Override
   public boolean canScrollHorizontal(int direction, int x, int y) {
      // The direction reuses canScrollTo's sign rule.
      return this.canScrollTo(direction);
   }

   @Override
   public AbsNewVideoScene getActiveScene() {
      return this.currentPage;
   }

   @Override
   public boolean onSingleTapConfirmed(MotionEvent event) {
      AbsNewVideoScene current = this.currentPage;
      boolean handled;
      if (current != null) {
         handled = current.onVideoViewSingleTapConfirmed(event);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void switchToPage(int pageIndex) {
      ImmersiveGalleryPage target = this.firstPage;
      // Uses whichever slot is idle; during a drag both slots are marked sharing, so the check
      // below makes the call do nothing.
      if (target.isSharing()) {
         target = this.secondPage;
      }

      if (!target.isSharing()) {
         target.setPageIndex(pageIndex);
         this.showPage(target);
      }
   }

   @Override
   public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      if (this.view == null) {
         return;
      }

      IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
      // Companion mode and a blocked scene switch stop the gesture before even the current page
      // sees it.
      if (confContext != null && confContext.isInVideoCompanionMode()) {
         return;
      }

      if (ConfModuleMgr.getInstance().isSceneSwitchBlocked()) {
         return;
      }

      AbsNewVideoScene current = this.currentPage;
      if (current != null) {
         // The current page handles the scroll first, for any scrolling of its own, before any
         // paging takes place.
         current.onScroll(e1, e2, distanceX, distanceY);
      }

      // With one page or fewer, paging goes on only if canScrollTo allows the direction; the
      // hasPreviousPage and hasNextPage checks below still decide whether a neighbour exists.
      if (this.getPageCount() <= 1 && !this.canScrollTo(distanceX)) {
         return;
      }

      // distanceX is the last X minus the current X, so a positive value means the finger moved
      // left and the next page is brought in.
      if (distanceX != 0.0F && !this.isSwitching) {
         AbsNewVideoScene pending = this.pendingPage;
         if (pending == null) {
            // Bring in the other page showing the neighbouring page index
            ImmersiveGalleryPage active = this.currentPage;
            if (active == this.firstPage) {
               if (distanceX < 0.0F && this.firstPage.hasPreviousPage()) {
                  this.pendingPage = this.secondPage;
                  this.pendingPage.setPageIndex(this.firstPage.getPageIndex() - 1);
                  this.pendingPage.setSharing(true);
                  // The pending page starts just off the left edge: width 1000 and distanceX -20
                  // give offset -980, so 20 px show.
                  this.pendingPage.setOffset((int)(-this.view.getWidth() - distanceX), 0);
               } else if (distanceX > 0.0F && this.firstPage.hasNextPage()) {
                  this.pendingPage = this.secondPage;
                  this.pendingPage.setPageIndex(this.firstPage.getPageIndex() + 1);
                  this.pendingPage.setSharing(true);
                  // Mirror case for the next page: width 1000 and distanceX 20 give offset 980.
                  this.pendingPage.setOffset((int)(this.view.getWidth() - distanceX), 0);
               }
            } else if (active == this.secondPage) {
               if (distanceX < 0.0F && this.secondPage.hasPreviousPage()) {
                  this.pendingPage = this.firstPage;
                  this.pendingPage.setPageIndex(this.secondPage.getPageIndex() - 1);
                  this.pendingPage.setSharing(true);
                  this.pendingPage.setOffset((int)(-this.view.getWidth() - distanceX), 0);
               } else if (distanceX > 0.0F && this.secondPage.hasNextPage()) {
                  this.pendingPage = this.firstPage;
                  this.pendingPage.setPageIndex(this.secondPage.getPageIndex() + 1);
                  this.pendingPage.setSharing(true);
                  this.pendingPage.setOffset((int)(this.view.getWidth() - distanceX), 0);
               }
            }

            // Direction is fixed for the rest of the gesture; units are built at view size and the
            // scene is paused then started, so it lays out while sliding in.
            if (this.pendingPage != null) {
               this.scrollingForward = distanceX > 0.0F;
               this.scrollingBackward = distanceX < 0.0F;
               this.pendingPage.createUnits(this.view.getWidth(), this.view.getHeight(), false);
               this.pendingPage.pauseScene();
               this.pendingPage.start();
            }
         } else if (this.scrollingForward) {
            // Forward swipe moves the pending page left, clamped at 0 so it never passes the
            // view's left edge.
            if (pending.getOffsetX() - (int)distanceX < 0) {
               this.pendingPage.setOffset(0, 0);
            } else {
               this.pendingPage.addOffset(-((int)distanceX), 0);
            }
         } else if (this.scrollingBackward) {
            // Backward swipe moves it right, clamped at 0 from the left side.
            if (pending.getOffsetX() - (int)distanceX > 0) {
               this.pendingPage.setOffset(0, 0);
            } else {
               this.pendingPage.addOffset(-((int)distanceX), 0);
            }
         }

         if (this.pendingPage != null) {
            current = this.currentPage;
            if (current != null) {
               current.pauseScene();
               // The current page slides by the same amount and stops once it is fully off screen:
               // at minus its view width going forward, or at the view width going backward.
               if (this.scrollingForward) {
                  int offset = this.currentPage.getOffsetX() - (int)distanceX;
                  if (this.currentPage.getViewWidth() + offset < 0) {
                     this.currentPage.setOffset(-this.currentPage.getViewWidth(), 0);
                  } else {
                     this.currentPage.addOffset(-((int)distanceX), 0);
                  }
               } else if (this.scrollingBackward) {
                  int offset = this.currentPage.getOffsetX() - (int)distanceX;
                  if (offset > this.view.getWidth()) {
                     this.currentPage.setOffset(this.view.getWidth(), 0);
                  } else {
                     this.currentPage.addOffset(-((int)distanceX), 0);
                  }
               }
            }
         }

         if (this.pendingPage != null) {
            // Relayout after each move so the new offsets show on screen.
            this.pendingPage.refreshLayout();
         }
      }
   }

   @Override
   public void onDown(MotionEvent event) {
      AbsNewVideoScene current = this.currentPage;
      if (current != null) {
         current.onDown(event);
      }
   }

   @Override
   public void switchToAdjacentPage(boolean toPrevious) {
      // Ignored when there is a single page, during a swap, or with no current page.
      if (this.getPageCount() > 1) {
         if (this.isSwitching) {
            return;
         }

         VideoLayoutBase current = this.currentPage;
         if (current == null) {
            return;
         }

         int pageIndex = current.getPageIndex();
         int step;
         if (toPrevious) {
            step = -1;
         } else {
            step = 1;
         }

         // Clamped at 0 from below, so "previous" on page 0 asks for page 0 again; above the last
         // index the call returns, e.g. 3 pages, at index 2, next gives 3 > 2 and nothing happens.
         pageIndex = Math.max(pageIndex + step, 0);
         if (pageIndex > this.getPageCount() - 1) {
            return;
         }

         this.switchToPage(pageIndex);
      }

   }

   @Override
   public int getPageCount() {
      VideoLayoutBase current = this.currentPage;
      int pageSize = 0;
      if (current != null) {
         pageSize = current.getPageSize();
         // A page size of 0 triggers one updatePageSize call before giving up.
         if (pageSize == 0) {
            this.currentPage.updatePageSize();
            pageSize = this.currentPage.getPageSize();
         }
      }

      int userCount = this.getUserCount(1);
      if (pageSize != 0) {
         // Ceiling division: 10 users with page size 4 give 2 full pages plus 1 partial, so 3; a
         // page size still at 0 gives 0 pages.
         int fullPages = userCount / pageSize;
         int extraPage;
         if (userCount % pageSize > 0) {
            extraPage = 1;
         } else {
            extraPage = 0;
         }

         return fullPages + extraPage;
      } else {
         return 0;
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Both slots are destroyed whichever one is active.
      this.firstPage.destroy();
      this.secondPage.destroy();
   }

   public void showPage(ImmersiveGalleryPage page) {
      if (this.view != null) {
         AbsNewVideoScene previous = this.currentPage;
         // Does nothing without a view, for a null page, for the page already shown, or while
         // another swap is in progress.
         if (previous != null && previous != page && page != null) {
            if (!this.isSwitching) {
               this.isSwitching = true;
               if (previous.isLocked()) {
                  this.currentPage.onHide();
               }

               previous = this.currentPage;
               previous.setSharing(false);
               page.setSharing(true);
               // currentPage is null while the old page is paused, stopped and reset, so
               // getActiveScene returns null for that span.
               this.currentPage = null;
               previous.pauseScene();
               previous.stop();
               previous.reset();
               // Scene size is set before initWithSize, and the offset is reset to 0 so the page
               // fills the view before it starts.
               page.setSceneSize(this.view.getWidth(), this.view.getHeight());
               page.initWithSize(this.view.getWidth(), this.view.getHeight());
               page.setOffset(0, 0);
               page.start();
               this.currentPage = page;
               this.isSwitching = false;
               this.onPageSwitched();
               this.currentPage.resumeScene();
            }
         }
      }
   }

   private boolean canScrollTo(float distanceX) {
      VideoLayoutBase current = this.currentPage;
      // True for a positive distance when a previous page exists or a negative one when a next
      // page exists; false with no current page.
      return current != null && (current.hasPreviousPage() && distanceX > 0.0F || this.currentPage.hasNextPage() && distanceX < 0.0F);
   }

   @Override
   public void resumeActiveScene() {
      AbsNewVideoScene current = this.currentPage;
      // Only a page left paused by preloading is resumed, with its offset reset so it fills the
      // view.
      if (current != null && current.isPreloadPaused()) {
         this.currentPage.setOffset(0, 0);
         this.currentPage.resumeScene();
      }
   }

   @Override
   public void onUserRemoved(long userId) {
   }

   @Override
   public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      AbsNewVideoScene current = this.currentPage;
      if (current != null) {
         current.onFling(e1, e2, velocityX, velocityY);
      }
   }

   @Override
   public void onUserUpdated(long userId) {
   }
}

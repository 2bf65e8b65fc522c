/*
 * Single-page controller for the immersive share scene. It owns one ImmersiveSharePage, created
 * sharing and unlocked, sends every gesture, touch and focus change straight to it, and always
 * reports one page. showShareScene restarts the page only when it is not sharing. sceneLabel picks
 * description strings for the scene-switch buttons from the driving-mode setting and whether a
 * share is active.
 */
package com.belrozo.videobox.view.video;

import android.view.MotionEvent;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.module.confinst.ShareSceneManager;
import com.belrozo.videobox.util.DrivingModeUtils;

import us.zoom.proguard.AbsSceneController;
import us.zoom.videomeetings.R;

public class ImmersiveShareController extends AbsSceneController {
   public final ImmersiveSharePage sharePage;

   public ImmersiveShareController(VideoBoxApplication application, int type) {
      super(application, type);
      ImmersiveSharePage page = new ImmersiveSharePage(this);
      this.sharePage = page;
      page.setTitle("ImmersiveShare");
      this.sharePage.setLocked(false);
      this.sharePage.setSharing(true);
      this.pages.add(this.sharePage);
   }

   private void onSceneSwitched(AbsNewVideoScene from, AbsNewVideoScene to) {
      this.refreshScenes();
      this.notifyPageChanged();
   }

   private String getShareSceneLabel() {
      // The share-scene label is used when the current share info has a user id above 0; otherwise
      // the normal-scene label is used.
      return ShareSceneManager.getInstance().getShareInfo(false).getShareUserId() > 0L ? this.getContext().getString(R.string.zm_description_btn_switch_share_scene) : this.getContext().getString(R.string.zm_description_btn_switch_normal_scene);
   }

   @Override
   public void onUserAdded(long userId) {
   }

   @Override
   public void onDoubleTap(MotionEvent event) {
      this.sharePage.onDoubleTap(event);
   }

   @Override
   public void resumeActiveScene() {
      if (this.sharePage.isPreloadPaused()) {
         this.sharePage.setOffset(0, 0);
         this.sharePage.resumeScene();
      }
   }

   @Override
   public void onUserRemoved(long userId) {
   }

   @Override
   public boolean updateFocus(boolean focused) {
      boolean changed = super.updateFocus(focused);
      if (changed) {
         this.sharePage.onFocusChanged(focused);
      }

      return changed;
   }

   @Override
   public void onDown(MotionEvent event) {
      this.sharePage.onDown(event);
   }

   @Override
   public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      this.sharePage.onScroll(e1, e2, distanceX, distanceY);
   }

   @Override
   public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      this.sharePage.onFling(e1, e2, velocityX, velocityY);
   }

   @Override
   public boolean canScrollHorizontal(int direction, int x, int y) {
      return this.sharePage.canScrollHorizontally(direction);
   }

   @Override
   public void onUserUpdated(long userId) {
   }

   /**
    * No-op, since this controller has only one page.
    */
   @Override
   public void switchToAdjacentPage(boolean toPrevious) {
   }

   @Override
   public AbsNewVideoScene getActiveScene() {
      return this.sharePage;
   }

   @Override
   public boolean onTouch(MotionEvent event) {
      // Without a view, touches are never consumed.
      return this.view == null ? false : this.sharePage.handleTouch(event);
   }

   @Override
   public boolean onSingleTapConfirmed(MotionEvent event) {
      return this.sharePage.onVideoViewSingleTapConfirmed(event);
   }

   @Override
   public void switchToPage(int pageIndex) {
      // Only index 0 exists; any other index is ignored.
      if (pageIndex == 0) {
         this.showShareScene();
      }

   }

   @Override
   public int getPageCount() {
      return 1;
   }

   public void showShareScene() {
      // The sharing guard keeps a running page from being started twice; the page is sized, placed
      // at zero offset, started, then resumed, in that order.
      if (this.view != null && !this.sharePage.isSharing()) {
         this.sharePage.setSharing(true);
         this.sharePage.initWithSize(this.view.getWidth(), this.view.getHeight());
         this.sharePage.setOffset(0, 0);
         this.sharePage.start();
         this.sharePage.resumeScene();
      }
   }

   public String sceneLabel(int sceneIndex) {
      // With driving mode on, index 0 is the driving scene and 1 the share scene; without it, 0 is
      // the share scene. Any other index, e.g. 2 with driving mode on, falls back to the gallery
      // label.
      if (DrivingModeUtils.isDrivingModeEnabled()) {
         if (sceneIndex == 0) {
            return this.getContext().getString(R.string.zm_description_btn_switch_driving_scene);
         }

         if (sceneIndex == 1) {
            return this.getShareSceneLabel();
         }
      } else if (sceneIndex == 0) {
         return this.getShareSceneLabel();
      }

      return this.getContext().getString(R.string.zm_description_btn_switch_gallery_scene);
   }
}

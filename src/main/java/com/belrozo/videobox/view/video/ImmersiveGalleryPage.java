/*
 * One slot of the immersive gallery pager. Its users are the gallery list for its page index and
 * page size, restricted to the immersive in-scene set, and any user list change rebuilds its
 * units.
 */
package com.belrozo.videobox.view.video;

import android.view.MotionEvent;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;

import java.util.List;

public class ImmersiveGalleryPage extends VideoLayoutBase {
   public String name = "";

   public ImmersiveGalleryPage(SceneHost host) {
      super(host);
   }

   @Override
   public void onUserListChanged() {
      this.rebuildUnits();
   }

   @Override
   public void onSceneUpdated() {
   }

   public String getName() {
      return this.name;
   }

   @Override
   public List<CmmUser> getPageUsers() {
      return VideoLayoutHelper.getInstance().getGalleryUsers(1, this.getPageIndex(), this.getPageSize(), true, true, ZmImmersiveMgr.getInstance().getInSceneUserSet());
   }

   /**
    * Double taps are swallowed here, so the controller's forwarding of them has no visible effect.
    */
   @Override
   public void onDoubleTap(MotionEvent event) {
   }

   public void setName(String name) {
      this.name = name;
   }
}

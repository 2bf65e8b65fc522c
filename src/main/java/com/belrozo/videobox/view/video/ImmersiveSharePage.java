/*
 * Share page for the immersive scene that shows no extra views and, after every base refresh,
 * rebinds itself to its unit's current user under that unit's conference instance type.
 */
package com.belrozo.videobox.view.video;

import com.belrozo.videobox.conference.unit.ConfUnit;

public class ImmersiveSharePage extends ShareVideoPage {
   public String title = "";

   public ImmersiveSharePage(SceneHost host) {
      super(host);
   }

   @Override
   public void updateExtraViews() {
   }

   public String getTitle() {
      return this.title;
   }

   @Override
   public void refresh(boolean forceUpdate) {
      super.refresh(forceUpdate);
      ConfUnit confUnit = this.unit;
      if (confUnit != null) {
         this.bindUser(confUnit.getConfInstType(), this.unit.getUser());
      }
   }

   public void setTitle(String title) {
      this.title = title;
   }
}

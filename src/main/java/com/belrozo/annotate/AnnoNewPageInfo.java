/*
 * Holds mutable state for one annotation page (id, an int page status, a new-page flag and a
 * bitmap-change flag), exposed both as public fields and through getters and setters.
 */
package com.belrozo.annotate;

import us.zoom.androidlib.util.ZMLog;

public class AnnoNewPageInfo {
  public long mPageId = 0;
  public boolean isCreatePage = false;
  public int wbPageStatus = 0;
  public boolean isBitmapChanged = false;

  public AnnoNewPageInfo(long pageId) {
    mPageId = pageId;
  }

  public AnnoNewPageInfo(long pageId, int pageStatus) {
    mPageId = pageId;
    wbPageStatus = pageStatus;
  }

  /**
   * Leaves mPageId and wbPageStatus at 0.
   */
  public AnnoNewPageInfo(boolean isCreatePage) {
    this.isCreatePage = isCreatePage;
  }

  public long getPageId() {
    return mPageId;
  }

  public int getWbPageStatus() {
    return wbPageStatus;
  }

  /**
   * 是否是新建page页
   */
  public boolean isCreatePage() {
    return isCreatePage;
  }

  /**
   * bitmap发生过变化
   */
  public void onBitmapChange() {
    isBitmapChanged = true;
    ZMLog.i(AnnoNewPageInfo.class.getName(), "onBitmapChange mPageId=" + mPageId);
  }

  public void setCreatePage(boolean createPage) {
    isCreatePage = createPage;
  }

  public void setPageId(long mPageId) {
    this.mPageId = mPageId;
  }

  public void setWbPageStatus(int wbPagestatus) {
    wbPageStatus = wbPagestatus;
  }

}

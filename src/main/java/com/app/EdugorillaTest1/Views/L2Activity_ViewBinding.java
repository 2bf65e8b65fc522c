/*
 * Fills L2Activity's recyclerView, page_title, close, coming_soon and progress_bar from their layout
 * ids, in the form of L1Activity_ViewBinding, and nulls them in unbind.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

/**
 * Binds five fields whose names differ from their layout ids, so a rename on either side needs the
 * matching line changed here.
 */
public class L2Activity_ViewBinding implements Unbinder {
  public L2Activity target;

  public L2Activity_ViewBinding(L2Activity target) {
    // Searches the whole window, so L2Activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  public L2Activity_ViewBinding(L2Activity target, View source) {
    this.target = target;

    // The field recyclerView is filled from the id recyclerView2, and page_title from title_page.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    // The view at coming_soon_ll_ll must be a TextView or subclass, or the lookup throws.
    target.coming_soon = Utils.findRequiredViewAsType(source, R.id.coming_soon_ll_ll, "field 'coming_soon'", TextView.class);
    // progress_bar is bound as a LinearLayout, not a progress widget.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progress_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    L2Activity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all five references lets the views be freed once the screen is gone.
    target.recyclerView = null;
    target.page_title = null;
    target.close = null;
    target.coming_soon = null;
    target.progress_bar = null;
  }
}

/*
 * Fills L1Activity's recyclerView, page_title, close and progress_bar from their layout ids,
 * searching the window's decor view when only the activity is given, and nulls them in unbind.
 * progress_bar is bound to the LinearLayout ll_progress_layout rather than a ProgressBar, so
 * showing or hiding it affects that whole layout. unbind clears target first, so a second call
 * throws IllegalStateException.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.EdugorillaTest1.R;

import butterknife.internal.Utils;

public class L1Activity_ViewBinding implements Unbinder {
  public L1Activity target;

  public L1Activity_ViewBinding(L1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public L1Activity_ViewBinding(L1Activity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progress_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    L1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.page_title = null;
    target.close = null;
    target.progress_bar = null;
  }
}

/*
 * Finds the grid item's text view, current-question marker and tick image by id for a
 * GridViewHolder and clears them on unbind. Every lookup is required, so a layout missing any of
 * these ids fails at once. Unbinding may happen only once per instance.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class QuestionsGridAdapter$GridViewHolder_ViewBinding implements Unbinder {
  public QuestionsGridAdapter.GridViewHolder target;

  public QuestionsGridAdapter$GridViewHolder_ViewBinding(QuestionsGridAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.list_item_textview, "field 'textView'", TextView.class);
    // The marker is fetched as a plain View, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.current_question, "field 'view'");
    target.tick_image = Utils.findRequiredViewAsType(source, R.id.tick_image, "field 'tick_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionsGridAdapter.GridViewHolder target = this.target;
    // target is cleared first, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.view = null;
    target.tick_image = null;
  }
}

/*
 * Fills EditProfile's bound views from their layout ids (activity_edit_profile), searching the
 * window's decor view when only the activity is given, and nulls them in unbind.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Pairs one EditProfile with its sixteen views: the constructor binds them once and unbind
 * releases them once.
 */
public class EditProfile_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  public EditProfile target;

  public EditProfile_ViewBinding(EditProfile target) {
    // Searches the whole window, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfile_ViewBinding(EditProfile target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not of the
    // given type; the quoted name appears in that error. Note progressBar is bound as a
    // LinearLayout.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", EditText.class);
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.mkLoader, "field 'mkLoader'", MKLoader.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.change_photo = Utils.findRequiredViewAsType(source, R.id.change_photo, "field 'change_photo'", ImageView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.change_password = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'change_password'", TextView.class);
    target.course_of_interest = Utils.findRequiredViewAsType(source, R.id.course_of_interest, "field 'course_of_interest'", TextView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
    // Bound as TextView, so any TextView subclass at this id passes the type check.
    target.et_state = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'et_state'", TextView.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", TextView.class);
    // CircleImageView comes from the hdodenhof library; the view at this id must be that class or
    // a subclass.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    // The last of the sixteen lookups; adding a bound field means adding a line here and a
    // matching null in unbind.
    target.rl_submit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rl_submit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is nulled.
    EditProfile target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be freed; the activity must not use these fields
    // after unbind.
    target.progressBar = null;
    target.full_name = null;
    target.mkLoader = null;
    target.submit = null;
    target.btn_submit = null;
    target.change_photo = null;
    target.tv_email = null;
    target.tv_phone = null;
    target.change_password = null;
    target.course_of_interest = null;
    target.page_title = null;
    target.et_state = null;
    target.et_city = null;
    target.circleImageView = null;
    target.close = null;
    target.rl_submit = null;
  }
}

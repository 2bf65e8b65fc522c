/*
 * Fills sixteen view fields of IntroActivity from their layout ids and nulls them again in unbind.
 * The one-argument constructor searches from the activity window's decor view, so the layout must
 * already be set when it runs. unbind clears target before the fields, so calling it twice throws
 * IllegalStateException.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

import butterknife.internal.Utils;

public class IntroActivity_ViewBinding implements Unbinder {
  public IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    // Each field gets the value Utils.findRequiredViewAsType returns for its id, with a label naming the field and its
    // expected class. Several fields differ from their ids: linearLayout is the CardView
    // content_box, content is rec4, head1 is logo1, exm_cvr is exam_covered and tst_tkn is
    // tst_takn.
    target.signup = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'signup'", Button.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'login'", Button.class);
    target.ll_content_social_login = Utils.findRequiredViewAsType(source, R.id.ll_content_social_login, "field 'll_content_social_login'", LinearLayout.class);
    target.login_facebook = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'login_facebook'", ImageButton.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.content_box, "field 'linearLayout'", CardView.class);
    target.tst_avail = Utils.findRequiredViewAsType(source, R.id.tst_avail, "field 'tst_avail'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.rec4, "field 'content'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", MKLoader.class);
    target.login_google = Utils.findRequiredViewAsType(source, R.id.login_google, "field 'login_google'", ImageButton.class);
    target.exm_cvr = Utils.findRequiredViewAsType(source, R.id.exam_covered, "field 'exm_cvr'", TextView.class);
    target.tst_tkn = Utils.findRequiredViewAsType(source, R.id.tst_takn, "field 'tst_tkn'", TextView.class);
    target.std = Utils.findRequiredViewAsType(source, R.id.std, "field 'std'", TextView.class);
    target.head1 = Utils.findRequiredViewAsType(source, R.id.logo1, "field 'head1'", ImageView.class);
    target.ll_exam_counter = Utils.findRequiredViewAsType(source, R.id.ll_exam_counter, "field 'll_exam_counter'", LinearLayout.class);
    target.tv_quotation = Utils.findRequiredViewAsType(source, R.id.tv_quotation, "field 'tv_quotation'", TextView.class);
    target.ll_quote = Utils.findRequiredViewAsType(source, R.id.ll_quote, "field 'll_quote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same sixteen fields set in the constructor. A field added there needs a matching
    // null here.
    target.signup = null;
    target.login = null;
    target.ll_content_social_login = null;
    target.login_facebook = null;
    target.linearLayout = null;
    target.tst_avail = null;
    target.content = null;
    target.loader = null;
    target.login_google = null;
    target.exm_cvr = null;
    target.tst_tkn = null;
    target.std = null;
    target.head1 = null;
    target.ll_exam_counter = null;
    target.tv_quotation = null;
    target.ll_quote = null;
  }
}

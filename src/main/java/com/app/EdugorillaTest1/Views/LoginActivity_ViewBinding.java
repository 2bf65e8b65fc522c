/*
 * Fills the nineteen view fields of LoginActivity from their layout ids (activity_login) and nulls them again
 * in unbind; mkLoader is the view MKLoader. Written in the form of the tree's other ButterKnife bindings.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.hbb20.CountryCodePicker;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Binds LoginActivity's nineteen views once in the constructor; unbind releases them and may run
 * only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks bindings already cleared.
   */
  public LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Every lookup throws if its id is absent or of another view type, so activity_login must hold
    // all nineteen ids with these types.
    target.single_app_background_layout_login = Utils.findRequiredViewAsType(source, R.id.single_app_background_layout_login, "field 'single_app_background_layout_login'", RelativeLayout.class);
    target.main_app_background_layout_login = Utils.findRequiredViewAsType(source, R.id.main_app_background_layout_login, "field 'main_app_background_layout_login'", RelativeLayout.class);
    target.white_label_logo_login = Utils.findRequiredViewAsType(source, R.id.white_label_logo_login, "field 'white_label_logo_login'", ImageView.class);
    target.ll_signup = Utils.findRequiredViewAsType(source, R.id.ll_signup, "field 'll_signup'", LinearLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // ccp must be the hbb20 CountryCodePicker or a subclass.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    // The id is R.id.MKLoader, capitalised unlike the field mkLoader, so renaming the field does
    // not change the id.
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
    target.root_container_login = Utils.findRequiredViewAsType(source, R.id.root_container_login, "field 'root_container_login'", LinearLayout.class);
    target.root_container_login1 = Utils.findRequiredViewAsType(source, R.id.root_container_login1, "field 'root_container_login1'", RelativeLayout.class);
    target.ll_sso_login = Utils.findRequiredViewAsType(source, R.id.ll_sso_login, "field 'll_sso_login'", LinearLayout.class);
    // wv_sso_login must be a WebView at this id, inside the layout that also holds ll_sso_login
    // and rl_sso_login.
    target.wv_sso_login = Utils.findRequiredViewAsType(source, R.id.wv_sso_login, "field 'wv_sso_login'", WebView.class);
    target.sso_login = Utils.findRequiredViewAsType(source, R.id.sso_login, "field 'sso_login'", TextView.class);
    // These three ids share their names with the social views bound in IntroActivity, but each
    // binding searches only its own activity's window.
    target.ll_content_social_login = Utils.findRequiredViewAsType(source, R.id.ll_content_social_login, "field 'll_content_social_login'", LinearLayout.class);
    target.login_facebook = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'login_facebook'", ImageButton.class);
    target.login_google = Utils.findRequiredViewAsType(source, R.id.login_google, "field 'login_google'", ImageButton.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    // rl_sso_login is the nineteenth and last lookup; a new field needs a line here and a null in
    // unbind.
    target.rl_sso_login = Utils.findRequiredViewAsType(source, R.id.rl_sso_login, "field 'rl_sso_login'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the order they were bound, so the activity holds no views after unbind.
    target.single_app_background_layout_login = null;
    target.main_app_background_layout_login = null;
    target.white_label_logo_login = null;
    target.ll_signup = null;
    target.email = null;
    target.password = null;
    target.ccp = null;
    target.login = null;
    target.mkLoader = null;
    target.root_container_login = null;
    target.root_container_login1 = null;
    target.ll_sso_login = null;
    target.wv_sso_login = null;
    target.sso_login = null;
    target.ll_content_social_login = null;
    target.login_facebook = null;
    target.login_google = null;
    target.tv_forget_password = null;
    target.rl_sso_login = null;
  }
}

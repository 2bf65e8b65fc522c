/*
 * Fills the forty-four view fields of SignUpActivity from their layout ids (activity_sign_up) and nulls them
 * again in unbind; mkLoader is the view mkloader. Written in the form of the tree's other ButterKnife bindings.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Holds the activity from construction until unbind, and fills and clears its view fields by
 * direct assignment. For that to compile, none of the activity's fields may be private, and each
 * field's declared type must accept the class named in its lookup.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound. unbind sets it to null and treats null as the sign that
   * the bindings were already cleared.
   */
  public SignUpActivity target;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set when this runs. Otherwise the first required lookup finds nothing and throws.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id is looked up under source and cast to the given class. A missing id, or a view of
   * another class, makes the lookup throw, with the quoted field description in its message.
   * Target is stored first and the fields are set in order, so a throw partway leaves target held
   * and the earlier fields already filled.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // Every lookup here is required, so each listed id must be present under source. Dropping a
    // view means deleting its line both here and in unbind, or the binding throws at start-up.
    target.white_label_logo_signup = Utils.findRequiredViewAsType(source, R.id.white_label_logo_signup, "field 'white_label_logo_signup'", ImageView.class);
    target.sign_up = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'sign_up'", Button.class);
    target.main_app_background_layout_signup = Utils.findRequiredViewAsType(source, R.id.main_app_background_layout_signup, "field 'main_app_background_layout_signup'", RelativeLayout.class);
    target.single_app_background_layout_signup = Utils.findRequiredViewAsType(source, R.id.single_app_background_layout_signup, "field 'single_app_background_layout_signup'", RelativeLayout.class);
    target.root_container_signup = Utils.findRequiredViewAsType(source, R.id.root_container_signup, "field 'root_container_signup'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    // The country picker is bound as its own class, so the ccp field must be declared as
    // CountryCodePicker or one of its supertypes.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The confirm field is bound as TextInputEditText while password is a plain EditText. The
    // types may differ from line to line, but each must fit the field the activity declares.
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", TextInputEditText.class);
    target.login_google = Utils.findRequiredViewAsType(source, R.id.login_google, "field 'login_google'", ImageButton.class);
    target.mkLoader = Utils.findRequiredViewAsType(source, R.id.mkloader, "field 'mkLoader'", MKLoader.class);
    target.login_facebook = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'login_facebook'", ImageButton.class);
    target.ll_content_social_login = Utils.findRequiredViewAsType(source, R.id.ll_content_social_login, "field 'll_content_social_login'", LinearLayout.class);
    target.link_to_login = Utils.findRequiredViewAsType(source, R.id.link_to_login, "field 'link_to_login'", LinearLayout.class);
    target.tv_terms_and_privacy = Utils.findRequiredViewAsType(source, R.id.tv_terms_and_privacy, "field 'tv_terms_and_privacy'", TextView.class);
    target.terms_and_conditions_container = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_container, "field 'terms_and_conditions_container'", LinearLayout.class);
    target.check_box_user_agreement = Utils.findRequiredViewAsType(source, R.id.check_box_user_agreement, "field 'check_box_user_agreement'", CheckBox.class);
    target.signup_extra_fields = Utils.findRequiredViewAsType(source, R.id.signup_extra_fields, "field 'signup_extra_fields'", LinearLayout.class);
    target.select_class_spinner_linear_layout = Utils.findRequiredViewAsType(source, R.id.select_class_spinner_linear_layout, "field 'select_class_spinner_linear_layout'", LinearLayout.class);
    target.date_picker_layout = Utils.findRequiredViewAsType(source, R.id.date_picker_layout, "field 'date_picker_layout'", LinearLayout.class);
    // Bound as TextView, so the field must be a TextView or a supertype. A view of any TextView
    // subclass in the layout still passes the cast.
    target.et_dob_signup = Utils.findRequiredViewAsType(source, R.id.et_dob_signup, "field 'et_dob_signup'", TextView.class);
    target.et_father_name_signup = Utils.findRequiredViewAsType(source, R.id.et_father_name_signup, "field 'et_father_name_signup'", TextInputEditText.class);
    target.et_coaching_name_signup = Utils.findRequiredViewAsType(source, R.id.et_coaching_name_signup, "field 'et_coaching_name_signup'", TextInputEditText.class);
    target.class_name_spinner = Utils.findRequiredViewAsType(source, R.id.class_name_spinner, "field 'class_name_spinner'", Spinner.class);
    target.signup_extra_fields_school_college_name = Utils.findRequiredViewAsType(source, R.id.signup_extra_fields_school_college_name, "field 'signup_extra_fields_school_college_name'", LinearLayout.class);
    target.spinner_school_college_name = Utils.findRequiredViewAsType(source, R.id.spinner_school_college_name, "field 'spinner_school_college_name'", Spinner.class);
    target.signup_extra_fields_state = Utils.findRequiredViewAsType(source, R.id.signup_extra_fields_state, "field 'signup_extra_fields_state'", LinearLayout.class);
    target.spinner_state = Utils.findRequiredViewAsType(source, R.id.spinner_state, "field 'spinner_state'", Spinner.class);
    target.signup_extra_fields_district = Utils.findRequiredViewAsType(source, R.id.signup_extra_fields_district, "field 'signup_extra_fields_district'", LinearLayout.class);
    target.spinner_district = Utils.findRequiredViewAsType(source, R.id.spinner_district, "field 'spinner_district'", Spinner.class);
    // Pin code, referral, income, institute, partner and promoter each bind two views, a
    // TextInputLayout and a TextInputEditText. Both are required, and each goes to its own field.
    target.sign_up_extra_field_pin_code = Utils.findRequiredViewAsType(source, R.id.sign_up_extra_field_pin_code, "field 'sign_up_extra_field_pin_code'", TextInputLayout.class);
    target.et_pin_code = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'et_pin_code'", TextInputEditText.class);
    target.sign_up_extra_field_referral_code = Utils.findRequiredViewAsType(source, R.id.sign_up_extra_field_referral_code, "field 'sign_up_extra_field_referral_code'", TextInputLayout.class);
    target.et_referral_code = Utils.findRequiredViewAsType(source, R.id.et_referral_code, "field 'et_referral_code'", TextInputEditText.class);
    target.sign_up_extra_field_income_no = Utils.findRequiredViewAsType(source, R.id.sign_up_extra_field_income_no, "field 'sign_up_extra_field_income_no'", TextInputLayout.class);
    target.et_income_no = Utils.findRequiredViewAsType(source, R.id.et_income_no, "field 'et_income_no'", TextInputEditText.class);
    target.signup_extra_fields_institute_name = Utils.findRequiredViewAsType(source, R.id.signup_extra_fields_institute_name, "field 'signup_extra_fields_institute_name'", TextInputLayout.class);
    target.et_institute_name = Utils.findRequiredViewAsType(source, R.id.et_institute_name, "field 'et_institute_name'", TextInputEditText.class);
    target.sign_up_extra_field_partner_code = Utils.findRequiredViewAsType(source, R.id.sign_up_extra_field_partner_code, "field 'sign_up_extra_field_partner_code'", TextInputLayout.class);
    target.et_partner_code = Utils.findRequiredViewAsType(source, R.id.et_partner_code, "field 'et_partner_code'", TextInputEditText.class);
    target.sign_up_extra_field_promoter_code = Utils.findRequiredViewAsType(source, R.id.sign_up_extra_field_promoter_code, "field 'sign_up_extra_field_promoter_code'", TextInputLayout.class);
    target.et_promoter_code = Utils.findRequiredViewAsType(source, R.id.et_promoter_code, "field 'et_promoter_code'", TextInputEditText.class);
  }

  /**
   * Clears the bindings once: a second call throws IllegalStateException. An overriding subclass
   * must call this version, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the views are released, while the fields
    // below are still reached through the copy.
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views are cleared, so from here on the binding no longer refers to the
    // activity and any later unbind fails the check above.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the activity stops
    // holding the views. Code that reads one of these fields after unbind gets null. A field added
    // to the constructor needs its matching line here.
    target.white_label_logo_signup = null;
    target.sign_up = null;
    target.main_app_background_layout_signup = null;
    target.single_app_background_layout_signup = null;
    target.root_container_signup = null;
    target.name = null;
    target.email = null;
    target.mobile = null;
    target.ccp = null;
    target.password = null;
    target.et_confirm_password = null;
    target.login_google = null;
    target.mkLoader = null;
    target.login_facebook = null;
    target.ll_content_social_login = null;
    target.link_to_login = null;
    target.tv_terms_and_privacy = null;
    target.terms_and_conditions_container = null;
    target.check_box_user_agreement = null;
    target.signup_extra_fields = null;
    target.select_class_spinner_linear_layout = null;
    target.date_picker_layout = null;
    target.et_dob_signup = null;
    target.et_father_name_signup = null;
    target.et_coaching_name_signup = null;
    target.class_name_spinner = null;
    target.signup_extra_fields_school_college_name = null;
    target.spinner_school_college_name = null;
    target.signup_extra_fields_state = null;
    target.spinner_state = null;
    target.signup_extra_fields_district = null;
    target.spinner_district = null;
    target.sign_up_extra_field_pin_code = null;
    target.et_pin_code = null;
    target.sign_up_extra_field_referral_code = null;
    target.et_referral_code = null;
    target.sign_up_extra_field_income_no = null;
    target.et_income_no = null;
    target.signup_extra_fields_institute_name = null;
    target.et_institute_name = null;
    target.sign_up_extra_field_partner_code = null;
    target.et_partner_code = null;
    target.sign_up_extra_field_promoter_code = null;
    target.et_promoter_code = null;
  }
}

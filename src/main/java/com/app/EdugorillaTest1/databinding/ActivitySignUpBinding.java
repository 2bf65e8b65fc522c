/*
 * Holds typed, final references to the views of the activity_sign_up layout, whose root is a
 * ScrollView, so callers reach each widget through a field instead of doing their own lookups.
 * Control runs from inflate to bind to the constructor. inflate builds the view tree from
 * R.layout.activity_sign_up. bind finds every required id under the root and only constructs the
 * object once all of them are present. The constructor just stores them. A missing id makes bind
 * throw a NullPointerException that names the resource, so an instance never exists with a null
 * field. Either inflate or bind must run before any field or getRoot is used, and nothing here
 * changes the references afterwards.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.EdugorillaTest1.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Implements ViewBinding, whose only required member is getRoot; everything else is public static
 * factories and public final fields that are set once.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the view it receives to ScrollView and stores it here,
   * so this is the very object passed to bind, not a child found by id.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * The field has the same name as its type. Where a simple name could mean either, Java prefers
   * the variable, so MKLoader used as a qualifier inside this class resolves to this field. In
   * bind, a local of the same name likewise hides the type, so renaming either one needs the same
   * care there.
   */
  @NonNull
  public final MKLoader MKLoader;

  @NonNull
  public final Button btnPassword;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final CheckBox checkboxUserAgreement;

  @NonNull
  public final Spinner classNameSpinner;

  @NonNull
  public final LinearLayout datePickerLayout;

  @NonNull
  public final TextInputEditText etCoachingNameSignup;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  /**
   * Named like the edit-text fields around it but typed as a plain TextView, so only TextView
   * methods are available without a cast. bind accepts any TextView or subclass under
   * et_dob_signup and throws ClassCastException for anything else.
   */
  @NonNull
  public final TextView etDobSignup;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFatherNameSignup;

  @NonNull
  public final TextInputEditText etFullName;

  @NonNull
  public final TextInputEditText etIncomeNo;

  @NonNull
  public final TextInputEditText etInstituteName;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputEditText etPartnerCode;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPinCode;

  @NonNull
  public final TextInputEditText etPromoterCode;

  @NonNull
  public final TextInputEditText etReferralCode;

  @NonNull
  public final RelativeLayout headerLayoutLogin;

  @NonNull
  public final LinearLayout linkToLogin;

  @NonNull
  public final LinearLayout llContentSocialLogin;

  @NonNull
  public final ImageButton loginFacebook;

  @NonNull
  public final ImageButton loginGoogle;

  @NonNull
  public final ImageView logoMainLogin;

  @NonNull
  public final RelativeLayout mainAppBackgroundLayoutSignup;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rootContainerSignup;

  @NonNull
  public final LinearLayout selectClassSpinnerLinearLayout;

  /**
   * The five signUpExtraField* TextInputLayout fields and the etIncomeNo, etPartnerCode,
   * etPinCode, etPromoterCode and etReferralCode edit texts are each looked up independently by
   * their own id, so every field is a separate reference.
   */
  @NonNull
  public final TextInputLayout signUpExtraFieldIncomeNo;

  @NonNull
  public final TextInputLayout signUpExtraFieldPartnerCode;

  @NonNull
  public final TextInputLayout signUpExtraFieldPinCode;

  @NonNull
  public final TextInputLayout signUpExtraFieldPromoterCode;

  @NonNull
  public final TextInputLayout signUpExtraFieldReferralCode;

  @NonNull
  public final LinearLayout signupExtraFields;

  @NonNull
  public final LinearLayout signupExtraFieldsDistrict;

  @NonNull
  public final TextInputLayout signupExtraFieldsInstituteName;

  @NonNull
  public final LinearLayout signupExtraFieldsSchoolCollegeName;

  @NonNull
  public final LinearLayout signupExtraFieldsState;

  @NonNull
  public final RelativeLayout singleAppBackgroundLayoutSignup;

  @NonNull
  public final LinearLayout socialLogin;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final Spinner spinnerSchoolCollegeName;

  @NonNull
  public final Spinner spinnerState;

  @NonNull
  public final LinearLayout termsAndConditionsContainer;

  /**
   * Kept exactly as its layout id textInputLayout3, the one id here written in camel case rather
   * than with underscores, so the field name matches the id unchanged.
   */
  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextInputLayout tlConfirmPassword;

  @NonNull
  public final TextView tvTermsAndPrivacy;

  @NonNull
  public final ImageView whiteLabelLogoSignup;

  public ActivitySignUpBinding(@NonNull ScrollView rootView, @NonNull MKLoader MKLoader,
      @NonNull Button btnPassword, @NonNull CountryCodePicker ccp,
      @NonNull CheckBox checkboxUserAgreement, @NonNull Spinner classNameSpinner,
      @NonNull LinearLayout datePickerLayout, @NonNull TextInputEditText etCoachingNameSignup,
      @NonNull TextInputEditText etConfirmPassword, @NonNull TextView etDobSignup,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFatherNameSignup,
      @NonNull TextInputEditText etFullName, @NonNull TextInputEditText etIncomeNo,
      @NonNull TextInputEditText etInstituteName, @NonNull TextInputEditText etMobile,
      @NonNull TextInputEditText etPartnerCode, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPinCode, @NonNull TextInputEditText etPromoterCode,
      @NonNull TextInputEditText etReferralCode, @NonNull RelativeLayout headerLayoutLogin,
      @NonNull LinearLayout linkToLogin, @NonNull LinearLayout llContentSocialLogin,
      @NonNull ImageButton loginFacebook, @NonNull ImageButton loginGoogle,
      @NonNull ImageView logoMainLogin, @NonNull RelativeLayout mainAppBackgroundLayoutSignup,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rootContainerSignup,
      @NonNull LinearLayout selectClassSpinnerLinearLayout,
      @NonNull TextInputLayout signUpExtraFieldIncomeNo,
      @NonNull TextInputLayout signUpExtraFieldPartnerCode,
      @NonNull TextInputLayout signUpExtraFieldPinCode,
      @NonNull TextInputLayout signUpExtraFieldPromoterCode,
      @NonNull TextInputLayout signUpExtraFieldReferralCode,
      @NonNull LinearLayout signupExtraFields,
      @NonNull LinearLayout signupExtraFieldsDistrict,
      @NonNull TextInputLayout signupExtraFieldsInstituteName,
      @NonNull LinearLayout signupExtraFieldsSchoolCollegeName,
      @NonNull LinearLayout signupExtraFieldsState,
      @NonNull RelativeLayout singleAppBackgroundLayoutSignup, @NonNull LinearLayout socialLogin,
      @NonNull Spinner spinnerDistrict, @NonNull Spinner spinnerSchoolCollegeName,
      @NonNull Spinner spinnerState, @NonNull LinearLayout termsAndConditionsContainer,
      @NonNull TextInputLayout textInputLayout3, @NonNull TextInputLayout tlConfirmPassword,
      @NonNull TextView tvTermsAndPrivacy, @NonNull ImageView whiteLabelLogoSignup) {
    // Each argument is copied as given. The fields are final, so these are the only writes they
    // ever receive.
    this.rootView = rootView;
    this.MKLoader = MKLoader;
    this.btnPassword = btnPassword;
    this.ccp = ccp;
    this.checkboxUserAgreement = checkboxUserAgreement;
    this.classNameSpinner = classNameSpinner;
    this.datePickerLayout = datePickerLayout;
    this.etCoachingNameSignup = etCoachingNameSignup;
    this.etConfirmPassword = etConfirmPassword;
    this.etDobSignup = etDobSignup;
    this.etEmail = etEmail;
    this.etFatherNameSignup = etFatherNameSignup;
    this.etFullName = etFullName;
    this.etIncomeNo = etIncomeNo;
    this.etInstituteName = etInstituteName;
    this.etMobile = etMobile;
    this.etPartnerCode = etPartnerCode;
    this.etPassword = etPassword;
    this.etPinCode = etPinCode;
    this.etPromoterCode = etPromoterCode;
    this.etReferralCode = etReferralCode;
    this.headerLayoutLogin = headerLayoutLogin;
    this.linkToLogin = linkToLogin;
    this.llContentSocialLogin = llContentSocialLogin;
    this.loginFacebook = loginFacebook;
    this.loginGoogle = loginGoogle;
    this.logoMainLogin = logoMainLogin;
    this.mainAppBackgroundLayoutSignup = mainAppBackgroundLayoutSignup;
    this.rlHead = rlHead;
    this.rootContainerSignup = rootContainerSignup;
    this.selectClassSpinnerLinearLayout = selectClassSpinnerLinearLayout;
    this.signUpExtraFieldIncomeNo = signUpExtraFieldIncomeNo;
    this.signUpExtraFieldPartnerCode = signUpExtraFieldPartnerCode;
    this.signUpExtraFieldPinCode = signUpExtraFieldPinCode;
    this.signUpExtraFieldPromoterCode = signUpExtraFieldPromoterCode;
    this.signUpExtraFieldReferralCode = signUpExtraFieldReferralCode;
    this.signupExtraFields = signupExtraFields;
    this.signupExtraFieldsDistrict = signupExtraFieldsDistrict;
    this.signupExtraFieldsInstituteName = signupExtraFieldsInstituteName;
    this.signupExtraFieldsSchoolCollegeName = signupExtraFieldsSchoolCollegeName;
    this.signupExtraFieldsState = signupExtraFieldsState;
    this.singleAppBackgroundLayoutSignup = singleAppBackgroundLayoutSignup;
    this.socialLogin = socialLogin;
    this.spinnerDistrict = spinnerDistrict;
    this.spinnerSchoolCollegeName = spinnerSchoolCollegeName;
    this.spinnerState = spinnerState;
    this.termsAndConditionsContainer = termsAndConditionsContainer;
    this.textInputLayout3 = textInputLayout3;
    this.tlConfirmPassword = tlConfirmPassword;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.whiteLabelLogoSignup = whiteLabelLogoSignup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView stored at construction, the same object on every call.
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root has no parent and gets no LayoutParams
    // generated from one. Use the three-argument form when the root's layout_ attributes should
    // take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attachment
    // it would return the parent instead of the layout root, and bind would then search and cast
    // the wrong view. A non-null parent is still used here so the root gets LayoutParams suited to
    // it.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // Attachment is done by hand after inflation and needs a non-null parent. With attachToParent
    // true and a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the root is already inside the parent if a missing id
    // then makes bind throw.
    return bind(root);
  }

  /**
   * Accepts an already built view tree whose root is this layout's ScrollView. findViewById
   * searches that root and its descendants, and if two views share an id, whichever the search
   * meets first is bound.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the search.
    int id;
    // A labelled block stands in for a loop. Each failed lookup breaks to the code after the
    // block, while id, declared outside it, still holds the id that was just tried.
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found.
      id = R.id.MKLoader;
      // findViewById is generic, so the cast to the local's declared type happens at this
      // assignment. A view with this id but of an unrelated type throws ClassCastException instead
      // of being reported as missing.
      MKLoader MKLoader = rootView.findViewById(id);
      // Lookups run in the fixed order below, and when several ids are absent only the first in
      // that order is reported. For example, with both ccp and et_email missing, the message names
      // ccp.
      if (MKLoader == null) {
        break missingId;
      }

      id = R.id.btn_password;
      Button btnPassword = rootView.findViewById(id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.checkbox_user_agreement;
      CheckBox checkboxUserAgreement = rootView.findViewById(id);
      if (checkboxUserAgreement == null) {
        break missingId;
      }

      id = R.id.class_name_spinner;
      Spinner classNameSpinner = rootView.findViewById(id);
      if (classNameSpinner == null) {
        break missingId;
      }

      id = R.id.date_picker_layout;
      LinearLayout datePickerLayout = rootView.findViewById(id);
      if (datePickerLayout == null) {
        break missingId;
      }

      id = R.id.et_coaching_name_signup;
      TextInputEditText etCoachingNameSignup = rootView.findViewById(id);
      if (etCoachingNameSignup == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      TextInputEditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_dob_signup;
      TextView etDobSignup = rootView.findViewById(id);
      if (etDobSignup == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_father_name_signup;
      TextInputEditText etFatherNameSignup = rootView.findViewById(id);
      if (etFatherNameSignup == null) {
        break missingId;
      }

      id = R.id.et_full_name;
      TextInputEditText etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.et_income_no;
      TextInputEditText etIncomeNo = rootView.findViewById(id);
      if (etIncomeNo == null) {
        break missingId;
      }

      id = R.id.et_institute_name;
      TextInputEditText etInstituteName = rootView.findViewById(id);
      if (etInstituteName == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      TextInputEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_partner_code;
      TextInputEditText etPartnerCode = rootView.findViewById(id);
      if (etPartnerCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_pin_code;
      TextInputEditText etPinCode = rootView.findViewById(id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.et_promoter_code;
      TextInputEditText etPromoterCode = rootView.findViewById(id);
      if (etPromoterCode == null) {
        break missingId;
      }

      id = R.id.et_referral_code;
      TextInputEditText etReferralCode = rootView.findViewById(id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.header_layout_login;
      RelativeLayout headerLayoutLogin = rootView.findViewById(id);
      if (headerLayoutLogin == null) {
        break missingId;
      }

      id = R.id.link_to_login;
      LinearLayout linkToLogin = rootView.findViewById(id);
      if (linkToLogin == null) {
        break missingId;
      }

      id = R.id.ll_content_social_login;
      LinearLayout llContentSocialLogin = rootView.findViewById(id);
      if (llContentSocialLogin == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      ImageButton loginFacebook = rootView.findViewById(id);
      if (loginFacebook == null) {
        break missingId;
      }

      id = R.id.login_google;
      ImageButton loginGoogle = rootView.findViewById(id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.logo_main_login;
      ImageView logoMainLogin = rootView.findViewById(id);
      if (logoMainLogin == null) {
        break missingId;
      }

      id = R.id.main_app_background_layout_signup;
      RelativeLayout mainAppBackgroundLayoutSignup = rootView.findViewById(id);
      if (mainAppBackgroundLayoutSignup == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.root_container_signup;
      RelativeLayout rootContainerSignup = rootView.findViewById(id);
      if (rootContainerSignup == null) {
        break missingId;
      }

      id = R.id.select_class_spinner_linear_layout;
      LinearLayout selectClassSpinnerLinearLayout = rootView.findViewById(id);
      if (selectClassSpinnerLinearLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_extra_field_income_no;
      TextInputLayout signUpExtraFieldIncomeNo = rootView.findViewById(id);
      if (signUpExtraFieldIncomeNo == null) {
        break missingId;
      }

      id = R.id.sign_up_extra_field_partner_code;
      TextInputLayout signUpExtraFieldPartnerCode = rootView.findViewById(id);
      if (signUpExtraFieldPartnerCode == null) {
        break missingId;
      }

      id = R.id.sign_up_extra_field_pin_code;
      TextInputLayout signUpExtraFieldPinCode = rootView.findViewById(id);
      if (signUpExtraFieldPinCode == null) {
        break missingId;
      }

      id = R.id.sign_up_extra_field_promoter_code;
      TextInputLayout signUpExtraFieldPromoterCode = rootView.findViewById(id);
      if (signUpExtraFieldPromoterCode == null) {
        break missingId;
      }

      id = R.id.sign_up_extra_field_referral_code;
      TextInputLayout signUpExtraFieldReferralCode = rootView.findViewById(id);
      if (signUpExtraFieldReferralCode == null) {
        break missingId;
      }

      id = R.id.signup_extra_fields;
      LinearLayout signupExtraFields = rootView.findViewById(id);
      if (signupExtraFields == null) {
        break missingId;
      }

      id = R.id.signup_extra_fields_district;
      LinearLayout signupExtraFieldsDistrict = rootView.findViewById(id);
      if (signupExtraFieldsDistrict == null) {
        break missingId;
      }

      id = R.id.signup_extra_fields_institute_name;
      TextInputLayout signupExtraFieldsInstituteName = rootView.findViewById(id);
      if (signupExtraFieldsInstituteName == null) {
        break missingId;
      }

      id = R.id.signup_extra_fields_school_college_name;
      LinearLayout signupExtraFieldsSchoolCollegeName = rootView.findViewById(id);
      if (signupExtraFieldsSchoolCollegeName == null) {
        break missingId;
      }

      id = R.id.signup_extra_fields_state;
      LinearLayout signupExtraFieldsState = rootView.findViewById(id);
      if (signupExtraFieldsState == null) {
        break missingId;
      }

      id = R.id.single_app_background_layout_signup;
      RelativeLayout singleAppBackgroundLayoutSignup = rootView.findViewById(id);
      if (singleAppBackgroundLayoutSignup == null) {
        break missingId;
      }

      id = R.id.social_login;
      LinearLayout socialLogin = rootView.findViewById(id);
      if (socialLogin == null) {
        break missingId;
      }

      id = R.id.spinner_district;
      Spinner spinnerDistrict = rootView.findViewById(id);
      if (spinnerDistrict == null) {
        break missingId;
      }

      id = R.id.spinner_school_college_name;
      Spinner spinnerSchoolCollegeName = rootView.findViewById(id);
      if (spinnerSchoolCollegeName == null) {
        break missingId;
      }

      id = R.id.spinner_state;
      Spinner spinnerState = rootView.findViewById(id);
      if (spinnerState == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_container;
      LinearLayout termsAndConditionsContainer = rootView.findViewById(id);
      if (termsAndConditionsContainer == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = rootView.findViewById(id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      id = R.id.tl_confirm_password;
      TextInputLayout tlConfirmPassword = rootView.findViewById(id);
      if (tlConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_privacy;
      TextView tvTermsAndPrivacy = rootView.findViewById(id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      // This is the last of the 50 child lookups; reaching the return below means every one of
      // them was found.
      id = R.id.white_label_logo_signup;
      ImageView whiteLabelLogoSignup = rootView.findViewById(id);
      if (whiteLabelLogoSignup == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The cast throws
      // ClassCastException if the view given to bind is not a ScrollView, and that check comes
      // only after all 50 lookups have succeeded.
      return new ActivitySignUpBinding((ScrollView) rootView, MKLoader, btnPassword, ccp,
          checkboxUserAgreement, classNameSpinner, datePickerLayout, etCoachingNameSignup,
          etConfirmPassword, etDobSignup, etEmail, etFatherNameSignup, etFullName, etIncomeNo,
          etInstituteName, etMobile, etPartnerCode, etPassword, etPinCode, etPromoterCode,
          etReferralCode, headerLayoutLogin, linkToLogin, llContentSocialLogin, loginFacebook,
          loginGoogle, logoMainLogin, mainAppBackgroundLayoutSignup, rlHead, rootContainerSignup,
          selectClassSpinnerLinearLayout, signUpExtraFieldIncomeNo, signUpExtraFieldPartnerCode,
          signUpExtraFieldPinCode, signUpExtraFieldPromoterCode, signUpExtraFieldReferralCode,
          signupExtraFields, signupExtraFieldsDistrict, signupExtraFieldsInstituteName,
          signupExtraFieldsSchoolCollegeName, signupExtraFieldsState, singleAppBackgroundLayoutSignup,
          socialLogin, spinnerDistrict, spinnerSchoolCollegeName, spinnerState,
          termsAndConditionsContainer, textInputLayout3, tlConfirmPassword, tvTermsAndPrivacy,
          whiteLabelLogoSignup);
    }
    // Reached only through a break. getResourceName turns the integer id into the form
    // package:type/entry, for instance a name ending in id/ccp when the ccp lookup failed, which
    // is easier to trace than the raw number. This local does not clash with the label of the same
    // name, since Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and out of any inflate that called it. No binding
    // object is created, so nothing partly filled is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Runs account creation. onCreate sets up the agreement text, the extra fields each app package
 * needs and the social sign-in keys, then wires the sign-up button. Its handler checks the visible
 * fields and fills a SignUpModal. It then either registers at once through signUpViaApi or first
 * asks for an OTP with sendOtp and checks it in showOtpPopUp. Both routes end in TestLoginA, which
 * logs in with the typed email and password and then calls getProfileCard to store profile values
 * and open the next screen. Facebook and Google sign-in go through setUpSocialLogin,
 * onActivityResult and loginFromSocial, which also ends in getProfileCard, while spinner
 * listeners, dialogs and network callbacks share state through the activity's fields.
 */
package com.app.EdugorillaTest1.Views;

import android.accounts.Account;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.NothingSelectedSpinnerAdapter;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.LoginParameter;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.SignUpModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.tuyenmonkey.mkloader.MKLoader;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pixplicity.easyprefs.library.Prefs;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;

import retrofit2.Callback;
import com.google.gson.JsonObject;
import okhttp3.MultipartBody;
import retrofit2.Call;
import timber.log.Timber;
import com.google.gson.Gson;
import okhttp3.MediaType;
import com.moengage.core.Properties;
import com.moe.pushlibrary.MoEHelper;

/**
 * Most fields are filled by ButterKnife from the activity_sign_up layout, so they are usable only
 * after onCreate has set the content view and bound them. Plain fields carry state between
 * onCreate, the spinner listeners, the dialogs and the asynchronous network callbacks.
 */
public class SignUpActivity extends EdugorillaAppCompatActivity {
    /**
     * Taken from the application's default tracker in onCreate. onResume sets "&cd" on it to
     * "Sign-up" and onPause and onDestroy set it back to null, so the value is present only while
     * the screen is in the foreground.
     */
    public Tracker mTracker = null;
    /**
     * Created in setUpSocialLogin. onActivityResult passes every result whose request code is not
     * RC_SIGN_IN to it, so it must exist before any such result comes back.
     */
    public CallbackManager callbackManager;
    public LoginManager loginManager;
    @BindView(R.id.white_label_logo_signup) public ImageView white_label_logo_signup;
    /**
     * Serializable "data" extra from the launching intent, passed unchanged to the next screen by
     * getProfileCard; it stays null when the extra is absent.
     */
    public Data data = null;
    /**
     * Filled either from the "fb" and "google" intent extras or from the server in
     * getSocialSigningKeys. link_to_login passes both to LoginActivity, so the two screens share
     * the same keys.
     */
    public String fb_key = "";
    public String google_key = "";
    /**
     * These three hold extras copied from the launching intent only when "activity_data" is
     * present. getProfileCard forwards them to the dashboard intent.
     */
    public Boolean to_be_show = false;
    public String activity_data = "";
    public String fire_base_exam_data = "";
    public ProfileCardModal profileCardModal;
    public String truecaller_number = "";
    /**
     * One progress dialog shared by Facebook login, Google sign-in and OTP checking. Each flow
     * replaces it with a new instance, and the callbacks dismiss whichever instance is current.
     */
    public ProgressDialog social_progress;//social id progress
    public Dialog truecallerDialog;
    /**
     * Set to "facebook" or "google" just before loginFromSocial runs, so its success branch can
     * tag the analytics events with the right source.
     */
    public String social_login_source="";
    @BindView(R.id.sign_up) public Button sign_up;
    @BindView(R.id.main_app_background_layout_signup) public RelativeLayout main_app_background_layout_signup;
    @BindView(R.id.single_app_background_layout_signup) public RelativeLayout single_app_background_layout_signup;
    @BindView(R.id.root_container_signup) public RelativeLayout root_container_signup;
    @BindView(R.id.name)
    public EditText name;

    @BindView(R.id.email)
    public EditText email;
    @BindView(R.id.mobile)
    public EditText mobile;

    @BindView(R.id.ccp)
    public CountryCodePicker ccp;
    @BindView(R.id.password) public EditText password;
    @BindView(R.id.et_confirm_password) public TextInputEditText et_confirm_password;
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @BindView(R.id.login_google) public ImageButton login_google;
    @BindView(R.id.mkloader) public MKLoader mkLoader;

    @BindView(R.id.login_facebook) public ImageButton login_facebook;

    @BindView(R.id.ll_content_social_login) public LinearLayout ll_content_social_login;

    @BindView(R.id.link_to_login) public LinearLayout link_to_login;
    @BindView(R.id.tv_terms_and_privacy) public TextView tv_terms_and_privacy;
    @BindView(R.id.terms_and_conditions_container) public LinearLayout terms_and_conditions_container;
    @BindView(R.id.check_box_user_agreement) public CheckBox check_box_user_agreement;

    // Extra fields we need in sign up of coaching
    @BindView(R.id.signup_extra_fields) public LinearLayout signup_extra_fields;
    @BindView(R.id.select_class_spinner_linear_layout) public LinearLayout select_class_spinner_linear_layout;
    @BindView(R.id.date_picker_layout) public LinearLayout date_picker_layout;
    @BindView(R.id.et_dob_signup) public TextView et_dob_signup;

    @BindView(R.id.et_father_name_signup) public TextInputEditText et_father_name_signup;
    @BindView(R.id.et_coaching_name_signup) public TextInputEditText et_coaching_name_signup;
    @BindView(R.id.class_name_spinner) public Spinner class_name_spinner;

    @BindView(R.id.signup_extra_fields_school_college_name) public LinearLayout signup_extra_fields_school_college_name;
    @BindView(R.id.spinner_school_college_name) public Spinner spinner_school_college_name;

    @BindView(R.id.signup_extra_fields_state) public LinearLayout signup_extra_fields_state;
    @BindView(R.id.spinner_state) public Spinner spinner_state;

    @BindView(R.id.signup_extra_fields_district) public LinearLayout signup_extra_fields_district;
    @BindView(R.id.spinner_district) public Spinner spinner_district;

    @BindView(R.id.sign_up_extra_field_pin_code) public TextInputLayout sign_up_extra_field_pin_code;
    @BindView(R.id.et_pin_code) public TextInputEditText et_pin_code;

    @BindView(R.id.sign_up_extra_field_referral_code) public TextInputLayout sign_up_extra_field_referral_code;
    @BindView(R.id.et_referral_code) public TextInputEditText et_referral_code;

    @BindView(R.id.sign_up_extra_field_income_no) public TextInputLayout sign_up_extra_field_income_no;
    @BindView(R.id.et_income_no) public TextInputEditText et_income_no;

    @BindView(R.id.signup_extra_fields_institute_name) public TextInputLayout signup_extra_fields_institute_name;
    @BindView(R.id.et_institute_name) public TextInputEditText et_institute_name;

    @BindView(R.id.sign_up_extra_field_partner_code) public TextInputLayout sign_up_extra_field_partner_code;
    @BindView(R.id.et_partner_code) public TextInputEditText et_partner_code;

    @BindView(R.id.sign_up_extra_field_promoter_code) public TextInputLayout sign_up_extra_field_promoter_code;
    @BindView(R.id.et_promoter_code) public TextInputEditText et_promoter_code;

    /**
     * These selections stay null until the user picks a real spinner row, and the click handler
     * treats null as "not chosen" for any field whose layout is visible.
     */
    public String class_of_students = null;
    public String school_college_name = null;

    public String selected_state = null;
    public String selected_district = null;
    /**
     * Held in a field rather than passed on, because showOtpPopUp reads the email or phone from it
     * to label the dialog and to build the email-verify body.
     */
    public SignUpModal signUpModal;
    public Context context;
    public AlertDialog permission_alert;
    public boolean mobile_verified;
    /**
     * Request code used by signIn for the Google sign-in intent. onActivityResult compares against
     * it to tell Google results apart from the ones sent to callbackManager.
     */
    public final int RC_SIGN_IN = 7;
    /**
     * Built in setUpSocialLogin only when a Google key is present. signIn passes it to get the
     * sign-in intent, and login_google is shown only after it is built.
     */
    public GoogleApiClient mGoogleApiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        context = SignUpActivity.this;
        // Runs after setContentView and before any @BindView field is read below.
        ButterKnife.bind(this);

        // Called with "is_first_launch" and false each time this screen is created.
        Prefs.putBoolean("is_first_launch",false);
        // The tracker and its "Sign-up" value are set here. onResume sets the value again after
        // the screen comes back from a pause that cleared it.
        AppController application = (AppController) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.set("&cd", "Sign-up");
        mTracker.a=true;
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Non-white-label apps get an agreement line with two links and one of two background
        // layouts. White-label apps get a single link, a different email hint and package-based
        // logo or layout changes.
        if(!CommonMethods.isWhiteLabelApp(context))
        { //string loading
            String full_string = getString(R.string.i_agree_with);
            String terms_string = getString(R.string.terms_and_conditions);
            String privacy_policy_string = getString(R.string.data_policy);

//Spannable

            SpannableString ss = new SpannableString(full_string);
//indexing

            int indexTerms = full_string.indexOf(terms_string);
            // Each link's end index is its start plus the length of its text. If a link's text
            // does not appear in the full string, indexOf gives -1 and setSpan throws, so the
            // string resources must contain those words. For example, a link found at index 13
            // with 5 characters spans characters 13 to 18.
            int indexTermsEnd = terms_string.length()+indexTerms;
            int indexPrivacyPolicy = full_string.indexOf(privacy_policy_string);
            int indexPrivacyPolicyEnd = privacy_policy_string.length()+indexPrivacyPolicy;


//clickable component

            ClickableSpan terms = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the in-app web view with the title and page address as extras; the
                    // privacy span below does the same with its own values.
                    Intent terms_conditions = new Intent(context, AppWebView.class);
                    terms_conditions.putExtra("title", getString(R.string.terms_and_conditions));
// url of terms-conditions asset
                    terms_conditions.putExtra("url", "https://acmeprep.example/terms-and-conditions/");
                    startActivity(terms_conditions);
                }
            };
            ClickableSpan privacy_policy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent privacy_policy = new Intent(context, AppWebView.class);
                    privacy_policy.putExtra("title", getString(R.string.data_policy));
// url of privacy policy asset
                    privacy_policy.putExtra("url", "https://acmeprep.example/privacy-policy-2/");
                    startActivity(privacy_policy);
                }
            };


//setting span
            ss.setSpan(terms,indexTerms,indexTermsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(privacy_policy,indexPrivacyPolicy,indexPrivacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//click on text

            tv_terms_and_privacy.setText(ss);
            // Without LinkMovementMethod the ClickableSpans would draw but taps on them would not
            // reach their onClick.
            tv_terms_and_privacy.setMovementMethod(LinkMovementMethod.getInstance());
            terms_and_conditions_container.setVisibility(View.VISIBLE);
            // Exactly one of the two background layouts is made visible, chosen by
            // CommonMethods.isSingleApp.
            if(CommonMethods.isSingleApp(context))
            {
                single_app_background_layout_signup.setVisibility(View.VISIBLE);
            }
            else {
                main_app_background_layout_signup.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            //string loading
            String full_string = getString(R.string.terms_and_privacy_policy_whitelabel);
            String privacy_policy_string = getString(R.string.data_policy);

//Spannable

            SpannableString ss = new SpannableString(full_string);
//indexing


            int indexPrivacyPolicy = full_string.indexOf(privacy_policy_string);
            // Same indexing rule as the non-white-label branch: the privacy text must occur in the
            // white-label agreement string, or setSpan throws on index -1.
            int indexPrivacyPolicyEnd = privacy_policy_string.length()+indexPrivacyPolicy;


//clickable component

            ClickableSpan privacy_policy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent privacy_policy = new Intent(context, AppWebView.class);
                    privacy_policy.putExtra("title", getString(R.string.data_policy));
// url of privacy policy asset
                    privacy_policy.putExtra("url", getResources().getString(R.string.BASE_URL)+"/static/media/android-wl-privacy-policy.html");
                    startActivity(privacy_policy);
                }
            };


//setting span

            ss.setSpan(privacy_policy,indexPrivacyPolicy,indexPrivacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//click on text

            tv_terms_and_privacy.setText(ss);
            tv_terms_and_privacy.setMovementMethod(LinkMovementMethod.getInstance());
            terms_and_conditions_container.setVisibility(View.VISIBLE);

            // With ADJUST_PAN the window shifts to keep the focused field above the keyboard
            // instead of resizing the layout.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            email.setHint(getResources().getString(R.string.email_whitelable));
            // Two specific package names show a logo image. Every other white-label package gets
            // no logo, and its root container is centred vertically through new FrameLayout
            // parameters instead.
            if (context.getPackageName().equals("com.app.testseries.client02")||context.getPackageName().equals("com.app.testseries.client03"))
                  {
                      white_label_logo_signup.setVisibility(View.VISIBLE);
                      white_label_logo_signup.setImageResource(R.drawable.logo_rect);
                  }
            else
            {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                root_container_signup.setLayoutParams(layoutParams);
            }
        }
        // getSerializableExtra returns null when "data" is missing, and that null is passed on
        // later as is.
        data = (Data) getIntent().getSerializableExtra("data");

        // The three values are copied only when "activity_data" is present. Otherwise the fields
        // keep their defaults of false and empty strings.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("activity_data") != null) {
                to_be_show = getIntent().getBooleanExtra("to_be_show", false);
                activity_data = getIntent().getStringExtra("activity_data");
                fire_base_exam_data = getIntent().getStringExtra("firebase_exam_data");
            }
        }

        // If the intent carries either key, social login is set up at once with those values. If
        // it carries neither, the keys are fetched from the server. The catch also absorbs the
        // exception thrown when exactly one extra is null, because setUpSocialLogin calls equals
        // on both keys.
        try {
            fb_key = getIntent().getStringExtra("fb");
            google_key = getIntent().getStringExtra("google");
            if(fb_key!=null||google_key!=null) {
                setUpSocialLogin(getIntent().getStringExtra("fb"), getIntent().getStringExtra("google"));
            }
            else {
                getSocialSigningKeys();
            }

        } catch (Exception e) {
            System.out.print(e);

        }

        Utils.appInstalledOrNot("com.truecaller",context);
        // One package gets the date-of-birth, coaching-name, father-name and class fields. Making
        // signup_extra_fields visible is what turns on their checks and their custom_fields
        // entries in the click handler.
        if (context.getPackageName().equals("com.app.testseries.client01")) {
            signup_extra_fields.setVisibility(View.VISIBLE);
            // Today's year, month and day are read as numbers from formatted text and captured by
            // the click listener as the picker's starting date.
            int current_year = Integer.parseInt((String) DateFormat.format("yyyy", Calendar.getInstance().getTime()));
            int current_month = Integer.parseInt((String) DateFormat.format("MM", Calendar.getInstance().getTime()));
            int current_day = Integer.parseInt((String) DateFormat.format("dd", Calendar.getInstance().getTime()));
            date_picker_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerDialog.OnDateSetListener mDateSetListener =
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {

                                    Calendar cal = Calendar.getInstance();


                                    // A chosen date is written as yyyy-MM-dd in Locale.US. Picking
                                    // 5 March 2004, where monthOfYear is 2 because it counts from
                                    // zero, gives "2004-03-05" in et_dob_signup.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    cal.set(Calendar.YEAR, year);
                                    cal.set(Calendar.MONTH, monthOfYear);
                                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                    et_dob_signup.setText(sdf.format(cal.getTime()));


                                }
                            };

                    // showing the date-picker.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context, mDateSetListener, current_year, current_month - 1, current_day);


//                        set minimum possible DOB to be of 1970 and current date as maximum possible DOB

                    datePickerDialog.getDatePicker().setMinDate(1970L);
                    // The latest date that can be picked is now, so future birth dates cannot be
                    // chosen.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                    datePickerDialog.show();
                }
            });
            // Also shows the class spinner layout, which makes a class choice required by the
            // click handler.
            populateClassSpinner();
        }
        if (context.getPackageName().equals("com.app.testseries.client04")) {
            populateClassSpinner();
        }
        // Three packages show the school/college spinner. Choosing "Others" also shows the
        // free-text institute field, and both values are then checked and sent.
        if (context.getPackageName().equals("com.app.testseries.client05") || context.getPackageName().equals("com.app.testseries.client06") || context.getPackageName().equals("com.app.testseries.client07")) {
            signup_extra_fields_school_college_name.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.school_college_name, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_school_college_name.setAdapter(adapter);
            // The first adapter is replaced at once by NothingSelectedSpinnerAdapter wrapping it,
            // so position 0 is the extra "nothing selected" row and real choices start at 1.
            spinner_school_college_name.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_row_nothing_selected, this));
            spinner_school_college_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 leaves school_college_name as it was, which is null until the
                    // user has picked a real row.
                    if (position != 0) {
                        school_college_name = spinner_school_college_name.getSelectedItem().toString();
                        if (school_college_name.equals("Others")) {
                            signup_extra_fields_institute_name.setVisibility(View.VISIBLE);
                        } else {
                            signup_extra_fields_institute_name.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // For this package the institute field and state spinner are shown from the start. The
        // institute check in the click handler skips this package, so the field may be left empty,
        // but the state must be chosen.
        if (context.getPackageName().equals("com.app.testseries.client08")) {
            getStates();
            signup_extra_fields_institute_name.setVisibility(View.VISIBLE);
            signup_extra_fields_state.setVisibility(View.VISIBLE);
        }
        if (context.getPackageName().equals("com.app.testseries.client09")) {
            getStates();
            // With a null state id no district entry matches, so the district spinner holds only
            // the "select district" placeholder until a state is picked.
            getDistricts(null);
            signup_extra_fields_state.setVisibility(View.VISIBLE);
            signup_extra_fields_district.setVisibility(View.VISIBLE);
            sign_up_extra_field_pin_code.setVisibility(View.VISIBLE);
        }
        // These toggles only change visibility. The click handler checks and sends the referral,
        // income, partner and promoter codes only when their layouts are visible.
        if (context.getPackageName().equals("com.app.testseries.client10")) {
            sign_up_extra_field_referral_code.setVisibility(View.VISIBLE);
        }


        if (context.getPackageName().equals("com.app.testseries.client11")) {
            sign_up_extra_field_income_no.setVisibility(View.VISIBLE);
        }
        if (context.getPackageName().equals("com.app.testseries.client12")) {
            sign_up_extra_field_partner_code.setVisibility(View.VISIBLE);
            sign_up_extra_field_promoter_code.setVisibility(View.VISIBLE);
        }

        // Links the country picker to the mobile field so that ccp can judge the number typed
        // there.
        ccp.registerCarrierNumberEditText(mobile);
        // Checks run in a fixed order and stop at the first failure, showing one toast each time.
        // The branch splits on whether an email was typed: with an email it must be valid, and
        // with none the app goes on unless it is white-label, where an email is required. Both
        // branches then run the same password, extra-field and agreement checks before building
        // the request.
        sign_up.setOnClickListener(v -> {
            if (name.getText().toString().trim().isEmpty()) {
                Toast.makeText(SignUpActivity.this, getString(R.string.text_missing_name), Toast.LENGTH_SHORT).show();
            }
            else if(mobile.getText().toString().trim().isEmpty())
            {
                Toast.makeText(SignUpActivity.this, getString(R.string.text_mobile_missing), Toast.LENGTH_SHORT).show();
            }
            else if(!ccp.isValidFullNumber())
            {
                // ccp.isValidFullNumber() is checked only after the mobile field is known to be non-empty, so this
                // toast is about the number's form, not about a missing value.
                Toast.makeText(SignUpActivity.this, getString(R.string.invalid_mobile_no), Toast.LENGTH_SHORT).show();
            }
            else if (email.getText().toString().length() > 0) {
                // The trimmed text is checked, but the email filter set below already keeps
                // whitespace out, so trimming has little to remove.
                if (!SignUpActivity.isValidEmail(email.getText().toString().trim())) {
                    Toast.makeText(SignUpActivity.this, getString(R.string.text_email_not_valid), Toast.LENGTH_SHORT).show();
                }
                else if (CommonMethods.isWhiteLabelApp(context)&&email.getText().toString().trim().isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, getString(R.string.emailisempty), Toast.LENGTH_SHORT).show();
                }
                else if (password.getText().toString().trim().isEmpty()) {

                    Toast.makeText(SignUpActivity.this, getString(R.string.text_password_missing), Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().length() < 6) {
                    Toast.makeText(SignUpActivity.this, getString(R.string.too_short), Toast.LENGTH_SHORT).show();
                }

                else if (et_confirm_password.getText().toString().isEmpty()) {
                    Toast.makeText(SignUpActivity.this, getString(R.string.text_confirm_password_missing), Toast.LENGTH_SHORT).show();
                }
                else if (!et_confirm_password.getText().toString().equals(password.getText().toString())) {
                    Toast.makeText(SignUpActivity.this, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
                } else if (et_dob_signup.getText().toString().isEmpty()&&signup_extra_fields.getVisibility()==View.VISIBLE) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.missing_dob), Toast.LENGTH_SHORT).show();
                } else if (et_coaching_name_signup.getText().toString().isEmpty()&&signup_extra_fields.getVisibility()==View.VISIBLE) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.missing_coaching), Toast.LENGTH_SHORT).show();
                } else if (et_father_name_signup.getText().toString().isEmpty()&&signup_extra_fields.getVisibility()==View.VISIBLE) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.missing_father_name), Toast.LENGTH_SHORT).show();
                } else if (school_college_name == null&&signup_extra_fields_school_college_name.getVisibility()==View.VISIBLE) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.institute_name_missing), Toast.LENGTH_SHORT).show();
                } else if (et_institute_name.getText().toString().isEmpty()&&signup_extra_fields_institute_name.getVisibility()==View.VISIBLE && !context.getPackageName().equals("com.app.testseries.client08")) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.institute_name_missing), Toast.LENGTH_SHORT).show();
                } else if (selected_state == null&&signup_extra_fields_state.getVisibility()==View.VISIBLE) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.state_field_empty), Toast.LENGTH_SHORT).show();
                }
                else if (!check_box_user_agreement.isChecked()) {
                    Toast.makeText(getApplication(), getString(R.string.terms_conditions_not_accepted), Toast.LENGTH_SHORT).show();
                }
                else if (class_of_students == null && select_class_spinner_linear_layout.getVisibility()==View.VISIBLE) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.missing_class), Toast.LENGTH_SHORT).show();
                }
                else if (et_partner_code.getText().toString().isEmpty() && sign_up_extra_field_partner_code.getVisibility()==View.VISIBLE) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.partner_code_missing), Toast.LENGTH_LONG).show();
                }
                else if (et_promoter_code.getText().toString().isEmpty() && sign_up_extra_field_promoter_code.getVisibility()==View.VISIBLE) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.promoter_code_missing), Toast.LENGTH_LONG).show();
                }
                else if(selected_district == null && signup_extra_fields_district.getVisibility()==View.VISIBLE)
                {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.district_field_empty), Toast.LENGTH_SHORT).show();
                }
                else if (et_pin_code.getText().toString().isEmpty() && sign_up_extra_field_pin_code.getVisibility()==View.VISIBLE) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.pincode_missing), Toast.LENGTH_LONG).show();
                }

                else {
                    // A new SignUpModal is built on every submit and stored in signUpModal so the
                    // OTP dialog can read it later.
                    signUpModal = new SignUpModal();
                    JsonObject customFields = new JsonObject();

                    signUpModal.setFull_name(name.getText().toString());
                    signUpModal.setEmail(email.getText().toString());
                    // For country code "91" the phone is sent as typed. For any other code
                    // ccp.getFullNumber() is used, which adds the country code to the number.
                    if (ccp.getSelectedCountryCode().equals("91")) {
                        signUpModal.setPhone(mobile.getText().toString());
                    } else {
                        signUpModal.setPhone(ccp.getFullNumber());
                    }
                    signUpModal.setPassword(password.getText().toString());
                    // The confirm value is filled from password, not from et_confirm_password; the
                    // two already matched in the checks above.
                    signUpModal.setConf_pass(password.getText().toString());
                    // A field becomes a customFields entry only if its layout is visible, so the
                    // keys sent depend on the package settings made in onCreate.
                    if (signup_extra_fields.getVisibility()==View.VISIBLE) {

                        customFields.addProperty("coaching_name", et_coaching_name_signup.getText().toString());
                        customFields.addProperty("dob", et_dob_signup.getText().toString());
                        customFields.addProperty("father_name", et_father_name_signup.getText().toString());

                    }

                    if(signup_extra_fields_school_college_name.getVisibility()==View.VISIBLE) {
                        customFields.addProperty("school_college_name",school_college_name);
                    }
                    // When both school layouts are visible, which happens after "Others" is
                    // chosen, "school_college_name" is written a second time with the typed
                    // institute name.
                    if(signup_extra_fields_institute_name.getVisibility()==View.VISIBLE) {
                        customFields.addProperty("school_college_name", et_institute_name.getText().toString());

                    }

                    if(signup_extra_fields_state.getVisibility()==View.VISIBLE)
                    {
                        customFields.addProperty("state",selected_state);
                    }
                    if(signup_extra_fields_district.getVisibility()==View.VISIBLE)
                    {
                        customFields.addProperty("district",selected_district);
                    }
                    if(sign_up_extra_field_pin_code.getVisibility()==View.VISIBLE)
                    {
                        customFields.addProperty("pincode",et_pin_code.getText().toString());
                    }
                    if(sign_up_extra_field_referral_code.getVisibility()==View.VISIBLE)
                    {
                        customFields.addProperty("referral_code",et_referral_code.getText().toString());
                    }

                    if(sign_up_extra_field_income_no.getVisibility()==View.VISIBLE)
                    {
                        customFields.addProperty("certificate_no",et_income_no.getText().toString());
                    }
                    if(select_class_spinner_linear_layout.getVisibility()==View.VISIBLE) {
                        customFields.addProperty("class_name", class_of_students);
                    }
                    if(sign_up_extra_field_partner_code.getVisibility()==View.VISIBLE)
                    {
                        customFields.addProperty("partner_code",et_partner_code.getText().toString());
                    }
                    if(sign_up_extra_field_promoter_code.getVisibility()==View.VISIBLE)
                    {
                        customFields.addProperty("promoter_code",et_promoter_code.getText().toString());
                    }
                    signUpModal.setCustomFields(customFields);
                    // While a request is pending, the loader shows and the button is hidden and
                    // disabled so it cannot be sent twice. Every request path shows the button
                    // again when it ends, except a successful OTP request, which keeps it hidden
                    // until the OTP dialog is closed.
                    mkLoader.setVisibility(View.VISIBLE);
                    sign_up.setVisibility(View.INVISIBLE);
                    sign_up.setEnabled(false);
                    Utils.hideSoftKeyboard(context);
                    // White-label packages pick a route by package name: one group asks for a
                    // mobile OTP, another registers at once, and all the rest ask for an email
                    // OTP. Non-white-label apps always register at once.
                    if(CommonMethods.isWhiteLabelApp(context))
                    {
                        if(context.getPackageName().equalsIgnoreCase("com.app.testseries.client01")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client13")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client14")||
                                context.getPackageName().equalsIgnoreCase("com.app.testseries.client15")||context.getPackageName().equalsIgnoreCase("com.app.testseries.examdemo")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client16")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client17"))
                        {
                            sendOtp(signUpModal,false);
                        }
                        else if(context.getPackageName().equalsIgnoreCase("com.app.testseries.client18")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client19")||
                                context.getPackageName().equalsIgnoreCase("com.app.testseries.client20")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client21")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client22"))
                        {
                            signUpViaApi(signUpModal);
                        }

                        else{
                            sendOtp(signUpModal,true);
                        }
                    }
                    else {
                        signUpViaApi(signUpModal);
                    }
                }

            }
            else if(CommonMethods.isWhiteLabelApp(context)&&email.getText().toString().trim().isEmpty())
            {
                Toast.makeText(SignUpActivity.this, getString(R.string.emailisempty), Toast.LENGTH_SHORT).show();
            }

            else if (password.getText().toString().trim().isEmpty()) {
                Toast.makeText(SignUpActivity.this, getString(R.string.text_password_missing), Toast.LENGTH_SHORT).show();
            } else if (password.getText().toString().length() < 6) {
                Toast.makeText(SignUpActivity.this, getString(R.string.too_short), Toast.LENGTH_SHORT).show();
            }

            else if (et_confirm_password.getText().toString().isEmpty()) {
                Toast.makeText(SignUpActivity.this, getString(R.string.text_confirm_password_missing), Toast.LENGTH_SHORT).show();
            }
            else if (!et_confirm_password.getText().toString().equals(password.getText().toString())) {
                Toast.makeText(SignUpActivity.this, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
            }

            else if (et_dob_signup.getText().toString().isEmpty()&&signup_extra_fields.getVisibility()==View.VISIBLE) {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.missing_dob), Toast.LENGTH_SHORT).show();
            } else if (et_coaching_name_signup.getText().toString().isEmpty()&&signup_extra_fields.getVisibility()==View.VISIBLE) {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.missing_coaching), Toast.LENGTH_SHORT).show();
            } else if (et_father_name_signup.getText().toString().isEmpty()&&signup_extra_fields.getVisibility()==View.VISIBLE) {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.missing_father_name), Toast.LENGTH_SHORT).show();
            } else if (school_college_name == null&&signup_extra_fields_school_college_name.getVisibility()==View.VISIBLE) {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.institute_name_missing), Toast.LENGTH_SHORT).show();
            } else if (et_institute_name.getText().toString().isEmpty()&&signup_extra_fields_institute_name.getVisibility()==View.VISIBLE && !context.getPackageName().equals("com.app.testseries.client08")) {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.institute_name_missing), Toast.LENGTH_SHORT).show();
            } else if (selected_state == null&&signup_extra_fields_state.getVisibility()==View.VISIBLE) {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.state_field_empty), Toast.LENGTH_SHORT).show();
            }
            else if (!check_box_user_agreement.isChecked()) {
                Toast.makeText(getApplication(), getString(R.string.terms_conditions_not_accepted), Toast.LENGTH_SHORT).show();
            }
            else if (class_of_students == null && select_class_spinner_linear_layout.getVisibility()==View.VISIBLE) {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.missing_class), Toast.LENGTH_SHORT).show();
            }
            else if (et_partner_code.getText().toString().isEmpty() && sign_up_extra_field_partner_code.getVisibility()==View.VISIBLE) {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.partner_code_missing), Toast.LENGTH_LONG).show();
            }

            else if (et_promoter_code.getText().toString().isEmpty() && sign_up_extra_field_promoter_code.getVisibility()==View.VISIBLE) {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.promoter_code_missing), Toast.LENGTH_LONG).show();
            }
            else if(selected_district == null && signup_extra_fields_district.getVisibility()==View.VISIBLE)
            {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.district_field_empty), Toast.LENGTH_SHORT).show();
            }
            else if (et_pin_code.getText().toString().isEmpty() && sign_up_extra_field_pin_code.getVisibility()==View.VISIBLE) {
                Toast.makeText(SignUpActivity.this, context.getString(R.string.pincode_missing), Toast.LENGTH_LONG).show();
            }
            else {
                // Same model assembly, custom fields and routing as the branch with an email; here
                // the email sent is the empty string.
                signUpModal = new SignUpModal();
                JsonObject customFields = new JsonObject();

                signUpModal.setFull_name(name.getText().toString());
                signUpModal.setEmail(email.getText().toString());
                if (ccp.getSelectedCountryCode().equals("91")) {
                    signUpModal.setPhone(mobile.getText().toString());
                } else {
                    signUpModal.setPhone(ccp.getFullNumber());
                }
                signUpModal.setPassword(password.getText().toString());
                signUpModal.setConf_pass(password.getText().toString());
                if (signup_extra_fields.getVisibility()==View.VISIBLE) {

                    customFields.addProperty("coaching_name", et_coaching_name_signup.getText().toString());
                    customFields.addProperty("dob", et_dob_signup.getText().toString());
                    customFields.addProperty("father_name", et_father_name_signup.getText().toString());

                }

                if(signup_extra_fields_school_college_name.getVisibility()==View.VISIBLE) {
                    customFields.addProperty("school_college_name",school_college_name);

                }
                if(signup_extra_fields_institute_name.getVisibility()==View.VISIBLE) {
                    customFields.addProperty("school_college_name", et_institute_name.getText().toString());

                }

                if(signup_extra_fields_state.getVisibility()==View.VISIBLE)
                {
                    customFields.addProperty("state",selected_state);
                }
                if(signup_extra_fields_district.getVisibility()==View.VISIBLE)
                {
                    customFields.addProperty("district",selected_district);
                }
                if(sign_up_extra_field_pin_code.getVisibility()==View.VISIBLE)
                {
                    customFields.addProperty("pincode",et_pin_code.getText().toString());
                }
                if(sign_up_extra_field_referral_code.getVisibility()==View.VISIBLE)
                {
                    customFields.addProperty("referral_code",et_referral_code.getText().toString());
                }

                if(sign_up_extra_field_income_no.getVisibility()==View.VISIBLE)
                {
                    customFields.addProperty("certificate_no",et_income_no.getText().toString());
                }
                if(select_class_spinner_linear_layout.getVisibility()==View.VISIBLE) {
                    customFields.addProperty("class_name", class_of_students);
                }
                if(sign_up_extra_field_partner_code.getVisibility()==View.VISIBLE)
                {
                    customFields.addProperty("partner_code",et_partner_code.getText().toString());
                }
                if(sign_up_extra_field_promoter_code.getVisibility()==View.VISIBLE)
                {
                    customFields.addProperty("promoter_code",et_promoter_code.getText().toString());
                }
                signUpModal.setCustomFields(customFields);
                mkLoader.setVisibility(View.VISIBLE);
                sign_up.setVisibility(View.INVISIBLE);
                sign_up.setEnabled(false);
                Utils.hideSoftKeyboard(context);
                if(CommonMethods.isWhiteLabelApp(context))
                {
                    if(context.getPackageName().equalsIgnoreCase("com.app.testseries.client01")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client13")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client14")||
                            context.getPackageName().equalsIgnoreCase("com.app.testseries.client15")||context.getPackageName().equalsIgnoreCase("com.app.testseries.examdemo")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client16")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client17"))
                    {
                        sendOtp(signUpModal,false);
                    }
                    else if(context.getPackageName().equalsIgnoreCase("com.app.testseries.client18")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client19")||
                            context.getPackageName().equalsIgnoreCase("com.app.testseries.client20")||context.getPackageName().equalsIgnoreCase("com.app.testseries.client21")|| context.getPackageName().equalsIgnoreCase("com.app.testseries.client22"))
                    {
                        signUpViaApi(signUpModal);
                    }

                    else{
                        sendOtp(signUpModal,true);
                    }
                }
                else {
                    signUpViaApi(signUpModal);
                }
            }

        });

        /** no spaces in email **/
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };
        email.setFilters(new InputFilter[]{filter});
        // REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking a new one.
        // The keys are passed so the login screen gets the same values this screen holds.
        link_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SignUpActivity.this, LoginActivity.class);
                intent.putExtra("fb", fb_key);
                intent.putExtra("google", google_key);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
                finish();

            }
        });
    }

    @Override
    public void onDestroy() {
        // The dialog is closed before the activity goes away so its window is not left attached to
        // a finished activity.
        if(truecallerDialog!=null)
            truecallerDialog.dismiss();
        super.onDestroy();
        // Clears the screen value on the tracker.
        mTracker.set("&cd", null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPause: the value is set while the screen is visible and set back to null
        // when it leaves the foreground.
        mTracker.set("&cd", "Sign-up");

    }

    @Override
    public void onPause() {

        mTracker.set("&cd", null);
        super.onPause();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Google result first closes the progress dialog opened by signIn, then is turned into a
        // result object and handled. Any other request code goes to callbackManager.
        if (requestCode == RC_SIGN_IN) {
            social_progress.dismiss();
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }

        else
            // FB activity result
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts VerificationActivity in signup mode with the mobile number, the signup auth header
     * value, and the typed email and password as username and password.
     */
    private void openVerificationActivity(String mobile, String X_Device_Signup_Auth) {

        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("mobile",mobile);
        intent.putExtra("X-Device-Signup-Auth",X_Device_Signup_Auth);
        intent.putExtra("username", email.getText().toString());
        intent.putExtra("password", password.getText().toString());
        intent.putExtra("mode", VerificationActivity.MODE_SIGNUP);
        context.startActivity(intent);
    }

    /**
     * Here the spinner is not wrapped in NothingSelectedSpinnerAdapter, so position 0 is the first
     * entry of the class_spinner_name array, and this listener treats that entry as "no class
     * chosen".
     */
    private void populateClassSpinner()
    {
        select_class_spinner_linear_layout.setVisibility(View.VISIBLE);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.class_spinner_name, android.R.layout.simple_list_item_1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        class_name_spinner.setAdapter(adapter);
        class_name_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A real choice stores its text, while going back to position 0 resets
                // class_of_students to null and greys the row, so the click handler asks for a
                // class again.
                if(position!=0) {
                    class_of_students  = class_name_spinner.getSelectedItem().toString();
                }
                else
                {
                    class_of_students = null;
                    ((TextView) view).setTextColor(Color.GRAY);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Runs after any successful login. It fetches the profile card, stores name, email and phone
     * with Prefs.putString, passes profile values to MoEHelper, and opens the next screen with a cleared
     * task. If anything in that chain throws, the loader and the code's progress dialog go and the
     * button is shown and enabled again with a network toast.
     */
    public void getProfileCard() {
        ApiInterface ai = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        ai.getProfileCard().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Gson gson = new Gson();
                // The raw body is wrapped by ApiClient.getResponseModal, and the profile JSON is
                // read from result data, not from the top level of the body.
                Response responseModal = ApiClient.getResponseModal(response.body());
                try {
                    Timber.d("response profile card: " + response.body());

                    // The result data string is parsed into ProfileCardModal. A missing or
                    // malformed payload throws here and goes to the catch below.
                    profileCardModal = gson.fromJson(responseModal.getResult().getData(), ProfileCardModal.class);
                    Prefs.putString("full_name", profileCardModal.getName());
                    Prefs.putString("email", profileCardModal.getEmail());
                    Prefs.putString("mobile",profileCardModal.getPhoneNo());
                    String displayName = profileCardModal.getName();
                    // The name is split at the first space only: "Alpha Beta Gamma" gives first
                    // name "Alpha" and last name "Beta Gamma", and a one-word name leaves the last
                    // name empty.
                    String[] res = displayName.split(" ", 2);
                    String firstName;
                    String lastName;
                    lastName = "";
                    if (res.length == 1) {
                        firstName = res[0];
                    } else {
                        firstName = res[0];
                        lastName = res[1];
                    }
                    Context applicationContext = getApplicationContext();

                    MoEHelper.getInstance(applicationContext).setUniqueId(profileCardModal.getUserId());
                    MoEHelper.getInstance(applicationContext).setFullName(displayName);
                    MoEHelper.getInstance(applicationContext).setLastName(lastName);
                    MoEHelper.getInstance(applicationContext).setFirstName(firstName);
                    MoEHelper.getInstance(applicationContext).setNumber(profileCardModal.getPhoneNo());
                    MoEHelper.getInstance(applicationContext).setEmail(profileCardModal.getEmail());
                    MoEHelper.getInstance(applicationContext).setUserAttribute("address", profileCardModal.getAddress());
                    // The coi values are joined with commas and the trailing comma removed:
                    // ["12","34"] builds "12,34," and becomes "12,34", and an empty list stays "".
                    StringBuilder builder = new StringBuilder("");
                    for (String coi : profileCardModal.getCoi()) {
                        builder.append(coi).append(",");
                    }
                    String ids = builder.toString();
                    // remove last comma
                    if (ids.length() > 0) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    MoEHelper.getInstance(applicationContext).setUserAttribute("coi", ids);

                    Intent intent = null;
                    // A single app, or a stored exam name, goes straight to MainDashboard.
                    // Otherwise the user is sent to pick an exam in
                    // AllExamsPopularExamsForNewDesign.
                    if(CommonMethods.isSingleApp(context) || (!CommonMethods.getExamName(context).isEmpty())) {
                        intent = new Intent(context, MainDashboard.class);

                    }else
                    {
                        intent = new Intent(context, AllExamsPopularExamsForNewDesign.class);
                    }

                    intent.putExtra("result", 1);
                    intent.putExtra("profile_card", profileCardModal);
                    intent.putExtra("data", data);
                    intent.putExtra("to_be_show", to_be_show);
                    intent.putExtra("activity_data", activity_data);
                    intent.putExtra("firebase_exam_data", fire_base_exam_data);
                    // NEW_TASK with CLEAR_TASK removes this activity and everything below it, so
                    // Back from the dashboard cannot come back to sign-up.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), context.getString(R.string.welcome_text) + " " + profileCardModal.getName(), Toast.LENGTH_LONG).show();
                }
                catch (Exception e)
                {
                    mkLoader.setVisibility(View.INVISIBLE);
                    if (social_progress != null)
                        social_progress.dismiss();
                    sign_up.setVisibility(View.VISIBLE);
                    sign_up.setEnabled(true);
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            // A network failure shows a generic message and shows the button again.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(SignUpActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                sign_up.setVisibility(View.VISIBLE);
                Timber.e("Error profilecard: " + t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
            }

        });

    }

    /**
     * Copies Facebook profile fields into a Bundle. "id" is required: if it is missing, getString
     * throws and the method returns null. The other fields are copied only when present, so absent
     * ones are simply not in the bundle.
     */
    private Bundle getFacebookData(JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            String id = object.getString("id");
            // The picture address is built from the user's id with a fixed width of 200 and height
            // of 150.
            URL profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?width=200&height=150");

            Timber.i("profile_pic %s", profile_pic);
            bundle.putString("profile_pic",
                    profile_pic.toString());

            bundle.putString("idFacebook", id);
            if (object.has("first_name"))
                bundle.putString("first_name", object.getString("first_name"));
            if (object.has("last_name"))
                bundle.putString("last_name", object.getString("last_name"));
            if (object.has("email"))
                bundle.putString("email", object.getString("email"));
            if (object.has("gender"))
                bundle.putString("gender", object.getString("gender"));
            if (object.has("birthday"))
                bundle.putString("birthday", object.getString("birthday"));
            // "location" is a nested object, and only its "name" is kept; a location without
            // "name" throws and makes the whole method return null.
            if (object.has("location"))
                bundle.putString("location", object.getJSONObject("location").getString("name"));
            return bundle;

        } catch (Exception e) {

            Timber.d("Error while getting facebook data: %s", e.getLocalizedMessage());

        }
        return null;
    }
    /**
     * Turns the Facebook bundle into the form fields for loginFromSocial. A null bundle from
     * getFacebookData throws on the first getString, and the catch shows the social-login error
     * toast.
     */
    private  void  loginFromFacebook(Bundle bundle, String idToken)
    {
        // TreeMap keeps the form keys in alphabetical order, so the request always lists its
        // fields in the same order.
        Map<String, String> JSON_OBJECT = new TreeMap<>();
        try {
            JSON_OBJECT.put("from", "fb");
            JSON_OBJECT.put("id", bundle.getString("idFacebook"));
            JSON_OBJECT.put("name", bundle.getString("first_name") + " " + bundle.getString("last_name"));
            JSON_OBJECT.put("email", bundle.getString("email"));
            JSON_OBJECT.put("idToken", idToken);
            JSON_OBJECT.put("imgURL", bundle.getString("profile_pic"));
            // Login goes ahead only when Facebook gave an email. Without one an error dialog is
            // shown and no request is sent.
            if (bundle.getString("email")!= null) {
                social_login_source ="facebook";
                loginFromSocial(JSON_OBJECT);
            }

            else
            {
                new Dialogs(context);
                Dialogs.showErrorDialog(context, getResources().getString(R.string.emalinotfound_error_message));

            }
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_in_login_by_social), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends the social identity as a form post to the combined login/signup endpoint. A successful
     * status records analytics, stores the logged-in header when present, and goes on to
     * getProfileCard, while a failed status only closes the progress dialog.
     */
    private void loginFromSocial(final Map<String, String> jObj) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loggin_in));
        // The dialog cannot be dismissed by the user, so it stays until a callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiClient.getInstance().getClient(false).create(ApiInterface.class).makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1", jObj).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response login social: %s", response.body());
                progressDialog.dismiss();

                Timber.d("Social Login response:   %s", response.body());
                Response responseModal = ApiClient.getResponseModal(response.body());


                try {
                    // The result data is parsed before the status is checked, so data that is not
                    // a JSON object throws and shows the reload message, even when the status is false.
                    JSONObject jsonObject = new JSONObject(responseModal.getResult().getData());
                    if (responseModal.getStatus()) {

                        Tracker mTracker = SignUpActivity.this.mTracker;
                        HitBuilders.HitBuilder<HitBuilders.EventBuilder> eventBuilder = new HitBuilders.EventBuilder();
                        eventBuilder.set("&ec", "Action");
                        eventBuilder.set("&ea", "SocialLogin");
                        eventBuilder.set("&el", getPackageName());
                        mTracker.send(eventBuilder.build());
                        // Facebook analytics run only when an "fb_app_id" was saved under the
                        // AnalyticsEssentials preferences. Any exception is logged so login
                        // carries on.
                        SharedPreferences pref = SignUpActivity.this.getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
                        String fb_app_id = pref.getString("fb_app_id", null);
                        if (fb_app_id != null) {
                            try {
                                FacebookSdk.setApplicationId(fb_app_id);
                                FacebookSdk.setAutoLogAppEventsEnabled(true);
                                AppEventsLogger.newLogger(SignUpActivity.this.getApplication().getApplicationContext()).logEvent("SoicalLogin");
                            } catch (Exception ex) {
                                Timber.e("Error in facebook analytics : %s", ex.toString());
                            }
                        }
                        Properties map = new Properties();
                        map.addAttribute("type", "success");

                        map.addAttribute("source", social_login_source);
                        map.addAttribute("app_name", getString(R.string.app_name));
                        map.addAttribute("app_package", getPackageName());
                        Bundle logBundle = new Bundle();

                        logBundle.putString("type", "success");
                        logBundle.putString("source", social_login_source);
                        // The server's "type" decides the event name: "login" for an existing
                        // account and "signup" for any other value. That name is used for both the
                        // Facebook event and the MoEHelper event.
                        if (jsonObject.get("type").toString().equals("login")) {
                            AppController.logFacebookEvent(logBundle, "login");
                            MoEHelper.getInstance(getApplicationContext()).trackEvent("login", map);

                        } else {
                            AppController.logFacebookEvent(logBundle, "signup");
                            MoEHelper.getInstance(getApplicationContext()).trackEvent("signup", map);

                        }


                        // The header is stored as "cookie" and "is_logged_in" is set only when the
                        // response carries it. getProfileCard is called either way.
                        String X_Device_Logged_In_Auth = response.headers().get("X-Device-Logged-In-Auth");
                        if (X_Device_Logged_In_Auth != null) {
                            Prefs.putString("cookie", X_Device_Logged_In_Auth);
                            Prefs.putBoolean("is_logged_in", true);
                        }

                        getProfileCard();


                    } else {
                        Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The dialog is dismissed only if the activity is still active, since dismissing
                // it after the activity has finished is not possible.
                if ((SignUpActivity.this.context instanceof Activity) && (!((Activity) SignUpActivity.this.context).isFinishing())) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Timber.e("Social Login Error %s", t.getLocalizedMessage());
            }

        });
    }
    /**
     * Turns on each social button whose key is non-empty, then always registers the Facebook
     * callbacks and the click listeners. Both arguments must be non-null because each is compared
     * with equals. It can be called from onCreate or, later, from the getSocialSigningKeys
     * callback.
     */
    private void setUpSocialLogin(String fb_key, String google_key)
    {
        Timber.d("social ids facebood:  %s \n Google: %s",fb_key,google_key);
        ll_content_social_login.setVisibility(View.VISIBLE);

        if(!google_key.equals(""))
        {
            // sign-in options based on the default ones, asking for the email and an id token for this client id
            String google_client_id = google_key + ".apps.googleusercontent.com";
            GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
            new HashSet<>();
            new HashMap<>();
            Preconditions.checkNotNull(options);
            // Each setting of the base options is copied into locals so a new options object can
            // be built with one extra scope and this client id.
            Set scopes = new HashSet<>(options.scopes);
            boolean serverAuthCodeRequested = options.serverAuthCodeRequested;
            boolean forceCodeForRefreshToken = options.forceCodeForRefreshToken;
            boolean idTokenRequested = options.idTokenRequested;
            String serverClientId = options.serverClientId;
            Account account = options.account;
            String hostedDomain = options.hostedDomain;
            Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionsMap = GoogleSignInOptions.extensionsByIndex(options.extensions);
            String logSessionId = options.logSessionId;

            scopes.add(GoogleSignInOptions.SCOPE_EMAIL);

            Preconditions.checkNotEmpty(google_client_id);
            // The condition holds only when the base options have no server client id or the same
            // one, so two different ids are refused.
            Preconditions.checkArgument(serverClientId == null || serverClientId.equals(google_client_id),
                    "two different server client ids provided");
            // When the games scope is present, the games-lite scope is removed from the copied set.
            if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
                if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES_LITE)) {
                    scopes.remove(GoogleSignInOptions.SCOPE_GAMES_LITE);
                }
            }
            // The openid scope is added unless an account is set and the scope set is empty; after the
            // earlier add the set is never empty here.
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID);
            }
            // The fourth argument is true, so the new options differ from the base ones in asking
            // for an id token for google_client_id.
            GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, google_client_id, hostedDomain, extensionsMap, logSessionId);

            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            // If the connection fails, the user only sees a toast and the Google button stays
            // visible.
            builder.enableAutoManage( this, connectionResult -> Toast.makeText(context, getString(R.string.google_sign_in_not_available), Toast.LENGTH_SHORT).show());
            builder.addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions);
            mGoogleApiClient = builder.build();
            login_google.setVisibility(View.VISIBLE);
        }
        // fb_key is handed to FacebookSdk.setApplicationId before the Facebook button is shown.
        if(!fb_key.equals(""))
        {
            FacebookSdk.setApplicationId(fb_key);
            login_facebook.setVisibility(View.VISIBLE);
        }
        callbackManager = new CallbackManagerImpl();
        loginManager = LoginManager.getInstance();


        // All three outcomes close social_progress first, since the click listener opened it
        // before the Facebook login started.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {


            @Override
            public void onSuccess(LoginResult loginResult) {
                if (social_progress != null) {
                    social_progress.dismiss();
                }
                com.facebook.AccessToken accesstoken = loginResult.accessToken;
                // The token string is captured before the async request so the callback can send
                // it as the idToken of the social login.
                final String access_token = accesstoken.token;
                GraphRequest request = GraphRequest.newMeRequest(accesstoken, (object, response) -> {
                    Timber.i("LoginActivity %s ", response.toString());
                    Bundle bFacebookData = getFacebookData(object);
                    loginFromFacebook(bFacebookData, access_token);

                });


                Bundle parameters = new Bundle();
                // Asks for the fields that getFacebookData copies; any field Facebook leaves out
                // is simply missing from the bundle.
                parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {

                if (social_progress != null) {
                    social_progress.dismiss();
                }

            }

            @Override
            public void onError(FacebookException error) {
                if (social_progress != null) {
                    social_progress.dismiss();
                }

                System.out.println("onError");

                error.printStackTrace();


            }
        });

        // Only the "email" permission is asked for, matching the rule in loginFromFacebook that an
        // email is required.
        login_facebook.setOnClickListener(view -> {
            social_progress = new ProgressDialog(context);
            social_progress.setMessage(getString(R.string.getting_data_test));
            social_progress.show();
            loginManager.logInWithReadPermissions(SignUpActivity.this, Arrays.asList("email"));
        });
        login_google.setOnClickListener(view -> {

            signIn();

        });

    }


    /**
     * Sends the sign-up details to the server to trigger an OTP, by email when the flag is true
     * and by SMS otherwise. The response header X-Device-Signup-Auth is kept only by handing it to
     * showOtpPopUp, which must send it back when checking the code.
     */
    private void sendOtp(SignUpModal signUpModal,Boolean send_verification_code_on_email)
    {
        MultipartBody.Builder paramsAsHttpMapGiven = new MultipartBody.Builder();
        paramsAsHttpMapGiven.setType(MultipartBody.FORM);

        paramsAsHttpMapGiven.addFormDataPart("full_name", signUpModal.getFull_name());
        paramsAsHttpMapGiven.addFormDataPart("phone", signUpModal.getPhone());
        paramsAsHttpMapGiven.addFormDataPart("email", signUpModal.getEmail());
        paramsAsHttpMapGiven.addFormDataPart("password", signUpModal.getPassword());
        // custom_fields is sent as the text form of the customFields object, not as separate
        // parts.
        paramsAsHttpMapGiven.addFormDataPart("custom_fields",signUpModal.getCustomFields().toString());

        MultipartBody body = paramsAsHttpMapGiven.build();
        ApiInterface ai = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        final Call<String> call;
        if(send_verification_code_on_email)
        {
            call= ai.sendEmailOtp(body);
        }
        else
        {
            call= ai.sendMobileOtp(body);
        }

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responseModal = ApiClient.getResponseModal(response.body());
                String X_Device_Signup_Auth = response.headers().get("X-Device-Signup-Auth");
                // On success the loader hides but the sign-up button stays hidden and disabled;
                // only the dialog's close button shows it again. On a failed status or network
                // failure the button is restored right away.
                if(responseModal.getStatus())
                {
                    showOtpPopUp(X_Device_Signup_Auth,send_verification_code_on_email);
                    mkLoader.setVisibility(View.INVISIBLE);
                }
                else{
                    Toast.makeText(SignUpActivity.this,responseModal.getMsg(),Toast.LENGTH_SHORT).show();
                    mkLoader.setVisibility(View.INVISIBLE);
                    sign_up.setVisibility(View.VISIBLE);
                    sign_up.setEnabled(true);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
                sign_up.setVisibility(View.VISIBLE);
                sign_up.setEnabled(true);
            }
        });

    }

    /**
     * Shows a modal OTP dialog for the earlier sendOtp call. The header it was given goes on the
     * verify request, and a correct code leads straight to TestLoginA with the typed email and
     * password.
     */
    private void showOtpPopUp(String X_Device_Signup_Auth,Boolean send_verification_code_on_email)
    {
        Dialog otp_dialog_box = new Dialog(context);
        otp_dialog_box.requestWindowFeature(1);
        // Not cancelable, so Back and outside taps do nothing; only iv_close or a verified code
        // closes the dialog.
        otp_dialog_box.setCancelable(false);
        otp_dialog_box.setContentView(R.layout.check_otp_dialog_design);
        TextView dialog_text_mobile_otp_verification = (TextView) otp_dialog_box.findViewById(R.id.text_mobile_otp_verification);
        Button btn_verify = (Button) otp_dialog_box.findViewById(R.id.btn_verify);
        ImageView iv_close = (ImageView) otp_dialog_box.findViewById(R.id.iv_close);
        EditText edt_otp = (EditText) otp_dialog_box.findViewById(R.id.et_otp);
        otp_dialog_box.show();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without checking puts the sign-up button back so the user can submit
                // again, which requests a new OTP.
                otp_dialog_box.dismiss();
                sign_up.setVisibility(View.VISIBLE);
                sign_up.setEnabled(true);
            }
        });
        if(send_verification_code_on_email) {
            // The prompt shows where the code went: the email in email mode, otherwise the phone
            // stored in signUpModal.
            dialog_text_mobile_otp_verification.setText(getString(R.string.enter_otp_text)+"\n"+signUpModal.getEmail());
        }
        else
        {
            dialog_text_mobile_otp_verification.setText(getString(R.string.enter_otp_text)+"\n"+signUpModal.getPhone());
        }

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp= edt_otp.getText().toString();
                // Anything shorter than six characters is refused without a request, so "12345"
                // gets the invalid-OTP toast while longer input is sent as is.
                if (otp.length() < 6) {
                    Toast.makeText(context, getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
                }

                else
                {

                    social_progress = new ProgressDialog(context);
                    social_progress.setMessage(getResources().getString(R.string.verifying_otp));
                    social_progress.setCancelable(false);
                    social_progress.show();
                    HashMap<String, String> headers = new HashMap<>();
                    // The header from sendOtp goes on both verify calls; without it the verify
                    // request carries nothing from the sendOtp response.
                    headers.put("X-Device-Signup-Auth",X_Device_Signup_Auth);
                    ApiInterface ai = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
                    Call<String> call;
                    if(send_verification_code_on_email)
                    {

                        MultipartBody.Builder paramsAsHttpMapGiven = new MultipartBody.Builder();
                        paramsAsHttpMapGiven.setType(MultipartBody.FORM);
                        paramsAsHttpMapGiven.addFormDataPart("email", signUpModal.getEmail());
                        paramsAsHttpMapGiven.addFormDataPart("otp", otp);
                        MultipartBody body = paramsAsHttpMapGiven.build();
                        call= ai.verifyOtp(headers,body);

                    }
                    else
                    {
                        MultipartBody.Builder paramsAsHttpMapGiven = new MultipartBody.Builder();
                        paramsAsHttpMapGiven.setType(MultipartBody.FORM);

                        // The mobile body carries only the otp, while the email body above also
                        // names the address.
                        paramsAsHttpMapGiven.addFormDataPart("otp", otp);

                        MultipartBody body = paramsAsHttpMapGiven.build();
                        call= ai.verifyMobileOtp(headers,body);
                    }

                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                            Response responseModal = ApiClient.getResponseModal(response.body());
                            if(responseModal.getStatus())
                            {
                                Toast.makeText(context, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                                // The progress dialog is not dismissed here; TestLoginA and
                                // getProfileCard go on while it shows, and the next screen is
                                // opened with a cleared task.
                                TestLoginA(email.getText().toString(),password.getText().toString());
                                otp_dialog_box.dismiss();
                            }
                            else
                            {
                                // A wrong code keeps the dialog open with an empty field so the
                                // user can try again.
                                social_progress.dismiss();
                                edt_otp.getText().clear();
                                Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                            social_progress.dismiss();

                        }

                    });
                }

            }
        });
    }

    /**
     * Loads the state list for the state spinner. The body is read directly as a JSON array of
     * objects with "name" and "id", not through getResponseModal.
     */
    public void getStates()
    {
        ApiInterface ai = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        ai.getStates().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                ArrayList<String> spinnerInitialsList = new ArrayList<>();
                try {
                    // The parsed array is captured by the listener below, so a spinner position
                    // can be mapped back to its "id" without another request.
                    JSONArray state_json_array = new JSONArray(response.body());
                    for (int i = 0; i < state_json_array.length(); i++) {
                        JSONObject state_json_object = state_json_array.getJSONObject(i);
                        spinnerInitialsList.add(state_json_object.getString("name"));
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
                            android.R.layout.simple_list_item_1, spinnerInitialsList);
                    // drop down layout style - list view with radio button
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // attaching data adapter to spinner
                    spinner_state.setAdapter(arrayAdapter);
                    // As with the school spinner, the plain adapter is replaced at once by the
                    // NothingSelectedSpinnerAdapter wrapper, which adds the prompt row at position
                    // 0.
                    spinner_state.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter, R.layout.spinner_row_nothing_selected_state, getApplicationContext()));


                    spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // On selecting a spinner item
                            if(position!=0) {
                                // Picking the prompt row leaves selected_state unchanged, so it
                                // stays null until a real state is chosen.
                                selected_state = spinner_state.getSelectedItem().toString();
                                selected_district = null;
                                String state_id = null;
                                try {
                                    // The wrapper's extra row shifts positions by one, so position
                                    // 3 maps to array index 2. If the lookup throws, state_id
                                    // stays null and the district list falls back to the
                                    // placeholder only.
                                    state_id = state_json_array.getJSONObject(position-1).getString("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                getDistricts(state_id);
                            }

                        }

                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });

                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Downloads the whole district table on every call and keeps only the entries whose "state_id"
     * equals the given id. Objects.equals lets a null id pass without throwing, and then nothing
     * matches.
     */
    private void getDistricts(String state_id)
    {
        ApiInterface ai = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        ai.getDistricts().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                ArrayList<String> spinnerInitialsList = new ArrayList<>();
                // The placeholder is the only entry unless a matching state is found. With no
                // match, such as a null id, the spinner shows just "select district".
                spinnerInitialsList.add(getString(R.string.select_district));
                try {
                    JSONArray districts_json_array = new JSONArray(response.body());
                    for (int i = 0; i < districts_json_array.length(); i++) {
                        JSONObject district_json_object = districts_json_array.getJSONObject(i);
                        // Ids are compared as strings, so the id from getStates must have exactly
                        // the same text as "state_id" in this table.
                        if(Objects.equals(state_id, district_json_object.getString("state_id"))) {
                            // The placeholder is removed as soon as a match is found, and every
                            // matching entry's districts are added, so two entries for one state
                            // give one combined list.
                            spinnerInitialsList.remove(getString(R.string.select_district));

                            JSONArray json_array = district_json_object.getJSONArray("districts");
                            for(int j =0 ; j < json_array.length();j++)
                            {
                                spinnerInitialsList.add(json_array.getString(j));
                            }
                        }
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
                            android.R.layout.simple_list_item_1, spinnerInitialsList);
                    // drop down layout style - list view with radio button
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // attaching data adapter to spinner
                    spinner_district.setAdapter(arrayAdapter);
                    spinner_district.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter, R.layout.spinner_row_nothing_selected_district, getApplicationContext()));


                    spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // On selecting a spinner item
                            if(position!=0 && !getString(R.string.select_district).equals(spinner_district.getSelectedItem())) {
                                selected_district = spinner_district.getSelectedItem().toString();
                            }

                        }

                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });

                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }

        });

    }


    /**
     * Used when the intent gave no keys. An empty "{}" payload or a lookup with neither key set
     * leaves social login hidden. Otherwise the keys are stored in the fields and setUpSocialLogin
     * runs.
     */
    private void getSocialSigningKeys() {
        ApiInterface ai = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        ai.getSocial().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (response.body() != null) {

                    Timber.d("**social %s", response.body());
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    String data =responseModal.getResult().getData();
                    // "{}" means the server has no keys, and nothing more is done.
                    if (!data.equals("{}")) {

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String fb_app_id ="";
                            if (jsonObject.has("fb_app_id"))
                                fb_app_id= jsonObject.get("fb_app_id").toString();
                            String google_cliend_id ="";
                            if (jsonObject.has("google_client_id"))
                                google_cliend_id =jsonObject.get("google_client_id").toString();
                            // Set-up runs when at least one key is non-empty; setUpSocialLogin
                            // then shows only the button whose key is present.
                            if(!(google_cliend_id.equals("") && fb_app_id.equals(""))){

                                ll_content_social_login.setVisibility(View.VISIBLE);
                                // The keys are kept in fields so link_to_login can pass them on to
                                // LoginActivity.
                                fb_key=fb_app_id;
                                google_key=google_cliend_id;
                                setUpSocialLogin(fb_app_id,google_cliend_id);


                            }

                        } catch (JSONException e) {
                            // Malformed data and network failure both hide the social login
                            // section.
                            ll_content_social_login.setVisibility(View.GONE);

                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ll_content_social_login.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Builds a full-width dialog with a transparent background from the truecaller layout. Only
     * btn_dismiss gets a listener, which closes it, and the field keeps the dialog so onDestroy
     * can dismiss it.
     */
    private void showTruecallerDialog() {

        truecallerDialog = new Dialog(context);
        truecallerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        truecallerDialog.setContentView(R.layout.truecaller_dialog_design);
        truecallerDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // The window's attributes are copied, changed and set back, because the dialog's own
        // layout size would otherwise set its width.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(truecallerDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        truecallerDialog.getWindow().setAttributes(params);
        Button btn_truecaller= (Button)truecallerDialog.findViewById(R.id.btn_truecaller);
        Button btn_dismiss= (Button)truecallerDialog.findViewById(R.id.btn_dismiss);
        btn_dismiss.setOnClickListener(view -> truecallerDialog.dismiss());
        truecallerDialog.show();
    }

    /**
     * Opens a progress dialog the user cannot cancel and starts the sign-in intent.
     * onActivityResult closes the dialog when a result with RC_SIGN_IN returns. mGoogleApiClient
     * must have been built by setUpSocialLogin first.
     */
    private void signIn() {
        social_progress = new ProgressDialog(context);
        social_progress.setMessage("Please wait....");
        social_progress.setCancelable(false);
        social_progress.show();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Sends the whole SignUpModal, custom fields included, as a JSON body. A successful response
     * logs in with TestLoginA, and every outcome records a "signup" analytics event with type
     * success or fail.
     */
    private void signUpViaApi(SignUpModal signUpModal) {
        ApiInterface ai = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.get("application/json"), gson.toJson(signUpModal));
        ai.SignUp(body).enqueue(new Callback<String>() {
            // A network failure restores the button and records a fail event with the error text,
            // without any message to the user.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
                sign_up.setVisibility(View.VISIBLE);
                sign_up.setEnabled(true);
                Timber.e("response error: %s", t.getLocalizedMessage());
                Properties map = new Properties();
                map.addAttribute("type", "fail");
                map.addAttribute("error", t.getLocalizedMessage());
                map.addAttribute("source", "acmeprep");
                map.addAttribute("app_name", getString(R.string.app_name));
                map.addAttribute("app_package", getPackageName());
                Bundle logBundle = new Bundle();
                logBundle.putString("type", "fail");
                logBundle.putString("error", t.getLocalizedMessage());
                logBundle.putString("source", "acmeprep");
                AppController.logFacebookEvent(logBundle, "signup");
                MoEHelper.getInstance(getApplicationContext()).trackEvent("signup", map);
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // The tracker event and Facebook analytics run before the status is checked, so
                // they are recorded for every server response, rejected sign-ups included.
                Tracker mTracker = SignUpActivity.this.mTracker;
                HitBuilders.HitBuilder<HitBuilders.EventBuilder> eventBuilder = new HitBuilders.EventBuilder();
                eventBuilder.set("&ec", "Action");
                eventBuilder.set("&ea", "AcmeprepSignUp");
                eventBuilder.set("&el", getPackageName());
                mTracker.send(eventBuilder.build());
                SharedPreferences pref = SignUpActivity.this.getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
                String fb_app_id = pref.getString("fb_app_id", null);
                if (fb_app_id != null) {
                    try {
                        FacebookSdk.setApplicationId(fb_app_id);
                        FacebookSdk.setAutoLogAppEventsEnabled(true);
                        AppEventsLogger.newLogger(SignUpActivity.this.getApplication().getApplicationContext()).logEvent("AcmeprepSignUp");
                    } catch (Exception ex) {
                        Timber.e("Error in facebook analytics : %s", ex.toString());
                    }
                }
                mkLoader.setVisibility(View.INVISIBLE);
                sign_up.setVisibility(View.VISIBLE);
                Timber.d("SignUp Response: %s", response.body());
                sign_up.setEnabled(true);
                Response responseModal = ApiClient.getResponseModal(response.body());
                // The button is already restored above, so a rejected sign-up only needs the
                // server's message shown.
                if (responseModal.getStatus()) {
                    Toast.makeText(context, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                    // The phone sent during sign-up is stored with Prefs.putString under "mobile" before
                    // login starts.
                    Prefs.putString("mobile", signUpModal.getPhone());
                    response.headers().get("X-Device-Signup-Auth");
                    TestLoginA(email.getText().toString(), password.getText().toString());
                    Properties map = new Properties();
                    map.addAttribute("type", "success");
                    map.addAttribute("source", "acmeprep");
                    map.addAttribute("app_name", getString(R.string.app_name));
                    map.addAttribute("app_package", getPackageName());
                    Bundle logBundle = new Bundle();
                    logBundle.putString("type", "success");
                    logBundle.putString("source", "acmeprep");
                    AppController.logFacebookEvent(logBundle, "signup");
                    MoEHelper.getInstance(getApplicationContext()).trackEvent("signup", map);
                } else {
                    Utils.showSnackBarLong(sign_up, responseModal.getMsg());
                    Properties map = new Properties();
                    map.addAttribute("type", "fail");
                    map.addAttribute("error", responseModal.getMsg());
                    map.addAttribute("source", "acmeprep");
                    map.addAttribute("app_name", getString(R.string.app_name));
                    map.addAttribute("app_package", getPackageName());
                    Bundle logBundle = new Bundle();
                    logBundle.putString("type", "fail");
                    logBundle.putString("error", responseModal.getMsg());
                    logBundle.putString("source", "acmeprep");
                    AppController.logFacebookEvent(logBundle, "signup");
                    MoEHelper.getInstance(getApplicationContext()).trackEvent("signup", map);
                }
            }
        });
    }

    /**
     * A successful result passes its account to loginFromGoogle. Otherwise the two status values
     * are logged and a dialog with one OK button says Google sign-in is unavailable.
     */
    private void handleSignInResult(GoogleSignInResult result) {

        Timber.d("handleSignInResult: %s", result.isSuccess());
        if (result.isSuccess()) {
            loginFromGoogle(result.getSignInAccount());
        } else {
            Timber.d("Google response: %s  %s", result.getStatus().getStatusMessage(),result.getStatus().getStatusCode());
            CustomAlertDialog  builder = new CustomAlertDialog(context);
            builder.setBody(getString(R.string.google_signin_is_not_available_now));
            builder.setButton3(context.getString(R.string.text_ok), v -> {
                builder.dismiss();
            });
            builder.show();
        }
    }

    /**
     * Maps the account's fields into the same form keys the Facebook path uses and sends them
     * through loginFromSocial with the source set to "google". Any exception while reading the
     * fields shows the toast asking the user to log in by email.
     */
    private void loginFromGoogle(GoogleSignInAccount acct)
    {
        Map<String,String> JSON_OBJECT= new TreeMap<>();
        try{
            JSON_OBJECT.put("from","google");
            JSON_OBJECT.put("id",acct.getId());
            JSON_OBJECT.put("name", acct.getDisplayName());
            JSON_OBJECT.put("email", acct.getEmail());
            JSON_OBJECT.put("idToken", acct.getIdToken());
            JSON_OBJECT.put("imgURL", acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "");
            social_login_source = "google";
            loginFromSocial(JSON_OBJECT);

        }
        catch (Exception e)
        {
            Toast.makeText(context, getString(R.string.error_in_login_please_Login_by_email), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs in with a JSON body of username and password. The server returns a number as result
     * data: 0 means wrong credentials and 1 means logged in, in which case the header is stored.
     * getProfileCard is called for every parsed response.
     */
    public void TestLoginA(String email, String password) {
        mkLoader.setVisibility(View.VISIBLE);
        ApiInterface client = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        LoginParameter jsonObject = new LoginParameter();
        jsonObject.setUsername(email);
        jsonObject.setPassword(password);
        Gson gson = new Gson();
        Call<String> call = client.Login(RequestBody.create(MediaType.get("application/json"), gson.toJson(jsonObject)));
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
                if (social_progress != null)
                    social_progress.dismiss();
                sign_up.setVisibility(View.VISIBLE);
                sign_up.setEnabled(true);
                Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                mkLoader.setVisibility(View.INVISIBLE);
                Timber.d("Response success:   %s", response.body());
                Response responseModal = ApiClient.getResponseModal(response.body());

                // Result data is read as an integer. Anything other than 0 or 1 skips both
                // branches but still reaches getProfileCard.
                int success_code = Integer.valueOf(responseModal.getResult().getData());
                if (success_code == 0) {
                    Toast.makeText(context, context.getString(R.string.wrong_user_name_password), Toast.LENGTH_SHORT).show();
                } else if (success_code == 1) {

                    // The header is stored as "cookie" and "is_logged_in" is set to true only when
                    // the header exists.
                    String X_Device_Logged_In_Auth = response.headers().get("X-Device-Logged-In-Auth");
                    if (X_Device_Logged_In_Auth != null) {
                        Prefs.putString("cookie", X_Device_Logged_In_Auth);
                        Prefs.putBoolean("is_logged_in", true);
                    }

                }

                getProfileCard();

            }
        });


    }
}

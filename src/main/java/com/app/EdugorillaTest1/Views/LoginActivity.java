/*
 * Signs a user in by three routes: username or phone with a password, a Facebook or Google
 * account, or a single-sign-on web page. Each successful route stores a session cookie in Prefs
 * when the server returns one, then calls getProfileCard. onCreate styles the screen for the app
 * flavor and reads the extras passed in. It then either uses the social keys from the intent or
 * fetches them from the server before setUpSocialLogin wires the buttons. getProfileCard loads the
 * profile, sends it to analytics and picks the next screen. A forgot-password dialog sends an OTP
 * and opens VerificationActivity.
 */
package com.app.EdugorillaTest1.Views;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.LoginParameter;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.hbb20.CountryCodePicker;
import com.tuyenmonkey.mkloader.MKLoader;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pixplicity.easyprefs.library.Prefs;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.google.gson.Gson;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Callback;
import okhttp3.MultipartBody;
import retrofit2.Call;
import timber.log.Timber;
import com.moengage.core.Properties;
import com.moe.pushlibrary.MoEHelper;

/**
 * The lint suppression covers the Timber calls below that build their message by string
 * concatenation instead of format arguments. All network calls are asynchronous Retrofit
 * callbacks, so their results land back on the activity after the request that started them has
 * returned.
 */
@SuppressLint("BinaryOperationInTimber")
public class LoginActivity extends EdugorillaAppCompatActivity {

    /**
     * Set to this activity in onCreate and used as the Context for toasts, dialogs, intents and
     * CommonMethods checks throughout, including inside callbacks.
     */
    public Context context;
    @BindView(R.id.single_app_background_layout_login)
    public RelativeLayout single_app_background_layout_login;
    @BindView(R.id.main_app_background_layout_login)
    public RelativeLayout main_app_background_layout_login;
    @BindView(R.id.white_label_logo_login)
    public ImageView white_label_logo_login;
    @BindView(R.id.ll_signup)
    public LinearLayout ll_signup;
    @BindView(R.id.email)
    public EditText email;
    @BindView(R.id.password)
    public EditText password;

    @BindView(R.id.ccp)
    public CountryCodePicker ccp;

    /**
     * Filled by getProfileCard from the server's JSON, and then passed on to the next screen by
     * goToNextActivity together with the user's name for the welcome toast.
     */
    public ProfileCardModal profileCardModal;

    /**
     * Taken from the launching intent's "data" extra in onCreate and passed back out unchanged by
     * goToNextActivity; it may be null when no such extra was sent.
     */
    public Data data;
    @BindView(R.id.login)
    public Button login;
    @BindView(R.id.MKLoader)
    public MKLoader mkLoader;

    public String text_email; // it can also be mobile number or email.
    @BindView(R.id.root_container_login)
    public LinearLayout root_container_login;
    @BindView(R.id.root_container_login1)
    public RelativeLayout root_container_login1;
    @BindView(R.id.ll_sso_login)
    public LinearLayout ll_sso_login;
    @BindView(R.id.wv_sso_login)
    public WebView wv_sso_login;
    @BindView(R.id.sso_login)
    public TextView sso_login;
    // card views
    @BindView(R.id.ll_content_social_login)
    public LinearLayout ll_content_social_login;

    /**
     * setUpSocialLogin treats an empty string as "no Facebook login"; the same value is forwarded
     * to the sign-up screen.
     */
    public String fb_key = ""; // key value of the facebook app id
    /**
     * Holds only the client id prefix; setUpSocialLogin appends the Google user-content suffix to
     * build the server client id, and an empty value skips Google setup.
     */
    public String google_key = ""; // google client id

    // social login
    public ProgressDialog social_progress;
    /**
     * Stays hidden until setUpSocialLogin receives a non-empty Facebook id.
     */
    @BindView(R.id.login_facebook)
    public ImageButton login_facebook; // facebook
    /**
     * Stays hidden until setUpSocialLogin has built mGoogleApiClient for a non-empty Google client
     * id.
     */
    @BindView(R.id.login_google)
    public ImageButton login_google; // google login button

    // variables related to google sign in
    public final int RC_SIGN_IN = 7;

    /**
     * Built in setUpSocialLogin and read by signIn to create the Google sign-in intent, so the
     * Google button must not be usable before setup runs.
     */
    public GoogleApiClient mGoogleApiClient;

    // variable related to facebook
    public CallbackManager callbackManager;

    // forget password
    @BindView(R.id.tv_forget_password)
    public TextView tv_forget_password;
    /**
     * forget_password_dialog is created fresh on every tap of the forgot-password link and is
     * dismissed from sendOTP on success; verify_otp_dialog is declared but not assigned here.
     */
    public Dialog forget_password_dialog, verify_otp_dialog;

    /**
     * Made visible only for one white-label package in onCreate; it holds the sso_login entry that
     * opens the web sign-in.
     */
    @BindView(R.id.rl_sso_login)
    public RelativeLayout rl_sso_login;
    /**
     * Set to "phone" or "email" each time the forgot-password dialog opens; btn_submit and sendOTP
     * read it to choose which field and JSON key to use, and it is forwarded to
     * VerificationActivity.
     */
    public String VERIFICATION_MODE;
    /**
     * to_be_show, activity_data and fire_base_exam_data are copied from the launching intent only
     * when an activity_data extra is present; otherwise they keep these defaults. goToNextActivity
     * passes all three on. social_login_source is set to "facebook" or "google" just before
     * loginFromSocial so its response callback can tag analytics.
     */
    public Boolean to_be_show = false;
    public String activity_data = "", fire_base_exam_data = "", social_login_source = "";
    public LoginManager loginManager;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = LoginActivity.this;
        ButterKnife.bind(this);
        // The first-launch flag is cleared each time this screen opens.
        boolean isNewUser = false;
        Prefs.putBoolean("is_first_launch", isNewUser);

        // initialize tracker
        AppController application = (AppController) getApplication();
        Tracker mTracker = application.getDefaultTracker();

        //tracker
        mTracker.set("&cd", "Login");
        mTracker.a = true;
        HitBuilders.ScreenViewBuilder builder;
        builder = new HitBuilders.ScreenViewBuilder();
        mTracker.send(builder.build());

        // Regular builds show one of two backgrounds depending on whether this is a single-exam
        // app. White-label builds pan the window for the keyboard and then branch on the package
        // name.
        if (!CommonMethods.isWhiteLabelApp(context)) {
            if (CommonMethods.isSingleApp(context)) {
                single_app_background_layout_login.setVisibility(View.VISIBLE);
            } else {
                main_app_background_layout_login.setVisibility(View.VISIBLE);
            }
        } else {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Two specific packages show a rectangular logo; every other white-label package
            // centres the form instead and may hide sign-up or reveal SSO below.
            if (context.getPackageName().equals("com.app.testseries.mocktest247") || context.getPackageName().equals("com.app.testseries.englishtutoriallab")) {
                white_label_logo_login.setVisibility(View.VISIBLE);
                white_label_logo_login.setImageResource(R.drawable.logo_rect);
            } else {
                // chaning params of the layout
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                root_container_login.setLayoutParams(layoutParams);

                // These four white-label packages hide the sign-up link, so their users can only
                // sign in here.
                if (context.getPackageName().equals("com.app.testseries.sharpglobalschool") || context.getPackageName().equals("com.app.testseries.aakashglobalschool")
                        || context.getPackageName().equals("com.app.testseries.shoafatimaintercollege") || (context.getPackageName().equals("com.app.testseries.we4uindia"))) {
                    ll_signup.setVisibility(View.GONE);
                }


                // This package hides sign-up and offers the web single-sign-on entry in its place.
                if (context.getPackageName().equals("com.app.testseries.vidyaonline")) {
                    ll_signup.setVisibility(View.GONE);
                    rl_sso_login.setVisibility(View.VISIBLE);
                }
            }

        }

        data = (Data) getIntent().getSerializableExtra("data");
        // The three forwarded values are read only when an activity_data extra exists, so
        // to_be_show and firebase_exam_data are ignored without it.
        if ((getIntent().getExtras() != null)) {
            if (getIntent().getStringExtra("activity_data") != null) {
                to_be_show = getIntent().getBooleanExtra("to_be_show", false);
                activity_data = getIntent().getStringExtra("activity_data");
                fire_base_exam_data = getIntent().getStringExtra("firebase_exam_data");
            }
        }
        // Social keys passed in by a caller are used directly. When both extras are missing, the
        // keys are fetched from the server and setup happens in that callback. Any exception
        // during setup is printed and leaves the social buttons hidden.
        try {
            Intent intent = getIntent();
            fb_key = intent.getStringExtra("fb");
            google_key = intent.getStringExtra("google");
            // set up social login
            if (fb_key == null && google_key == null) {
                getSocialSigningKeys();
            } else {
                setUpSocialLogin(fb_key, google_key);
            }

        } catch (Exception e) {
            System.out.print(e);
        }

        // The tracker from onCreate is captured so the login click can log its event on the same
        // tracker instance.
        login.setOnClickListener(view -> {
            onLoginClick(mTracker, view);
        });

        // disable the space in edittext
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) { if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                } }
            return null;
        };
        email.setFilters(new InputFilter[]{filter});
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag becomes true as soon as any character falls outside 0 to 9, and then
                // the country picker is hidden. The picker is shown only while the text is empty
                // or all digits, e.g. "98765" shows it and "a1" hides it.
                boolean isNumber = false;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                        isNumber = true;
                    }
                }
                if (isNumber) {
                    ccp.setVisibility(View.GONE);
                } else {
                    ccp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The SSO entry is labelled with the app name. Tapping it hides the normal form and loads
        // the web sign-in page.
        sso_login.setText(getResources().getString(R.string.app_name));
        sso_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_sso_login.setVisibility(View.VISIBLE);
                root_container_login1.setVisibility(View.GONE);

                webViewLogin();
            }
        });
        // Sign-up receives the current social keys. These may be null if the intent had none and
        // the server fetch has not set them yet.
        ll_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SignUpActivity.class);
                intent.putExtra("fb", fb_key);
                intent.putExtra("google", google_key);

                startActivity(intent);
            }
        });

        tv_forget_password.setOnClickListener(view -> {
            showForgetPasswordDialog();
        });
    }


    /**
     * Bridge object exposed to the SSO page's JavaScript under the name "Android". The page calls
     * ssoSuccessCloseWindow with a cookie once sign-in finishes; the bridge checks the page's
     * origin and then exchanges the cookie for a session.
     */
    public class WebViewLoginInterface {
        public Activity activity;

        public WebViewLoginInterface(Activity activity) {
            this.activity = activity;
        }

        /**
         * JavaScript bridge methods run on a WebView background thread. The work is therefore
         * moved to the UI thread, where WebView.getUrl must be called and where the later toasts
         * and UI changes belong.
         */
        @JavascriptInterface
        public void ssoSuccessCloseWindow(final String cookie) {
            activity.runOnUiThread(() -> {
                if (isBaseUrlPage(wv_sso_login.getUrl())) {
                    decodeLoginCookie(cookie);
                }
            });
        }

        /**
         * Accepts the page only if both host and scheme match BASE_URL, compared ignoring case. A
         * page on the same host served over a different scheme is rejected, and so is a null or
         * unparsable URL (null host). Path and port are not compared.
         */
        private boolean isBaseUrlPage(String url) {
            if (url == null) {
                return false;
            }
            Uri page = Uri.parse(url);
            Uri base = Uri.parse(getResources().getString(R.string.BASE_URL));
            return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                    && page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme());
        }

        /**
         * Sends a multipart form whose only field is the action name and passes the page's cookie
         * string as the Cookie header. On a true status the returned data becomes the stored
         * session cookie and getProfileCard continues the login; otherwise the server message is
         * toasted.
         */
        private void decodeLoginCookie(final String cookie) {

            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("action", "decode_login_cookie_data");
            MultipartBody requestBody = formBuilder.build();

            ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("Cookie", cookie);
            Call<String> call = apiInterface.genericHandlerCustomHeaders(stringStringHashMap, requestBody);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    if (responseModal.getStatus()) {
                        Prefs.putString("cookie", responseModal.getResult().getData());
                        Prefs.putBoolean("is_logged_in", true);
                        getProfileCard();
                    } else {
                        Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();

                }
            });
        }

    }

    // web view of sso login
    private void webViewLogin() {
        // BASE_URL is expected to end with a slash, since the path is appended directly.
        String URL = getResources().getString(R.string.BASE_URL) + "sso_client/login_initiate";

        // The native form is hidden and the WebView shown before loading, so the web page takes
        // over the screen.
        root_container_login1.setVisibility(View.INVISIBLE);
        wv_sso_login.setVisibility(View.VISIBLE);

        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(wv_sso_login.getContext());

        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are allowed for this WebView so sign-in redirects through other
        // domains can keep their sessions; sync pushes the cookie state through CookieSyncManager
        // on platforms that still use it.
        cookieManager.setAcceptThirdPartyCookies(wv_sso_login, true);
        cookieSyncManager.sync();

        WebSettings webSettings = wv_sso_login.getSettings();
        // JavaScript must be on both for the page to run and for it to reach the "Android" bridge
        // added below.
        wv_sso_login.getSettings().setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        wv_sso_login.addJavascriptInterface(new WebViewLoginInterface(this), "Android");

        // This header marks requests as coming from the Android WebView; loadUrl sends it only on
        // the request it starts.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("X-Device-WebView-Identifier", "web_view_android");

        // Every navigation is cancelled by returning true and reloaded through loadUrl with the
        // extra header, so redirects and link taps also carry it, not just the first request. The
        // request-based overload is called on newer platform levels and the string one on older
        // levels, and both do the same thing.
        wv_sso_login.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                wv_sso_login.loadUrl(request.getUrl().toString(), extraHeaders);
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                wv_sso_login.loadUrl(url, extraHeaders);
                return true;
            }
        });

        wv_sso_login.loadUrl(URL, extraHeaders);
    }


    /**
     * Password login. The username and password go into a LoginParameter serialized by Gson as a
     * JSON body. The server's result data is a number as text: "0" means wrong credentials and
     * restores the button; "1" stores the X-Device-Logged-In-Auth header as the cookie when
     * present and calls getProfileCard. A null result is treated as a connectivity problem.
     */
    public void TestLoginA(final String email, final String password) {


        mkLoader.setVisibility(View.VISIBLE);
        login.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance()
                .getClient(false)
                .create(ApiInterface.class);

        LoginParameter loginParameter = new LoginParameter();
        loginParameter.setUsername(email);
        loginParameter.setPassword(password);

        Gson gson = new Gson();
        // Only the username is logged; the password is kept out of the debug log.
        Timber.d("LOGIN PARAMS: " + email);

        Call<String> call = apiInterface.Login(RequestBody.create(MediaType.get("application/json"), gson.toJson(loginParameter)));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> ehEntityResponse) {
                Timber.d("Response success:   " + ehEntityResponse.body());
                Response responseModal = ApiClient.getResponseModal(ehEntityResponse.body());

                if ((responseModal.getResult() != null)) {

                    // The same outcome is recorded twice: as MoEHelper Properties and as a Bundle
                    // for the Facebook app-event helper, both with source, type and, on failure,
                    // error.
                    Properties parameters = new Properties();
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "edugorilla");
                    parameters.addAttribute("source", "edugorilla");

                    // Any data other than "0" or "1" matches neither branch. The loader then stays
                    // visible while the login events below are still sent without a type.
                    if (Integer.valueOf(responseModal.getResult().getData()) == 0) {

                        parameters.addAttribute("type", "fail");
                        parameters.addAttribute("error", "");

                        bundle.putString("type", "fail");
                        bundle.putString("error", "Wrong Credentials");
                        Toast.makeText(LoginActivity.this, context.getResources().getString(R.string.wrong_credentials), Toast.LENGTH_SHORT).show();
                        mkLoader.setVisibility(View.INVISIBLE);
                        login.setVisibility(View.VISIBLE);
                    } else if (Integer.valueOf(responseModal.getResult().getData()) == 1) {
                        // The session is taken from this response header, not from the body.
                        // getProfileCard is called even when the header is absent, relying on
                        // whatever cookie was stored before.
                        String cookie_key = ehEntityResponse.headers().get("X-Device-Logged-In-Auth");
                        if (cookie_key != null) {
                            Prefs.putString("cookie", cookie_key);
                            Prefs.putBoolean("is_logged_in", true);
                        }
                        getProfileCard();

                        parameters.addAttribute("type", "success");
                        bundle.putString("type", "success");
                    }

                    // App name and package are added after the branch, so every outcome above
                    // carries them.
                    parameters.addAttribute("app_name", getString(R.string.app_name));
                    parameters.addAttribute("app_package", getPackageName());
                    AppController.logFacebookEvent(bundle, "login");
                    MoEHelper.getInstance(getApplicationContext()).trackEvent("login", parameters);

                } else {
                    mkLoader.setVisibility(View.INVISIBLE);
                    login.setVisibility(View.VISIBLE);
                    Toast.makeText(LoginActivity.this, getString(R.string.no_int_connections), Toast.LENGTH_SHORT).show();

                }


            }

            // A transport failure only restores the button; no message is shown to the user.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
                login.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Handles the login button. It first logs an "EdugorillaLogin" analytics event, and a Facebook
     * app event when a Facebook app id has been saved under AnalyticsEssentials. It then checks
     * that both fields are filled and normalises the identifier before calling TestLoginA.
     */
    public void onLoginClick(Tracker mTracker, View view) {
        AppController application;
        HitBuilders.HitBuilder<HitBuilders.EventBuilder> builder;
        application = (AppController) getApplication();

        //Action: Login

        builder = new HitBuilders.EventBuilder();
        // The "&ec", "&ea" and "&el" fields are the event category, action and label of the
        // analytics hit.
        builder.set("&ec", "Action");
        builder.set("&ea", "EdugorillaLogin");
        builder.set("&el", getPackageName());
        mTracker.send(builder.build());

        // initialize the facebook sdk and log the event to facebook analytics
        String fb_app_id = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE).getString("fb_app_id", null);

        // Facebook analytics is initialised here only if an id was stored earlier. Any SDK
        // exception is logged and does not block the login.
        if (fb_app_id != null) {
            try {
                FacebookSdk.setApplicationId(fb_app_id);
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                AppEventsLogger.newLogger(getApplication().getApplicationContext()).logEvent("EdugorillaLogin");
            } catch (Exception e) {
                Timber.e("Error in facebook analytics : %s", e.toString());

            }
        }


        if (TextUtils.isEmpty(email.getText().toString())) {
            Toast.makeText(context, getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password.getText().toString())) {
            Toast.makeText(context, getString(R.string.enter_password), Toast.LENGTH_SHORT).show();
        } else {
            // Input that is not a valid email is treated as a phone number. With country code 91
            // the typed digits are sent as they are; for any other code the picker's full number,
            // combining the selected code with the digits registered from this field, is sent
            // instead.
            if (!isValidEmail(email.getText().toString().trim())) {
                ccp.registerCarrierNumberEditText(email);
                if (ccp.getSelectedCountryCode().equals("91")) {
                    text_email = email.getText().toString().trim();
                } else {
                    text_email = ccp.getFullNumber();
                }
            } else {
                text_email = email.getText().toString().trim();
            }
            mkLoader.setVisibility(View.VISIBLE);
            login.setVisibility(View.INVISIBLE);

            TestLoginA(text_email, password.getText().toString());

        }
        // The keyboard is hidden on every tap, including when validation fails with a toast.
        Utils.hideSoftKeyboard(context);

    }

    public static boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Runs after every successful login route. It fetches the signed-in user's profile, caches
     * name, email and phone in Prefs, sets the MoEHelper user identity, then routes to the next
     * screen. Any exception while parsing or routing is caught below, restoring the login button
     * and showing a network message.
     */
    public void getProfileCard() {

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        apiInterface.getProfileCard().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Gson gson = new Gson();
                Response responseModal = ApiClient.getResponseModal(response.body());
                try {

                    Timber.d("response profile card: " + response.body());

                    // The result data is itself a JSON string, parsed a second time into
                    // ProfileCardModal. A null result or data makes this throw, which lands in the
                    // outer catch.
                    profileCardModal = gson.fromJson(responseModal.getResult().getData(), ProfileCardModal.class);
                    Prefs.putString("full_name", profileCardModal.getName());
                    Prefs.putString("email", profileCardModal.getEmail());
                    Prefs.putString("mobile", profileCardModal.getPhoneNo());

                    // analytics: track user login

                    Context applicationContext = getApplicationContext();
                    MoEHelper.getInstance(applicationContext).setUniqueId(profileCardModal.getUserId().toString());
                    if (profileCardModal.getPhoneNo() != null) {
                        MoEHelper.getInstance(applicationContext).setNumber(profileCardModal.getPhoneNo());
                    }
                    // The name is split at the first space only. "Alpha Beta Gamma" gives first
                    // name "Alpha" and last name "Beta Gamma"; a single word gives an empty last
                    // name.
                    String name = profileCardModal.getName();
                    String[] nameArr = name.split(" ", 2);
                    String firstName = nameArr[0];
                    String lastName = "";
                    if (nameArr.length == 1) {
                        lastName = "";
                    } else {
                        lastName = nameArr[1];
                    }

                    MoEHelper.getInstance(applicationContext).setFullName(name);
                    MoEHelper.getInstance(applicationContext).setLastName(lastName);
                    MoEHelper.getInstance(applicationContext).setFirstName(firstName);
                    MoEHelper.getInstance(applicationContext).setEmail(profileCardModal.getEmail());

                    MoEHelper.getInstance(applicationContext).setUserAttribute("address", profileCardModal.getAddress());
                    // The course-of-interest list is joined with commas and the trailing comma is
                    // cut. ["12","15"] becomes "12,15,", then "12,15"; an empty list stays "".
                    String coiString = "";
                    for (String s : profileCardModal.getCoi()) {
                        coiString += s + ",";

                    }
                    coiString = coiString.length() > 0 ? coiString.substring(0, coiString.length() - 1) : coiString;

                    MoEHelper.getInstance(applicationContext).setUserAttribute("coi", coiString);

                    // A pending live-class schedule id takes priority over every other
                    // destination. It is removed from Prefs before the session starts, so it is
                    // used only once.
                    if (Prefs.getInt("live_classes_schedule_id", -1) != -1) {
                        int schedule_id = Prefs.getInt("live_classes_schedule_id", -1);
                        Prefs.remove("live_classes_schedule_id");
                        CommonMethods.startZoomSession(LoginActivity.this, schedule_id);

                    } else {

                        Bundle extras = getIntent().getExtras();
                        String nextActivity = "";
                        // A caller can name the next screen by its full class name, loaded by
                        // reflection; an unknown name throws and is handled by the outer catch.
                        if (extras != null && extras.getString("nextActivity") != null) {

                            nextActivity = extras.getString("nextActivity");
                            Intent intent = new Intent(context, Class.forName(nextActivity));
                            // Optional extras come as a JSON object string. Each value is copied
                            // with its own type, e.g. {"id":5,"title":"x"} gives an int extra id=5
                            // and a String extra title="x". Values of other types, such as nested
                            // objects, arrays or null, are skipped.
                            String nextActivityIntentData = extras.getString("nextActivityIntentData");
                            if (nextActivityIntentData != null) {
                                JSONObject jsonObjectIntentData = new JSONObject(nextActivityIntentData);
                                Iterator<String> iterator = jsonObjectIntentData.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Object value = jsonObjectIntentData.get(key);
                                    if (value instanceof Integer) {
                                        intent.putExtra(key, (int) value);
                                    } else if (value instanceof String) {
                                        intent.putExtra(key, (String) value);
                                    } else if (value instanceof Boolean) {
                                        intent.putExtra(key, (Boolean) value);
                                    } else if (value instanceof Float) {
                                        intent.putExtra(key, (Float) value);
                                    } else if (value instanceof Long) {
                                        intent.putExtra(key, (long) value);
                                    } else if (value instanceof Double) {
                                        intent.putExtra(key, (double) value);
                                    }
                                }
                            }
                            // Clearing the task makes the new screen the only one, so Back does
                            // not return to login.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(), context.getString(R.string.welcome_text) + " " + profileCardModal.getName(), Toast.LENGTH_LONG).show();

                        } else if (CommonMethods.isSingleApp(context) || !CommonMethods.getExamName(context).isEmpty()) {
                            goToNextActivity(new Intent(context, MainDashboard.class));
                          } else {
                            // Otherwise the server's course-of-interest list decides. A non-empty
                            // list selects its first entry as the current exam and opens the
                            // dashboard; an empty list opens the exam chooser.
                            Call<String> coi = ApiClient.getInstance()
                                    .getClient(false)
                                    .create(ApiInterface.class).getCoi();
                            coi.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                                    if ((response != null)) {
                                        try {
                                            String JsonString = ApiClient.getResponseModal(response.body()).getResult().getData();
                                            JSONObject jsonObject = new JSONObject(JsonString);
                                            JSONArray jsonArray = jsonObject.getJSONArray("coi");
                                            if (jsonArray.length() > 0) {
                                                // Each entry is an array whose first item is the
                                                // numeric exam id and second its name, e.g.
                                                // [[12,"Exam"]] calls setNewExam with 12 and "Exam".
                                                CommonMethods.setNewExam(context, Integer.parseInt(jsonArray.getJSONArray(0).get(0).toString()), jsonArray.getJSONArray(0).get(1).toString());
                                                goToNextActivity(new Intent(context, MainDashboard.class));
                                            } else {
                                                goToNextActivity(new Intent(context, AllExamsPopularExamsForNewDesign.class));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // Parsing errors are routed to onFailure so the button
                                            // and loader are reset the same way as for a network
                                            // failure.
                                            onFailure(call, e);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    mkLoader.setVisibility(View.INVISIBLE);
                                    login.setVisibility(View.VISIBLE);
                                    Toast.makeText(LoginActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    mkLoader.setVisibility(View.INVISIBLE);
                    login.setVisibility(View.VISIBLE);
                    Toast.makeText(LoginActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();


                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Restores the login button here too, so a failed profile fetch after a successful
                // login leaves the user able to retry.
                Toast.makeText(LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                login.setVisibility(View.VISIBLE);
                Timber.e("Error profilecard: " + t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Common exit to the next screen. It attaches result=1, the loaded profile and the forwarded
     * extras, starts the screen in a fresh task and then calls finishAffinity to close this
     * activity and those below it. profileCardModal must already be set, since its name is read
     * for the welcome toast.
     */
    private void goToNextActivity(Intent intent) {
        intent.putExtra("result", 1);
        intent.putExtra("profile_card", profileCardModal);
        intent.putExtra("data", data);
        intent.putExtra("to_be_show", to_be_show);
        intent.putExtra("activity_data", activity_data);
        intent.putExtra("firebase_exam_data", fire_base_exam_data);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Toast.makeText(getApplicationContext(), context.getString(R.string.welcome_text) + " " + profileCardModal.getName(), Toast.LENGTH_LONG).show();
        finishAffinity();
    }

    /**
     *  - gets the data from the server related to social login data.
     */
    private void getSocialSigningKeys() {

        // Asks the server for the Facebook app id and Google client id when the launching intent
        // had neither.
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> get = apiInterface.getSocial();

        get.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (response.body() != null) {
                    String s = response.body();
                    Timber.d("**social %s" , s);
                    Response responseModal = ApiClient.getResponseModal(response.body());

                    String resultResponse = responseModal.getResult().getData();

                    // An empty JSON object means no social login is configured; returning leaves
                    // the social row as the layout defines it.
                    if(resultResponse.equals("{}")){
                        return;
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(resultResponse);
                        String fb_id = "";
                        String google_client_id = "";
                        // check to valid keyes
                        if(jsonObject.has("fb_app_id")){
                            fb_id = jsonObject.get("fb_app_id").toString();
                        }

                        if(jsonObject.has("google_client_id")){
                            google_client_id = jsonObject.get("google_client_id").toString();
                        }

                        // Setup runs when at least one id is non-empty. Both ids are also stored
                        // in the fields so the sign-up screen can reuse them.
                        if(!google_client_id.equals("") || !fb_id.equals("")) { // not null value is fetch
                            ll_content_social_login.setVisibility(View.VISIBLE);
                            fb_key = fb_id;
                            google_key = google_client_id;
                            setUpSocialLogin(fb_id, google_client_id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the social row is hidden, so only password login remains.
                ll_content_social_login.setVisibility(View.GONE);

            }
        });


    }

    /**
     *  - here it sets the options for the social login
     */
    private void setUpSocialLogin(String facebook_id, String google_client_id) {

        // Wires both social providers. Google needs a non-empty client id, from which it builds
        // sign-in options and an auto-managed GoogleApiClient. Facebook needs a non-empty app id.
        // The Facebook callback and both click listeners are registered in every case.
        Timber.d("social ids facebood: "+ " %s \n Google: %s", facebook_id, google_client_id);
        ll_content_social_login.setVisibility(View.VISIBLE);
        // google sign in
        if(!google_client_id.equals("")) {
            // The stored key is only the prefix; e.g. a key "abc" becomes
            // "abc.apps.googleusercontent.com", which is used as the server client id for the ID
            // token.
            String serverClientId = google_client_id + ".apps.googleusercontent.com";

            // build the sign in options from the default ones, requesting an id token for the server client id
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
            new HashSet<>();
            new HashMap<>();
            Preconditions.checkNotNull(defaultOptions);
            // Each setting is copied from the default sign-in options so the new options differ
            // only by the email scope and the server client id.
            Set scopes = new HashSet<>(defaultOptions.scopes);
            boolean serverAuthCodeRequested = defaultOptions.serverAuthCodeRequested;
            boolean forceCodeForRefreshToken = defaultOptions.forceCodeForRefreshToken;
            boolean idTokenRequested = defaultOptions.idTokenRequested;
            String previousServerClientId = defaultOptions.serverClientId;
            Account account = defaultOptions.account;
            String hostedDomain = defaultOptions.hostedDomain;
            Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsByIndex(defaultOptions.extensions);
            String logSessionId = defaultOptions.logSessionId;
            scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
            Preconditions.checkNotEmpty(serverClientId);
            // The copied defaults must not already name a different server client id; otherwise
            // checkArgument throws with this message.
            Preconditions.checkArgument(previousServerClientId == null || previousServerClientId.equals(serverClientId), "two different server client ids provided");
            if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES) && scopes.contains(GoogleSignInOptions.SCOPE_GAMES_LITE)) {
                scopes.remove(GoogleSignInOptions.SCOPE_GAMES_LITE);
            }
            // Since the email scope was added above, the scope set is never empty here, so the
            // OpenID scope is always added.
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID);
            }
            // The fourth argument, true, marks an ID token as requested for serverClientId, so a
            // successful Google sign-in returns an ID token that loginFromGoogle sends to the
            // server.
            GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                    serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);

            GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
            // enableAutoManage ties the client's connect and disconnect to this activity's
            // lifecycle; the lambda runs when the connection cannot be made and only shows a
            // toast.
            apiClientBuilder.enableAutoManage(LoginActivity.this , connectionResult ->
                    Toast.makeText(context, getString(R.string.google_sign_in_not_available), Toast.LENGTH_SHORT).show());
            //gso - google sign in option
            apiClientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);

            mGoogleApiClient = apiClientBuilder.build();
            login_google.setVisibility(View.VISIBLE);
        }

        //for facebook login
        if(!facebook_id.equals("")){
            // initializing Facebook SDK
            FacebookSdk.setApplicationId(facebook_id);

            login_facebook.setVisibility(View.VISIBLE);
        }

        // The callback manager receives every activity result except the Google request code (see
        // onActivityResult), so it must exist before the Facebook login screen returns.
        callbackManager = new CallbackManagerImpl();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new com.facebook.FacebookCallback<LoginResult>() {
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
                error.printStackTrace();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The progress dialog from the Facebook button is closed before the profile
                // request starts. Cancel and error only close it, with no message to the user.
                if (social_progress != null) {
                    social_progress.dismiss();
                }
                final String fb_access_token = loginResult.accessToken.token;

                // The access token is kept for the server login. The Graph "me" request asks for
                // the fields listed below and passes its JSON to getFacebookData and then
                // loginFromFacebook.
                final GraphRequest request = GraphRequest.newMeRequest(loginResult.accessToken, (jsonObject, response) -> {
                    Timber.i("LoginActivity %s " , response.toString());
                    Bundle facebookData = getFacebookData(jsonObject );
                    loginFromFacebook(facebookData, fb_access_token);
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location");
                request.setParameters(parameters);
                request.executeAsync();

            }
        });

        // click on the social login buttons
        login_facebook.setOnClickListener(v -> {
            // A new progress dialog replaces the shared field on each tap; it is dismissed by the
            // Facebook callback above.
            social_progress = new ProgressDialog(context);
            social_progress.setMessage(getString(R.string.getting_data_test));
            social_progress.show();

            // Only the email permission is requested, since loginFromFacebook cannot continue
            // without an email.
            loginManager.logInWithReadPermissions(LoginActivity.this, Arrays.asList("email"));
        });


        login_google.setOnClickListener(v -> signIn());


    }


    /**
     *  - check condition with request code .
     *  - Result code
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with request code 7 come from the Google sign-in intent started in signIn; every
        // other result is given to the Facebook callback manager.
        if (requestCode == RC_SIGN_IN) {
            social_progress.dismiss();
            GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(googleSignInResult);
        } else {
            // pass the result to the facebook callback manager
            callbackManager.onActivityResult(requestCode, resultCode, data);

        }
    }


    /**
     *  - sign in with google android sdk
     */
    private void signIn() {
        // Shows a non-cancelable wait dialog that stays up until onActivityResult dismisses it.
        social_progress = new ProgressDialog(context);
        social_progress.setMessage("Please wait....");
        social_progress.setCancelable(false);
        social_progress.show();

        GoogleSignInApi signInApi = Auth.GoogleSignInApi;
        GoogleApiClient mGoogleApiClient = this.mGoogleApiClient;

        // Launches the Google account picker built from mGoogleApiClient; the result returns to
        // onActivityResult under RC_SIGN_IN.
        Intent signInIntent = signInApi.getSignInIntent(mGoogleApiClient);
        this.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     *  - call after the google sign in sdk gives result
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Timber.d("handleSignInResult: %s", result.isSuccess());
        // A successful result continues to the server login. A failure with status code 10 shows a
        // dialog saying Google sign-in is unavailable, and other failures are only logged.
        if (result.isSuccess()) {

            GoogleSignInAccount acct = result.getSignInAccount();

            loginFromGoogle(acct);
        } else {
            // Signed out, show unauthenticated UI.
            Timber.d("Google response: %s  %s", result.getStatus().getStatusMessage(), result.getStatus().getStatusCode());
            if (result.getStatus().getStatusCode() == 10) {

                CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                customAlertDialog.setBody(getString(R.string.google_signin_is_not_available_now));
                customAlertDialog.setButton3(getString(R.string.text_ok), (v) -> {
                    customAlertDialog.dismiss();
                });
                customAlertDialog.show();
            }

        }
    }

    /**
     *  - gets the facebook data like email, first name, last name, ID etc from the facebook graph api.
     */
    private Bundle getFacebookData(JSONObject object) {
        // Copies the Graph API fields into a Bundle under the keys loginFromFacebook reads. id is
        // required, and a missing id or any parse error makes the method return null. Optional
        // fields are copied only when present, and location keeps just its name.
        Bundle bundle = null;
        try {
            bundle = new Bundle();
            String id = object.getString("id");

            // The profile picture URL is built from the Facebook user id with a fixed 200 by 150
            // size.
            URL profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?width=200&height=150");
            Timber.i("profile_pic %s" , profile_pic);
            bundle.putString("profile_pic", profile_pic.toString());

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
            if (object.has("location"))
                bundle.putString("location", object.getJSONObject("location").getString("name"));

            return bundle;

        } catch (Exception e) {
            Timber.d("Error while getting facebook data: %s", e.getLocalizedMessage());
        }
        return null;
    }


    /**
     *  - login API with social login data.
     */
    private void loginFromSocial(Map<String, String> parameterMap) {


        // Sends the provider's fields as a form to the combined login-or-signup endpoint. The
        // dialog is not cancelable and is dismissed in finally on response or in onFailure.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loggin_in));
        progressDialog.setCancelable(false);
        progressDialog.show();


        ApiClient.getInstance().getClient(false)
                .create(ApiInterface.class)
                .makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1", parameterMap)
                .enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> ehEntityResponse) {

                        // A "SocialLogin" analytics event is sent for every response, before the
                        // status is checked.
                        AppController application = (AppController) getApplication();
                        //Action: Login
                        Tracker mTracker = application.getDefaultTracker();
                        mTracker.set("&cd", "Login");
                        mTracker.a = true;
                        HitBuilders.HitBuilder<HitBuilders.EventBuilder> builder = new HitBuilders.EventBuilder();
                        builder.set("&ec", "Action");
                        builder.set("&ea", "SocialLogin");
                        builder.set("&el", getPackageName());
                        mTracker.send(builder.build());

                        // initialize the facebook sdk and log the event to facebook analytics
                        String fb_app_id = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE).getString("fb_app_id", null);

                        if (fb_app_id != null) {
                            try {
                                FacebookSdk.setApplicationId(fb_app_id);
                                FacebookSdk.setAutoLogAppEventsEnabled(true);
                                AppEventsLogger.newLogger(getApplication().getApplicationContext()).logEvent("SocialLogin");
                            } catch (Exception e) {
                                Timber.e("Error in facebook analytics : %s", e.toString());

                            }
                        }

                        Timber.d("Response login social: %s", ehEntityResponse.body());
                        Timber.d("Social Login response:   %s", ehEntityResponse.body());
                        Response responseModal = ApiClient.getResponseModal(ehEntityResponse.body());
                        try {

                            // The data is parsed as JSON before the status check, so a response
                            // whose data is not a JSON object lands in the catch and shows the
                            // generic reload message instead of the server message.
                            JSONObject result1 = new JSONObject(responseModal.getResult().getData());
                            if (responseModal.getStatus()) {
                                // Track login in analytics
                                Properties parameters = new Properties();
                                parameters.addAttribute("type", "success");
                                parameters.addAttribute("source", social_login_source);
                                parameters.addAttribute("app_name", getString(R.string.app_name));
                                parameters.addAttribute("app_package", getPackageName());

                                Bundle bundle = new Bundle();

                                bundle.putString("type", "success");
                                bundle.putString("source", social_login_source);

                                // The server reports whether the account already existed: "login"
                                // is recorded as a login, any other type as a signup. Both then
                                // store the session cookie and continue through getProfileCard.
                                if (result1.get("type").toString().equals("login")) {
                                    AppController.logFacebookEvent(bundle, "login");

                                    MoEHelper.getInstance(getApplicationContext()).trackEvent("login", parameters);
                                } else {
                                    AppController.logFacebookEvent(bundle, "signup");

                                    MoEHelper.getInstance(getApplicationContext()).trackEvent("signup", parameters);
                                }

                                String cookie_key = ehEntityResponse.headers().get("X-Device-Logged-In-Auth");
                                if (cookie_key != null) {
                                    Prefs.putString("cookie", cookie_key);
                                    Prefs.putBoolean("is_logged_in", true);
                                }
                                getProfileCard();
                            } else {
                                Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
                        } finally {
                            // The dialog is dismissed only while the activity is not finishing and
                            // the dialog is still showing, which avoids touching a dialog whose
                            // window is going away.
                            if ((context instanceof Activity) && !((Activity) context).isFinishing() && (progressDialog != null) && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressDialog.dismiss();
                        Utils.showSnackBarLong(login, t.getLocalizedMessage() + " Please try again!");
                        Timber.e("Social Login Error %s" , t.getLocalizedMessage());
                    }
                });
    }

    /**
     *  - loging from facebook using email in facebook.
     */
    private void loginFromFacebook(Bundle bundle, String fb_access_token) {

        // A TreeMap keeps the form fields sorted by key. The fields are the provider name,
        // provider id, display name, email, access token and picture URL.
        TreeMap<String, String> parameterMap = new TreeMap<>();
        Properties parameters;

        try {
            parameterMap.put("from", "fb");
            parameterMap.put("id", bundle.getString("idFacebook"));
            // The name is first and last name joined by a space. A null Bundle from
            // getFacebookData makes the first getString above throw, which lands in the catch
            // below.
            parameterMap.put("name", bundle.getString("first_name") + " " + bundle.getString("last_name"));
            parameterMap.put("email", bundle.getString("email"));
            parameterMap.put("idToken", fb_access_token);

            parameterMap.put("imgURL", bundle.getString("profile_pic"));
            // Set before loginFromSocial so its response callback tags analytics with the right
            // provider.
            social_login_source = "facebook";

            // Without an email the server login is not attempted. A failure is recorded and an
            // error dialog names the app so the user can sign in another way.
            if(bundle.getString("email")!=null) {
                loginFromSocial(parameterMap);

            }else {
                parameters = new Properties();
                parameters.addAttribute("type", "fail");
                parameters.addAttribute("source", "facebook");
                parameters.addAttribute("error", "Email not updated in facebook account");
                parameters.addAttribute("app_name", getString(R.string.app_name));
                parameters.addAttribute("app_package", getPackageName());

                Bundle bundle1 = new Bundle();

                bundle1.putString("type", "fail");
                bundle1.putString("source", "facebook");
                bundle1.putString("error", "Email not updated in facebook account");
                AppController.logFacebookEvent(bundle1, "login");

                MoEHelper.getInstance(getApplicationContext()).trackEvent("login", parameters);
                Dialogs dialogs = new Dialogs(context);
                // The message is three parts joined together: the not-found text, the app's label
                // and the login text.
                String message = getResources().getString(R.string.emalinotfound_error_message)+context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()+ getResources().getString(R.string.login);
                Dialogs.showErrorDialog(context, message);

            }
            Timber.d("JSON OBJECT : %s ", parameterMap.keySet().toString());
        } catch (Exception e) {
            // Any exception while building the parameters shows an error toast and records a
            // failed Facebook login with the exception message.
            Toast.makeText(context, getString(R.string.error_in_login_by_social), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();

            parameters = new Properties();
            parameters.addAttribute("type", "fail");
            parameters.addAttribute("source", "facebook");
            parameters.addAttribute("error", e.getLocalizedMessage());
            parameters.addAttribute("app_name", getString(R.string.app_name));
            parameters.addAttribute("app_package", getPackageName());

            Bundle bundle1 = new Bundle();

            bundle1.putString("type", "fail");
            bundle1.putString("source", "facebook");
            bundle1.putString("error", e.getLocalizedMessage());
            AppController.logFacebookEvent(bundle1, "login");

            MoEHelper.getInstance(getApplicationContext()).trackEvent("login", parameters);
            return;
        }
    }

    /**
     *  - loading data from google login.
     */
    private void loginFromGoogle(GoogleSignInAccount account) {
        // Builds the same sorted field set as the Facebook route from the Google account. The
        // idToken is present because the sign-in options requested one for the server client id.
        TreeMap<String, String> params = new TreeMap<>();
        Properties parameters;
        try {
            params.put("from", "google");
            params.put("id", account.getId());
            params.put("name", account.getDisplayName());
            params.put("email", account.getEmail());
            params.put("idToken", account.getIdToken());
            // accounts without a profile photo have no photo url
            params.put("imgURL", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
            social_login_source = "google";
            loginFromSocial(params);
            Timber.d("JSON OBJECT : %s ", params.keySet().toString()); // logs the data related to google login.
        } catch (Exception e) {
            // Failures here ask the user to sign in by email and are recorded as failed Google
            // logins with the exception message.
            Toast.makeText(context, getString(R.string.error_in_login_please_Login_by_email), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();

            parameters = new Properties();
            parameters.addAttribute("type", "fail");
            parameters.addAttribute("source", "google");
            parameters.addAttribute("error", e.getLocalizedMessage());
            parameters.addAttribute("app_name", getString(R.string.app_name));
            parameters.addAttribute("app_package", getPackageName());

            Bundle bundle = new Bundle();

            bundle.putString("type", "fail");
            bundle.putString("source", "google");
            bundle.putString("error", e.getLocalizedMessage());
            AppController.logFacebookEvent(bundle, "login");

            MoEHelper.getInstance(getApplicationContext()).trackEvent("login", parameters);
            return;
        }
    }

    /**
     *  - shows the dialog for forget password.
     */
    private void showForgetPasswordDialog() {
        // Builds the forgot-password dialog with a transparent background. It shows either the
        // email or the phone field and sets VERIFICATION_MODE to match. The dialog's own loader
        // and submit button are passed to sendOTP.
        forget_password_dialog = new Dialog(context);
        forget_password_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        forget_password_dialog.setContentView(R.layout.forget_password_dialog_design);
        forget_password_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final Button btn_submit = (Button) forget_password_dialog.findViewById(R.id.btn_submit);
        LinearLayout ll_forget_password_email = (LinearLayout) forget_password_dialog.findViewById(R.id.ll_forget_password_email);
        LinearLayout ll_forget_password_number = (LinearLayout) forget_password_dialog.findViewById(R.id.ll_forget_password_number);
        final EditText et_email = (EditText) forget_password_dialog.findViewById(R.id.et_email);
        final EditText et_phone_number = (EditText) forget_password_dialog.findViewById(R.id.et_phone);
        final MKLoader mkLoader = (MKLoader) forget_password_dialog.findViewById(R.id.MKLoader);
        ImageView iv_close = (ImageView) forget_password_dialog.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(view -> {
            Dialogs.dismissDialog(forget_password_dialog);
        });

        // White-label apps reset by email, except one package that resets by phone; all other
        // builds reset by phone.
        if (CommonMethods.isWhiteLabelApp(context)) {
            if (context.getPackageName().equalsIgnoreCase("com.app.testseries.mymaxacademy")) {
                ll_forget_password_number.setVisibility(View.VISIBLE);
                VERIFICATION_MODE = "phone";
            } else {
                ll_forget_password_email.setVisibility(View.VISIBLE);
                VERIFICATION_MODE = "email";
            }
        } else {
            ll_forget_password_number.setVisibility(View.VISIBLE);
            VERIFICATION_MODE = "phone";
        }
        // Submit checks that the active field is filled before sending; an empty field shows the
        // matching prompt. The keyboard is hidden in every case.
        btn_submit.setOnClickListener(view -> {
            if (VERIFICATION_MODE == "phone") {
                if (!TextUtils.isEmpty(et_phone_number.getText().toString())) {
                    sendOTP(et_phone_number.getText().toString(), btn_submit, mkLoader);
                } else {
                    Toast.makeText(LoginActivity.this, getString(R.string.enter_mobile_first), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (!TextUtils.isEmpty(et_email.getText().toString())) {
                    sendOTP(et_email.getText().toString(), btn_submit, mkLoader);
                } else {
                    Toast.makeText(LoginActivity.this, getString(R.string.enter_email_first), Toast.LENGTH_SHORT).show();
                }
            }
            Utils.hideSoftKeyboard(context);

        });

        forget_password_dialog.show();

    }

    /**
     * - method to send OTP to mobile number or email
     */
    private void sendOTP(final String credential_value, final Button btn_submit, final MKLoader mkLoader) {
        // Requests an OTP for the entered phone or email. In phone mode the body is {"phone":
        // value}; in email mode it is {"phone": "", "email": value}.
        mkLoader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);

        ApiInterface apiInterface = ApiClient.getInstance()
                .getClient(false)
                .create(ApiInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            if (VERIFICATION_MODE == "phone") {
                jsonObject.put("phone", credential_value);
            } else {
                jsonObject.put("phone", "");
                jsonObject.put("email", credential_value);
            }

        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }

        Call<String> call = apiInterface.ForgotPassword(RequestBody.
                create(MediaType.get("application/json"), jsonObject.toString()));
        call.enqueue(new Callback<String>() {


            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> ehEntityResponse) {
                Timber.d("Response success:   " + ehEntityResponse.body());
                Response responseModal = ApiClient.getResponseModal(ehEntityResponse.body());

                // Loader and button are restored before the status check, so the dialog is usable
                // again whether or not the server accepted the request.
                mkLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
                if (responseModal.getStatus()) {
                    Dialogs.dismissDialog(forget_password_dialog);
                    // On success the dialog closes. VerificationActivity receives the credential,
                    // the X-Device-Signup-Auth header value, the mode and the forget-password
                    // flag. It gets an empty username and password, since no sign-up is in
                    // progress.
                    String userSignupAuth = ehEntityResponse.headers().get("X-Device-Signup-Auth");
                    Intent intent = new Intent(context, VerificationActivity.class);
                    intent.putExtra("credential_value", credential_value);
                    intent.putExtra("X-Device-Signup-Auth", userSignupAuth);
                    intent.putExtra("username", "");
                    intent.putExtra("password", "");
                    intent.putExtra("VERIFICATION_MODE", VERIFICATION_MODE);
                    intent.putExtra("mode", VerificationActivity.MODE_FORGET_PASSWORD);

                    context.startActivity(intent);
                } else {
                    Toast.makeText(LoginActivity.this, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                }


            }

            // A network failure keeps the dialog open with a message and restores its button so
            // the user can retry.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // show error message
                Timber.d("response error: " + t.getLocalizedMessage());
                Toast.makeText(LoginActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                mkLoader.setVisibility(View.INVISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adds nothing to the base class behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}

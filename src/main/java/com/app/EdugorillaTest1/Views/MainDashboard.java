/*
 * Runs the app's main screen: a side drawer of account actions next to a view pager whose bottom
 * tabs are built from a feature-status response for the current exam. onCreate wires the drawer
 * and its entries, starts connectivity monitoring and a delayed in-app update check, and routes a
 * push-notification payload either to an HTML pop-up or to the intro screen. The first
 * network-available callback starts the feature request. Its flags and course lists are turned
 * into pages and tab views by setTablayout, and a tab extra from the intent is applied once
 * callBackFromFragmentOnAttach has been called once per tab. onResume refreshes the profile card
 * and the upcoming-test badge, and onDestroy unregisters the network callback.
 */
package com.app.EdugorillaTest1.Views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.DashBoardAdapter;
import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.PlayStoreRatingDialog;
import com.app.EdugorillaTest1.CustomViews.ContactUsBottomSheet;
import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.Fragments.BlankFragmentForHandleInvalidAction;
import com.app.EdugorillaTest1.Fragments.EbookCourseFragment;
import com.app.EdugorillaTest1.Fragments.EbookFragment;
import com.app.EdugorillaTest1.Fragments.HomeFragment;
import com.app.EdugorillaTest1.Fragments.LiveClasses;
import com.app.EdugorillaTest1.Fragments.MultipleVideoCourseFragment;
import com.app.EdugorillaTest1.Fragments.MyTestFragment;
import com.app.EdugorillaTest1.Fragments.VideoCourseFragment;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.JavaScriptInterface;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.ContactDetails;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pixplicity.easyprefs.library.Prefs;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateInfoImpl;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import timber.log.Timber;
import com.moengage.core.Properties;
import com.moe.pushlibrary.MoEHelper;

/**
 * All dashboard state lives in public fields shared by onCreate, the network callbacks (posted to
 * the UI thread with runOnUiThread) and the Retrofit responses, which Retrofit delivers on the
 * main thread on Android, so the fields are only touched from one thread.
 */
public class MainDashboard extends EduGorillaBaseAppCompatActivity {

    /**
     * Looked up by hand in onCreate rather than bound by ButterKnife; its click opens or closes
     * whatever view the drawer field holds at click time.
     */
    public ImageView imageView_menubar;

    @BindView(R.id.drawer_icon)
    public ImageView drawer_icon;
    @BindView(R.id.header_bg)
    public ImageView header_background;

    /**
     * Bound by ButterKnife to main_drawer_layout, then overwritten in onCreate with the view whose
     * id is drawer_layout; the toggle, the menu button and closeDrawer all use that second view.
     */
    @BindView(R.id.main_drawer_layout)
    public DrawerLayout drawer;

    @BindView(R.id.main_drawer)
    public NavigationView nav_view;

    @BindView(R.id.profile_image)
    public CircleImageView profile_image;

    @BindView(R.id.profile_user_name)
    public TextView user_name;
    @BindView(R.id.profile_logout_tv)
    public TextView logout;

    @BindView(R.id.profile_my_purchases)
    public TextView tv_my_package;
    @BindView(R.id.promo_code)
    public TextView tv_promo_code;

    @BindView(R.id.my_courses)
    public TextView tv_my_downloads;

    @BindView(R.id.settings)
    public TextView tv_settings;

    @BindView(R.id.rate_us)
    public TextView rate_us;
    @BindView(R.id.profile_my_profile)
    public TextView tv_my_profile;
    @BindView(R.id.profile_share)
    public TextView tv_share;
    @BindView(R.id.profile_contact_us)
    public TextView tv_contact_us;
    @BindView(R.id.profile_lead_form)
    public TextView tv_enquiry;

    /**
     * Upcoming-test badge container; getUpcomingTest makes it visible and points its click at the
     * classroom assistance screen.
     */
    @BindView(R.id.rl_notification)
    public RelativeLayout rl_notification;

    @BindView(R.id.no_of_test_count)
    public TextView tv_count;

    @BindView(R.id.iv_custom_notification)
    public ImageView iv_custom_notification;

    @BindView(R.id.profile_attempted_test)
    public TextView tv_attemted_test;
    /**
     * Hidden by getUpcomingTest when the server returns an empty list of upcoming tests.
     */
    @BindView(R.id.unread_count)
    public TextView unread_notification;

    public Toolbar toolbar;

    @BindView(R.id.vp_dashbord)
    public NonSwipeableViewPager vp_dashbord;

    @BindView(R.id.tl_bottom_nav)
    public TabLayout tl_bottom_nav;

    /**
     * Tab views taken out of the inflated bottom-nav layout in setTablayout; which of them are
     * assigned depends on whether tests are available.
     */
    public LinearLayout ll_home;
    public LinearLayout ll_my_tset;
    public LinearLayout ll_my_ebooks;
    public LinearLayout ll_my_videos;
    public LinearLayout ll_live;

    @BindView(R.id.ll_main_dashboard)
    public ConstraintLayout ll_internet_main_dashboard;
    /**
     * Count of upcoming tests whose scheduled end is not yet past, recomputed on each
     * getUpcomingTest response and written into tv_count.
     */
    public int new_test_count;
    /**
     * Gate for setBottomNavigationIconsAndSetContactDetails: 0 lets the feature request run, 1 or
     * more makes it return at once. It is raised after each network-available callback and reset
     * to 0 when the request fails or its response throws, so the next reconnect tries again.
     */
    public int network_request_count = 0;
    /**
     * Set by a back press on the exit path and cleared 2000 ms later; a second back press while it
     * is true leaves to the home screen.
     */
    public boolean doubleBackToExitPressedOnce = false;

    public Context context;
    public ActionBarDrawerToggle toggle;
    /**
     * Custom view of the tab most recently selected, written by whichever tab-selection listener
     * setTablayout attached.
     */
    public View view_Selected;

    public TextView tv_home, tv_ebook, tv_videos, tv_mytest;

    /**
     * Filled from the profile-card response in setViewLogin; it stays null until that response
     * arrives.
     */
    public ProfileCardModal profileCardModal;

    public SharedPreferences sharedPreferences;
    /**
     * Read from the ShowCase preferences in onCreate, defaulting to true when the key has never
     * been written.
     */
    public Boolean traverseFlag;

    /**
     * Static copy of the profile name, written each time setViewLogin parses a profile card, so it
     * is shared across instances of this activity.
     */
    public static String profile_user_name;

    /**
     * Replaced by a fresh adapter every time setTablayout runs; the pager is given that
     * replacement.
     */
    public DashBoardAdapter dashBoardAdapter = new DashBoardAdapter(getSupportFragmentManager());

    public Data data;

    public String heading;

    /**
     * Notification hand-off state read from the launch intent in onCreate; when to_be_show is true
     * and fire_base_exam_data is non-empty, that payload is parsed like a notification.
     */
    public Boolean to_be_show = false;
    public String activity_data = "";
    public String fire_base_exam_data = "";
    public Tracker mTracker = null;
    /**
     * Analytics action name for a notification open, built in parseFirebasejson from the payload.
     */
    public String keydata;

    /**
     * Pages still expected to report attachment: set to the tab count at the end of setTablayout
     * and decremented by callBackFromFragmentOnAttach.
     */
    public int countOfFragmentsToAttach = 0;

    /**
     * At most one no-internet dialog is kept here; showNoInternetConnectionDialog dismisses the
     * previous one before creating another.
     */
    public Dialog no_internet_dialog;
    /**
     * Kept so onDestroy can unregister the same callback object that checkInternetConnectivity
     * registered.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Feature flags from the feature-status response. They start false or null, the response only
     * ever sets them true or assigns them, and setTablayout and the tab listeners read them to
     * decide which pages and tab views exist.
     */
    public Boolean tests_availability = false;
    public Boolean about_exam_availability = false;
    public Boolean quiz_availability = false;
    /**
     * Ebook count from ft_allow_e_library: null or 0 gives a blank ebook page and a hidden tab, 1
     * a single-ebook page, more than 1 an ebook course page.
     */
    public Integer total_ebook_available = null;
    public Boolean daily_news_and_current_affairs_availability = false;
    public Boolean live_classes_availability = false;
    public Boolean active_classroom_assistant = false;
    /**
     * Video course ids from video_course_ids; its length picks a blank, single-course or
     * multi-course video page.
     */
    public JSONArray video_courses_array = new JSONArray();
    /**
     * Decoded pop-up HTML from the last notification payload that was parsed.
     */
    public String result;

    /**
     * Builds the screen in a fixed order: ButterKnife binding comes right after setContentView
     * because it looks views up in the inflated layout, connectivity monitoring starts before the
     * drawer is wired, and notification routing runs last so every view it may need already
     * exists. The bottom tabs are not built here; they wait for the first network-available
     * callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        context = MainDashboard.this;
        ButterKnife.bind(MainDashboard.this);
        sendToPopularExamsIfExamIdNotSet();

        AppController application = (AppController) getApplication();
        mTracker = application.getDefaultTracker();
        // Sets the Analytics screen name for hits from this tracker before the screen-view hit is
        // sent; onPause clears it and onResume sets it again.
        mTracker.set("&cd", "Main Dashboard");
        mTracker.a = true;
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Shows the no-internet dialog at once when offline and registers for network changes; the
        // feature request that builds the tabs only starts from that callback.
        checkInternetConnectivity();
        // The Handler is bound to the main looper here, so the in-app update check runs on the UI
        // thread 1000 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inAppUpdateController();
            }
        }, 1000);

        imageView_menubar = (ImageView) MainDashboard.this.findViewById(R.id.menu_bar);
        // Opens the start drawer when closed and closes it when open, reading the drawer field at
        // click time.
        imageView_menubar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isDrawerOpen = drawer.isDrawerOpen(GravityCompat.START);
                if (isDrawerOpen) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }

        });

        // For normal app
        if (!CommonMethods.isWhiteLabelApp(context)) {
            // Builds that are not white-label get the default drawer icon, header image and drawer
            // colour; white-label builds keep what the layout supplies.
            drawer_icon.setImageResource(R.drawable.drawer_icon);
            header_background.setImageResource(R.drawable.nav_header_image);
            nav_view.setBackgroundColor(getResources().getColor(R.color.navigation_drawer_background));
        }
        // One package name hides the promo entry here; the stored-email check further down runs
        // afterwards and sets the entry visible again when a non-demo email is stored.
        if(context.getPackageName().equals("com.app.testseries.speed16")){
            tv_promo_code.setVisibility(View.GONE);
        }

        // Apply Toolbar
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before ActionBarDrawerToggle is created with
        // it below.
        setSupportActionBar(toolbar);

        // Drawer Layout
        drawer = findViewById(R.id.drawer_layout);
        // drawer now points at the drawer_layout view. A transparent scrim and zero elevation
        // leave the main content undimmed, so the slide animation in the toggle can move and
        // shrink it instead.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.setDrawerElevation(0);

        // Initialize showcaseview pref
        sharedPreferences = getSharedPreferences("ShowCase", MODE_PRIVATE);

        //Read values from shared preferences
        traverseFlag = sharedPreferences.getBoolean("MainDasboard-traverse", true);

        // The hand-off extras are read only when activity_data is present; to_be_show defaults to
        // false and firebase_exam_data can still be null.
        if (getIntent().getExtras() != null && getIntent().getStringExtra("activity_data") != null) {
            to_be_show = getIntent().getBooleanExtra("to_be_show", false);
            activity_data = getIntent().getStringExtra("activity_data");
            fire_base_exam_data = getIntent().getStringExtra("firebase_exam_data");
        }
        // Opens the purchased-packages screen on a fresh task and finishes this activity; finish()
        // does not return early, so the rest of onCreate still runs on this instance.
        if(getIntent().getBooleanExtra("show_bought_packages",false)){
            startActivity(new Intent(context, MyPackageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        // The toggle's slide callback moves and scales main_container together with the drawer.
        toggle = new ActionBarDrawerToggle(MainDashboard.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Shifts the content right by the header width times the slide offset and scales
                // it down by up to about 10 percent. Example: a 300 px header at offset 0.5 moves
                // the content 150 px and scales it to 0.95; fully open it moves 300 px at about
                // 0.9.
                int slide_x = (int) (drawerView.findViewById(R.id.main_header_rl).getWidth() * slideOffset);
                //    Animation
                findViewById(R.id.main_container).setX(slide_x);

                float scaleFactor = 1 - (slideOffset * 0.100000024F);
                findViewById(R.id.main_container).setScaleX(scaleFactor);
                findViewById(R.id.main_container).setScaleY(scaleFactor);
                // Calling the superclass after the custom animation keeps the toggle's own slide
                // handling.
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        // Add a toggle to the drawer layout & Disable default hamburger icon

        toggle.setDrawerIndicatorEnabled(false);
        // Registering the toggle is what routes slide events to onDrawerSlide above; without it
        // the content animation never runs.
        if (toggle != null) {
            drawer.addDrawerListener(toggle);
        }

        // Call synchronize state of the toggle, It rotates the drawer indicator arrow as the drawer opens or closes.
        toggle.syncState();

        /*
            Share app button click listener
        */


        String currentLanguage = Locale.getDefault().getDisplayName();


        // Builds a share message in Hindi, Kannada or English by comparing the default locale's
        // display name, captured once when onCreate ran, with two fixed names; any other name gets
        // English. Each language has single-app, regular and white-label variants, all ending in a
        // Play Store link built from this package name. The chosen language code is logged with a
        // share_app event before the chooser opens.
        tv_share.setOnClickListener(view -> {
            LocaleHelper.onAttach(context);
            String package_name = context.getPackageName();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String share_app_message;
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.try_this));
            String eventName = "share_app";
            Properties extras_firebase = new Properties();
            Bundle bundle = new Bundle();
            // An exact string match: a display name that also carries a country in parentheses
            // does not match and falls through to the next branch.
            if (currentLanguage.equals("\u0939\u093f\u0928\u094d\u0926\u0940")) {
                extras_firebase.addAttribute("lang", "hi");
                bundle.putString("lang", "hi");
                if (!CommonMethods.isWhiteLabelApp(context)) {
                    if (CommonMethods.isSingleApp(context)) {
                        share_app_message = "अपने " + getString(R.string.app_name) + " स्कोर को बेहतर बनाने के लिए, Learnova " + getString(R.string.app_name) + " ऐप डाउनलोड करें। हम आपको " + getString(R.string.app_name) + " के लिए आपकी तैयारी में सहायता करने हेतु " + getString(R.string.app_name) + " मॉक टेस्ट, अनुभागीय परीक्षण और पिछले वर्षों के प्रश्नपत्र का प्रदान करते हैं।\n" +
                                "https://play.google.com/store/apps/details?id=" + package_name;
                    } else {
                        share_app_message = "अपने " + getString(R.string.app_name) + " स्कोर को बेहतर बनाने के लिए, " + getString(R.string.app_name) + " ऐप डाउनलोड करें। हम आपको " + getString(R.string.app_name) + " के लिए आपकी तैयारी में सहायता करने हेतु " + getString(R.string.app_name) + " मॉक टेस्ट, अनुभागीय परीक्षण और पिछले वर्षों के प्रश्नपत्र का प्रदान करते हैं।\n" +
                                "https://play.google.com/store/apps/details?id=" + package_name;
                    }
                } else {
                    share_app_message = "अपने " + getString(R.string.app_name) + " स्कोर को बेहतर बनाने के लिए, " + getString(R.string.app_name) + " ऐप डाउनलोड करें। हम आपको " + getString(R.string.app_name) + " के लिए आपकी तैयारी में सहायता करने हेतु " + getString(R.string.app_name) + " मॉक टेस्ट, अनुभागीय परीक्षण और पिछले वर्षों के प्रश्नपत्र का प्रदान करते हैं।\n" +
                            "https://play.google.com/store/apps/details?id=" + package_name;
                }
            } else if (currentLanguage.equals("ಕನ್ನಡ")) {
                // The Kannada branch records lang kn in both the properties and the bundle,
                // mirroring the hi and en branches.
                extras_firebase.addAttribute("lang", "kn");
                bundle.putString("lang", "kn");
                if (!CommonMethods.isWhiteLabelApp(context)) {
                    if (CommonMethods.isSingleApp(context)) //for single app
                        share_app_message =
                                "\u0ca8\u0cbf\u0cae\u0ccd\u0cae  \u0cb8\u0ccd\u0c95\u0ccb\u0cb0\u0ccd \u0cb8\u0cc1\u0ca7\u0cbe\u0cb0\u0cbf\u0cb8\u0cb2\u0cc1 ,Learnova \n" + getString(R.string.app_name) +
                                        " \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd \u0ca1\u0ccc\u0ca8\u0ccd\u200c\u0cb2\u0ccb\u0ca1\u0ccd \u0cae\u0cbe\u0ca1\u0cbf\u0c95\u0cca\u0ca1\u0cbf \u0ca8\u0cbe\u0cb5\u0cc1 \u0ca8\u0cbf\u0cae\u0c97\u0cc6 \u0cb8\u0cae\u0cb0\u0ccd\u0ca7\u0cbf\u0caf\u0ca8\u0ccd\u0ca8\u0cc1 \u0c92\u0ca6\u0c97\u0cbf\u0cb8\u0cc1\u0ca4\u0ccd\u0ca4\u0cb5\u0cc6 " + getString(R.string.app_name) +
                                        " \u0ca8\u0cbf\u0cae\u0ccd\u0cae  \u0ca4\u0caf\u0cbe\u0cb0\u0cbf\u0c95\u0cc6\u0caf\u0cb2\u0ccd\u0cb2\u0cbf \u0ca8\u0cbf\u0cae\u0c97\u0cc6 \u0cb8\u0cb9\u0cbe\u0caf \u0cae\u0cbe\u0ca1\u0cb2\u0cc1 \u0c85\u0ca3\u0c95\u0cc1 \u0caa\u0cb0\u0cc0\u0c95\u0ccd\u0cb7\u0cc6\u0c97\u0cb3\u0cc1 , " + getString(R.string.app_name) +
                                        " \u0cb5\u0cbf\u0cad\u0cbe\u0c97\u0caf \u0caa\u0cb0\u0cc0\u0c95\u0ccd\u0cb7\u0cc6\u0c97\u0cb3\u0cc1 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1\u0cb9\u0cbf\u0c82\u0ca6\u0cbf\u0ca8 \u0cb5\u0cb0\u0ccd\u0cb6\u0ca6 \u0caa\u0ca4\u0ccd\u0cb0\u0cbf\u0c95\u0cc6\u0c97\u0cb3\u0cc1.\n" +
                                        "https://play.google.com/store/apps/details?id=" + package_name;
                    else
                        share_app_message =
                                "\u0ca8\u0cbf\u0cae\u0ccd\u0cae  \u0cb8\u0ccd\u0c95\u0ccb\u0cb0\u0ccd \u0cb8\u0cc1\u0ca7\u0cbe\u0cb0\u0cbf\u0cb8\u0cb2\u0cc1 , \n" + getString(R.string.app_name) +
                                        " \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd \u0ca1\u0ccc\u0ca8\u0ccd\u200c\u0cb2\u0ccb\u0ca1\u0ccd \u0cae\u0cbe\u0ca1\u0cbf\u0c95\u0cca\u0ca1\u0cbf \u0ca8\u0cbe\u0cb5\u0cc1 \u0ca8\u0cbf\u0cae\u0c97\u0cc6 \u0cb8\u0cae\u0cb0\u0ccd\u0ca7\u0cbf\u0caf\u0ca8\u0ccd\u0ca8\u0cc1 \u0c92\u0ca6\u0c97\u0cbf\u0cb8\u0cc1\u0ca4\u0ccd\u0ca4\u0cb5\u0cc6 " + getString(R.string.app_name) +
                                        " \u0ca8\u0cbf\u0cae\u0ccd\u0cae  \u0ca4\u0caf\u0cbe\u0cb0\u0cbf\u0c95\u0cc6\u0caf\u0cb2\u0ccd\u0cb2\u0cbf \u0ca8\u0cbf\u0cae\u0c97\u0cc6 \u0cb8\u0cb9\u0cbe\u0caf \u0cae\u0cbe\u0ca1\u0cb2\u0cc1 \u0c85\u0ca3\u0c95\u0cc1 \u0caa\u0cb0\u0cc0\u0c95\u0ccd\u0cb7\u0cc6\u0c97\u0cb3\u0cc1 , " + getString(R.string.app_name) +
                                        " \u0cb5\u0cbf\u0cad\u0cbe\u0c97\u0caf \u0caa\u0cb0\u0cc0\u0c95\u0ccd\u0cb7\u0cc6\u0c97\u0cb3\u0cc1 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1\u0cb9\u0cbf\u0c82\u0ca6\u0cbf\u0ca8 \u0cb5\u0cb0\u0ccd\u0cb6\u0ca6 \u0caa\u0ca4\u0ccd\u0cb0\u0cbf\u0c95\u0cc6\u0c97\u0cb3\u0cc1.\n" +
                                        "https://play.google.com/store/apps/details?id=" + package_name;

                } else//for whitelabel app
                    share_app_message =
                            "\u0ca8\u0cbf\u0cae\u0ccd\u0cae  \u0cb8\u0ccd\u0c95\u0ccb\u0cb0\u0ccd \u0cb8\u0cc1\u0ca7\u0cbe\u0cb0\u0cbf\u0cb8\u0cb2\u0cc1 ,\n" + getString(R.string.app_name) +
                                    " \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd \u0ca1\u0ccc\u0ca8\u0ccd\u200c\u0cb2\u0ccb\u0ca1\u0ccd \u0cae\u0cbe\u0ca1\u0cbf\u0c95\u0cca\u0ca1\u0cbf \u0ca8\u0cbe\u0cb5\u0cc1 \u0ca8\u0cbf\u0cae\u0c97\u0cc6 \u0cb8\u0cae\u0cb0\u0ccd\u0ca7\u0cbf\u0caf\u0ca8\u0ccd\u0ca8\u0cc1 \u0c92\u0ca6\u0c97\u0cbf\u0cb8\u0cc1\u0ca4\u0ccd\u0ca4\u0cb5\u0cc6 " + getString(R.string.app_name) +
                                    " \u0ca8\u0cbf\u0cae\u0ccd\u0cae  \u0ca4\u0caf\u0cbe\u0cb0\u0cbf\u0c95\u0cc6\u0caf\u0cb2\u0ccd\u0cb2\u0cbf \u0ca8\u0cbf\u0cae\u0c97\u0cc6 \u0cb8\u0cb9\u0cbe\u0caf \u0cae\u0cbe\u0ca1\u0cb2\u0cc1 \u0c85\u0ca3\u0c95\u0cc1 \u0caa\u0cb0\u0cc0\u0c95\u0ccd\u0cb7\u0cc6\u0c97\u0cb3\u0cc1 , " + getString(R.string.app_name) +
                                    " \u0cb5\u0cbf\u0cad\u0cbe\u0c97\u0caf \u0caa\u0cb0\u0cc0\u0c95\u0ccd\u0cb7\u0cc6\u0c97\u0cb3\u0cc1 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1\u0cb9\u0cbf\u0c82\u0ca6\u0cbf\u0ca8 \u0cb5\u0cb0\u0ccd\u0cb6\u0ca6 \u0caa\u0ca4\u0ccd\u0cb0\u0cbf\u0c95\u0cc6\u0c97\u0cb3\u0cc1.\n" +
                                    "https://play.google.com/store/apps/details?id=" + package_name;

            } else {
                extras_firebase.addAttribute("lang", "en");
                bundle.putString("lang", "en");
                if (!CommonMethods.isWhiteLabelApp(context)) {
                    if (CommonMethods.isSingleApp(context)) //for single app
                        share_app_message = "To improve your " + getString(R.string.app_name) + " score, download the Learnova " + getString(R.string.app_name) + " App.\n" +
                                "We provide you with a plethora of " + getString(R.string.app_name) + " mock tests, sectional tests and previous year papers to aid you in your preparation for " + getString(R.string.app_name) + "\n" +
                                "https://play.google.com/store/apps/details?id=" + package_name;
                    else
                        share_app_message = "To improve your " + getString(R.string.app_name) + " score, download the " + getString(R.string.app_name) + " App.\n" +
                                "We provide you with a plethora of " + getString(R.string.app_name) + " mock tests, sectional tests and previous year papers to aid you in your preparation for " + getString(R.string.app_name) + "\n" +
                                "https://play.google.com/store/apps/details?id=" + package_name;
                } else //for whitelabel app
                    share_app_message = "To improve your " + getString(R.string.app_name) + " score, download the " + getString(R.string.app_name) + " App.\n" +
                            "We provide you with a plethora of " + getString(R.string.app_name) + " mock tests, sectional tests and previous year papers to aid you in your preparation for " + getString(R.string.app_name) + "\n" +
                            "https://play.google.com/store/apps/details?id=" + package_name;
            }

            // App name and package are added only to the MoEHelper properties; the bundle given to
            // logFacebookEvent carries only lang.
            extras_firebase.addAttribute("app_name", context.getString(R.string.app_name));
            extras_firebase.addAttribute("app_package", context.getPackageName());
            AppController.logFacebookEvent(bundle, eventName);
            MoEHelper.getInstance(context.getApplicationContext()).trackEvent(eventName, extras_firebase);

            sendIntent.putExtra(Intent.EXTRA_TEXT, share_app_message);

            // createChooser shows the app picker on every share instead of using a remembered
            // default app.
            Intent shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.share_via_text));
            startActivity(shareIntent);

        });

        /*
            Contact us button click listener
        */
        tv_contact_us.setOnClickListener(view -> {
            // Shows the contact bottom sheet under the tag Contact Us, then closes the drawer
            // behind it.
            ContactUsBottomSheet contactUs = new ContactUsBottomSheet();
            contactUs.show(getSupportFragmentManager(), "Contact Us");
            closeDrawer();
        });

        // Store base url to SharedPreferences
        Prefs.putString("base_url", getString(R.string.BASE_URL));

        // Puts the exam name from CommonMethods into the header's exam_name view.
        String exam_name = CommonMethods.getExamName(this);

        ((TextView) findViewById(R.id.exam_name)).setText(exam_name);

        // COI upload button click listener
        LinearLayout coimanualview = (LinearLayout) findViewById(R.id.open_coi_activity);
        // Opens CoiView through the application context; the drawer is not closed here.
        coimanualview.setOnClickListener(view -> {
            Intent intentmanualcoi = new Intent(getApplicationContext(), CoiView.class);
            startActivity(intentmanualcoi);
        });


        /*
            Logout button click listener
        */
        logout.setOnClickListener(v -> {

            // Logout asks for confirmation first: button 1 only dismisses, button 3 dismisses and
            // then calls initiateLogoutProcess.
            final CustomAlertDialog alertDialog = new CustomAlertDialog(context);
            alertDialog.setBody(getString(R.string.text_do_u_really_want_logout));

            alertDialog.setButton1(getString(R.string.text_no),
                    v1 -> alertDialog.dismiss());

            alertDialog.setButton3(getString(R.string.text_logout), v13 -> {
                alertDialog.dismiss();
                initiateLogoutProcess();
            });

            alertDialog.show();

        });

        /*
            Rate us button click listener
        */
        rate_us.setOnClickListener(v -> {
            // The drawer closes before the rating dialog is shown.
            closeDrawer();

            // Trigger custom rating form dialog

            PlayStoreRatingDialog ratingDialog = new PlayStoreRatingDialog(context);
            ratingDialog.show("");
        });

        /*
            Settings button click listener
        */

        tv_settings.setOnClickListener(v -> {

            // Settings, downloads and packages finish this dashboard after launching, so leaving
            // them does not fall back here; profile, promo code and attempted tests keep it in the
            // back stack.
            Intent open_settings = new Intent(context, SettingsActivity.class);
            startActivity(open_settings);
            closeDrawer();
            finish();
        });

        /*
            My Downloads button click listener
        */
        tv_my_downloads.setOnClickListener(v -> {
            Intent open_courses = new Intent(context, MyDownloadActivity.class);
            startActivity(open_courses);
            closeDrawer();
            finish();
        });

        // Promo code and packages entries are made visible and given listeners only when an email
        // is stored and it is not the demo account; otherwise they keep their layout visibility
        // and get no click listener. The email is written by setViewLogin, so it can be absent on
        // a first launch until the profile response arrives.
        String email = Prefs.getString("email", null);
        if (!(email == null || email.equals("demo.user@testapp.example"))) {
            tv_promo_code.setVisibility(View.VISIBLE);
            tv_my_package.setVisibility(View.VISIBLE);

            /*
                Promo code button click listener
            */
            tv_promo_code.setOnClickListener(v -> {
                Intent openPromoCode = new Intent(context, ActivationKeyActivity.class);
                openPromoCode.putExtra("show", true);
                startActivity(openPromoCode);
                closeDrawer();
            });

            /*
                My Package button click listener
            */
            tv_my_package.setOnClickListener(v -> {
                Intent open_courses = new Intent(context, MyPackageActivity.class);
                startActivity(open_courses);
                closeDrawer();
                finish();
            });
        }

        /*
            My Profile button click listener
        */
        tv_my_profile.setOnClickListener(v -> {
            // profileCardModal is put into the intent as it is now; if the profile response has
            // not arrived yet it is null.
            Intent open_profile = new Intent(context, EditProfile.class);
            open_profile.putExtra("profile_card", profileCardModal);
            startActivity(open_profile);
            closeDrawer();
        });

        // White-label builds hide the enquiry entry and never get a listener for it.
        if (CommonMethods.isWhiteLabelApp(context)) {
            tv_enquiry.setVisibility(View.GONE);
        } else {
            /*
                LeadsActivity button click listener
            */
            tv_enquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent open_settings = new Intent(context, LeadsActivity.class);
                    startActivity(open_settings);
                }
            });
        }

        /*
            Attempted test button click listener
        */
        tv_attemted_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent attempted_test_activity = new Intent(context, Attmpted_test_activty.class);
                startActivity(attempted_test_activity);
                closeDrawer();
            }
        });


        CommonMethods.sendFCMTokenToServer(false);

        // Opening a firebase notification
        if (getIntent().getExtras() != null && getIntent().getStringExtra("extra_data") != null) {
            // A payload in extra_data is shown at once for a logged-in user. Otherwise it is
            // handed to IntroActivity under the same keys this activity reads earlier in onCreate
            // (to_be_show, firebase_exam_data, activity_data), so an intent that brings them back
            // here reaches the else-if branch below.
            if (Prefs.getBoolean("is_logged_in", false)) {
                parseFirebasejson(getIntent().getStringExtra("extra_data"));
            } else {
                Intent login_to_exam = new Intent(context, IntroActivity.class);
                login_to_exam.putExtra("to_be_show", true);
                login_to_exam.putExtra("firebase_exam_data", getIntent().getStringExtra("extra_data"));
                login_to_exam.putExtra("activity_data", "none");
                startActivity(login_to_exam);
                finish();
            }

        } else if (to_be_show && !fire_base_exam_data.equalsIgnoreCase(""))
            parseFirebasejson(fire_base_exam_data);

    }

    // Parse firebase json data and show pop up
    private void parseFirebasejson(String extra_data) {
        // Logs an Analytics event with category Action, action keydata and the package as label,
        // then shows the payload's pop-up. keydata is ga_analytics_code plus _Open, e.g. code
        // promo1 gives promo1_Open; invalid JSON or a missing code gives NotificationOpen.
        try {
            JSONObject object = new JSONObject(extra_data);
            keydata = object.getString("ga_analytics_code") + "_Open";
        } catch (Exception e) {
            keydata = "NotificationOpen";
        }
        AppController application = (AppController) this.getApplication();
        mTracker = application.getDefaultTracker();
        HitBuilders.HitBuilder<HitBuilders.EventBuilder> builder = new HitBuilders.EventBuilder();
        builder.set("&ec", "Action");
        builder.set("&ea", keydata);
        builder.set("&el", this.getPackageName());
        mTracker.send(builder.build());
        String encodedHtml;
        try {
            JSONObject object = new JSONObject(extra_data);
            // updated_test_popup_html must be present; a missing key or invalid JSON throws here,
            // is printed by the outer catch, and no dialog appears.
            encodedHtml = object.getString("updated_test_popup_html");

            try {
                // URL decoding turns + into spaces and %XX sequences into UTF-8 characters; the
                // result is kept in the result field before it is shown.
                result = URLDecoder.decode(encodedHtml, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                // not going to happen - value came from JDK's own StandardCharsets
                e.printStackTrace();
            }

            showPackageDetailDialog(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity once, then listens for changes. The request only matches networks that
     * have the internet capability and are not restricted. The callbacks arrive off the main
     * thread, so each posts its work with runOnUiThread before touching views.
     */
    public void checkInternetConnectivity() {
        ConnectivityManager connectivityManager = null;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!CommonMethods.InternetConnectionStatus(connectivityManager))
            showNoInternetConnectionDialog();

        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .build();
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The fetch runs before the counter is raised, so the first available
                            // network starts the request and later ones return early until a
                            // failure resets the counter. If no dialog was ever created, dismiss
                            // throws and the catch absorbs it after the counter has already been
                            // raised.
                            setBottomNavigationIconsAndSetContactDetails();
                            network_request_count++;

                            no_internet_dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onLost(Network network) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each lost network replaces the dialog with a new full-screen one.
                        showNoInternetConnectionDialog();

                    }
                });
            }
        });
    }

    /**
     * Asks Play Core for update info; a failure is only printed, and success is handled on the
     * main thread by handleInAppUpdateResult with the same manager.
     */
    public void inAppUpdateController() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, errorHandler -> errorHandler.printStackTrace());
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, success -> handleInAppUpdateResult(appUpdateManager, success));
    }

    /**
     * Starts the update flow only when both checks on the returned info pass, using request code
     * 1212; the outcome comes back through onActivityResult.
     */
    public void handleInAppUpdateResult(AppUpdateManager appUpdateManager, AppUpdateInfo success) {
        if (((AppUpdateInfoImpl) success).updateAvailability == 2 && (success.a(AppUpdateOptions.defaultOptions(1)) != null))
            try {
                appUpdateManager.startUpdateFlowForResult(success, 1, MainDashboard.this, 1212);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
    }

    /**
     * Only logs the returned intent; no request code, 1212 included, is acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("*****In Result %s", data);
    }

    // Full-screen dialog shown while there is no internet connection
    public void showNoInternetConnectionDialog() {
        // Dismissing the old dialog first keeps a single dialog on screen when onLost fires
        // several times.
        if (no_internet_dialog != null)
            no_internet_dialog.dismiss();
        no_internet_dialog = new Dialog(context);
        // context is this activity, set in onCreate, so the cast holds; the isFinishing check
        // keeps the dialog from being shown for an activity that is being torn down.
        Activity activity = (Activity) context;
        no_internet_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        no_internet_dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        no_internet_dialog.setContentView(R.layout.main_dashboard_no_connection);

        // Gives an offline user a way into downloaded content while the rest of the screen is
        // covered.
        Button btn_my_downloads = no_internet_dialog.findViewById(R.id.btn_my_downloaded_videos);
        btn_my_downloads.setOnClickListener(view -> startActivity(new Intent(context, MyDownloadActivity.class)));

        no_internet_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Neither back nor an outside touch can cancel it; back is handled by the key listener
        // below instead.
        no_internet_dialog.setCancelable(false);
        no_internet_dialog.setCanceledOnTouchOutside(false);
        if (!(activity.isFinishing())) {
            no_internet_dialog.show();
        } else {
            no_internet_dialog.dismiss();
        }

        // Consumes every key. Back on key-up is passed to onBackPressed, so the tab reset and the
        // double-back exit still work while the dialog covers the screen.
        no_internet_dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {

            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        });
    }

    // Close drawer method
    private void closeDrawer() {
        // Closes the start drawer only when it is open, so entry handlers can call this whether or
        // not the drawer is showing.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }


    /**
     * Applies a one-based tab number given as a string extra, then removes it so later calls do
     * not apply it again. Example: tab 3 selects index 2; 0 or a number past the tab count selects
     * nothing but is still removed; a non-number throws before removal and is printed, leaving the
     * extra in place. Without the extra, a main_dashboard event is logged instead.
     */
    public void checkIntentExtraForTabSwitchingAndSwitch() {
        int tab_number = -1;
        try {
            if (getIntent().getExtras() != null && getIntent().getStringExtra("tab") != null) {
                tab_number = Integer.parseInt(getIntent().getStringExtra("tab")) - 1;
                if (tab_number >= 0 & tab_number < tl_bottom_nav.getTabCount())
                    tl_bottom_nav.selectTab(tl_bottom_nav.getTabAt(tab_number));

                getIntent().removeExtra("tab");
            } else {
                Properties extras_firebase = new Properties();
                extras_firebase.addAttribute("app_name", getString(R.string.app_name));
                extras_firebase.addAttribute("app_package", getPackageName());
                AppController.logFacebookEvent(new Bundle(), "main_dashboard");
                MoEHelper.getInstance(context).trackEvent("main_dashboard", extras_firebase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down pages reporting attachment and applies the tab extra once the count drops below
     * 1, so selection waits until every page is there. Example: five tabs set the count to 5 and
     * the fifth call switches; later calls switch again, find the extra gone and log
     * main_dashboard.
     */
    public void callBackFromFragmentOnAttach() {
        // call once all fragments added

        countOfFragmentsToAttach--;
        if (countOfFragmentsToAttach < 1) {
            checkIntentExtraForTabSwitchingAndSwitch();
        }
    }

    /**
     * Fetches feature status for the stored exam id, stores contact details and currency, sets the
     * feature flags and builds the tabs; the flags must all be set before setTablayout runs
     * because it reads them.
     */
    public void setBottomNavigationIconsAndSetContactDetails() {

        // Returns when a request has already gone out; see network_request_count.
        if (network_request_count >= 1)
            return;
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        int exam_id = CommonMethods.getExamId(context);
        Call<String> call = apiInterface.getAppFeatureStatus(exam_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    // A false status or null data leaves the flags and tabs untouched without
                    // resetting the counter, so no retry happens on the next reconnect.
                    Response res = ApiClient.getResponseModal(response.body());
                    if (res.getStatus()) {
                        String res_data = res.getResult().getData();
                        if (res_data != null) {
                            JSONObject obj = new JSONObject(res_data);

                            //Storing contact details into shared prefs
                            Gson gson = new Gson();
                            // Round-tripping the object through ContactDetails with Gson stores
                            // only the fields that class maps, since Gson drops unknown keys by
                            // default.
                            String str = String.valueOf(obj);
                            ContactDetails contactDetails = gson.fromJson(str, ContactDetails.class);
                            String jsonString = gson.toJson(contactDetails);

                            // Shared preferences
                            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("contact_details", android.content.Context.MODE_PRIVATE).edit();
                            editor.putString("contact_details_value", jsonString);
                            editor.apply();

                            // White-label builds always enable news; others need both
                            // ft_show_news_and_current_affairs and active_current_affairs. A
                            // missing boolean key makes getBoolean throw, which skips setTablayout
                            // and resets the counter.
                            if (CommonMethods.isWhiteLabelApp(context))
                                daily_news_and_current_affairs_availability = true;
                            else if (obj.getBoolean("ft_show_news_and_current_affairs")
                                    && obj.getBoolean("active_current_affairs")) {
                                daily_news_and_current_affairs_availability = true;
                            }

                            if (obj.getBoolean("ft_show_quizes")) {
                                quiz_availability = true;
                            }

                            // The currency falls back to the rupee_symbol resource when the key is
                            // absent or null, and is saved in Prefs either way.
                            String currency_symbom = obj.optString("currency", getString(R.string.rupee_symbol));
                            Prefs.putString("currency_symbol", currency_symbom);
                            if (obj.getBoolean("ft_allow_l2_single"))
                                about_exam_availability = true;
                            if (obj.getBoolean("ft_allow_live_classes"))
                                live_classes_availability = true;
                            // The upcoming-test request starts as soon as the assistant flag is
                            // seen; onResume repeats it while the flag stays true.
                            if (obj.getBoolean("active_classroom_assistant")) {
                                active_classroom_assistant = true;
                                getUpcomingTest();
                            }
                            // An absent or null key leaves total_ebook_available null; a number is
                            // stored as the ebook count.
                            if (!obj.isNull("ft_allow_e_library"))
                                total_ebook_available = obj.getInt("ft_allow_e_library");

                            // getJSONArray throws when video_course_ids is missing;
                            // tests_available then chooses which tab layout setTablayout builds.
                            video_courses_array = obj.getJSONArray("video_course_ids");
                            tests_availability = obj.getBoolean("tests_available");
                            setTablayout(tests_availability);

                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Resetting lets the next network-available callback send the request again.
                    network_request_count = 0;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                // A transport failure also resets the gate so a later reconnect retries.
                network_request_count = 0;
            }
        });


    }

    /**
     * Builds the pager pages and bottom tabs from the feature flags. With tests there are five
     * pages in the order home, tests, ebook, video, live; without tests three: ebook, video, live.
     * A missing feature gets a blank page rather than none, keeping positions fixed, and its tab
     * is hidden instead. The tab listener attached at the end relies on these positions.
     */
    private void setTablayout(boolean tests_availability) throws JSONException {

        String email = Prefs.getString("email", null);
        dashBoardAdapter = new DashBoardAdapter(getSupportFragmentManager());

        View view = null;
        LayoutInflater inflater = (LayoutInflater) MainDashboard.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With tests the five-slot nav layout is inflated; without them the videos layout, whose
        // views include _red variants of the video and live tabs.
        if (tests_availability) {
            dashBoardAdapter.addFragment(new HomeFragment(), getString(R.string.home));
            dashBoardAdapter.addFragment(new MyTestFragment(), getString(R.string.tests));
            view = inflater.inflate(R.layout.custom_bottom_nav, null, false);
        } else {
            view = inflater.inflate(R.layout.custom_bottom_nav_videos, null, false);
        }

        // Example: ebook count 0 or null gives the blank page, 1 gives EbookFragment, 3 gives
        // EbookCourseFragment.
        if (total_ebook_available == null || total_ebook_available == 0) {
            dashBoardAdapter.addFragment(new BlankFragmentForHandleInvalidAction(), getString(R.string.ebook));
        } else if (total_ebook_available == 1) {
            dashBoardAdapter.addFragment(new EbookFragment(), getString(R.string.ebook));
        } else if (total_ebook_available > 1) {
            dashBoardAdapter.addFragment(new EbookCourseFragment(), getString(R.string.ebook));
        }

        // Example: ids [42] give VideoCourseFragment for course 42; two or more ids give
        // MultipleVideoCourseFragment; no ids give the blank page.
        if (video_courses_array.length() == 1) {
            VideoCourseFragment videoCourseFragment = VideoCourseFragment.newInstance(video_courses_array.getInt(0));
            dashBoardAdapter.addFragment(videoCourseFragment, getString(R.string.video));
        } else if (video_courses_array.length() > 1) {
            dashBoardAdapter.addFragment(new MultipleVideoCourseFragment(), getString(R.string.video));
        } else {
            dashBoardAdapter.addFragment(new BlankFragmentForHandleInvalidAction(), getString(R.string.video));
        }

        if (live_classes_availability) {
            dashBoardAdapter.addFragment(new LiveClasses(), getString(R.string.live));
        } else {
            dashBoardAdapter.addFragment(new BlankFragmentForHandleInvalidAction(), getString(R.string.live));
        }

        // setupWithViewPager creates one tab per page with the page titles, so the tab indexes
        // used below match adapter positions.
        vp_dashbord.setAdapter(dashBoardAdapter);
        tl_bottom_nav.setupWithViewPager(vp_dashbord);

        ViewGroup transitionsContainer;
        transitionsContainer = (ViewGroup) view.findViewById(R.id.rl_root);
        TransitionManager.beginDelayedTransition(transitionsContainer);

        if (tests_availability) {
            ll_home = (LinearLayout) view.findViewById(R.id.home);
            TransitionManager.beginDelayedTransition(ll_home, new TransitionSet().addTransition(new ChangeBounds()));

            ll_my_tset = (LinearLayout) view.findViewById(R.id.my_test);
            TransitionManager.beginDelayedTransition(ll_my_tset, new TransitionSet().addTransition(new ChangeBounds()));

            ll_my_ebooks = (LinearLayout) view.findViewById(R.id.my_ebook);
            TransitionManager.beginDelayedTransition(ll_my_ebooks, new TransitionSet().addTransition(new ChangeBounds()));

            ll_my_videos = (LinearLayout) view.findViewById(R.id.ll_my_videos);
            TransitionManager.beginDelayedTransition(ll_my_videos, new TransitionSet().addTransition(new ChangeBounds()));

            ll_live = (LinearLayout) view.findViewById(R.id.ll_live);
            TransitionManager.beginDelayedTransition(ll_live, new TransitionSet().addTransition(new ChangeBounds()));

            // requireNonNull fails at once if the pager produced fewer than five tabs.
            TabLayout.Tab home_tab = Objects.requireNonNull(tl_bottom_nav.getTabAt(0));
            home_tab.setCustomView(ll_home);

            TabLayout.Tab test_tab = Objects.requireNonNull(tl_bottom_nav.getTabAt(1));
            test_tab.setCustomView(ll_my_tset);

            TabLayout.Tab ebooks_tab = Objects.requireNonNull(tl_bottom_nav.getTabAt(2));
            ebooks_tab.setCustomView(ll_my_ebooks);

            TabLayout.Tab videos_tab = Objects.requireNonNull(tl_bottom_nav.getTabAt(3));
            videos_tab.setCustomView(ll_my_videos);

            TabLayout.Tab live_tab = Objects.requireNonNull(tl_bottom_nav.getTabAt(4));
            live_tab.setCustomView(ll_live);

            // Ebook, video and live tabs are hidden rather than removed when the feature is
            // missing or the stored email is the demo account, so indexes 2 to 4 stay valid for
            // the listener.
            if (total_ebook_available == null || total_ebook_available == 0 || "demo.user@testapp.example".equals(email))
                Objects.requireNonNull(tl_bottom_nav.getTabAt(2)).view.setVisibility(View.GONE);
            if (video_courses_array.length() == 0 || "demo.user@testapp.example".equals(email))
                Objects.requireNonNull(tl_bottom_nav.getTabAt(3)).view.setVisibility(View.GONE);
            if (!live_classes_availability || "demo.user@testapp.example".equals(email))
                Objects.requireNonNull(tl_bottom_nav.getTabAt(4)).view.setVisibility(View.GONE);

            // Registers the five-position selection listener that swaps each tab's icon and text
            // colour.
            tabBehaviourClick();

        } else {

            // In the three-page layout the ebook tab always uses its _red views.
            LinearLayout ll_ebook_red = (LinearLayout) view.findViewById(R.id.ll_ebook_red);
            TransitionManager.beginDelayedTransition(ll_ebook_red, new TransitionSet().addTransition(new ChangeBounds()));

            TabLayout.Tab e_book_tab = Objects.requireNonNull(tl_bottom_nav.getTabAt(0));
            e_book_tab.setCustomView(ll_ebook_red);

            ll_my_videos = (LinearLayout) view.findViewById(R.id.ll_my_videos);
            TransitionManager.beginDelayedTransition(ll_my_videos, new TransitionSet().addTransition(new ChangeBounds()));

            LinearLayout ll_my_videos_red = (LinearLayout) view.findViewById(R.id.ll_my_videos_red);
            TransitionManager.beginDelayedTransition(ll_my_videos_red, new TransitionSet().addTransition(new ChangeBounds()));

            ll_live = (LinearLayout) view.findViewById(R.id.ll_live);
            TransitionManager.beginDelayedTransition(ll_live, new TransitionSet().addTransition(new ChangeBounds()));

            TabLayout.Tab live_tab = Objects.requireNonNull(tl_bottom_nav.getTabAt(2));
            live_tab.setCustomView(ll_live);

            LinearLayout ll_live_red = (LinearLayout) view.findViewById(R.id.ll_live_red);
            TransitionManager.beginDelayedTransition(ll_live_red, new TransitionSet().addTransition(new ChangeBounds()));

            // No ebooks: the ebook tab is hidden, the video tab gets the _red video views and the
            // pager opens on page 1.
            if (total_ebook_available == null || total_ebook_available == 0) {
                Objects.requireNonNull(tl_bottom_nav.getTabAt(0)).view.setVisibility(View.GONE);

                TabLayout.Tab videos_tab = Objects.requireNonNull(tl_bottom_nav.getTabAt(1));
                videos_tab.setCustomView(ll_my_videos_red);
                vp_dashbord.setCurrentItem(1);
            } else {
                TabLayout.Tab videos_tab = Objects.requireNonNull(tl_bottom_nav.getTabAt(1));
                videos_tab.setCustomView(ll_my_videos);
            }
            // No videos: the video tab is hidden. When ebooks are also missing, the live tab's
            // custom view is cleared and replaced by the _red live views and the pager opens on
            // page 2. Example: ebook count 0 and no video ids leave only the live tab visible, if
            // live classes are on, and it is selected at the start.
            if (video_courses_array.length() == 0) {
                Objects.requireNonNull(tl_bottom_nav.getTabAt(1)).view.setVisibility(View.GONE);
                TabLayout.Tab videos_tab = Objects.requireNonNull(tl_bottom_nav.getTabAt(1));
                videos_tab.setCustomView(ll_my_videos_red);

                if (total_ebook_available == null || total_ebook_available == 0) {
                    TabLayout.Tab live_tab_null = Objects.requireNonNull(tl_bottom_nav.getTabAt(2));
                    live_tab_null.setCustomView(null);

                    TabLayout.Tab live_tab_red = Objects.requireNonNull(tl_bottom_nav.getTabAt(2));
                    live_tab_red.setCustomView(ll_live_red);

                    vp_dashbord.setCurrentItem(2);
                }
            }

            // Live is hidden when live classes are off; together with the branches above, all
            // three tabs can end up hidden.
            if (!live_classes_availability) {
                Objects.requireNonNull(tl_bottom_nav.getTabAt(2)).view.setVisibility(View.GONE);
            }
            tabBehaviourClickWithoutTestSeries();
        }

        // A limit of 4 keeps every page of a five-page pager created around the current page, so
        // all pages are built up front.
        vp_dashbord.setOffscreenPageLimit(4);
        // One expected attachment per tab; hidden tabs still have pages.
        countOfFragmentsToAttach = tl_bottom_nav.getTabCount();
        TransitionManager.beginDelayedTransition(vp_dashbord);
        TransitionManager.beginDelayedTransition(tl_bottom_nav);

    }

    /**
     * With tests, back from any tab but the first returns to tab 0. Otherwise the first press arms
     * the flag and shows a toast, and a second press within 2000 ms calls super, opens the home
     * screen and finishes. Without tests there is no tab reset, so back always takes the exit
     * path.
     */
    @Override
    public void onBackPressed() {
        if (tl_bottom_nav.getSelectedTabPosition() != 0 && tests_availability) {
            tl_bottom_nav.selectTab(tl_bottom_nav.getTabAt(0));
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, context.getString(R.string.tap_back_message), Toast.LENGTH_SHORT).show();

            // The Handler runs on the main looper and clears the flag after 2000 ms. Example:
            // presses 1.5 s apart exit, while presses 2.5 s apart only show the toast again.
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }

    /**
     * Posts the current month and year as period and shows a badge with the number of tests whose
     * sch_end is not yet past. A transport failure is ignored; a JSON error still shows the badge
     * with the last count.
     */
    private void getUpcomingTest() {
        try {

            ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

            JSONObject object = new JSONObject();
            try {
                // The period is a two-digit month, a colon and a four-digit year, taken in the
                // device's default time zone.
                SimpleDateFormat df = new SimpleDateFormat("MM:yyyy");
                String data = df.format(new Date());
                object.put("period", data);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.get("application/json"), object.toString());
            Call<String> call = apiInterface.getUpcomingTest(body);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                    if (response.body() != null) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String data = object.getString("result");
                            JSONObject resultObject = new JSONObject(data);
                            String upcomingTests = resultObject.getString("data");
                            JSONArray array = new JSONArray(upcomingTests);
                            // Starts from the list length and subtracts each test that has already
                            // ended. Example: three tests, one whose sch_end was an hour ago, give
                            // 2. A sch_end that fails to parse keeps that test counted.
                            new_test_count = array.length();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                try {
                                    // Both times use this pattern, with kk for hours 1 to 24 and a
                                    // literal +00 suffix, in the IST zone, so sch_end must end in
                                    // +00 to parse. Formatting now and parsing it back drops
                                    // milliseconds, so both dates compare at second precision.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss+00");
                                    sdf.setTimeZone(TimeZone.getTimeZone("IST"));
                                    Date currenttime = sdf.parse(sdf.format(new Date()));
                                    Date endtime = sdf.parse(jsonObject.getString("sch_end"));
                                    long diff = endtime.getTime() - currenttime.getTime();
                                    if (diff < 0) {
                                        new_test_count--;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                            // Only the unread marker hides on an empty list; the badge container
                            // below is still shown, with a count of 0.
                            if (array.length() == 0) {
                                unread_notification.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        rl_notification.setVisibility(View.VISIBLE);
                        rl_notification.setOnClickListener(view -> startActivity(new Intent(MainDashboard.this, ClassroomAssistanceActivity.class)));

                        // The count is written even when parsing failed, leaving the value from
                        // the previous response.
                        tv_count.setText("" + new_test_count);

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows notification HTML in a WebView inside a dialog with a transparent window background.
     * JavaScript and file access are turned on, and a JavaScriptInterface for this activity is
     * exposed to the page as JSInterface, so page scripts can call its annotated methods. The
     * close icon dismisses the dialog.
     */
    private void showPackageDetailDialog(String data) {

        LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(R.layout.fire_base_dialog, null);
        final AlertDialog detailsDialog = new AlertDialog.Builder(this).create();
        detailsDialog.setView(deleteDialogView);

        WebView html_text = (WebView) deleteDialogView.findViewById(R.id.html_text);
        View cancel_btn = (ImageView) deleteDialogView.findViewById(R.id.cancel_dailog_btn);

        html_text.getSettings().setDefaultTextEncodingName("utf-8");
        html_text.getSettings().setJavaScriptEnabled(true);
        html_text.setWebChromeClient(new WebChromeClient());
        detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        html_text.getSettings().setAllowFileAccess(true);
        html_text.getSettings().setAllowFileAccessFromFileURLs(true);
        // With a null encoding loadData treats data as plain, not base64, text; the charset in the
        // MIME type makes the WebView read it as UTF-8.
        html_text.loadData(data, "text/html; charset=utf-8", null);
        html_text.setScrollBarStyle(0);
        JavaScriptInterface jsi = new JavaScriptInterface(this);
        html_text.getSettings().setJavaScriptEnabled(true);
        html_text.addJavascriptInterface(jsi, "JSInterface");
        detailsDialog.show();

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailsDialog.dismiss();
            }
        });
    }

    /**
     * Refreshes the badge while the assistant flag is set and reloads the profile on every resume.
     * attemptTest selects tab 1 and attemptQuiz opens the quiz; neither extra is removed, so each
     * resume with this intent repeats its action.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (active_classroom_assistant)
            getUpcomingTest();

        drawer.setBackground(new ColorDrawable(Color.TRANSPARENT));
        setViewLogin();

        // Restores the screen name that onPause cleared.
        mTracker.set("&cd", "Main Dashboard");

        if (getIntent().getBooleanExtra("attemptTest", false)) {
            tl_bottom_nav.selectTab(tl_bottom_nav.getTabAt(1));
        }
        if (getIntent().getBooleanExtra("attemptQuiz", false)) {
            startActivity(new Intent(context, MainQuizEngine.class));
        }

    }

    /**
     * For the five-tab layout, selecting a tab switches its icon to the red drawable and its text
     * to the red colour, and unselecting restores the grey ones, using ids found in that tab's
     * custom view. Selecting home also logs main_dashboard; selecting tests logs my_tests with
     * action tab click. Reselection does nothing.
     */
    private void tabBehaviourClick() {
        tl_bottom_nav.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab must carry the custom view set in setTablayout, because every id below
                // is looked up inside it.
                view_Selected = tab.getCustomView();
                if (tab.getPosition() == 0) {
                    ImageView home_img = (ImageView) view_Selected.findViewById(R.id.ic_home);
                    TextView home_text = (TextView) view_Selected.findViewById(R.id.tv_home);
                    home_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_red));
                    home_text.setTextColor(getResources().getColor(R.color.edugorilla_red));

                    String eventName = "main_dashboard";
                    Properties extras_firebase = new Properties();
                    extras_firebase.addAttribute("app_name", getString(R.string.app_name));
                    extras_firebase.addAttribute("app_package", getPackageName());
                    AppController.logFacebookEvent(new Bundle(), "main_dashboard");
                    MoEHelper.getInstance(context).trackEvent(eventName, extras_firebase);


                } else if (tab.getPosition() == 1) {

                    ImageView tests_img = (ImageView) view_Selected.findViewById(R.id.ic_assessment);
                    TextView tests_text = (TextView) view_Selected.findViewById(R.id.tv_mytest);
                    tests_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_tests_red));
                    tests_text.setTextColor(getResources().getColor(R.color.edugorilla_red));

                    // My Tests Tab
                    String eventName = "my_tests";

                    // Both analytics calls carry action tab click, so tab selection can be told
                    // apart from other my_tests events.
                    Properties extras_firebase = new Properties();

                    extras_firebase.addAttribute("action", "tab click");
                    extras_firebase.addAttribute("app_name", getString(R.string.app_name));
                    extras_firebase.addAttribute("app_package", getPackageName());
                    Bundle params = new Bundle();
                    params.putString("action", "tab click");
                    AppController.logFacebookEvent(params, "my_tests");
                    MoEHelper.getInstance(getApplicationContext()).trackEvent(eventName, extras_firebase);

                } else if (tab.getPosition() == 2) {
                    ImageView ebook_img = (ImageView) view_Selected.findViewById(R.id.ic_my_ebook);
                    TextView ebook_text = (TextView) view_Selected.findViewById(R.id.tv_ebook);
                    ebook_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ebook_red));
                    ebook_text.setTextColor(getResources().getColor(R.color.edugorilla_red));

                } else if (tab.getPosition() == 3) {
                    ImageView videos_img = (ImageView) view_Selected.findViewById(R.id.ic_my_videos);
                    TextView video_text = (TextView) view_Selected.findViewById(R.id.tv_my_videos);
                    videos_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_red));
                    video_text.setTextColor(getResources().getColor(R.color.edugorilla_red));
                } else if (tab.getPosition() == 4) {
                    ImageView ic_live_img = (ImageView) view_Selected.findViewById(R.id.ic_live);
                    TextView tv_live = (TextView) view_Selected.findViewById(R.id.tv_live);
                    ic_live_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_red));
                    tv_live.setTextColor(getResources().getColor(R.color.edugorilla_red));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (tab.getPosition() == 0) {
                    ImageView home_img = (ImageView) view.findViewById(R.id.ic_home);
                    TextView home_text = (TextView) view.findViewById(R.id.tv_home);
                    home_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_home));
                    home_text.setTextColor(getResources().getColor(R.color.light_gray1));
                } else if (tab.getPosition() == 1) {

                    ImageView tests_img = (ImageView) view.findViewById(R.id.ic_assessment);
                    TextView tests_text = (TextView) view.findViewById(R.id.tv_mytest);
                    tests_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_tests));
                    tests_text.setTextColor(getResources().getColor(R.color.light_gray1));
                } else if (tab.getPosition() == 2) {
                    ImageView ebook_img = (ImageView) view.findViewById(R.id.ic_my_ebook);
                    TextView ebook_text = (TextView) view.findViewById(R.id.tv_ebook);
                    ebook_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ebook));
                    ebook_text.setTextColor(getResources().getColor(R.color.light_gray1));
                } else if (tab.getPosition() == 3) {
                    ImageView videos_img = (ImageView) view.findViewById(R.id.ic_my_videos);
                    TextView video_text = (TextView) view.findViewById(R.id.tv_my_videos);
                    videos_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_video));
                    video_text.setTextColor(getResources().getColor(R.color.light_gray1));
                } else if (tab.getPosition() == 4) {
                    ImageView ic_live_img = (ImageView) view.findViewById(R.id.ic_live);
                    TextView tv_live = (TextView) view.findViewById(R.id.tv_live);
                    ic_live_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_live));
                    tv_live.setTextColor(getResources().getColor(R.color.light_gray1));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * For the three-tab layout, the listener must look up the same view variant that setTablayout
     * chose: the _red video ids when there are no ebooks, and the _red live ids when both ebooks
     * and videos are missing. A change to those conditions there must be mirrored here.
     */
    private void tabBehaviourClickWithoutTestSeries() {
        tl_bottom_nav.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                view_Selected = tab.getCustomView();
                if (tab.getPosition() == 0) {
                    ImageView ebooks_img = (ImageView) view_Selected.findViewById(R.id.iv_ebook_red);
                    TextView ebooks_text = (TextView) view_Selected.findViewById(R.id.tv_ebook_red);
                    ebooks_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ebook_red));
                    ebooks_text.setTextColor(getResources().getColor(R.color.edugorilla_red));
                } else if (tab.getPosition() == 1) {
                    // Same condition that made setTablayout give tab 1 the _red video view.
                    if (total_ebook_available == null || total_ebook_available == 0) {
                        ImageView videos_img = (ImageView) view_Selected.findViewById(R.id.iv_my_videos_red);
                        TextView video_text = (TextView) view_Selected.findViewById(R.id.tv_my_videos_red);
                        videos_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_red));
                        video_text.setTextColor(getResources().getColor(R.color.edugorilla_red));
                    } else {
                        ImageView videos_img = (ImageView) view_Selected.findViewById(R.id.iv_my_videos);
                        TextView video_text = (TextView) view_Selected.findViewById(R.id.tv_my_videos);
                        videos_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_red));
                        video_text.setTextColor(getResources().getColor(R.color.edugorilla_red));
                    }
                } else if (tab.getPosition() == 2) {
                    // Mirrors setTablayout: tab 2 carries the _red live view only when there are
                    // neither videos nor ebooks.
                    if (video_courses_array.length() == 0) {
                        TextView tv_live;
                        ImageView ic_live_img;
                        if (total_ebook_available == null || total_ebook_available == 0) {
                            ic_live_img = (ImageView) view_Selected.findViewById(R.id.ic_live_red);
                            tv_live = (TextView) view_Selected.findViewById(R.id.tv_live_red);
                        } else {
                            ic_live_img = (ImageView) view_Selected.findViewById(R.id.ic_live);
                            tv_live = (TextView) view_Selected.findViewById(R.id.tv_live);
                        }
                        ic_live_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_red));
                        tv_live.setTextColor(getResources().getColor(R.color.edugorilla_red));
                    } else {
                        ImageView ic_live_img = (ImageView) view_Selected.findViewById(R.id.ic_live);
                        TextView tv_live = (TextView) view_Selected.findViewById(R.id.tv_live);
                        ic_live_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_red));
                        tv_live.setTextColor(getResources().getColor(R.color.edugorilla_red));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (tab.getPosition() == 0) {

                    ImageView ebooks_img = (ImageView) view.findViewById(R.id.iv_ebook_red);
                    TextView ebooks_text = (TextView) view.findViewById(R.id.tv_ebook_red);
                    ebooks_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ebook));
                    ebooks_text.setTextColor(getResources().getColor(R.color.light_gray1));
                } else if (tab.getPosition() == 1) {


                    // Restores the grey video icon in whichever video view tab 1 carries,
                    // following the same ebook condition as selection.
                    if (total_ebook_available == null || total_ebook_available == 0) {
                        ImageView videos_img = (ImageView) view.findViewById(R.id.iv_my_videos_red);
                        TextView video_text = (TextView) view.findViewById(R.id.tv_my_videos_red);
                        videos_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_video));
                        video_text.setTextColor(getResources().getColor(R.color.light_gray1));
                    } else {
                        ImageView videos_img = (ImageView) view.findViewById(R.id.iv_my_videos);
                        TextView video_text = (TextView) view.findViewById(R.id.tv_my_videos);
                        videos_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_video));
                        video_text.setTextColor(getResources().getColor(R.color.light_gray1));
                    }
                } else if (tab.getPosition() == 2) {

                    ImageView ic_live_img = (ImageView) view.findViewById(R.id.ic_live);
                    TextView tv_live = (TextView) view.findViewById(R.id.tv_live);
                    ic_live_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_live));
                    tv_live.setTextColor(getResources().getColor(R.color.light_gray1));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

    }

    /**
     * Clears the Analytics screen name while paused; onResume sets it back.
     */
    @Override
    public void onPause() {
        mTracker.set("&cd", null);
        super.onPause();
    }


    /**
     * Unregisters the callback stored by checkInternetConnectivity, clears the tracker's screen
     * name and writes false to notification_value in the notification preferences.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        mTracker.set("&cd", null);
        // apply writes the flag in the background, so the write finishes even though the activity
        // is being destroyed.
        SharedPreferences preferences = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("notification_value", false);
        editor.apply();

    }

    /**
     * Shows a placeholder when logged out. Otherwise it fetches the profile card, stores name,
     * email and mobile in Prefs, where the demo and promo checks read the email, and loads the
     * picture. Any exception while handling the response, including a null body or null data, logs
     * the user out with a toast; a transport failure is only logged.
     */
    public void setViewLogin() {
        if (!Prefs.getBoolean("is_logged_in", false)) {
            profile_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_account_balance_black_24dp));
            user_name.setText(getString(R.string.heythere));
        } else {
            ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            Call<String> call = apiInterface.getProfileCard();
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Gson gson = new Gson();
                    String response_json = response.body();
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    try {
                        Timber.d("response profile card:  %s", response_json);
                        // The profile card is the data string inside the standard response
                        // wrapper, parsed into ProfileCardModal with Gson.
                        profileCardModal = gson.fromJson(responseModal.getResult().getData(), ProfileCardModal.class);
                        Prefs.putString("full_name", profileCardModal.getName());
                        Prefs.putString("email", profileCardModal.getEmail());
                        Prefs.putString("mobile", profileCardModal.getPhoneNo());
                        // Static name copy, readable by other code after this activity is gone.
                        profile_user_name = profileCardModal.getName();

                        Utils.LoadImage(context, profile_image, profileCardModal.getProfileImage(), R.drawable.user_profile);

                        user_name.setText(profileCardModal.getName());
                    } catch (Exception e) {
                        // An unreadable profile card is treated as a session ended elsewhere:
                        // logout starts first, then the toast explains it.
                        initiateLogoutProcess();
                        Toast.makeText(context, getString(R.string.logged_in_somewhere_else), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Timber.e("Error profilecard: %s", t.getLocalizedMessage());
                }
            });
        }
    }
}

/*
 * Drives the main dashboard activity under Robolectric against the fake server that
 * DashboardSession sets up. The tests check which bottom tabs show, how a lost and regained
 * network is handled, and where taps on lists, drawer items, the badge, logout and intent extras
 * lead. Most tests go through open, which stores the exam and email in preferences and builds the
 * activity. It then fires every registered network callback's onAvailable and waits for the tabs
 * and the profile card. Preferences persist between opens in one test, so a second open reuses the
 * same login. Started screens are read with getNextStartedActivity, which pops one intent per
 * call.
 */
package com.app.EdugorillaTest1.Views;

import static com.app.EdugorillaTest1.Views.DashboardSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.PlayStoreRatingDialog;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import com.pixplicity.easyprefs.library.Prefs;

/** Jobs 2 to 6: the dashboard after login with an exam stored. */
@RunWith(RobolectricTestRunner.class)
public class MainDashboardTest {

    /** The dashboard for the exam, once the network is up (as Android reports it) and the profile card came. */
    private static MainDashboard open(DashboardSession session, int exam, Intent intent) throws Exception {
        // The exam's name comes from the fake server's l2 row with that id, so the stored exam
        // matches what the server serves for it.
        CommonMethods.setNewExam(RuntimeEnvironment.getApplication(), exam, session.server.store.find("l2", "id", exam).get("name").getAsString());
        Prefs.putString("email", session.email);
        MainDashboard dashboard = Robolectric.buildActivity(MainDashboard.class, intent).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Iterating over a copy keeps the loop valid even if a callback changes the registered set
        // while it runs.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            // There is no real Network object here, so each callback gets null. The dashboard's
            // reaction must not depend on that argument.
            callback.onAvailable(null);
        }
        // The tabs are built and no page is left to attach (countOfFragmentsToAttach below 1).
        // Later taps and tab switches rely on both.
        waitFor(() -> dashboard.tl_bottom_nav.getTabCount() > 0 && dashboard.countOfFragmentsToAttach < 1);
        // The user's name appears only once the profile card call has answered, so this marks the
        // end of the login-side loading.
        waitFor(() -> dashboard.user_name.getText().toString().equals("Kiran Das"));
        return dashboard;
    }

    /**
     * Joins, with single spaces, the texts of the tabs whose views are visible. Hidden tabs still
     * count in getTabCount, as the three tabs behind "Videos Live" show.
     */
    private static String visibleTabs(MainDashboard dashboard) {
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < dashboard.tl_bottom_nav.getTabCount(); i++) {
            TabLayout.Tab tab = dashboard.tl_bottom_nav.getTabAt(i);
            if (tab.view.getVisibility() == View.VISIBLE) {
                tabs.append(tabs.length() > 0 ? " " : "").append(tab.getText());
            }
        }
        return tabs.toString();
    }

    @Test
    public void theTabsAreTheOnesTheExamsFlagsAllow() throws Exception {
        // One session serves both exams, so the two dashboards below differ only in the stored
        // exam and its feature flags.
        DashboardSession session = new DashboardSession(555, 557);
        MainDashboard tests = open(session, 555, new Intent());
        assertEquals("Home Tests E-books Videos Live", visibleTabs(tests));
        MainDashboard videos = open(session, 557, new Intent());
        assertEquals("Videos Live", visibleTabs(videos));
        // Three tabs are built but only two show. A flag can hide a tab without removing it.
        assertEquals(3, videos.tl_bottom_nav.getTabCount());
    }

    @Test
    public void aLostNetworkShowsOneNoConnectionScreenAndAFailedFeatureCallIsMadeAgainWhenItComesBack() throws Exception {
        DashboardSession session = new DashboardSession(555);
        CommonMethods.setNewExam(RuntimeEnvironment.getApplication(), 555, "SBI PO");
        Prefs.putString("email", session.email);
        // Callbacks already registered before this activity exists are recorded, so the filter
        // below finds the one the new dashboard adds.
        Set<ConnectivityManager.NetworkCallback> earlier = new HashSet<>(shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks());
        ActivityController<MainDashboard> controller = Robolectric.buildActivity(MainDashboard.class, new Intent()).setup();
        MainDashboard dashboard = controller.get();
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // get() fails the test at once if the dashboard registered no callback of its own.
        ConnectivityManager.NetworkCallback network = shadowOf(connectivity).getNetworkCallbacks().stream()
                .filter(callback -> !earlier.contains(callback)).findFirst().get();

        network.onLost(null);
        Dialog first = dashboard.no_internet_dialog;
        network.onLost(null);
        // After a second loss the first dialog is no longer showing, so repeated losses do not
        // stack no-connection screens.
        assertFalse(first.isShowing());

        // The exam's flags come back without one: the tabs wait for the network's next coming.
        JsonObject features = session.server.store.find("app_features", "l2_id", 555);
        // The stored flags row loses tests_available, so the feature call made on the next
        // onAvailable gets incomplete flags. The finally puts the value back even if that call
        // throws.
        JsonElement tests = features.remove("tests_available");
        try {
            network.onAvailable(null);
            // The feature call has to finish while the flag is still missing, before the finally
            // restores it.
            DashboardSession.settle();
        } finally {
            features.add("tests_available", tests);
        }
        // No tabs are built from the incomplete flags.
        assertEquals(0, dashboard.tl_bottom_nav.getTabCount());
        // The next onAvailable repeats the feature call, now with the full row, so tabs appear and
        // the no-connection dialog is gone.
        network.onAvailable(null);
        waitFor(() -> dashboard.tl_bottom_nav.getTabCount() > 0);
        assertFalse(dashboard.no_internet_dialog.isShowing());

        DashboardSession.settle();
        controller.destroy();
        // After destroy, the dashboard's network callback is no longer registered.
        assertFalse(shadowOf(connectivity).getNetworkCallbacks().contains(network));
    }

    @Test
    public void theEbookTabListsTheExamsCourseAFreeBookOpensItsFileAndALockedOneLeadsToTheCart() throws Exception {
        MainDashboard dashboard = open(new DashboardSession(555), 555, new Intent());
        // Page index 2 is the e-books page, following the order Home, Tests, E-books.
        dashboard.vp_dashbord.setCurrentItem(2);
        androidx.recyclerview.widget.RecyclerView ebooks = dashboard.findViewById(R.id.rv_ebooks);
        waitFor(() -> ebooks.getAdapter() != null && ebooks.getAdapter().getItemCount() == 2);
        // Robolectric does not lay out the list by itself. Measuring and laying it out at 480 by
        // 800 creates the view holders that findViewHolderForAdapterPosition returns.
        ebooks.measure(0, 0);
        ebooks.layout(0, 0, 480, 800);
        ebooks.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("Reasoning Notes", viewer.getStringExtra("PDF_NAME"));
        // The PDF address in the intent is fetched from the fake server. Its content type and the
        // leading "%PDF" bytes show it is a real PDF.
        try (okhttp3.Response file = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(viewer.getStringExtra("PDF_URL")).build()).execute()) {
            assertEquals("application/pdf", file.header("Content-Type"));
            assertTrue(file.body().string().startsWith("%PDF"));
        }

        // The second book is locked, so its tap leads to the cart instead of the viewer.
        ebooks.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    /** The tab page's list once the server's entries came; a tap on the entry at position. */
    private static Intent tapEntry(MainDashboard dashboard, int listId, int count, int position) throws Exception {
        // Waits for the list to hold exactly count entries, taps the entry at position, and pops
        // the intent that the tap started.
        android.widget.ListView list = dashboard.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        // No item view is passed, and the position doubles as the row id.
        list.performItemClick(null, position, position);
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void theTestsTabListsTheExamsTestsAndATapOpensItsInstructions() throws Exception {
        // The tests list holds two entries, and the first one's id is 9001.
        Intent opened = tapEntry(open(new DashboardSession(555), 555, new Intent()), R.id.lv_tests, 2, 0);
        assertEquals(InstructionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9001, opened.getIntExtra("id", 0));
    }

    @Test
    public void theLiveTabListsTheUsersClassesAndATapJoinsTheStartedOne() throws Exception {
        // The first of the two live classes is the started one, and its meeting id is passed on as
        // an extra.
        Intent opened = tapEntry(open(new DashboardSession(555), 555, new Intent()), R.id.lv_live_classes, 2, 0);
        assertEquals(ZoomSession.class.getName(), opened.getComponent().getClassName());
        assertEquals("81234567890", opened.getStringExtra("zoom_meeting_id"));
    }

    @Test
    public void theHomeTabListsTheCatalogueAndATapOpensItsGroups() throws Exception {
        // The first catalogue entry opens its groups with its id 1 and its title.
        Intent opened = tapEntry(open(new DashboardSession(555), 555, new Intent()), R.id.lv_l0, 2, 0);
        assertEquals(L1Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", 0));
        assertEquals("Banking", opened.getStringExtra("title"));
    }

    @Test
    public void withNoExamStoredTheExamChoiceOpensInstead() throws Exception {
        // The session is built only for the setup it does. It holds no exams and is not kept.
        new DashboardSession();
        // The app names no exam of its own (R.string.Exam_id is empty): the user chooses one.
        RuntimeEnvironment.getApplication().getSharedPreferences("exam_id", Context.MODE_PRIVATE).edit().clear().commit();
        // With no exam stored, the dashboard starts the exam choice and finishes itself.
        MainDashboard dashboard = Robolectric.buildActivity(MainDashboard.class).setup().get();
        assertEquals(AllExamsPopularExamsForNewDesign.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void theTabExtraSwitchesOnceAllPagesAreAttached() throws Exception {
        // The extra "2" selects tab position 1, counting from one. It applies only after every
        // page is attached, which open waits for.
        MainDashboard dashboard = open(new DashboardSession(555), 555, new Intent().putExtra("tab", "2"));
        assertEquals(1, dashboard.tl_bottom_nav.getSelectedTabPosition());
        assertEquals(1, dashboard.vp_dashbord.getCurrentItem());
    }

    @Test
    public void theBadgeCountsTheClassroomTestsStillToCome() throws Exception {
        DashboardSession session = new DashboardSession(555);
        // Timestamps are written in UTC with a literal "+00" suffix, the shape the store's
        // schedule fields use.
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss+00");
        at.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // Every test starts at midnight on the first of the current month, so all three have
        // already begun.
        String monthStart = new SimpleDateFormat("yyyy-MM").format(new Date(now)) + "-01 00:00:00+00";
        // The ends fall 2 days (172,800,000 ms) and 3 days (259,200,000 ms) ahead and 2 days
        // behind. Only the two future ones count, so the badge reads "2".
        for (long end : new long[] {now + 172_800_000L, now + 259_200_000L, now - 172_800_000L}) {
            JsonObject test = new JsonObject();
            test.addProperty("l2_id", 555);
            test.addProperty("sch_start", monthStart);
            test.addProperty("sch_end", at.format(new Date(end)));
            session.server.store.insert("classroom_tests", test);
        }
        MainDashboard dashboard = open(session, 555, new Intent());
        // The badge appears only once the classroom tests have been fetched and at least one still
        // lies ahead.
        waitFor(() -> dashboard.rl_notification.getVisibility() == View.VISIBLE);
        assertEquals("2", dashboard.tv_count.getText().toString());
        dashboard.rl_notification.performClick();
        assertEquals(ClassroomAssistanceActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawerOpensEachDestination() throws Exception {
        MainDashboard dashboard = open(new DashboardSession(555), 555, new Intent());
        // Seven drawer items map to their screens. Map.of gives no iteration order, but each
        // click's intent is popped and checked on its own.
        Map<Integer, Class<?>> destinations = Map.of(
                R.id.settings, SettingsActivity.class,
                R.id.my_courses, MyDownloadActivity.class,
                R.id.promo_code, ActivationKeyActivity.class,
                R.id.profile_my_purchases, MyPackageActivity.class,
                R.id.profile_my_profile, EditProfile.class,
                R.id.profile_attempted_test, Attmpted_test_activty.class,
                R.id.open_coi_activity, CoiView.class);
        for (Map.Entry<Integer, Class<?>> destination : destinations.entrySet()) {
            dashboard.findViewById(destination.getKey()).performClick();
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(destination.getValue().getName(), next.getComponent().getClassName());
        }
        // The screens that the tree only names open.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        // Starting both screens shows they open without failing.
        Robolectric.buildActivity(ActivationKeyActivity.class).setup();
        // This app is a white-label one: no enquiry form.
        assertEquals(View.GONE, dashboard.tv_enquiry.getVisibility());

        dashboard.tv_contact_us.performClick();
        // Idling the main looper commits the fragment transaction, so the sheet can be found by
        // its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet =
                (com.google.android.material.bottomsheet.BottomSheetDialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Contact Us");
        // The sheet shows the contact email set for this build.
        assertEquals("support@testapp.example", ((TextView) sheet.getView().findViewById(R.id.tv_contact_email)).getText().toString());

        dashboard.rate_us.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayStoreRatingDialog);

        dashboard.tv_share.performClick();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        // Sharing starts a chooser, and the shared intent sits inside it under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the store listing address built from this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + dashboard.getPackageName()));
    }

    @Test
    public void logoutAsksThenLeavesForTheLandingScreen() throws Exception {
        MainDashboard dashboard = open(new DashboardSession(555), 555, new Intent());
        dashboard.logout.performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof CustomAlertDialog);
        // This button confirms the logout, judged by what follows.
        asked.findViewById(R.id.btn_alert_3).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // Clearing the task keeps the user from returning to the dashboard with Back.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The default of true makes the assertion fail if the flag was never written false.
        assertFalse(Prefs.getBoolean("is_logged_in", true));
        // A default of null tells a cookie set to the empty string apart from one that was
        // removed.
        assertEquals("", Prefs.getString("cookie", null));
    }

    @Test
    public void aProfileCardThatDoesNotParseLogsOut() throws Exception {
        MainDashboard dashboard = open(new DashboardSession(555), 555, new Intent());
        // A cookie the server does not know gets back a profile card that does not parse, and
        // setViewLogin asks for the card again.
        Prefs.putString("cookie", "a-session-the-server-does-not-know");
        dashboard.setViewLogin();
        waitFor(() -> !Prefs.getBoolean("is_logged_in", true));
        assertEquals(IntroActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theIntentExtrasRouteToTheirScreens() throws Exception {
        DashboardSession session = new DashboardSession(555);
        // The show_bought_packages extra sends the user straight to the purchases screen and
        // closes the dashboard.
        MainDashboard bought = open(session, 555, new Intent().putExtra("show_bought_packages", true));
        assertEquals(MyPackageActivity.class.getName(), shadowOf(bought).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bought.isFinishing());

        MainDashboard quiz = open(session, 555, new Intent().putExtra("attemptQuiz", true));
        assertEquals(MainQuizEngine.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());

        // Once the user is logged out, the dashboard sends them to the landing screen. It passes
        // extra_data on as firebase_exam_data and sets activity_data to "none".
        Prefs.putBoolean("is_logged_in", false);
        MainDashboard loggedOut = Robolectric.buildActivity(MainDashboard.class,
                new Intent().putExtra("extra_data", "{\"ga_analytics_code\":\"x\"}")).setup().get();
        Intent intro = shadowOf(loggedOut).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("{\"ga_analytics_code\":\"x\"}", intro.getStringExtra("firebase_exam_data"));
        assertEquals("none", intro.getStringExtra("activity_data"));
    }
}

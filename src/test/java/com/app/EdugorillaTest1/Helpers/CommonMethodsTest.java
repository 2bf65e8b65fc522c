/*
 * Drives CommonMethods against a local test server started before each test, with a user logged in
 * through the session cookie and login flag in Prefs. Tests that make HTTP calls end with settle,
 * which runs the main looper until ApiClient's dispatcher has no calls left. That way the
 * callbacks, and the screens or dialogs they open, are done before the checks. Results are read
 * from the server's store, from Prefs, from the activities the test activity starts, or from the
 * latest dialog and toast.
 */
package com.app.EdugorillaTest1.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.EdugorillaTest1.DAO.EG_DAO;
import com.app.EdugorillaTest1.EduGorillaDatabase.EduGorillaDatabase;
import com.app.EdugorillaTest1.Modals.SliderModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Views.AppWebView;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.app.EdugorillaTest1.Views.PdfViewerActivity;
import com.app.EdugorillaTest1.Views.Splash;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.TimeZone;

import com.pixplicity.easyprefs.library.Prefs;
import server.Server;

/** CommonMethods' jobs against the server stand-in, from the method to the screen or data they end in. */
@RunWith(RobolectricTestRunner.class)
public class CommonMethodsTest {
    private Server server;
    private JsonObject user;
    private Activity activity;
    private String baseUrl;

    @Before
    public void logIn() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        baseUrl = activity.getString(R.string.BASE_URL);
        server = Server.start(baseUrl);
        // The returned object is the record the store keeps, so changes made on either side, such
        // as the coi list, show up in both.
        user = server.store.addUser("Meera Iyer", "meera@example.org", "9000000004", "secret1");
        // CommonMethods' calls act as this user through the "cookie" pref, which
        // sendFCMTokenToServer(true) later empties.
        Prefs.putString("cookie", server.store.openSession(user));
        Prefs.putBoolean("is_logged_in", true);
    }

    /** Runs the main looper until the calls in flight, and those their callbacks make, are done. */
    private static void settle() throws InterruptedException {
        // Up to 400 rounds with 25 ms sleeps, about 10 s, before giving up.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A callback run by the idle may start a new call, so the count is checked again after
            // one more idle before returning.
            if (ApiClient.dispatcher.runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (ApiClient.dispatcher.runningCallsCount() == 0) {
                    return;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("calls still running");
    }

    private Intent nextScreen(Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started screens in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theChosenExamIsKeptAndReadBack() {
        // With no exam chosen yet, the id reads as 555 and the name as empty.
        assertEquals(555, CommonMethods.getExamId(activity));
        assertEquals("", CommonMethods.getExamName(activity));
        CommonMethods.setNewExam(activity, 557, "JEE Main");
        assertEquals(557, CommonMethods.getExamId(activity));
        assertEquals("JEE Main", CommonMethods.getExamName(activity));
    }

    @Test
    public void anExamIsAddedToTheUsersExamsOnlyWhenItIsNew() throws Exception {
        // 556 and 557 are both new, so each call sends a request and the server appends the id.
        CommonMethods.addExamToCoi(556, activity);
        settle();
        CommonMethods.addExamToCoi(557, activity);
        settle();
        assertEquals("[556,557]", user.get("coi").toString());

        // Known already: nothing is sent, so the server does not tidy the doubled list either.
        user.add("coi", new Gson().toJsonTree(new int[]{556, 556}));
        // 556 is already in the list, so no request goes out and the duplicate stays.
        CommonMethods.addExamToCoi(556, activity);
        settle();
        assertEquals("[556,556]", user.get("coi").toString());
    }

    @Test
    public void anHttpErrorReadingTheUsersExamsSendsNothing() throws Exception {
        // The list starts as [557], which is what the final check expects to find unchanged.
        user.getAsJsonArray("coi").add(557);
        // A broken exam row before JEE Main's: the server fails (HTTP 500) where it looks JEE Main up.
        JsonArray exams = server.store.table("l2");
        // Row 1 of the l2 table is swapped for a JSON null and put back in finally, even if the
        // call throws.
        JsonElement kept = exams.set(1, JsonNull.INSTANCE);
        try {
            CommonMethods.addExamToCoi(558, activity);
            settle();
        } finally {
            exams.set(1, kept);
        }
        // The failed read ends addExamToCoi, so 558 is never added.
        assertEquals("[557]", user.get("coi").toString());
    }

    @Test
    public void aFileOpensInTheViewerUnlessVideosAreDownloadingAndNoLocalCopyExists() throws Exception {
        // The part after "id:" becomes the file name under static/media/ebooks/ in the URL the
        // viewer receives.
        CommonMethods.openPdf("id:sbi-po-guide-ch1", 801, 0, "Chapter 1", false, new ProgressDialog(activity), activity);
        settle();
        Intent viewer = nextScreen(PdfViewerActivity.class);
        assertEquals(baseUrl + "static/media/ebooks/sbi-po-guide-ch1.pdf", viewer.getStringExtra("PDF_URL"));
        assertEquals("Chapter 1", viewer.getStringExtra("PDF_NAME"));

        // The database is set up through EduGorillaDatabase before it is opened directly, because
        // openDatabase with flags 0 does not create a missing file.
        EduGorillaDatabase.getDBInstance(activity).dao();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath(EG_DAO.DB_NAME).getPath(), null, 0);
        ContentValues downloading = new ContentValues();
        downloading.put("id", 1);
        downloading.put("download_in_progress", 1);
        // A video row with download_in_progress set to 1 makes a download count as running.
        db.insert("video", null, downloading);
        CommonMethods.openPdf("id:quant-notes-1", 901, 31, "Notes", true, new ProgressDialog(activity), activity);
        settle();
        assertEquals("1 " + activity.getString(R.string.toast_for_do_not_open_ebook_when_downloading_video), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A file named after the id with .html in the files directory counts as the local copy, so
        // the viewer opens although the download is still marked as running.
        assertTrue(new File(activity.getFilesDir(), "quant-notes-1.html").createNewFile());
        CommonMethods.openPdf("id:quant-notes-1", 901, 31, "Notes", true, new ProgressDialog(activity), activity);
        settle();
        nextScreen(PdfViewerActivity.class);
    }

    @Test
    public void aFileTheServerDoesNotFindClosesTheProgressDialog() throws Exception {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.show();
        // The server has no such file, so no screen opens and the progress dialog is dismissed.
        CommonMethods.openPdf("id:no-such-file", 801, 0, "Missing", false, progress, activity);
        settle();
        assertFalse(progress.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLiveClassOpensTheMeetingOnceTheHostHasStartedIt() throws Exception {
        // With an empty meeting id the host has not started the class, so a wait dialog shows
        // instead of the meeting.
        JsonObject schedule = new JsonObject();
        schedule.addProperty("meeting_id", "");
        schedule.addProperty("meeting_password", "");
        int id = server.store.insert("live_class_schedules", schedule).get("id").getAsInt();
        CommonMethods.startZoomSession(activity, id);
        settle();
        TextView waiting = ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_body);
        assertEquals(activity.getString(R.string.please_wait_host), waiting.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        schedule.addProperty("meeting_id", "8555");
        // btn_alert_3 on the wait dialog tries again. Now that the meeting id is set, the meeting
        // screen opens and the current activity finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        settle();
        Intent meeting = nextScreen(ZoomSession.class);
        assertEquals(id, meeting.getIntExtra("live_class_schedule_id", 0));
        assertTrue(activity.isFinishing());
        ZoomSession screen = Robolectric.buildActivity(ZoomSession.class, meeting).setup().get();
        // The screen is built from the intent it was started with and shows the meeting id the
        // server now holds.
        assertEquals("Meeting 8555", ((TextView) screen.findViewById(R.id.tv_meeting_id)).getText().toString());

        // Logged out: the class is remembered for after the login.
        Prefs.putBoolean("is_logged_in", false);
        // No settle follows because, when logged out, the launcher opens straight away and the id
        // is kept in Prefs.
        CommonMethods.startZoomSession(activity, id);
        nextScreen(Splash.class);
        assertEquals(id, Prefs.getInt("live_classes_schedule_id", -1));
    }

    @Test
    public void anHttpErrorOnALiveClassGoesToTheLauncherWithTheClassRemembered() throws Exception {
        // A class without a meeting id at all: the server fails (HTTP 500) renewing its credentials.
        JsonObject schedule = new JsonObject();
        schedule.add("meeting_id", JsonNull.INSTANCE);
        int id = server.store.insert("live_class_schedules", schedule).get("id").getAsInt();
        CommonMethods.startZoomSession(activity, id);
        settle();
        // As in the logged-out case, Splash opens and the schedule id is kept under
        // live_classes_schedule_id.
        nextScreen(Splash.class);
        assertEquals(id, Prefs.getInt("live_classes_schedule_id", -1));
    }

    @Test
    public void thePushTokenIsRegisteredAndRemovedWithTheLogin() throws Exception {
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // false registers the token against the logged-in user.
        CommonMethods.sendFCMTokenToServer(false);
        settle();
        assertEquals(user.get("id"), server.store.find("fcm_tokens", "token", token).get("user_id"));

        // true removes the token row and logs the app out: the cookie is emptied and is_logged_in
        // is cleared.
        CommonMethods.sendFCMTokenToServer(true);
        settle();
        assertNull(server.store.find("fcm_tokens", "token", token));
        assertEquals("", Prefs.getString("cookie", "?"));
        assertFalse(Prefs.getBoolean("is_logged_in", true));
    }

    @Test
    public void aSliderOpensItsPageOrTheCartWithItsOffer() {
        Gson gson = new Gson();
        // offer_type 1 opens target_url in AppWebView.
        CommonMethods.homeSliderClickListener(gson.fromJson("{\"offer_type\":1,\"target_url\":\"" + baseUrl + "offer\"}", SliderModal.class), activity);
        Intent page = nextScreen(AppWebView.class);
        // The screen is built from the intent so the URL its WebView loaded can be read.
        AppWebView web = Robolectric.buildActivity(AppWebView.class, page).setup().get();
        // The WebView is the first child of the content view.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(baseUrl + "offer", shadowOf(view).getLastLoadedUrl());

        // offer_type 2 opens the cart with the coupon and the package id as a string extra, and
        // with no book id.
        CommonMethods.homeSliderClickListener(gson.fromJson("{\"offer_type\":2,\"coupan_code\":\"SAVE100\",\"package_id\":301}", SliderModal.class), activity);
        Intent cart = nextScreen(CartActivity.class);
        assertEquals("SAVE100", cart.getStringExtra("coupon"));
        assertEquals("301", cart.getStringExtra("ts_pack_id"));
        assertFalse(cart.hasExtra("book_id"));
    }

    @Test
    public void theFormattingAndAppKindRules() {
        assertTrue(CommonMethods.isWhiteLabelApp(activity));
        assertFalse(CommonMethods.isSingleApp(activity));
        // (500 - 400) / 500 = 20 %.
        assertEquals("20% off", CommonMethods.calculateDiscount(500, 400, activity));
        // Text longer than the limit of 5 is cut to 5 characters and "..." is added; text exactly
        // 5 long is left as it is.
        assertEquals("Hello...", CommonMethods.trimStringForTextView("Hello world", 5));
        assertEquals("Hello", CommonMethods.trimStringForTextView("Hello", 5));
        TimeZone zone = TimeZone.getDefault();
        try {
            // The default zone is set to one 5 hours 30 minutes ahead of UTC, and 10:00 comes back
            // 5:30 later as 15:30; the old default is restored in finally.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            assertEquals("15:30", CommonMethods.getDateInUtc("10:00", "HH:mm", "HH:mm"));
            // Text that does not parse with the pattern gives null.
            assertNull(CommonMethods.getDateInUtc("ten", "HH:mm", "HH:mm"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

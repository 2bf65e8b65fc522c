/*
 * Drives LoginActivity against the server started by Screens.server(), covering field checks,
 * email, phone and social logins, password reset and where each login leads. open waits until the
 * server's social keys show the social row, so every test acts after that request is done. The
 * destination depends on stored state: the exam in the "exam_name" shared preferences, a
 * nextActivity extra, or a stored live-class schedule id. Screens.next is used wherever the
 * started intent follows a server reply.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.R;
import com.belrozo.videobox.confapp.meeting.scene.RenderStatus;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.view.video.SpotlightVideoView;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pixplicity.easyprefs.library.Prefs;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Kept so tests can add users, look up sessions and rows, and remove and restore table rows.
     */
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = Screens.server();
    }

    private static LoginActivity open(Intent intent) throws InterruptedException {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Waiting for the keys makes later toasts and started intents belong to the action under
        // test, not to the screen's startup request.
        Screens.waitFor("the social keys", () -> screen.ll_content_social_login.getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Filling both fields and clicking runs the screen's own checks before any request is sent.
     */
    private static void logIn(LoginActivity screen, String username, String password) {
        screen.email.setText(username);
        screen.password.setText(password);
        screen.login.performClick();
    }


    private static void noExamStored(Activity activity) {
        // Clearing the exam_name preferences file removes the stored exam. commit() writes
        // synchronously, so the login that follows sees no exam.
        activity.getSharedPreferences("exam_name", 0).edit().clear().commit();
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheCodesMessages() throws Exception {
        LoginActivity screen = open(new Intent());
        // The empty email is reported first. The password message appears only once an email is
        // present.
        logIn(screen, "", "");
        assertEquals(screen.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
        logIn(screen, "demo.user@testapp.example", "");
        assertEquals(screen.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());

        logIn(screen, "demo.user@testapp.example", "wrong-password");
        // A wrong password leaves the login button visible, is_logged_in false, and no activity
        // started.
        Screens.waitForToast(screen.getString(R.string.wrong_credentials));
        assertEquals(View.VISIBLE, screen.login.getVisibility());
        assertFalse(Prefs.getBoolean("is_logged_in", false));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anEmailLoginStoresTheSessionAndOpensTheDashboardOfTheStoredExam() throws Exception {
        LoginActivity screen = open(new Intent());
        // Storing exam 555 beforehand is what sends a successful login straight to MainDashboard.
        CommonMethods.setNewExam(screen, 555, "SBI PO");
        logIn(screen, "demo.user@testapp.example", "demo1234");
        Intent dashboard = Screens.next(screen);
        assertEquals(MainDashboard.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(Prefs.getBoolean("is_logged_in", false));
        assertNotNull(server.store.session(Prefs.getString("cookie", "")));
        // The dashboard gets result 1 and a profile card whose name also goes to full_name in
        // Prefs.
        assertEquals(1, dashboard.getIntExtra("result", 0));
        assertEquals("Demo User", ((ProfileCardModal) dashboard.getSerializableExtra("profile_card")).getName());
        assertEquals("Demo User", Prefs.getString("full_name", ""));
    }

    @Test
    public void aPhoneLoginWithoutAStoredExamTakesTheAccountsExamOrGoesToTheExamChoice() throws Exception {
        // The demo user has exam 555: it becomes the stored exam.
        LoginActivity screen = open(new Intent());
        noExamStored(screen);
        logIn(screen, "9000000001", "demo1234");
        assertEquals(MainDashboard.class.getName(), Screens.next(screen).getComponent().getClassName());
        assertEquals("SBI PO", CommonMethods.getExamName(screen));

        // A number of another country is sent whole; this user has no exam yet.
        server.store.addUser("Joe Park", "", "12025550143", "joe-pass");
        screen = open(new Intent());
        noExamStored(screen);
        // With the picker on US, the country code 1 is put before the typed 2025550143, giving
        // 12025550143, the phone stored for this user.
        screen.ccp.setCountryForNameCode("US");
        logIn(screen, "2025550143", "joe-pass");
        // This user has no exam, so the login leads to the exam choice screen instead of the
        // dashboard.
        assertEquals(AllExamsPopularExamsForNewDesign.class.getName(), Screens.next(screen).getComponent().getClassName());
    }

    @Test
    public void aLostNetworkWhenTheAccountsExamIsAskedForShowsTheLoginAgain() throws Exception {
        LoginActivity screen = open(new Intent());
        noExamStored(screen);
        // Only the myaccount call fails. The login itself succeeds, and with no stored exam the
        // screen asks for the account's exam, hits the failure and returns to the login form. The
        // lambda returns null because failTheCallTo expects a value.
        Screens.failTheCallTo(server, "action=myaccount", () -> {
            logIn(screen, "demo.user@testapp.example", "demo1234");
            return null;
        });
        Screens.waitForToast(screen.getString(R.string.network_fail_message_one));
        assertEquals(View.VISIBLE, screen.login.getVisibility());
        // The loader is hidden as INVISIBLE and the login button shown again.
        assertEquals(View.INVISIBLE, screen.mkLoader.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theNextActivityExtraIsOpenedWithItsData() throws Exception {
        LoginActivity screen = open(new Intent().putExtra("nextActivity", SignUpActivity.class.getName())
                .putExtra("nextActivityIntentData", "{\"exam_id\":557,\"title\":\"JEE Main\",\"paid\":true}"));
        logIn(screen, "demo.user@testapp.example", "demo1234");
        Intent next = Screens.next(screen);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(557, next.getIntExtra("exam_id", 0));
        assertEquals("JEE Main", next.getStringExtra("title"));
        assertTrue(next.getBooleanExtra("paid", false));
    }

    @Test
    public void theServersKeysDecideTheSocialButtons() throws Exception {
        LoginActivity screen = open(new Intent());
        assertEquals(View.VISIBLE, screen.login_google.getVisibility());
        assertEquals(View.VISIBLE, screen.login_facebook.getVisibility());

        // Removing the first credentials row hides the social row. The finally block adds it back
        // (at the end of the table) so later tests still see keys.
        JsonElement given = server.store.table("social_signin_credentials").remove(0);
        try {
            LoginActivity without = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // settle is called so the keys request has been answered before visibility is checked.
            DashboardSession.settle();
            assertEquals(View.GONE, without.ll_content_social_login.getVisibility());
        } finally {
            server.store.table("social_signin_credentials").add(given);
        }
    }

    @Test
    public void aGoogleAccountLogsInThroughTheServerAndAFailedSignInShowsTheCodesDialog() throws Exception {
        LoginActivity screen = open(new Intent());
        noExamStored(screen);
        screen.login_google.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        // The sign-in is started for result with request code 7. Its serverClientId is the google
        // key plus ".apps.googleusercontent.com".
        assertEquals(7, signIn.requestCode);
        assertEquals("100000000001-demoapp3.apps.googleusercontent.com", signIn.intent.getStringExtra("serverClientId"));
        // The returned id, token, email and display name are sent to the server, which opens a
        // session under that name. The new account has no exam, so the exam choice opens.
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("id", "g-7")
                .putExtra("idToken", "google-token").putExtra("email", "gita@example.org").putExtra("displayName", "Gita Rao"));
        assertEquals(AllExamsPopularExamsForNewDesign.class.getName(), Screens.next(screen).getComponent().getClassName());
        assertEquals("Gita Rao", server.store.session(Prefs.getString("cookie", "")).get("name").getAsString());

        LoginActivity again = open(new Intent());
        again.login_google.performClick();
        signIn = shadowOf(again).getNextStartedActivityForResult();
        // A canceled result with statusCode 10 shows a CustomAlertDialog with the
        // google_signin_is_not_available_now text instead of starting anything.
        shadowOf(again).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent().putExtra("statusCode", 10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomAlertDialog);
        assertEquals(again.getString(R.string.google_signin_is_not_available_now),
                ((TextView) dialog.findViewById(R.id.tv_alert_body)).getText().toString());
    }

    @Test
    public void aFacebookAccountLogsInThroughTheServerAndOneWithoutEmailIsTold() throws Exception {
        LoginActivity screen = open(new Intent());
        // A stored exam makes the successful login open MainDashboard.
        CommonMethods.setNewExam(screen, 555, "SBI PO");
        screen.login_facebook.performClick();
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("access_token",
                new com.facebook.AccessToken("fb-token", "{\"id\":\"f-1\",\"first_name\":\"Farah\",\"last_name\":\"Ali\",\"email\":\"farah@example.org\"}")));
        assertEquals(MainDashboard.class.getName(), Screens.next(screen).getComponent().getClassName());
        assertEquals("f-1", server.store.find("users", "email", "farah@example.org").get("fb_id").getAsString());

        LoginActivity again = open(new Intent());
        again.login_facebook.performClick();
        login = shadowOf(again).getNextStartedActivityForResult();
        // One plain started intent queued by the click is consumed here, so the loop below only
        // sees intents started after the result.
        shadowOf(again).getNextStartedActivity();
        shadowOf(again).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("access_token",
                new com.facebook.AccessToken("fb-token-2", "{\"id\":\"f-2\",\"first_name\":\"No\",\"last_name\":\"Mail\"}")));
        Screens.waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_body)).getText().toString();
        // A profile without an email yields the emalinotfound_error_message text followed by
        // app_name and login, joined with no separator.
        assertEquals(again.getString(R.string.emalinotfound_error_message) + again.getString(R.string.app_name)
                + again.getString(R.string.login), message);
        // No screen of the app opens (the sign-in requests asked of others carry no component).
        Intent started;
        while ((started = shadowOf(again).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void forgotPasswordSendsTheEmailAndOpensTheCodeCheck() throws Exception {
        LoginActivity screen = open(new Intent());
        screen.tv_forget_password.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The forgot-password dialog opens on its email part. Submitting with the field empty only
        // toasts enter_email_first.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_forget_password_email).getVisibility());
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.enter_email_first), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_email)).setText("demo.user@testapp.example");
        dialog.findViewById(R.id.btn_submit).performClick();
        Intent check = Screens.next(screen);
        assertEquals(VerificationActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(VerificationActivity.MODE_FORGET_PASSWORD, check.getStringExtra("mode"));
        assertEquals("demo.user@testapp.example", check.getStringExtra("credential_value"));
        assertEquals("email", check.getStringExtra("VERIFICATION_MODE"));
        // The X-Device-Signup-Auth extra must equal a reset token the server stored in
        // password_resets for this email.
        assertNotNull(server.store.find("password_resets", "token", check.getStringExtra("X-Device-Signup-Auth")));
    }

    @Test
    public void theSignUpLinkOpensSignUpWithTheKeysAndSingleSignOnStaysOff() throws Exception {
        LoginActivity screen = open(new Intent());
        // Both single sign-on layouts stay GONE with the server's current settings.
        assertEquals(View.GONE, screen.rl_sso_login.getVisibility());
        assertEquals(View.GONE, screen.ll_sso_login.getVisibility());
        screen.ll_signup.performClick();
        Intent signUp = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // The sign-up link forwards the same fb and google keys that the server gave the login
        // screen.
        assertEquals("100000000000001", signUp.getStringExtra("fb"));
        assertEquals("100000000001-demoapp3", signUp.getStringExtra("google"));
    }

    @Test
    public void aLiveClassStoredBeforeTheLoginIsJoinedAfterIt() throws Exception {
        server.store.addUser("Nikhil Das", "nikhil.live@example.org", "9000000071", "nikhil-pass");
        LoginActivity screen = open(new Intent());
        // The schedule id is stored after open and before login. A successful login then opens
        // ZoomSession instead of the dashboard and removes the id, so reading it with default -1
        // gives -1.
        Prefs.putInt("live_classes_schedule_id", 701);
        logIn(screen, "nikhil.live@example.org", "nikhil-pass");
        Intent meeting = Screens.next(screen);
        assertEquals(ZoomSession.class.getName(), meeting.getComponent().getClassName());
        assertEquals(-1, Prefs.getInt("live_classes_schedule_id", -1));

        // Building ZoomSession joins the meeting the server holds for schedule 701 with its number
        // and password. The video view's render status ends Initialized.
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, meeting).setup().get();
        assertEquals("81234567890", PTApp.getInstance().getJoinedMeetingNumber());
        assertEquals("lc701", PTApp.getInstance().getJoinedMeetingPassword());
        assertEquals(RenderStatus.Initialized, ((SpotlightVideoView) session.findViewById(R.id.meeting_video)).mRenderStatus);
    }
}

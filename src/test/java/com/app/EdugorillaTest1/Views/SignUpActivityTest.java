/*
 * Drives the sign-up screen under Robolectric against the server that Screens starts before each
 * test. Each test opens a screen with open, fills it and clicks sign-up. It then reads the outcome
 * from toasts, dialogs, the next started activity, Prefs and the server's store, and takes codes
 * from Outbox. The extra fields and sign-up routes for other packages come from OtherPackage,
 * whose static name must be set before open builds the activity.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.EdugorillaTest1.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.pixplicity.easyprefs.library.Prefs;
import server.Outbox;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private Server server;

    /** The screen as other packages of the app have it: their extra fields and sign-up routes. */
    public static class OtherPackage extends SignUpActivity {
        /**
         * Static so it can be set before Robolectric creates the activity. It keeps its value from
         * one test to the next, so every test that opens OtherPackage sets it first.
         */
        static String name;

        @Override
        public String getPackageName() {
            return name;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = Screens.server();
    }

    /**
     * Builds the screen through setup and clears the exam_name preferences. It then waits until
     * the social-login row is visible, so tests act only after that row is shown. The test fails
     * if the row never appears within Screens.waitFor's limit.
     */
    private static <T extends SignUpActivity> T open(Class<T> screen) throws InterruptedException {
        T signUp = Robolectric.buildActivity(screen).setup().get();
        signUp.getSharedPreferences("exam_name", 0).edit().clear().commit();
        Screens.waitFor("the social keys", () -> signUp.ll_content_social_login.getVisibility() == View.VISIBLE);
        return signUp;
    }

    private static void fill(SignUpActivity screen, String name, String email, String mobile, String password, String confirm) {
        screen.name.setText(name);
        screen.email.setText(email);
        screen.mobile.setText(mobile);
        screen.password.setText(password);
        screen.et_confirm_password.setText(confirm);
    }

    /**
     * Reads the latest toast straight after the click, without waiting. This fits the validation
     * messages the screen shows before it contacts the server.
     */
    private static String click(SignUpActivity screen) {
        screen.sign_up.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code dialog, once the sign-up's reply has shown it. */
    private static Dialog codeDialog() throws InterruptedException {
        // Checks for the et_otp field because the latest dialog is not necessarily the code dialog
        // yet.
        Screens.waitFor("the code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_otp) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the code the Outbox delivered to the address into the code dialog. */
    private static void enterCode(String to) throws InterruptedException {
        Dialog dialog = codeDialog();
        // Takes the six digits that end the last message Outbox holds for this address. The
        // address is an email or, for packages that text the code, a phone number.
        Matcher code = Pattern.compile("(\\d{6})$").matcher(Outbox.last(to));
        assertTrue(code.find());
        ((EditText) dialog.findViewById(R.id.et_otp)).setText(code.group(1));
        dialog.findViewById(R.id.btn_verify).performClick();
    }

    @Test
    public void eachMissingOrWrongFieldGetsTheCodesMessage() throws Exception {
        // The assertions fix the order of the checks: name, mobile present, mobile valid, email
        // valid, password length, passwords match, then the agreement box. Each fill corrects only
        // the field that failed last.
        SignUpActivity screen = open(SignUpActivity.class);
        assertEquals(screen.getString(R.string.text_missing_name), click(screen));
        fill(screen, "Asha", "", "", "", "");
        assertEquals(screen.getString(R.string.text_mobile_missing), click(screen));
        fill(screen, "Asha", "", "12", "", "");
        assertEquals(screen.getString(R.string.invalid_mobile_no), click(screen));
        fill(screen, "Asha", "asha@", "9876543210", "", "");
        assertEquals(screen.getString(R.string.text_email_not_valid), click(screen));
        fill(screen, "Asha", "asha@example.org", "9876543210", "abc", "abc");
        assertEquals(screen.getString(R.string.too_short), click(screen));
        fill(screen, "Asha", "asha@example.org", "9876543210", "abcdef", "abcdeg");
        assertEquals(screen.getString(R.string.passwords_do_not_match), click(screen));
        fill(screen, "Asha", "asha@example.org", "9876543210", "abcdef", "abcdef");
        assertEquals(screen.getString(R.string.terms_conditions_not_accepted), click(screen));
        assertEquals(View.VISIBLE, screen.sign_up.getVisibility());
    }

    @Test
    public void aNewUserSignsUpWithTheCodeSentByEmailAndEndsLoggedIn() throws Exception {
        SignUpActivity screen = open(SignUpActivity.class);
        fill(screen, "Rohan Mehta", "rohan@example.org", "9876543211", "rohan123", "rohan123");
        screen.check_box_user_agreement.setChecked(true);
        // With every field valid and the box ticked, the click sends the sign-up to the server,
        // whose reply opens the code dialog that enterCode waits for.
        screen.sign_up.performClick();
        enterCode("rohan@example.org");
        assertEquals(AllExamsPopularExamsForNewDesign.class.getName(), Screens.next(screen).getComponent().getClassName());
        assertTrue(Prefs.getBoolean("is_logged_in", false));
        // The cookie saved in Prefs names a session on the server that belongs to the new user,
        // and the stored user keeps the phone that was typed in.
        assertEquals("Rohan Mehta", server.store.session(Prefs.getString("cookie", "")).get("name").getAsString());
        assertEquals("9876543211", server.store.find("users", "email", "rohan@example.org").get("phone").getAsString());
    }

    @Test
    public void aLostNetworkAtTheLoginAfterTheCodeLetsTheUserTryAgain() throws Exception {
        SignUpActivity screen = open(SignUpActivity.class);
        fill(screen, "Dev Kapoor", "dev@example.org", "9876543216", "dev12345", "dev12345");
        screen.check_box_user_agreement.setChecked(true);
        screen.sign_up.performClick();
        // Waits for the code dialog first, so the sign-up call has already been answered and the
        // call left to cancel is the login that verifying starts.
        codeDialog();
        // The code is entered while the server is held, so the auth/login call is still open when
        // failTheCallTo cancels it, the way a dropped connection would end it.
        Screens.failTheCallTo(server, "auth/login", () -> {
            enterCode("dev@example.org");
            return null;
        });
        Screens.waitForToast(screen.getString(R.string.network_fail_message_one));
        assertFalse(screen.social_progress.isShowing());
        assertEquals(View.VISIBLE, screen.sign_up.getVisibility());
        assertTrue(screen.sign_up.isEnabled());
    }

    @Test
    public void aTakenEmailIsRefusedWithTheServersMessage() throws Exception {
        SignUpActivity screen = open(SignUpActivity.class);
        // The test expects the server's store to already hold this email, so the sign-up is
        // refused and the server's own message appears as the toast.
        fill(screen, "Demo Again", "demo.user@testapp.example", "9876543212", "demo12345", "demo12345");
        screen.check_box_user_agreement.setChecked(true);
        screen.sign_up.performClick();
        Screens.waitForToast("An account with this email already exists. Please log in.");
        assertEquals(View.VISIBLE, screen.sign_up.getVisibility());
        assertTrue(screen.sign_up.isEnabled());
    }

    @Test
    public void aGoogleAccountWithoutAPhotoSignsUpThroughTheServer() throws Exception {
        SignUpActivity screen = open(SignUpActivity.class);
        screen.login_google.performClick();
        // The Google click starts the sign-in for a result. Answering it with an id, token, email
        // and display name, and no photo extra, hands that account to the screen as a successful
        // sign-in.
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("id", "g-9")
                .putExtra("idToken", "google-token").putExtra("email", "veda@example.org").putExtra("displayName", "Veda Nair"));
        assertEquals(AllExamsPopularExamsForNewDesign.class.getName(), Screens.next(screen).getComponent().getClassName());
        assertEquals("Veda Nair", server.store.session(Prefs.getString("cookie", "")).get("name").getAsString());
    }

    @Test
    public void thePrivacyLinkOpensItsPageAndTheLoginLinkTheLoginScreen() throws Exception {
        SignUpActivity screen = open(SignUpActivity.class);
        Spanned agreement = (Spanned) screen.tv_terms_and_privacy.getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(screen.tv_terms_and_privacy);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(screen.getString(R.string.data_policy), page.getStringExtra("title"));
        assertEquals(screen.getString(R.string.BASE_URL) + "/static/media/android-wl-privacy-policy.html", page.getStringExtra("url"));

        screen.link_to_login.performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen starts with the fb extra holding this value, and the sign-up screen
        // finishes itself.
        assertEquals("100000000000001", login.getStringExtra("fb"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPackageAskingForStateDistrictAndPinSendsThemWithTheSignUp() throws Exception {
        OtherPackage.name = "com.app.testseries.client09";
        OtherPackage screen = open(OtherPackage.class);
        assertEquals(View.VISIBLE, screen.signup_extra_fields_state.getVisibility());
        // The state list fills asynchronously; four entries are expected, and selecting position
        // two loads that state's districts.
        Screens.waitFor("the states", () -> screen.spinner_state.getCount() == 4);
        screen.spinner_state.setSelection(2);
        Screens.waitFor("Maharashtra's districts", () -> screen.spinner_district.getCount() == 4
                && "Pune".equals(screen.spinner_district.getItemAtPosition(2)));
        fill(screen, "Tara Joshi", "tara@example.org", "9876543213", "tara1234", "tara1234");
        screen.check_box_user_agreement.setChecked(true);
        // With every other field valid, the missing district is reported first; once a district is
        // chosen, the missing pin code is reported.
        assertEquals(screen.getString(R.string.district_field_empty), click(screen));
        screen.spinner_district.setSelection(2);
        // The spinner's selection listener records the choice in selected_district only after the
        // looper runs, so the test waits for it before clicking.
        Screens.waitFor("the district", () -> "Pune".equals(screen.selected_district));
        assertEquals(screen.getString(R.string.pincode_missing), click(screen));
        screen.et_pin_code.setText("411001");
        screen.sign_up.performClick();
        enterCode("tara@example.org");
        Screens.next(screen);
        JsonObject fields = server.store.find("users", "email", "tara@example.org").getAsJsonObject("custom_fields");
        assertEquals("Maharashtra", fields.get("state").getAsString());
        assertEquals("Pune", fields.get("district").getAsString());
        assertEquals("411001", fields.get("pincode").getAsString());
    }

    @Test
    public void aPackageWithDirectSignUpLogsInAtOnceAndOneWithMobileCodesSendsTheCodeToThePhone() throws Exception {
        OtherPackage.name = "com.app.testseries.client18";
        // This package signs up without a code: the click leads straight to the exams screen, the
        // mobile is saved in Prefs, and Outbox holds nothing for the email.
        OtherPackage direct = open(OtherPackage.class);
        fill(direct, "Uma Rao", "uma@example.org", "9876543214", "uma12345", "uma12345");
        direct.check_box_user_agreement.setChecked(true);
        direct.sign_up.performClick();
        assertEquals(AllExamsPopularExamsForNewDesign.class.getName(), Screens.next(direct).getComponent().getClassName());
        assertEquals("9876543214", Prefs.getString("mobile", ""));
        assertFalse(Outbox.last("uma@example.org") != null);

        OtherPackage.name = "com.app.testseries.client13";
        // This package sends the code to the phone, so enterCode looks up the mobile number in
        // Outbox instead of the email.
        OtherPackage byMobile = open(OtherPackage.class);
        fill(byMobile, "Ila Sen", "ila@example.org", "9876543215", "ila12345", "ila12345");
        byMobile.check_box_user_agreement.setChecked(true);
        byMobile.sign_up.performClick();
        enterCode("9876543215");
        assertEquals(AllExamsPopularExamsForNewDesign.class.getName(), Screens.next(byMobile).getComponent().getClassName());
        assertEquals("Ila Sen", server.store.session(Prefs.getString("cookie", "")).get("name").getAsString());
    }
}

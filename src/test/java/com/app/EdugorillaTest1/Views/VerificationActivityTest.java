/*
 * Drives the password-reset path of VerificationActivity. The reset request goes to the server
 * through the app's own Retrofit client, and the screen is opened with the intent the login dialog
 * would build. The mailed code from Outbox is then typed with a new password. The test checks a
 * mismatched confirmation, then a wrong code, then a correct reset that the server must accept as
 * a login.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import server.Outbox;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    /** The password reset as the login screen's forgot-password dialog starts it (email mode). */
    private static Intent forgotPassword(String email) throws Exception {
        // Executed synchronously on the test thread. The X-Device-Signup-Auth header from the
        // server's reply is copied into the intent, along with the email and the forget-password
        // mode.
        retrofit2.Response<String> sent = ApiClient.getInstance().getClient(false).create(ApiInterface.class)
                .ForgotPassword(RequestBody.create(MediaType.get("application/json"), "{\"phone\":\"\",\"email\":\"" + email + "\"}")).execute();
        return new Intent().putExtra("credential_value", email)
                .putExtra("X-Device-Signup-Auth", sent.headers().get("X-Device-Signup-Auth"))
                .putExtra("username", "").putExtra("password", "").putExtra("VERIFICATION_MODE", "email")
                .putExtra("mode", VerificationActivity.MODE_FORGET_PASSWORD);
    }

    private static void type(VerificationActivity screen, String otp, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.et_otp)).setText(otp);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_confirm_new_password)).setText(confirm);
        screen.findViewById(R.id.btn_verify).performClick();
    }

    @Test
    public void theMailedCodeAndANewPasswordResetThePassword() throws Exception {
        Server server = Screens.server();
        server.store.addUser("Nita Bose", "nita@example.org", "9000000041", "old-pass");
        Intent intent = forgotPassword("nita@example.org").setClass(RuntimeEnvironment.getApplication(), VerificationActivity.class);
        VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        // In forget-password mode the new-password fields are shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_new_password).getVisibility());

        Matcher mailed = Pattern.compile("(\\d{6})$").matcher(Outbox.last("nita@example.org"));
        assertTrue(mailed.find());
        String code = mailed.group(1);
        type(screen, code, "new-pass", "new-pasz");
        Screens.waitForToast(screen.getString(R.string.passwords_do_not_match));

        // Any six digits other than the mailed code will do; choosing 111111 when the code happens
        // to be 000000 keeps the code wrong.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(screen, wrong, "new-pass", "new-pass");
        Screens.waitForToast("Invalid OTP");
        // A wrong code shows the server's message and leaves the screen open for another try.
        assertFalse(screen.isFinishing());

        type(screen, code, "new-pass", "new-pass");
        Screens.waitFor("the screen to close", screen::isFinishing);
        assertEquals(screen.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        // The server's store now logs the user in with the new password.
        assertTrue(server.store.login("nita@example.org", "new-pass") != null);
    }
}

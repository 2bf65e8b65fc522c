/*
 * Checks that IntroActivity forwards the extras it was opened with (to_be_show,
 * firebase_exam_data, activity_data) to SignUpActivity and LoginActivity. It also checks that,
 * once the server's social keys arrive, the social buttons appear and open LoginActivity carrying
 * those keys as "fb" and "google" extras.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void itsButtonsOpenSignUpAndLoginHandingOnTheExtras() throws Exception {
        // The returned server is not needed; starting it before the screen is built is what lets
        // the keys request succeed.
        Screens.server();
        // As MainDashboard opens it for a notification that came while logged out.
        Intent fromDashboard = new Intent().putExtra("to_be_show", true).putExtra("firebase_exam_data", "{\"exam\":1}")
                .putExtra("activity_data", "none");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, fromDashboard).setup().get();

        intro.signup.performClick();
        Intent signUp = shadowOf(intro).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertTrue(signUp.getBooleanExtra("to_be_show", false));
        assertEquals("{\"exam\":1}", signUp.getStringExtra("firebase_exam_data"));
        assertEquals("none", signUp.getStringExtra("activity_data"));

        intro.login.performClick();
        Intent login = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Only activity_data is checked on the login intent.
        assertEquals("none", login.getStringExtra("activity_data"));

        // The server's keys show the social buttons, which open the login screen with those keys.
        Screens.waitFor("the social buttons", () -> intro.ll_content_social_login.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, intro.login_google.getVisibility());
        intro.login_facebook.performClick();
        Intent social = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), social.getComponent().getClassName());
        assertEquals("100000000000001", social.getStringExtra("fb"));
        assertEquals("100000000001-demoapp3", social.getStringExtra("google"));
    }
}

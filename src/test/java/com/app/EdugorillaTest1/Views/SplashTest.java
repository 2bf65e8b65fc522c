/*
 * Checks where Splash sends the user: IntroActivity when is_logged_in is false and MainDashboard
 * when it is true, with Splash finishing itself in both cases.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pixplicity.easyprefs.library.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Writes the flag before building Splash, which makes its choice during setup, and returns the
     * class of the activity it started.
     */
    private static String next(boolean loggedIn) {
        Prefs.putBoolean("is_logged_in", loggedIn);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aLoggedOutUserGoesToTheLandingScreen() {
        assertEquals(IntroActivity.class.getName(), next(false));
    }

    @Test
    public void aLoggedInUserGoesToTheDashboard() {
        assertEquals(MainDashboard.class.getName(), next(true));
    }
}

/*
 * Base of the screens that need a chosen exam and a logged-in user (the dashboard, the cart, the
 * test instructions): sends the user to choose an exam when none is stored, and logs out.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Intent;

import com.app.EdugorillaTest1.Helpers.CommonMethods;

import com.pixplicity.easyprefs.library.Prefs;

public class EduGorillaBaseAppCompatActivity extends EdugorillaAppCompatActivity {

    /** With no exam stored (nor one set for the app), opens the exam choice instead of this screen. */
    public void sendToPopularExamsIfExamIdNotSet() {
        if (CommonMethods.getExamIDBase(this) == null) {
            startActivity(new Intent(this, AllExamsPopularExamsForNewDesign.class));
            finish();
        }
    }

    /**
     * Logs the user out: the device's push token is removed from the server, the session is
     * forgotten, and the landing screen opens in place of every screen.
     */
    public void initiateLogoutProcess() {
        CommonMethods.sendFCMTokenToServer(true);
        Prefs.putString("cookie", "");
        Prefs.putBoolean("is_logged_in", false);
        startActivity(new Intent(this, IntroActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}

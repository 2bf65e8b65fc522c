/*
 * The launcher, and the app's restart point (CommonMethods): a logged-in user (prefs is_logged_in) goes on
 * to MainDashboard, any other to the landing screen.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;

import com.pixplicity.easyprefs.library.Prefs;

public class Splash extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Prefs.getBoolean("is_logged_in", false) ? MainDashboard.class : IntroActivity.class));
        finish();
    }
}

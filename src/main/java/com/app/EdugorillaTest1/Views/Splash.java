/*
 * The launcher, and the app's restart point (CommonMethods): a logged-in user (prefs is_logged_in) goes on
 * to MainDashboard, any other to the landing screen.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;

import g.p.a.e.f.r.n_2;

public class Splash extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, n_2.r0("is_logged_in", false) ? MainDashboard.class : IntroActivity.class));
        finish();
    }
}

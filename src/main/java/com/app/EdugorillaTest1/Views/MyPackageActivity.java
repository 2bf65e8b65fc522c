/*
 * The user's bought packages, opened from the dashboard's drawer (and by the show_bought_packages extra).
 * The plainest screen that opens: its title.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

import com.app.EdugorillaTest1.R;

public class MyPackageActivity extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.text_my_purchases);
    }
}

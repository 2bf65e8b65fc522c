/*
 * The videos and files downloaded to the device, opened from the dashboard's drawer and its offline dialog.
 * The plainest screen that opens: its title.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

import com.app.EdugorillaTest1.R;

public class MyDownloadActivity extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.text_my_downloads);
    }
}

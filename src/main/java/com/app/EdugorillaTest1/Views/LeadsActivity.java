/*
 * The enquiry (lead) form, opened from the dashboard's drawer.
 * The plainest screen that opens: its title.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

import com.app.EdugorillaTest1.R;

public class LeadsActivity extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.text_enquiry);
    }
}

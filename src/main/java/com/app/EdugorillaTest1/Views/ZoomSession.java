/*
 * The live-class meeting screen: it receives the meeting's credentials (extras zoom_meeting_id,
 * zoom_meeting_password, live_class_schedule_id) and shows which meeting is being joined.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.widget.TextView;

import com.app.EdugorillaTest1.R;

public class ZoomSession extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_session);
        ((TextView) findViewById(R.id.tv_meeting_id)).setText(getString(R.string.zoom_session_meeting_id, getIntent().getStringExtra("zoom_meeting_id")));
    }
}

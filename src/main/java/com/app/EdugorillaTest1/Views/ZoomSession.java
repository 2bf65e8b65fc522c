/*
 * The live-class meeting screen: it receives the meeting's credentials (extras zoom_meeting_id,
 * zoom_meeting_password, live_class_schedule_id), shows which meeting is being joined, registers the
 * app with the meeting SDK, hands the credentials to the meeting engine and, once joined, runs the
 * meeting's video view.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.widget.TextView;

import com.app.EdugorillaTest1.R;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.view.video.SpotlightVideoView;
import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.androidlib.app.ZmBaseApplication;

public class ZoomSession extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_session);
        String meetingId = getIntent().getStringExtra("zoom_meeting_id");
        ((TextView) findViewById(R.id.tv_meeting_id)).setText(getString(R.string.zoom_session_meeting_id, meetingId));
        ZmBaseApplication.setApplication(getApplication());
        if (PTApp.getInstance().joinMeeting(meetingId, getIntent().getStringExtra("zoom_meeting_password"))) {
            ((SpotlightVideoView) findViewById(R.id.meeting_video)).init(this, VideoRenderer.Type.Spotlight);
        }
    }
}

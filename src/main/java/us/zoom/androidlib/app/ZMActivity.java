/*
 * Base of the meeting SDK's screens: an AppCompat activity that registers the host application with
 * the SDK when it is created.
 */
package us.zoom.androidlib.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ZMActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZmBaseApplication.setApplication(getApplication());
    }
}

/*
 * Base of the meeting SDK's screens: an AppCompat activity that registers the host application with
 * the SDK when it is created, and is active while it is started.
 */
package us.zoom.androidlib.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

public class ZMActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZmBaseApplication.setApplication(getApplication());
    }

    public boolean isActive() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}

/*
 * Base activity of the meeting SDK's screens.
 */
package us.zoom.androidlib.app;

import androidx.appcompat.app.AppCompatActivity;

public class ZMActivity extends AppCompatActivity {
}

/*
 * Stand-in for the meeting SDK's conference screen (the meeting's own UI, not part of this app): an
 * SDK activity without a toolbar.
 */
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;

public class ConfActivity extends ZMActivity {
    /** Height of the meeting toolbar in pixels; this screen shows none. */
    public int getToolbarHeight() {
        return 0;
    }
}

/*
 * Base of the conference screen's bottom sheets: a sheet that comes up first hides the more-action
 * sheet it may have been opened from (hideMoreActionSheet, which each sheet fills as it needs).
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;

public class BottomSheetBase extends ZMBaseBottomSheetFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideMoreActionSheet();
    }

    public void hideMoreActionSheet() {
    }
}

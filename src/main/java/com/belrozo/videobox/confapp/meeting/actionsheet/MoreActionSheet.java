/*
 * The conference screen's "more" actions sheet.
 */
package com.belrozo.videobox.confapp.meeting.actionsheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.ui.bottomsheet.BottomSheetBase;

public class MoreActionSheet extends BottomSheetBase {

    /**
     * Dismisses the more-action sheets shown in the fragment manager.
     */
    public static void dismiss(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof MoreActionSheet) {
                ((MoreActionSheet) fragment).dismiss();
            }
        }
    }
}

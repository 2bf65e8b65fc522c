/*
 * Full emoji bottom sheet that is shown only when a shouldShow check under a fixed tag passes.
 * When asked to hide the more-action sheet, it dismisses that sheet only if it is hosted in a
 * ConfActivity.
 */
package com.belrozo.videobox.confapp.meeting.reaction;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.meeting.actionsheet.MoreActionSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.BottomSheetBase;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;

public class ZmFullEmojiSheet extends BottomSheetBase {

    public static void show(FragmentManager fragmentManager) {
        // One tag string serves both the shouldShow check and showNow, so the duplicate check
        // looks for the same fragment that gets added.
        String className = "ZmBaseFullEmojiSheet";
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, className, null)) {
            return;
        }
        ZmFullEmojiSheet emojiSheet = new ZmFullEmojiSheet();
        emojiSheet.showNow(fragmentManager, className);
    }

    @Override
    public void hideMoreActionSheet() {
        if (getActivity() instanceof ConfActivity) {
            MoreActionSheet.dismiss(getActivity().getSupportFragmentManager());
        }
    }
}

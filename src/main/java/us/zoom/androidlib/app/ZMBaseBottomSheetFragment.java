/*
 * Base of the meeting SDK's bottom sheets: a material bottom sheet dialog, shown under a tag at most
 * once per fragment manager.
 */
package us.zoom.androidlib.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ZMBaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Whether a sheet may be shown under the tag: not while one is there already, whatever arguments
     * (args) the new one would get.
     */
    public static boolean shouldShow(FragmentManager fragmentManager, String tag, Bundle args) {
        return fragmentManager.findFragmentByTag(tag) == null;
    }
}

/*
 * Moving a meeting from another of the user's devices to this one: whether the account may, and
 * the dialog that asks before the engine moves it.
 */
package com.belrozo.videobox.utils.meeting;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.videomeetings.R;

public class TransferMeetingHelper {
    public static boolean isTransferEnabled() {
        return PTApp.getInstance().isTransferMeetingEnabled();
    }

    public static void showTransferDialog(String name, String code, @Nullable FragmentManager fm) {
        // No dialog is shown without a fragment manager or once its state is saved, because
        // DialogFragment.show commits a transaction, and committing after state is saved throws
        // IllegalStateException.
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        // The name and code travel in the arguments bundle rather than in fields, so a dialog that
        // the system recreates still has them.
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("code", code);
        TransferDialog dialog = new TransferDialog();
        dialog.setArguments(args);
        dialog.show(fm, TransferDialog.TAG);
    }

    public static class TransferDialog extends DialogFragment {
        public static final String TAG = "TransferMeetingDialog";

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // requireArguments throws when there are no arguments; showTransferDialog always sets
            // them before showing.
            String name = requireArguments().getString("name");
            String code = requireArguments().getString("code");
            // The message puts the name over the code. Switch passes the code to
            // PTApp.transferMeeting, and Cancel has a null listener, so it only closes the dialog.
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.zm_transfer_meeting_title)
                    .setMessage(name + "\n" + code)
                    .setPositiveButton(R.string.zm_btn_switch, (d, which) -> PTApp.getInstance().transferMeeting(code))
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .create();
        }
    }
}

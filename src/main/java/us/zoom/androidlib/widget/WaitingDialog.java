/*
 * The meeting SDK's "please wait" dialog: a spinner with the message whose string id it is given.
 */
package us.zoom.androidlib.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class WaitingDialog extends DialogFragment {
    private static final String ARG_MESSAGE = "messageResId";

    /**
     * The string id is kept in the fragment's arguments, not in a field, so it is still there when
     * the system recreates the fragment.
     */
    public static WaitingDialog newInstance(int messageResId) {
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE, messageResId);
        WaitingDialog dialog = new WaitingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        // requireArguments throws if the dialog was built without newInstance; the id becomes text
        // only when the dialog itself is built.
        dialog.setMessage(getString(requireArguments().getInt(ARG_MESSAGE)));
        return dialog;
    }
}

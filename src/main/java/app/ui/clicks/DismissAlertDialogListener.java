/*
 * Keeps the CustomAlertDialog given at construction and dismisses it each time the view this
 * listener is attached to is clicked.
 */
package app.ui.clicks;

import android.view.View;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;

public final class DismissAlertDialogListener implements View.OnClickListener {

    public final CustomAlertDialog dialog;

    public DismissAlertDialogListener(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}

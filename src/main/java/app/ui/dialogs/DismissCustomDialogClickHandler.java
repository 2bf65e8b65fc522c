/*
 * Stores the CustomAlertDialog passed in and dismisses it on each click; the clicked view argument
 * is ignored entirely.
 */
package app.ui.dialogs;

import android.view.View;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;

public final class DismissCustomDialogClickHandler implements View.OnClickListener {

    public final CustomAlertDialog dialog;

    public DismissCustomDialogClickHandler(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * Click listener bound to a single CustomAlertDialog at construction; any click on the attached
 * view dismisses that dialog.
 */
package app.ui.dialogs;

import android.view.View;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;

public final class DismissCustomDialogListener implements View.OnClickListener {

    public final CustomAlertDialog dialog;

    public DismissCustomDialogListener(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}

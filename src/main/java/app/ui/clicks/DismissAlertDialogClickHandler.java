/*
 * Holds one CustomAlertDialog from its constructor and calls dismiss on it for every click,
 * without using the clicked view.
 */
package app.ui.clicks;

import android.view.View;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;

public final class DismissAlertDialogClickHandler implements View.OnClickListener {

    public final CustomAlertDialog dialog;

    public DismissAlertDialogClickHandler(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}

/*
 * Keeps one CustomAlertDialog and dismisses it when the view carrying this listener is clicked;
 * the view is unused.
 */
package app.ui.prompts;

import android.view.View;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;

public final class DismissPromptListener implements View.OnClickListener {

    public final CustomAlertDialog dialog;

    public DismissPromptListener(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}

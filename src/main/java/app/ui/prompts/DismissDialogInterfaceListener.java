/*
 * One stateless listener for DialogInterface buttons. It dismisses whichever dialog sent the
 * click, ignoring which button, so the instance serves any dialog.
 */
package app.ui.prompts;

import android.content.DialogInterface;

public final class DismissDialogInterfaceListener implements
		DialogInterface.OnClickListener {

    public static final DismissDialogInterfaceListener instance = new DismissDialogInterfaceListener();

	private DismissDialogInterfaceListener() {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

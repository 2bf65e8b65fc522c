/*
 * Wraps one Snackbar and calls its dismiss on each click; the clicked view is ignored, so any view
 * may carry it.
 */
package app.ui.snackbars;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class DismissSnackbarClickHandler implements View.OnClickListener {

    public final Snackbar snackbar;

    public DismissSnackbarClickHandler(Snackbar snackbar) {
		this.snackbar = snackbar;
	}

	@Override
	public final void onClick(View view) {
		snackbar.dismiss();
	}
}

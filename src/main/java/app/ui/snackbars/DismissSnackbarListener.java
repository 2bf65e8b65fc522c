/*
 * Holds a Snackbar given at construction and dismisses it on every click of the listened view,
 * which is unused.
 */
package app.ui.snackbars;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class DismissSnackbarListener implements View.OnClickListener {

    public final Snackbar snackbar;

    public DismissSnackbarListener(Snackbar snackbar) {
		this.snackbar = snackbar;
	}

	@Override
	public final void onClick(View view) {
		snackbar.dismiss();
	}
}

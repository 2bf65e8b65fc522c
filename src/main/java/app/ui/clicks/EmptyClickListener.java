/*
 * Single shared, stateless click listener; its private constructor prevents other instances, and
 * onClick does nothing.
 */
package app.ui.clicks;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener instance = new EmptyClickListener();

	private EmptyClickListener() {
	}

	@Override
	public final void onClick(View v) {
	}
}

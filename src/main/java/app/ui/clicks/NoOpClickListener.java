/*
 * One shared instance, reachable only through instance, whose onClick ignores every click.
 */
package app.ui.clicks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

	private NoOpClickListener() {
	}

	@Override
	public final void onClick(View v) {
	}
}

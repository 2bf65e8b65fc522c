/*
 * Captures a report dialog's spinner, text field, item list, loader, submit button, parent dialog
 * and strings when built. On a click, it forwards them unchanged, plus the clicked view, to
 * ReportQuestionDialog.onReportSubmitClick. The strings and ints are fixed at construction. The
 * widget fields are references, so the callee sees their state at click time.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.EdugorillaTest1.CustomDialogs.ReportQuestionDialog;
import com.tuyenmonkey.mkloader.MKLoader;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.List;

public final class ReportQuestionSubmitListener implements View.OnClickListener {

	public final ReportQuestionDialog dialog;

	public final BetterSpinner spinner;

	public final EditText editText;

	public final List items;

	public final String label;

	public final int index;

	public final String title;

	public final String message;

	public final int count;

	public final MKLoader loader;

	public final Button submitButton;

	public final Dialog parentDialog;

	public final String hint;

	public ReportQuestionSubmitListener(ReportQuestionDialog dialog,
			BetterSpinner spinner, EditText editText, List items, String label,
			int index, String title, String message, int count,
			MKLoader loader, Button submitButton, Dialog parentDialog,
			String hint) {
		this.dialog = dialog;
		this.spinner = spinner;
		this.editText = editText;
		this.items = items;
		this.label = label;
		this.index = index;
		this.title = title;
		this.message = message;
		this.count = count;
		this.loader = loader;
		this.submitButton = submitButton;
		this.parentDialog = parentDialog;
		this.hint = hint;
	}

	@Override
	public final void onClick(View v) {
		// Argument order must match onReportSubmitClick. Label, title, message and hint are all
		// Strings, and index and count are both ints, so swapping two of them would still compile.
		this.dialog.onReportSubmitClick(this.spinner, this.editText, this.items,
				this.label, this.index, this.title, this.message, this.count,
                this.loader, this.submitButton, this.parentDialog,
				this.hint, v);
	}
}

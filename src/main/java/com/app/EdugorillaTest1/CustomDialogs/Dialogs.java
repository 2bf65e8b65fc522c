/*
 * Dialog helpers the screens share: an error message with an OK button, and showing or dismissing
 * a dialog without failing when its window is already gone.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.content.Context;

import com.app.EdugorillaTest1.R;

public class Dialogs {
    public final Context context;

    public Dialogs(Context context) {
        this.context = context;
    }

    public static void showErrorDialog(Context context, String message) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setBody(message).setButton3(context.getString(R.string.text_ok), view -> dialog.dismiss());
        showDialogWithExceptionHandling(dialog);
    }

    public static void showDialogWithExceptionHandling(Dialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

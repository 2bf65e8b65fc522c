/*
 * The dashboard's "rate us" dialog: asks the user to rate the app and, on "Rate now", opens the
 * app's page on the store (the store itself is outside the app), or closes on "Later".
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.EdugorillaTest1.R;

public class PlayStoreRatingDialog extends CustomAlertDialog {

    public PlayStoreRatingDialog(Context context) {
        super(context);
    }

    /** Shows the dialog with the given message, or the default one when it is empty. */
    public void show(String message) {
        Context context = getContext();
        setBody(message.isEmpty() ? context.getString(R.string.rate_us_message) : message);
        setButton1(context.getString(R.string.rate_later), view -> dismiss());
        setButton3(context.getString(R.string.rate_now), view -> {
            dismiss();
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        });
        show();
    }
}

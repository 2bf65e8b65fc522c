/*
 * The meeting SDK's toast: a message, with an optional title line, shown at the top of the screen at
 * the given offsets (for example below a toolbar).
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ZMToast {
    public static void show(Context context, CharSequence msg, int duration, CharSequence title, int xOffset, int yOffset) {
        CharSequence text = title == null ? msg : title + "\n" + msg;
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
        toast.show();
    }
}

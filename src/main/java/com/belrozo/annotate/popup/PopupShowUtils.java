/*
 * Places a menu bar popup above a box of an anchor view.
 */
package com.belrozo.annotate.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopupShowUtils {
    /**
     * With keepInContent, cuts the box (in the coordinates of a view that fills the activity's content)
     * to the content area, so that a box panned partly out of sight still gets its bar in sight.
     */
    public static void offsetMenuBarRect(Activity activity, Rect rect, boolean keepInContent) {
        if (!keepInContent || activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            rect.intersect(0, 0, content.getWidth(), content.getHeight());
        }
    }

    /**
     * Shows the popup centred above the box (in the anchor's coordinates), or below it when there is
     * no room above; a popup already showing moves there.
     */
    public static void showTopPopup(PopupWindow popup, View anchor, Rect rect) {
        if (anchor.getWindowToken() == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = Math.max(0, location[0] + rect.centerX() - content.getMeasuredWidth() / 2);
        int y = location[1] + rect.top - content.getMeasuredHeight();
        if (y < 0) {
            y = location[1] + rect.bottom;
        }
        if (popup.isShowing()) {
            popup.update(x, y, -1, -1);
        } else {
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }
}

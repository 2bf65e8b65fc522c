/*
 * The platform's pinch detector under the meeting SDK's name, with its listener base.
 */
package us.zoom.androidlib.util;

import android.content.Context;
import android.view.ScaleGestureDetector;

public class ZmScaleGestureDetector extends ScaleGestureDetector {

    public ZmScaleGestureDetector(Context context, SimpleZmOnScaleGestureListener listener) {
        super(context, listener);
    }

    public static class SimpleZmOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    }
}

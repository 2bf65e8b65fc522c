/*
 * The meeting SDK's RecyclerView.
 */
package us.zoom.androidlib.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only the code and layout-inflation constructors are declared, so the view can be made in code or
 * from XML, and subclasses cannot pass a default style attribute.
 */
public class ZMRecyclerView extends RecyclerView {
    public ZMRecyclerView(Context context) {
        super(context);
    }

    public ZMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

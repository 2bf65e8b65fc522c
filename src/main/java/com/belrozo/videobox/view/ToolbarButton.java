/*
 * A big home-toolbar button: an icon in a coloured box over a label. The layout gives the first
 * icon and label (android:src, android:text); enabling or disabling the button greys both.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToolbarButton extends LinearLayout {
    public final ImageView imageView;
    public final TextView textView;

    public ToolbarButton(Context context) {
        this(context, null);
    }

    public ToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // A LinearLayout is not clickable by default. The button itself must take the tap, because
        // BaseMeetingToolbar.onClick casts the clicked view to ToolbarButton.
        setClickable(true);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(imageView);
        addView(textView);
        // Reads android:src and android:text from the layout; indexes 0 and 1 follow this array's
        // order. From the code-only constructor, attrs is null, so the button starts with no icon
        // and no text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        imageView.setImageDrawable(a.getDrawable(0));
        textView.setText(a.getText(1));
        // A TypedArray must be recycled once read.
        a.recycle();
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled state is passed down to the icon and label so their state-aware drawables and
        // text colours switch to their disabled look together.
        super.setEnabled(enabled);
        imageView.setEnabled(enabled);
        textView.setEnabled(enabled);
    }
}

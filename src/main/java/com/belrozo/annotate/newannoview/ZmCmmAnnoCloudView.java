/*
 * Base of the cloud whiteboard's annotation view: it holds the view that getView supplies, checks the
 * local video when it is shown (attached) and restores it when it goes away (detached).
 */
package com.belrozo.annotate.newannoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ZmCmmAnnoCloudView extends FrameLayout {
    public ZmCmmAnnoCloudView(Context context) {
        super(context);
        init(context);
    }

    public ZmCmmAnnoCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZmCmmAnnoCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        addView(getView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkVideoState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        restoreVideoState();
    }

    public abstract void checkVideoState();

    public abstract View getView(Context context);

    public abstract void restoreVideoState();
}

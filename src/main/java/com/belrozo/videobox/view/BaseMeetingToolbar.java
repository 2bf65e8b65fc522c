/*
 * Base of the meeting SDK's home toolbars: the five big buttons, their look (the icon box's size
 * and background) and their clicks, which go to the listener the home screen sets. Subclasses
 * build the buttons in initView, which the constructor runs, and refresh them in
 * updateToolbarState.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

public abstract class BaseMeetingToolbar extends LinearLayout implements View.OnClickListener {
    /** Told which toolbar button was tapped. */
    public interface Listener {
        void onToolbarButtonClick(ToolbarButton button);
    }

    public ToolbarButton btnJoin;
    public ToolbarButton btnStart;
    public ToolbarButton btnShareScreen;
    public ToolbarButton btnSchedule;
    public ToolbarButton btnCallRoom;
    @Nullable
    private Listener listener;

    public BaseMeetingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
    }

    public abstract void initView(Context context);

    public void updateToolbarState() {
    }

    @Nullable
    public abstract FragmentManager getTabletFragmentMgr();

    public void setButtonStyle(ToolbarButton button, int size, int backgroundRes) {
        ViewGroup.LayoutParams lp = button.imageView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        button.imageView.setLayoutParams(lp);
        button.imageView.setBackgroundResource(backgroundRes);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onToolbarButtonClick((ToolbarButton) v);
        }
    }
}

/*
 * Stand-in for the render engine's GL button unit (native in the meeting SDK). No scene here creates
 * one; a scene offers touches to any it holds.
 */
package com.belrozo.videobox.confapp;

import android.view.MotionEvent;

public abstract class GLButton implements IRendererUnit {
    public abstract boolean onTouchEvent(MotionEvent event);
}

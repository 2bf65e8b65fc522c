/*
 * Checks the label text and the bar values that ProgressBarAnimation sets for a single frame. It
 * calls applyTransformation directly with a chosen interpolated time instead of running the
 * animation. One bar and one label are shared by all the assertions, so each call overwrites what
 * the previous one set.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressBarAnimationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    private final TextView label = new TextView(context);

    private String label(String extra, String type, float from, float to, float time) {
        new ProgressBarAnimation(context, bar, label, extra, type, from, to).applyTransformation(time, new Transformation());
        return label.getText().toString();
    }

    @Test
    public void labelModes() {
        // "int" and "/" show the fixed from/to pair on every frame.
        assertEquals("3/10", label("int", "/", 3, 10, 0.5f));
        assertEquals(3, bar.getProgress());
        assertEquals(10, bar.getMax());
        // With "/" the pair keeps a decimal only where a value has one, as in "7.5/10" and
        // "7/9.5".
        assertEquals("7.5/10", label("", "/", 7.5f, 10, 0.2f));
        assertEquals("7/9.5", label("", "/", 7, 9.5f, 0.2f));

        // Otherwise the interpolated value on a 0-100 bar, with type as the suffix.
        assertEquals("50%", label("", "%", 0, 100, 0.5f));
        assertEquals(50, bar.getProgress());
        assertEquals(100, bar.getMax());
        // At time 1 the value is the end value, 33.333, shown with two decimals as "33.33%".
        assertEquals("33.33%", label("", "%", 0, 33.333f, 1f));
        assertEquals("Not\nAttempted", label("", "%", Float.NaN, 10, 1f));
    }
}

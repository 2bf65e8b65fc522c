/*
 * What a video scene hears about the conference, and what it tells accessibility services about the
 * items it draws.
 */
package us.zoom.proguard;

import android.graphics.Rect;

import java.util.List;

public interface VideoSceneCallback {
    void onConfReady();

    void onConfStatusChanged(int confInstType, int status);

    void onConfLeaving();

    void onHostChanged(int confInstType);

    int getAccessibilityItemAt(float x, float y);

    void getAccessibilityItems(List<Integer> items);

    Rect getAccessibilityItemBounds(int index);

    CharSequence getAccessibilityItemDescription(int index);
}

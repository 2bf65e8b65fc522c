/*
 * Linear layout manager that scales each child by its distance from the centre of the list after
 * every scroll, so the middle item shows at full size and items further out shrink down to 80%.
 * Only the axis that matches the orientation is scaled. The other scroll method returns 0 and
 * moves nothing.
 */
package com.app.EdugorillaTest1;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {
    public final float mShrinkAmount = 0.2f;
    public final float mShrinkDistance = 0.9f;

    public CenterZoomLayoutManager(Context context) {
        super(context);
    }

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // A zero-distance scroll reruns the scaling pass, so children are sized right after
        // layout, before the user scrolls. In vertical orientation this call returns 0 and scales
        // nothing.
        scrollHorizontallyBy(0, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getOrientation() == RecyclerView.HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            float midpoint = getWidth() / 2.f;
            float d1 = mShrinkDistance * midpoint;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint =
                        (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f;
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                // Reduces to 1 - 0.2 * d / d1. For width 1000, the midpoint is 500 and d1 is 450.
                // A child centred at 500 gets 1.0, one centred at 725 gets 0.9, and one at 950 or
                // beyond has d capped at 450 and gets 0.8.
                float scale = 1 + (1 - mShrinkAmount - 1) * (d - 0) / (d1 - 0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getOrientation() == RecyclerView.VERTICAL) {
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            float mid = getHeight() / 2.f;
            float d0 = 0.f;
            float d1 = mShrinkDistance * mid;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMid =
                        (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.f;
                // Same rule as the horizontal case but on vertical centres, with d capped at 90%
                // of half the height.
                float d = Math.min(d1, Math.abs(mid - childMid));
                float scale = 1 + (1 - mShrinkAmount - 1) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }
}

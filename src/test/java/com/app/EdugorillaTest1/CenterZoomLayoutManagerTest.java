/*
 * Lays out ten 200 px views in a 1000 px RecyclerView with CenterZoomLayoutManager and reads their
 * scale after layout and after scrolls. The expected scale is 1 - 0.2 * d / 450, where d is the
 * distance of an item's centre from the list's centre at 500. Items 450 or more away stay at 0.8.
 * The horizontal list is checked after its first layout and after a scroll; the vertical one is
 * checked only after a scroll, because layout alone leaves it unscaled.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Items of a list shrink with their distance from the list's centre, to 80 % at 90 % of half its length. */
@RunWith(RobolectricTestRunner.class)
public class CenterZoomLayoutManagerTest {

    /** A 1000 px list of ten 200 px items, laid out. */
    private static RecyclerView list(int orientation) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // false is the reverse-layout flag, so position 0 starts at the left or top edge.
        list.setLayoutManager(new CenterZoomLayoutManager(activity, orientation, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(200, 200));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Ten 200 px items span 2000 px, twice the list's length, which leaves room to
                // scroll.
                return 10;
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private static View item(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void aHorizontalListScalesItsItemsAfterLayoutAndAgainAfterAScroll() {
        RecyclerView list = list(RecyclerView.HORIZONTAL);
        // Centres at 100, 300, 500, 700, 900; the list's at 500, and d1 = 450.
        assertEquals(1 - 0.2f * 400 / 450, item(list, 0).getScaleX(), 1e-4);
        // Item 1 is 200 away, giving about 0.911; reading scaleY checks that both axes are scaled.
        assertEquals(1 - 0.2f * 200 / 450, item(list, 1).getScaleY(), 1e-4);
        // Item 2 sits exactly on the centre, d = 0, so it keeps full size.
        assertEquals(1f, item(list, 2).getScaleX(), 1e-4);

        list.scrollBy(300, 0);
        // The third item's centre is now at 200, the fourth's at 400.
        assertEquals(1 - 0.2f * 300 / 450, item(list, 2).getScaleX(), 1e-4);
        // Item 3 is 100 away, giving about 0.956.
        assertEquals(1 - 0.2f * 100 / 450, item(list, 3).getScaleX(), 1e-4);
        // Farther than 450 from the centre: 80 %.
        assertEquals(0.8f, item(list, 1).getScaleX(), 1e-4);
    }

    @Test
    public void aVerticalListScalesOnlyWhenScrolled() {
        RecyclerView list = list(RecyclerView.VERTICAL);
        // Right after layout, the vertical list leaves item 0 at full size although its centre is
        // 400 from the list's.
        assertEquals(1f, item(list, 0).getScaleY(), 1e-4);

        list.scrollBy(0, 100);
        // Centres now at 0, 200, 400, 600, ...
        assertEquals(1 - 0.2f * 100 / 450, item(list, 2).getScaleY(), 1e-4);
        // Item 0 is 500 away, past 450, so it stays at 0.8.
        assertEquals(0.8f, item(list, 0).getScaleY(), 1e-4);
    }
}

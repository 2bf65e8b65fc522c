/*
 * Opens L1Activity with an L0 id and title against the server and reads the listed groups from the
 * laid-out RecyclerView. Each test waits for the progress bar to leave VISIBLE, which marks the
 * answer as handled. It then checks the remembered current_l0, the rows, and the intent a tapped
 * row starts. The rows helper is shared with L2ActivityTest.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Await;
import com.app.EdugorillaTest1.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.pixplicity.easyprefs.library.Prefs;
import server.Server;

/** L1Activity against the server stand-in: the L1 groups of an L0, each leading to its exams. */
@RunWith(RobolectricTestRunner.class)
public class L1ActivityTest {

    @Before
    public void startServer() throws Exception {
        // Started before each test so the request sent during open has a server at the app's
        // BASE_URL.
        Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
    }

    private static L1Activity open(int id, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), L1Activity.class).putExtra("id", id).putExtra("title", title);
        L1Activity activity = Robolectric.buildActivity(L1Activity.class, intent).setup().get();
        // Polls until the progress bar is no longer visible, so the list is read only after the
        // response has been handled.
        Await.until(() -> activity.progress_bar.getVisibility() != View.VISIBLE);
        return activity;
    }

    /** The texts of the list's rows, laid out at a phone's size. */
    static List<String> rows(RecyclerView list) {
        // Exact 480×800 specs make the RecyclerView create its child views; without a layout,
        // getChildCount is 0. Only rows that fit in 800 px are read, so a longer list would come
        // back cut short.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        // Children are read top to bottom, matching adapter order when the list is not scrolled.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_catalogue_name)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theL0sGroupsAreListedAndATapOpensTheExamsOfThatGroup() throws Exception {
        L1Activity activity = open(1, "Banking");

        // The id is stored as its string form, 1 becoming "1".
        assertEquals("1", Prefs.getString("current_l0", ""));
        assertEquals("Banking", activity.page_title.getText().toString());
        assertEquals(List.of("Bank PO", "Bank Clerk", "RBI Grade B"), rows(activity.recyclerView));

        // Child 1 is the second row, "Bank Clerk". It opens L2Activity with that group's id 12 and
        // its name as the title.
        activity.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(L2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("id", 0));
        assertEquals("Bank Clerk", next.getStringExtra("title"));
    }

    @Test
    public void anL0WithoutGroupsShowsAnEmptyListAndIsStillRemembered() throws Exception {
        L1Activity activity = open(99, "Nothing here");

        assertEquals("99", Prefs.getString("current_l0", ""));
        assertEquals(List.of(), rows(activity.recyclerView));
        // The bar ends INVISIBLE, not GONE, even when the list is empty.
        assertEquals(View.INVISIBLE, activity.progress_bar.getVisibility());
    }
}

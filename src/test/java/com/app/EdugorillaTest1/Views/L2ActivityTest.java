/*
 * Opens L2Activity for an L1 group id against the server, waits for the progress bar to leave
 * VISIBLE, and checks either the listed exams or the coming-soon text. Row texts are read with
 * L1ActivityTest.rows.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.app.EdugorillaTest1.Await;
import com.app.EdugorillaTest1.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.Server;

/** L2Activity against the server stand-in: the exams of an L1 group, or the coming-soon text. */
@RunWith(RobolectricTestRunner.class)
public class L2ActivityTest {

    @Before
    public void startServer() throws Exception {
        Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
    }

    private static L2Activity open(int id, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), L2Activity.class).putExtra("id", id).putExtra("title", title);
        L2Activity activity = Robolectric.buildActivity(L2Activity.class, intent).setup().get();
        // The progress bar leaving VISIBLE marks the server's answer as handled.
        Await.until(() -> activity.progress_bar.getVisibility() != View.VISIBLE);
        return activity;
    }

    @Test
    public void theGroupsExamsAreListedAndTheComingSoonTextIsGone() throws Exception {
        L2Activity activity = open(11, "Bank PO");

        assertEquals("Bank PO", activity.page_title.getText().toString());
        assertEquals(List.of("SBI PO", "IBPS PO"), L1ActivityTest.rows(activity.recyclerView));
        // With exams present, the coming-soon text is GONE rather than INVISIBLE.
        assertEquals(View.GONE, activity.coming_soon.getVisibility());
    }

    @Test
    public void aGroupWithoutExamsShowsTheComingSoonText() throws Exception {
        L2Activity activity = open(13, "RBI Grade B");

        assertEquals(View.VISIBLE, activity.coming_soon.getVisibility());
        assertEquals("Coming soon", activity.coming_soon.getText().toString());
        // With no exams, no adapter is set at all, so the list's adapter stays null rather than an
        // empty one.
        assertNull(activity.recyclerView.getAdapter());
    }
}

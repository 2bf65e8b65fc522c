/*
 * Opens CoiView for a session whose user holds exams 557 and 555, taps the second row, and checks
 * that the saved current exam and the started screen follow that tap.
 */
package com.app.EdugorillaTest1.Views;

import static com.app.EdugorillaTest1.Views.DashboardSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1's end: the user's exams, one of which becomes the dashboard's. */
@RunWith(RobolectricTestRunner.class)
public class CoiViewTest {

    @Test
    public void aTappedExamBecomesTheCurrentOneAndOpensTheDashboard() throws Exception {
        new DashboardSession(557, 555);
        CoiView screen = Robolectric.buildActivity(CoiView.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_coi);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Rows follow the user's list order, so 557 comes first and is shown as JEE Main.
        assertEquals("JEE Main", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(1);
        // Row 1 holds 555, which becomes the exam id and name saved through CommonMethods.
        assertEquals(555, CommonMethods.getExamId(screen));
        assertEquals("SBI PO", CommonMethods.getExamName(screen));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainDashboard.class.getName(), next.getComponent().getClassName());
    }
}

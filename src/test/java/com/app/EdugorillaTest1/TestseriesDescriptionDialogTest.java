/*
 * Drives TestseriesDescriptionDialog inside a bare Robolectric activity. show() parses a JSON
 * object whose keys become the dialog's names and passes both the names and the object to the
 * dialog. rows() then reads back the text of every row the recycler view has laid out, and each
 * test compares those row strings and the dialog's showing state.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The package description dialog as the cart opens it: the descendents' names and what each holds. */
@RunWith(RobolectricTestRunner.class)
public class TestseriesDescriptionDialogTest {

    private static TestseriesDescriptionDialog show(String descendents) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject object = new JSONObject(descendents);
        TestseriesDescriptionDialog dialog = new TestseriesDescriptionDialog(activity, object.names(), object);
        // setDialog runs before showDialog; the tests only call them in this order.
        dialog.setDialog();
        dialog.showDialog();
        Await.until(() -> true);
        return dialog;
    }

    private static List<String> rows(TestseriesDescriptionDialog dialog) {
        List<String> texts = new ArrayList<>();
        // Only rows attached to the recycler view are read, so a list taller than the window would
        // come back cut short.
        for (int i = 0; i < dialog.recyclerView_exams.getChildCount(); i++) {
            View row = dialog.recyclerView_exams.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.tv_offer_exam)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tv_offer_details)).getText());
        }
        return texts;
    }

    @Test
    public void eachExamOfThePackageIsListedAndTheCloseIconDismisses() throws Exception {
        TestseriesDescriptionDialog dialog = show("{\"SBI PO\":[\"Mock Test 1\",\"Mock Test 2\"],\"IBPS PO\":12}");

        assertTrue(dialog.ts_description_dialog.isShowing());
        // The array value comes back as its items joined by a newline, and the number 12 comes
        // back as plain text. Rows follow the key order of the JSON text.
        assertEquals(List.of("SBI PO: Mock Test 1\nMock Test 2", "IBPS PO: 12"), rows(dialog));

        // The close icon belongs to the dialog's own layout, so it is looked up through
        // ts_description_dialog rather than through the activity.
        dialog.ts_description_dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.ts_description_dialog.isShowing());
    }

    @Test
    public void aPackageWithoutDescendentsShowsAnEmptyList() throws Exception {
        // An empty object has no names: the cart hands on null.
        TestseriesDescriptionDialog dialog = show("{}");

        assertTrue(dialog.ts_description_dialog.isShowing());
        assertEquals(List.of(), rows(dialog));
    }
}

/*
 * Shows each dismissing click listener closing what it was built with: six kinds wrap a
 * CustomAlertDialog, two wrap a Snackbar, and one shared DialogInterface listener closes a
 * platform AlertDialog. A last test clicks the report-question submit listener with no reason
 * chosen and checks that the click only flags the spinner. Each test builds its views on a
 * Robolectric activity made fresh in setUp. idle runs the main looper so that posted work is done
 * before the checks.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.ReportQuestionDialog;
import com.app.EdugorillaTest1.R;
import com.google.android.material.snackbar.Snackbar;
import com.tuyenmonkey.mkloader.MKLoader;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.clicks.DismissAlertDialogClickHandler;
import app.ui.clicks.DismissAlertDialogListener;
import app.ui.dialogs.DismissCustomDialogClickHandler;
import app.ui.dialogs.DismissCustomDialogListener;
import app.ui.dialogs.DismissDialogListener;
import app.ui.dialogs.ReportQuestionSubmitListener;
import app.ui.prompts.DismissDialogInterfaceListener;
import app.ui.prompts.DismissPromptListener;
import app.ui.snackbars.DismissSnackbarClickHandler;
import app.ui.snackbars.DismissSnackbarListener;

@RunWith(RobolectricTestRunner.class)
public class ClickListenersTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The AlertDialog button's dismissal and the Snackbar's showing and hiding are posted to the
     * main looper, not done inside the click, so the checks need this run first.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dismissListenersCloseTheAlertDialogTheyHold() {
        // Each maker is a constructor reference from the dialog to a View.OnClickListener, so the
        // loop checks all six classes the same way.
        List<Function<CustomAlertDialog, View.OnClickListener>> makers = Arrays.asList(
                DismissAlertDialogClickHandler::new, DismissAlertDialogListener::new,
                DismissCustomDialogClickHandler::new, DismissCustomDialogListener::new,
                DismissPromptListener::new, DismissDialogListener::new);
        for (Function<CustomAlertDialog, View.OnClickListener> maker : makers) {
            // A new dialog for each maker, because the listener under test is bound to this one
            // instance.
            CustomAlertDialog dialog = new CustomAlertDialog(activity).setBody("Leave the test?");
            dialog.setButton1("Stay", maker.apply(dialog)).show();
            assertTrue(dialog.isShowing());
            // Clicking the button that setButton1 wired closes the dialog without a looper run.
            dialog.findViewById(R.id.btn_alert_1).performClick();
            assertFalse(dialog.isShowing());
        }

        AlertDialog prompt = new AlertDialog.Builder(activity).setMessage("Saved")
                .setPositiveButton("OK", DismissDialogInterfaceListener.instance).show();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void dismissListenersCloseTheSnackbarTheyHold() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        for (Function<Snackbar, View.OnClickListener> maker : Arrays.<Function<Snackbar, View.OnClickListener>>asList(
                DismissSnackbarClickHandler::new, DismissSnackbarListener::new)) {
            Snackbar bar = Snackbar.make(root, "No connection", Snackbar.LENGTH_INDEFINITE);
            bar.show();
            idle();
            // LENGTH_INDEFINITE keeps the bar up until something dismisses it, so only the
            // listener's click can take it away.
            assertTrue(bar.isShownOrQueued());
            Button close = new Button(activity);
            close.setOnClickListener(maker.apply(bar));
            // A plain button outside the Snackbar, so the dismissal comes from the listener and
            // not from the bar's own action.
            close.performClick();
            idle();
            assertFalse(bar.isShownOrQueued());
        }
    }

    @Test
    public void reportSubmitForwardsToTheReportDialogWhichWantsAListedReason() {
        BetterSpinner reasons = new BetterSpinner(activity);
        List<String> items = Arrays.asList("Wrong answer", "Typo");
        reasons.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        MKLoader loader = new MKLoader(activity);
        loader.setVisibility(View.GONE);
        Button submit = new Button(activity);
        Dialog parent = new Dialog(activity);
        parent.show();
        // The final string is the error the spinner shows when submit is pressed with no reason
        // chosen.
        submit.setOnClickListener(new ReportQuestionSubmitListener(new ReportQuestionDialog(), reasons,
                new EditText(activity), items, "question", 4, "Mock test 1", "Thanks for the report", 1,
                loader, submit, parent, "Choose a reason"));

        // No item has been picked from the spinner, so the listener stops at that check. The
        // spinner shows the error, the loader stays hidden, submit stays enabled and the parent
        // dialog stays open.
        submit.performClick();
        assertEquals("Choose a reason", String.valueOf(reasons.getError()));
        assertEquals(View.GONE, loader.getVisibility());
        assertTrue(submit.isEnabled());
        assertTrue(parent.isShowing());
    }
}

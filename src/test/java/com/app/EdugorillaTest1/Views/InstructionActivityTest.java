/*
 * Drives InstructionActivity through Robolectric against a server started at the app's BASE_URL.
 * Before each test a fresh user is logged in, so every request the screen makes carries a valid
 * session cookie. Each test opens the screen with an "id" extra and waits for the dialog or toast
 * the server's answer produces. It then clicks through that dialog and checks which activity was
 * started and whether the screen finished. Polling the main looper is needed throughout because
 * the answers arrive asynchronously.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.GeneralInstructionDialog;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.pixplicity.easyprefs.library.Prefs;
import server.Server;

/** The instruction screen against the server stand-in: a test opens, a locked one offers its package, errors end it. */
@RunWith(RobolectricTestRunner.class)
public class InstructionActivityTest {
    /**
     * Kept so tests can read back rows the screen's requests create, such as this user's row in
     * test_attempts.
     */
    private Server server;
    /**
     * The id of the user created in logIn, used to find the attempt row written for that user.
     */
    private int userId;

    @Before
    public void logIn() throws Exception {
        server = Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
        // nanoTime makes the email and phone differ on every run, so addUser never collides with
        // an earlier user. The phone is its first ten digits.
        long n = System.nanoTime();
        com.google.gson.JsonObject user = server.store.addUser("Test Taker", "taker" + n + "@example.org", String.valueOf(n).substring(0, 10), "secret1");
        userId = user.get("id").getAsInt();
        // The screen sends whatever sits under "cookie" in Prefs, so this must be stored before
        // open is called.
        Prefs.putString("cookie", server.store.openSession(user));
    }

    private static InstructionActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstructionActivity.class).putExtra("id", id);
        // setup() runs create, start and resume, so the screen's request has already gone out when
        // this returns.
        return Robolectric.buildActivity(InstructionActivity.class, intent).setup().get();
    }

    /** The dialog of the given class that the screen shows once the server has answered. */
    private static <T extends Dialog> T awaitDialog(Class<T> type) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds. Each round idles the main looper so that queued
        // callbacks from the server's answer can run and show their dialog.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the most recent dialog is examined, and it must be of the wanted class and
            // still showing.
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aTestOpensFromItsInstructionsInTheChosenLanguage() throws Exception {
        // Language 2 is preset so the test can check that it is copied to exam_lang_default and
        // that the instructions and language tree use that language's entries.
        Prefs.putInt("lang_default", 2);
        InstructionActivity screen = open(9001);
        GeneralInstructionDialog dialog = awaitDialog(GeneralInstructionDialog.class);

        assertEquals(2, Prefs.getInt("exam_lang_default", -1));
        // The attempt token the server stored for this user must be exactly what the screen saved
        // as test_cookie.
        assertEquals(server.store.find("test_attempts", "user_id", userId).get("token").getAsString(), Prefs.getString("test_cookie", ""));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_instructions)).getText().toString().contains("पैलेट"));
        dialog.findViewById(R.id.btn_start_test).performClick();

        // The start button passes the whole test to MainTestEngine as the serializable "all_data"
        // extra and finishes the instruction screen.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainTestEngine.class.getName(), started.getComponent().getClassName());
        AllTestData test = (AllTestData) started.getSerializableExtra("all_data");
        assertEquals(2, test.getArrayItemTwo().getArrayItemTwoList().size());
        assertEquals("hi", test.getLanguageModalFullTreeMap().get(2).getLang_code());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLockedTestOffersItsPackageInTheCartAndOtherErrorsEndTheScreen() throws Exception {
        // Test 9002 is expected to be locked for a new user. Its alert names the package, and the
        // third button opens ShowPlans with package id 301.
        InstructionActivity locked = open(9002);
        CustomAlertDialog offer = awaitDialog(CustomAlertDialog.class);
        assertEquals("SBI PO Mock Test 2 is part of SBI PO Test Series. Buy the package to attempt it.",
                ((TextView) offer.findViewById(R.id.tv_alert_body)).getText().toString());
        offer.findViewById(R.id.btn_alert_3).performClick();
        Intent plans = shadowOf(locked).getNextStartedActivity();
        assertEquals(ShowPlans.class.getName(), plans.getComponent().getClassName());
        assertEquals(301, plans.getIntExtra("id", 0));
        assertTrue(locked.isFinishing());

        // The package's plans, the dearest chosen first; the one month plan chosen goes to the cart.
        ShowPlans showPlans = Robolectric.buildActivity(ShowPlans.class, plans).setup().get();
        RecyclerView planList = showPlans.findViewById(R.id.rv_plans);
        // Waits until the adapter holds both plans. The measure and layout that follow give the
        // list a size so view holders exist for findViewHolderForAdapterPosition.
        DashboardSession.waitFor(() -> planList.getAdapter() != null && planList.getAdapter().getItemCount() == 2);
        planList.measure(0, 0);
        planList.layout(0, 0, 480, 1600);
        // Position 1 is the second plan. The cart then receives "303", the chosen plan's id rather
        // than the package's 301.
        planList.findViewHolderForAdapterPosition(1).itemView.performClick();
        showPlans.findViewById(R.id.btn_buy_package).performClick();
        Intent cart = shadowOf(showPlans).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("303", cart.getStringExtra("ts_pack_id"));

        // An id the server does not know produces an error alert. The screen stays open until the
        // alert's third button is clicked.
        InstructionActivity unknown = open(123456);
        CustomAlertDialog error = awaitDialog(CustomAlertDialog.class);
        assertEquals("This test does not exist.", ((TextView) error.findViewById(R.id.tv_alert_body)).getText().toString());
        assertFalse(unknown.isFinishing());
        error.findViewById(R.id.btn_alert_3).performClick();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void aLostNetworkForTheTestEndsTheScreenWithTheMessage() throws Exception {
        // The call to testget/9001 is made to fail while the screen opens. The screen must then
        // show the network toast, hide its progress bar and finish.
        InstructionActivity screen = Screens.failTheCallTo(server, "testget/9001", () -> open(9001));
        Screens.waitForToast(screen.getString(R.string.network_fail_message_one));
        assertEquals(android.view.View.INVISIBLE, screen.progressBar.getVisibility());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Id 0 suffices here because the back confirmation is shown without waiting for any server
        // answer.
        InstructionActivity screen = open(0);
        screen.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses the confirmation. Idling runs the dismissal before
        // the screen is checked as still open.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button, by contrast, finishes the screen once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}

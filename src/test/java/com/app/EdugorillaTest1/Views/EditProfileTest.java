/*
 * Checks the EditProfile screen against a local Server. Before each test, logIn() adds a fresh
 * user with a state, a city and one exam, then logs in through the app's own Retrofit client so
 * the screen's calls carry that user's cookie. Tests open the screen and work its pickers and
 * dialogs with click() or pick(). After each click, settle() waits until the app's HTTP dispatcher
 * is empty and the main looper is idle. Results are read from toasts, from the form and from the
 * server's user record, which reflects each save.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.app.EdugorillaTest1.Modals.LoginParameter;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.doodle.android.chips.ChipsView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.pixplicity.easyprefs.library.Prefs;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import server.Outbox;
import server.Server;

/** The profile screen against the server stand-in, logged in as a user of its own per test. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * Counts users across the tests run in this JVM, so each test's email and phone number are
     * new.
     */
    private static int users;
    /**
     * Bytes the picture tests upload and expect served back; only exact equality is checked.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

    private Server server;
    private JsonObject user;
    private String email;

    @Before
    public void logIn() throws Exception {
        server = Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
        email = "asha" + (++users) + "@example.org";
        user = server.store.addUser("Asha Rao", email, "90000001" + users, "secret1");
        user.addProperty("state", "Karnataka");
        user.addProperty("city", "Bengaluru");
        user.getAsJsonArray("coi").add(555);
        // The server's data is "1" for an accepted login; the password test gets "0" for a refused
        // one.
        assertEquals("1", login(email, "secret1"));
    }

    /** Logs in as the login screen does (the reply's login header becomes the cookie); the reply's data. */
    private static String login(String username, String password) throws Exception {
        LoginParameter parameter = new LoginParameter();
        parameter.setUsername(username);
        parameter.setPassword(password);
        retrofit2.Response<String> reply = api().Login(RequestBody.create(MediaType.get("application/json"),
                new Gson().toJson(parameter))).execute();
        // The cookie is replaced only when the reply carries this header; otherwise the previous
        // cookie stays.
        if (reply.headers().get("X-Device-Logged-In-Auth") != null) {
            Prefs.putString("cookie", reply.headers().get("X-Device-Logged-In-Auth"));
        }
        // The body is unwrapped with the app's own ApiClient.getResponseModal, and its data string
        // is returned.
        return ApiClient.getResponseModal(reply.body()).getResult().getData();
    }

    private static ApiInterface api() {
        return ApiClient.getInstance().getClient(false).create(ApiInterface.class);
    }

    private EditProfile open() {
        EditProfile screen = Robolectric.buildActivity(EditProfile.class).setup().get();
        // Setting the screen up starts its profile calls, so open() waits for them before a test
        // reads the form.
        settle();
        return screen;
    }

    /** Lets every call the screen started finish and their callbacks run on the main looper. */
    private static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The check runs only after an idle, so replies delivered in between have run. It
            // passes once no call is running or queued and the looper has nothing pending.
            if (ApiClient.dispatcher.runningCallsCount() + ApiClient.dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Ten seconds without draining fails the test.
        throw new AssertionError("calls still running");
    }

    private static void click(View view) {
        view.performClick();
        settle();
    }

    private static List<String> chips(EditProfile screen) {
        List<String> names = new ArrayList<>();
        for (ChipsView.Chip chip : screen.chipViews2.getChips()) {
            names.add(chip.contact.displayName);
        }
        return names;
    }

    /** Picks the name in the list dialog the view opens. */
    private static void pick(View opener, String name) {
        opener.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_items);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // The first item equal to the name is clicked by its index; a name not in the list
                // fails with that name in the message.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void loadFillsTheFormFromTheStoredProfile() {
        EditProfile screen = open();
        assertEquals("Asha Rao", screen.full_name.getText().toString());
        assertEquals("Karnataka", screen.et_state.getText().toString());
        assertEquals("Bengaluru", screen.et_city.getText().toString());
        assertEquals(email, screen.tv_email.getText().toString());
        assertEquals(List.of("SBI PO"), chips(screen));
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
        // The city picker offers the shown state's cities; a chip's interest is not offered again.
        screen.et_city.performClick();
        ListView cities = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_items);
        // The shown state, Karnataka, offers two cities, with Bengaluru first.
        assertEquals(2, cities.getAdapter().getCount());
        assertEquals("Bengaluru", cities.getAdapter().getItem(0));
        assertEquals("Mysuru", cities.getAdapter().getItem(1));
        screen.course_of_interest.performClick();
        ListView interests = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_items);
        assertEquals(3, interests.getAdapter().getCount());
        assertEquals("IBPS Clerk", interests.getAdapter().getItem(0));
    }

    @Test
    public void twoSavesInARowAreStoredAndTheNextLoadShowsThem() {
        EditProfile screen = open();
        screen.full_name.setText("Asha R");
        pick(screen.et_state, "Maharashtra");
        // Choosing a new state empties the city, so a city from the new state's list has to be
        // picked.
        assertEquals("", screen.et_city.getText().toString());
        pick(screen.et_city, "Pune");
        pick(screen.course_of_interest, "JEE Main");
        click(screen.btn_submit);
        assertEquals(text(R.string.profile_update_success3), toast());
        assertEquals("Asha R", user.get("name").getAsString());
        assertEquals("Maharashtra", user.get("state").getAsString());
        assertEquals("Pune", user.get("city").getAsString());
        // JEE Main's id, 557, is appended after the existing 555.
        assertEquals("[555,557]", user.get("coi").toString());

        // The second edit: a chip taken away goes back among the choices, and its id is no longer sent.
        screen.chipViews2.getChips().get(0).view.performClick();
        screen.full_name.setText("Asha Rao Kulkarni");
        click(screen.btn_submit);
        // Taking away the SBI PO chip drops 555, leaving only 557.
        assertEquals("[557]", user.get("coi").toString());
        assertEquals("Asha Rao Kulkarni", user.get("name").getAsString());

        // A fresh screen loads from the server, so it shows what was saved rather than what the
        // old form held.
        EditProfile again = open();
        assertEquals("Asha Rao Kulkarni", again.full_name.getText().toString());
        assertEquals("Maharashtra", again.et_state.getText().toString());
        assertEquals("Pune", again.et_city.getText().toString());
        assertEquals(List.of("JEE Main"), chips(again));
    }

    @Test
    public void anEmptyNameIsRefusedBeforeAnythingIsSent() {
        EditProfile screen = open();
        screen.full_name.setText("");
        click(screen.btn_submit);
        assertEquals(text(R.string.text_missing_name), toast());
        // The stored name is still the one logIn() created, and the submit button is still
        // visible.
        assertEquals("Asha Rao", user.get("name").getAsString());
        assertEquals(View.VISIBLE, screen.btn_submit.getVisibility());
    }

    @Test
    public void aGalleryPictureAfterThePermissionsAreGrantedIsUploadedAndServedBack() throws Exception {
        EditProfile screen = open();
        click(screen.change_photo);
        // Not granted yet: the explanation first, then the permission library asks.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent asking = shadowOf(screen).getNextStartedActivity();
        // The permission library asks from an activity of its own.
        assertEquals(DexterActivity.class.getName(), asking.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting first and then running that activity lets the library find the permissions
        // granted, after which the upload dialog appears.
        Robolectric.buildActivity(DexterActivity.class, asking).setup();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog upload = (AlertDialog) ShadowDialog.getLatestDialog();
        // In the upload dialog the positive button is the gallery choice; the neutral one, used in
        // the camera test, takes a picture.
        assertEquals(text(R.string.text_galary), upload.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(upload.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery app answers with a picture of its own.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns PICTURE for the picked uri, so the screen reads exactly
        // these bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PICTURE));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        click(screen.btn_submit);
        assertEquals(text(R.string.profile_update_success3), toast());
        // The profile card is fetched with the current session cookie, and its image URL must
        // serve the uploaded bytes.
        ProfileCardModal card = new Gson().fromJson(ApiClient.getResponseModal(api().getProfileCard().execute().body())
                .getResult().getData(), ProfileCardModal.class);
        try (java.io.InputStream served = new URL(card.getProfileImage()).openStream()) {
            // ISO-8859-1 maps each byte to one character and back, so equal strings mean equal
            // bytes.
            assertEquals(new String(PICTURE, "ISO-8859-1"), new String(served.readAllBytes(), "ISO-8859-1"));
        }
    }

    @Test
    public void aGalleryAnswerWithoutAPictureLeavesTheSaveWithoutOne() {
        // With permissions granted before the screen opens, the dialog that change_photo opens is
        // the upload one, whose positive button goes straight to the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfile screen = open();
        click(screen.change_photo);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // A result with no data uri is an answer without a picture.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertEquals(text(R.string.error_while_selecting_image), toast());

        screen.full_name.setText("Asha Kulkarni");
        click(screen.btn_submit);
        assertEquals(text(R.string.profile_update_success3), toast());
        // The save still goes through, without a picture.
        assertEquals("Asha Kulkarni", user.get("name").getAsString());
    }

    @Test
    public void aCameraPictureIsUploadedAndWithoutACameraAppTheCodesMessageShows() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfile screen = open();
        click(screen.change_photo);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        // No activity resolves the capture intent yet, so the screen shows this error instead of
        // launching one.
        assertEquals(text(R.string.error_while_capturing_image), toast());

        // The device's camera app.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering a resolver for ACTION_IMAGE_CAPTURE makes a camera activity resolvable for
        // the screen's intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(screen.change_photo);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // EXTRA_OUTPUT is the uri the screen expects the picture to be written to.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the picture where the file provider's uri points.
        Files.write(new File(new File(screen.getFilesDir(), "pictures"), output.getLastPathSegment()).toPath(), PICTURE);
        // The camera's result carries no data, so the screen has to read the file it asked for.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);

        click(screen.btn_submit);
        assertEquals(text(R.string.profile_update_success3), toast());
        // The stored image path lies under /media/profile_pic/, showing that the upload reached
        // the user record.
        assertTrue(user.get("profile_image").getAsString().contains("/media/profile_pic/"));
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() throws Exception {
        EditProfile screen = open();
        click(screen.change_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_old_password)).setText("wrong-one");
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText("newpass1");
        ((EditText) dialog.findViewById(R.id.et_new_confirm_password)).setText("newpass1");
        click(dialog.findViewById(R.id.save_password));
        // The server refuses the wrong old password, and the dialog stays open for a retry.
        assertEquals(text(R.string.old_Password_wrong), toast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_new_confirm_password)).setText("newpass2");
        click(dialog.findViewById(R.id.save_password));
        // A confirmation that differs from the new password gets its own message, even though the
        // old password is still the wrong one.
        assertEquals(text(R.string.passwords_do_not_match), toast());

        ((EditText) dialog.findViewById(R.id.et_old_password)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.et_new_confirm_password)).setText("newpass1");
        click(dialog.findViewById(R.id.save_password));
        assertEquals(text(R.string.password_change_success), toast());
        assertFalse(dialog.isShowing());
        // Each login() replaces the cookie. The old password now gets "0" and the new one "1",
        // leaving the session on the new password.
        assertEquals("0", login(email, "secret1"));
        assertEquals("1", login(email, "newpass1"));

        // A second change in a row, in a new dialog.
        click(screen.change_password);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_old_password)).setText("newpass1");
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText("newpass2");
        ((EditText) dialog.findViewById(R.id.et_new_confirm_password)).setText("newpass2");
        click(dialog.findViewById(R.id.save_password));
        assertEquals(text(R.string.password_change_success), toast());
        assertEquals("1", login(email, "newpass2"));
    }

    @Test
    public void anEmailChangeConfirmedByItsOtpReloadsTheForm() {
        EditProfile screen = open();
        // The users counter keeps the new address unique to this test.
        changeEmail(screen, "asha.new" + users + "@example.org");
        // The exam chips are still there after the form reloads.
        assertEquals(List.of("SBI PO"), chips(screen));
        // A second change in a row.
        changeEmail(screen, "asha.newer" + users + "@example.org");
    }

    private void changeEmail(EditProfile screen, String newEmail) {
        click(screen.tv_email);
        Dialog emailDialog = ShadowDialog.getLatestDialog();
        ((EditText) emailDialog.findViewById(R.id.et_new_email_address)).setText(newEmail);
        click(emailDialog.findViewById(R.id.btn_change_email));
        // Outbox holds the mail sent to the new address; stripping every non-digit leaves the
        // code.
        String otp = Outbox.last(newEmail).replaceAll("\\D", "");
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        EditText otpField = otpDialog.findViewById(R.id.et_otp);

        otpField.setText("12345");
        click(otpDialog.findViewById(R.id.btn_verify));
        // A five-digit code is refused with the app's own message.
        assertEquals(text(R.string.invalid_otp), toast());
        // The wrong code is whichever of 000000 and 111111 differs from the real one, so it never
        // matches.
        otpField.setText(otp.equals("000000") ? "111111" : "000000");
        click(otpDialog.findViewById(R.id.btn_verify));
        assertEquals("Invalid OTP", toast());
        // The server's refusal also empties the field.
        assertEquals("", otpField.getText().toString());

        otpField.setText(otp);
        click(otpDialog.findViewById(R.id.btn_verify));
        assertEquals(text(R.string.text_success), toast());
        assertFalse(otpDialog.isShowing());
        // Both dialogs close, and the new address shows on the screen and in the user record.
        assertFalse(emailDialog.isShowing());
        assertEquals(newEmail, screen.tv_email.getText().toString());
        assertEquals(newEmail, user.get("email").getAsString());
    }

    @Test
    public void anEmailThatIsNotValidOrIsAnotherAccountsGetsNoOtp() {
        EditProfile screen = open();
        click(screen.tv_email);
        Dialog emailDialog = ShadowDialog.getLatestDialog();
        EditText field = emailDialog.findViewById(R.id.et_new_email_address);
        field.setText("not-an-email");
        click(emailDialog.findViewById(R.id.btn_change_email));
        // A malformed address is refused with the app's validation message.
        assertEquals(text(R.string.text_email_not_valid), toast());
        field.setText("demo.user@testapp.example");
        click(emailDialog.findViewById(R.id.btn_change_email));
        // The address of another existing account gets the server's message instead.
        assertEquals("This email is already registered", toast());
        assertNotNull(emailDialog.findViewById(R.id.btn_change_email));
        // The user's email is unchanged after both refusals.
        assertEquals(email, user.get("email").getAsString());
    }
}

/*
 * Exercises the server side of the app's common calls against a local test Server, sending each
 * request synchronously through an ApiInterface built from ApiClient and parsing the reply into
 * the Response envelope. Before each test a server is started at the app's BASE_URL, one user is
 * added, and that user's session goes into the "cookie" preference, so each test begins logged in.
 * The tests cover exam-list updates, push-token registration, meeting credentials and file
 * addresses. Several of them read the server's store directly to confirm what a call wrote.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.EdugorillaTest1.Modals.PostAnswer.UpdateCoi;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.pixplicity.easyprefs.library.Prefs;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The server's side of CommonMethods' calls, made through ApiInterface as CommonMethods makes them. */
@RunWith(RobolectricTestRunner.class)
public class CommonEndpointsTest {
    private Server server;
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        // Started at the app's BASE_URL string, the same base the ebook test expects at the front
        // of returned file addresses.
        server = Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
        user = server.store.addUser("Ravi Kumar", "ravi@example.org", "9000000003", "secret1");
        // The calls depend on this preference: once the meeting test empties it, a request that
        // succeeded before gets 401.
        Prefs.putString("cookie", server.store.openSession(user));
    }

    private static ApiInterface api() {
        return ApiClient.getInstance().getClient(false).create(ApiInterface.class);
    }

    /**
     * Runs the call on the test thread and parses the raw body string into the envelope, whose
     * status, msg, code and result the tests read.
     */
    private static Response read(retrofit2.Call<String> call) throws Exception {
        return ApiClient.getResponseModal(call.execute().body());
    }

    /**
     * Takes alternating names and values, so ("action", "a", "course_id", "801") gives two form
     * parts; an odd count reads past the array end and throws ArrayIndexOutOfBoundsException.
     */
    private static Response genericHandler(String... fields) throws Exception {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) {
            builder.addFormDataPart(fields[i], fields[i + 1]);
        }
        return read(api().androidGenericHandler(builder.build()));
    }

    private static Response updateCoi(List<Integer> ids) throws Exception {
        UpdateCoi updateCoi = new UpdateCoi();
        updateCoi.setCoi(ids);
        return read(api().updateCoi(RequestBody.create(MediaType.get("application/json"), new Gson().toJson(updateCoi))));
    }

    @Test
    public void theExamListReadsBackAsUpdatedAndRefusesUnknownExams() throws Exception {
        // The payload comes back as a JSON string, and a new user starts with an empty list.
        assertEquals("{\"coi\":[]}", read(api().getCoi()).getResult().getData());
        // Three ids are sent, but the duplicate 557 is stored once, so two [id, name] pairs are
        // read back.
        assertTrue(updateCoi(List.of(555, 557, 557)).getStatus());
        assertEquals("{\"coi\":[[555,\"SBI PO\"],[557,\"JEE Main\"]]}", read(api().getCoi()).getResult().getData());

        // Because 999 is unknown, the whole update is refused and the stored list stays [555,557]
        // rather than becoming [555].
        Response refused = updateCoi(List.of(555, 999));
        assertFalse(refused.getStatus());
        assertEquals("No such exam: 999", refused.getMsg());
        // This object is the one addUser returned, so the check expects the server to have changed
        // it in place.
        assertEquals("[555,557]", user.get("coi").toString());
    }

    @Test
    public void aPushTokenIsRegisteredForTheUserAndRemovedAtLogout() throws Exception {
        RequestBody token = RequestBody.create(MediaType.get("multipart/form-data"), "token-1");
        RequestBody project = RequestBody.create(MediaType.get("multipart/form-data"), "demoapp3-push");
        assertTrue(read(api().sendFCMTokenToServer(token, project)).getStatus());
        // The row is read straight from the store to check it is tied to this session's user id
        // and to the given project.
        JsonObject row = server.store.find("fcm_tokens", "token", "token-1");
        assertEquals(user.get("id"), row.get("user_id"));
        assertEquals("demoapp3-push", row.get("project_id").getAsString());

        // Deletion takes the same token and project pair, after which find gives null for the
        // token.
        assertTrue(read(api().deleteFCMTokenFromServer(token, project)).getStatus());
        assertNull(server.store.find("fcm_tokens", "token", "token-1"));
    }

    @Test
    public void meetingCredentialsComeOnlyOnceTheHostHasStarted() throws Exception {
        Response started = genericHandler("action", "get_renewed_zoom_meeting_credentials", "live_class_schedule_id", "701");
        JSONObject credentials = new JSONObject(started.getResult().getData());
        assertEquals("81234567890", credentials.getString("meeting_id"));
        assertEquals("lc701", credentials.getString("meeting_password"));

        Response waiting = genericHandler("action", "get_renewed_zoom_meeting_credentials", "live_class_schedule_id", "702");
        assertFalse(waiting.getStatus());
        // Schedule 702 and the unknown id 9 fail with different messages, so the test can tell
        // them apart.
        assertEquals("Invalid schedule data", waiting.getMsg());
        Response unknown = genericHandler("action", "get_renewed_zoom_meeting_credentials", "live_class_schedule_id", "9");
        assertEquals("No such live class", unknown.getMsg());

        // With an empty cookie the request carries no session, so even schedule 701 now gets 401.
        Prefs.putString("cookie", "");
        assertEquals(401, genericHandler("action", "get_renewed_zoom_meeting_credentials", "live_class_schedule_id", "701").getCode());
    }

    @Test
    public void aFileAddressIsGivenOnlyForTheCourseAndVideoItBelongsTo() throws Exception {
        Response ebook = genericHandler("action", "get_ebook_course_selected_ebook_open_url",
                "course_id", "801", "dropbox_ebook_file_id", "id:sbi-po-guide-ch1");
        // The "id:" prefix is dropped and ".pdf" appended under static/media/ebooks/ of the base
        // URL, so "id:x" becomes BASE_URL + "static/media/ebooks/x.pdf".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL) + "static/media/ebooks/sbi-po-guide-ch1.pdf",
                ebook.getResult().getData());
        assertTrue(genericHandler("action", "get_study_material_dropbox_file_url",
                "course_id", "901", "video_id", "31", "dropbox_file_id", "id:quant-notes-1").getStatus());

        // This is the same course and file id but video 32, so the file is matched to its video
        // and not only to its course.
        Response otherVideo = genericHandler("action", "get_study_material_dropbox_file_url",
                "course_id", "901", "video_id", "32", "dropbox_file_id", "id:quant-notes-1");
        assertFalse(otherVideo.getStatus());
        assertEquals("File not found", otherVideo.getMsg());
    }
}

/*
 * Checks the server calls behind the dashboard and the exam choice: per-exam feature flags and
 * contact details, the popular-exam ranking, the user's chosen exams ("coi"), and the month's
 * classroom tests. Each test registers a new user, logs in through Login, and stores the returned
 * session header as the "cookie" preference before any other call. Most replies go through
 * getResponseModal. Where a screen reads the raw body, the test parses it the same way with
 * org.json.
 */
package com.app.EdugorillaTest1.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.EdugorillaTest1.Modals.ContactDetails;
import com.app.EdugorillaTest1.Modals.PopularExamModelForNewDesign;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.pixplicity.easyprefs.library.Prefs;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import server.Server;

/** The dashboard's and the exam choice's server calls, read the way their screens read them. */
@RunWith(RobolectricTestRunner.class)
public class DashboardApiTest {
    private Server server;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
        // The server outlives a test: a new user each time.
        String email = "ravi" + System.nanoTime() + "@example.org";
        server.store.addUser("Ravi Kumar", email, "", "secret3");
        // Login gets a Gson-serialised map of username and password. Only the reply's session
        // header is kept.
        retrofit2.Response<String> reply = api().Login(json(Map.of("username", email, "password", "secret3"))).execute();
        Prefs.putString("cookie", reply.headers().get("X-Device-Logged-In-Auth"));
    }

    private static ApiInterface api() {
        return ApiClient.getInstance().getClient(false).create(ApiInterface.class);
    }

    private static RequestBody json(Object body) {
        return RequestBody.create(MediaType.get("application/json"), new Gson().toJson(body));
    }

    /** The exam's flags in MainDashboard's order (a missing one throws there too); the tabs that follow from them. */
    private static String tabsOf(int examId) throws Exception {
        Response res = ApiClient.getResponseModal(api().getAppFeatureStatus(examId).execute().body());
        JSONObject obj = new JSONObject(res.getResult().getData());
        // The flags from here to active_classroom_assistant are read only for their side effect.
        // getBoolean throws JSONException if a key is missing or not a boolean, which fails the
        // test.
        obj.getBoolean("ft_show_news_and_current_affairs");
        obj.getBoolean("active_current_affairs");
        obj.getBoolean("ft_show_quizes");
        obj.getBoolean("ft_allow_l2_single");
        boolean live = obj.getBoolean("ft_allow_live_classes");
        obj.getBoolean("active_classroom_assistant");
        // A null ft_allow_e_library counts as 0, so no ebook tab is shown. Otherwise the flag is
        // read as a number, and any value above 0 adds the tab.
        int ebooks = obj.isNull("ft_allow_e_library") ? 0 : obj.getInt("ft_allow_e_library");
        JSONArray videos = obj.getJSONArray("video_course_ids");
        boolean tests = obj.getBoolean("tests_available");
        // Exam 557 yields only "video live": tests_available is false, there is no e-library, and
        // live classes are on.
        return (tests ? "home tests " : "") + (ebooks > 0 ? "ebook " : "") + (videos.length() > 0 ? "video " : "") + (live ? "live" : "");
    }

    @Test
    public void theFeatureFlagsOfTwoExamsGiveDifferentTabsAndCarryTheContactDetails() throws Exception {
        assertEquals("home tests ebook video live", tabsOf(555));
        assertEquals("video live", tabsOf(557));

        Response status = ApiClient.getResponseModal(api().getAppFeatureStatus(556).execute().body());
        // The same result.data that carries the flags also parses as ContactDetails.
        ContactDetails contact = new Gson().fromJson(status.getResult().getData(), ContactDetails.class);
        assertEquals("support@testapp.example", contact.getContactEmail());

        // An unknown exam id is answered with status false and 404.
        Response unknown = ApiClient.getResponseModal(api().getAppFeatureStatus(999).execute().body());
        assertFalse(unknown.getStatus());
        assertEquals(404, unknown.getCode());
    }

    private static List<PopularExamModelForNewDesign> popular() throws Exception {
        Response res = ApiClient.getResponseModal(api().getPopuler().execute().body());
        return new Gson().fromJson(res.getResult().getData(), new TypeToken<List<PopularExamModelForNewDesign>>() { }.getType());
    }

    @Test
    public void popularExamsComeMostChosenFirst() throws Exception {
        List<PopularExamModelForNewDesign> before = popular();
        PopularExamModelForNewDesign last = before.get(before.size() - 1);
        // More new users choose the last exam than there were users at all.
        for (int i = server.store.table("users").size(); i > 0; i--) {
            server.store.addUser("Meena", "", "", "secret4").getAsJsonArray("coi").add(last.getId());
        }
        List<PopularExamModelForNewDesign> after = popular();
        // After the added users, the formerly last exam is ranked first. The list keeps its
        // length, so the ranking reorders the exams and does not add one.
        assertEquals(last.getId(), after.get(0).getId());
        assertEquals(last.getName(), after.get(0).getName());
        assertEquals(before.size(), after.size());
    }

    /** result.data.coi as PopularAdaterForNewDesign.getCoi reads it: the first element of each pair. */
    private static List<Integer> coiIds() throws Exception {
        // coi is an array of [id, name] pairs. Parsing the id through toString accepts it whether
        // the server sends a number or a string.
        JSONArray coi = new JSONObject(api().getCoi().execute().body()).getJSONObject("result").getJSONObject("data").getJSONArray("coi");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < coi.length(); i++) {
            ids.add(Integer.parseInt(coi.getJSONArray(i).get(0).toString()));
        }
        return ids;
    }

    @Test
    public void anAddedExamIsStoredOnceAndAnUnknownOneChangesNothing() throws Exception {
        assertEquals(List.of(), coiIds());
        api().updateCoi(json(Map.of("coi", List.of(557)))).execute();
        // The adapter sends the stored ids and the picked ones, duplicates kept.
        api().updateCoi(json(Map.of("coi", List.of(557, 555, 557)))).execute();
        // The two updates leave 557 and 555 stored once each, in the order they were first given.
        assertEquals(List.of(557, 555), coiIds());
        JSONArray names = new JSONObject(ApiClient.getResponseModal(api().getCoi().execute().body()).getResult().getData()).getJSONArray("coi");
        // The second element of each pair is the exam's name.
        assertEquals("JEE Main", names.getJSONArray(0).getString(1));

        // One unknown id, 12345, makes the whole update fail, and the stored list stays exactly as
        // it was.
        Response refused = ApiClient.getResponseModal(api().updateCoi(json(Map.of("coi", List.of(555, 12345)))).execute().body());
        assertFalse(refused.getStatus());
        assertEquals(List.of(557, 555), coiIds());

        // An empty cookie gives 401 on the next call.
        Prefs.putString("cookie", "");
        assertEquals(401, ApiClient.getResponseModal(api().getCoi().execute().body()).getCode());
    }

    @Test
    public void theClassroomTestsAreTheMonthsOfTheUsersExams() throws Exception {
        api().updateCoi(json(Map.of("coi", List.of(557)))).execute();
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss+00");
        at.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // The first 8 characters of "yyyy-MM-dd ..." are "yyyy-MM-", so every row gets the first
        // instant of the current UTC month as its start.
        String month = at.format(new Date(now)).substring(0, 8) + "01 00:00:00+00";
        // Three rows go in: two for exam 557, ending an hour after and an hour before now, and one
        // for exam 555. The user chose only 557 here, so both 557 rows come back, including the
        // one that has already ended.
        for (Object[] test : new Object[][] {{557, now + 3_600_000L}, {557, now - 3_600_000L}, {555, now + 3_600_000L}}) {
            JsonObject row = new JsonObject();
            row.addProperty("l2_id", (Integer) test[0]);
            row.addProperty("sch_start", month);
            row.addProperty("sch_end", at.format(new Date((Long) test[1])));
            server.store.insert("classroom_tests", row);
        }
        SimpleDateFormat monthOf = new SimpleDateFormat("MM:yyyy");
        monthOf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The period is sent in "MM:yyyy" form, in UTC like the row times.
        String period = monthOf.format(new Date(now));
        // Read raw, as MainDashboard.getUpcomingTest does.
        String body = api().getUpcomingTest(json(Map.of("period", period))).execute().body();
        // The body holds result as a string, and data inside it as a string again, so each level
        // is parsed from text in turn.
        JSONArray tests = new JSONArray(new JSONObject(new JSONObject(body).getString("result")).getString("data"));
        assertEquals(2, tests.length());
        assertTrue(tests.getJSONObject(0).getString("sch_end").endsWith("+00"));

        // A period in any other form is refused with 400.
        Response wrong = ApiClient.getResponseModal(api().getUpcomingTest(json(Map.of("period", "2025-01"))).execute().body());
        assertEquals(400, wrong.getCode());
    }
}

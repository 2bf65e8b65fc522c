/*
 * Part of the server stand-in (see Server): the dashboard's endpoints. Each exam's feature flags
 * (which tabs the app shows) together with the app's contact details; the popular exams (the most
 * chosen first); the user's exams of interest, read and replaced; the user's classroom tests
 * scheduled in a month; and the live classes scheduled for the user's exams.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DashboardEndpoints implements Server.Endpoints {
    private static final Pattern PERIOD = Pattern.compile("(\\d{2}):(\\d{4})");

    @Override
    public void register(Server server) {
        server.get("/api/v1/android/app_feature_status", this::featureStatus);
        server.get("/api/v2/live_stats", this::liveStats);
        server.get("/api/v2/userprofile?action=myaccount", this::myAccount);
        server.post("/api/v2/get_update_coi?action=update_coi", this::updateCoi);
        server.post("/api/v1/classroomAssistance", this::classroomTests);
        server.post("/api/v1/generic_handler?action=get_scheduled_live_classes_for_user", this::liveClasses);
    }

    /** l2_id: the exam's flags, as MainDashboard reads them, with the contact details; an unknown exam is refused. */
    Reply featureStatus(Request request) {
        JsonObject features = request.store.find("app_features", "l2_id", request.param("l2_id"));
        if (features == null) {
            throw new Server.Fail(404, "No such exam");
        }
        JsonObject status = features.deepCopy();
        status.remove("l2_id");
        for (JsonElement contact : request.store.table("contact_details")) {
            contact.getAsJsonObject().entrySet().forEach(field -> status.add(field.getKey(), field.getValue()));
        }
        return Reply.ok(status);
    }

    /** p=homepage_popular_exams: every exam as {id, name, imageurl}, those most users chose first. */
    Reply liveStats(Request request) {
        if (!"homepage_popular_exams".equals(request.param("p"))) {
            throw new Server.Fail(404, "No such statistic");
        }
        Map<Integer, Integer> chosen = new HashMap<>();
        for (JsonElement user : request.store.table("users")) {
            for (JsonElement id : user.getAsJsonObject().getAsJsonArray("coi")) {
                chosen.merge(id.getAsInt(), 1, Integer::sum);
            }
        }
        List<JsonObject> exams = new ArrayList<>();
        for (JsonElement exam : request.store.table("l2")) {
            exams.add(exam.getAsJsonObject());
        }
        exams.sort(Comparator.comparing((JsonObject exam) -> -chosen.getOrDefault(exam.get("id").getAsInt(), 0))
                .thenComparing(exam -> exam.get("id").getAsInt()));
        JsonArray popular = new JsonArray();
        for (JsonObject exam : exams) {
            JsonObject item = new JsonObject();
            item.add("id", exam.get("id"));
            item.add("name", exam.get("name"));
            item.add("imageurl", exam.get("image"));
            popular.add(item);
        }
        return Reply.ok(popular);
    }

    /** The session user's exams of interest, {"coi": [[id, name], ...]}. */
    Reply myAccount(Request request) {
        JsonArray coi = new JsonArray();
        for (JsonElement id : request.user().getAsJsonArray("coi")) {
            JsonObject exam = request.store.find("l2", "id", id.getAsInt());
            if (exam != null) {
                JsonArray pair = new JsonArray();
                pair.add(exam.get("id"));
                pair.add(exam.get("name"));
                coi.add(pair);
            }
        }
        JsonObject account = new JsonObject();
        account.add("coi", coi);
        return Reply.ok(account);
    }

    /** {"coi": [id, ...]}: the user's exams become these, in order, each once; an unknown exam is refused. */
    Reply updateCoi(Request request) {
        JsonObject user = request.user();
        JsonElement given = request.json != null && request.json.isJsonObject() ? request.json.getAsJsonObject().get("coi") : null;
        if (given == null || !given.isJsonArray()) {
            throw new Server.Fail(400, "coi is missing");
        }
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement id : given.getAsJsonArray()) {
            if (request.store.find("l2", "id", id.getAsInt()) == null) {
                throw new Server.Fail(400, "No such exam: " + id);
            }
            ids.add(id.getAsInt());
        }
        JsonArray coi = new JsonArray();
        ids.forEach(coi::add);
        synchronized (request.store) {
            user.add("coi", coi);
        }
        return Reply.ok(1);
    }

    /** {"period": "MM:yyyy"}: the classroom tests of the user's exams that start in that month. */
    Reply classroomTests(Request request) {
        JsonObject user = request.user();
        Matcher period = PERIOD.matcher(String.valueOf(request.param("period")));
        if (!period.matches()) {
            throw new Server.Fail(400, "period must be MM:yyyy");
        }
        String month = period.group(2) + "-" + period.group(1);
        Set<String> exams = new LinkedHashSet<>();
        user.getAsJsonArray("coi").forEach(id -> exams.add(id.getAsString()));
        JsonArray tests = new JsonArray();
        for (JsonElement test : request.store.table("classroom_tests")) {
            JsonObject row = test.getAsJsonObject();
            if (exams.contains(row.get("l2_id").getAsString()) && row.get("sch_start").getAsString().startsWith(month)) {
                tests.add(row);
            }
        }
        return Reply.ok(tests);
    }

    /** The live classes scheduled for the user's exams of interest, as objects {id, name: the class's title}. */
    Reply liveClasses(Request request) {
        JsonArray coi = request.user().getAsJsonArray("coi");
        List<JsonElement> classes = new ArrayList<>();
        for (JsonElement schedule : request.store.table("live_class_schedules")) {
            if (coi.contains(schedule.getAsJsonObject().get("l2_id"))) {
                classes.add(schedule);
            }
        }
        return Reply.ok(CatalogueEndpoints.idsAndNames(classes, "title"));
    }
}

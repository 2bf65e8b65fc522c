/*
 * Part of the server stand-in (see Server): what CommonMethods calls. The user's exams of interest (coi)
 * read and replaced, push tokens registered and removed, a live class's meeting credentials (refused with
 * "Invalid schedule data" until its host has started it), and the address of a course's ebook or study
 * material file, which answers with the file (each is the one placeholder document course_file.pdf beside this
 * class).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;

public final class CommonEndpoints implements Server.Endpoints {
    private static final String GENERIC = "/api/v2/android/generic_handler?action=";

    @Override
    public void register(Server server) {
        server.get("/api/v2/userprofile?action=myaccount", this::myAccount);
        server.post("/api/v2/get_update_coi?action=update_coi", this::updateCoi);
        server.post("/api/v1/generic_handler?action=save_user_fcm_token", this::saveFcmToken);
        server.post("/api/v1/generic_handler?action=delete_user_fcm_token", this::deleteFcmToken);
        server.post(GENERIC + "get_renewed_zoom_meeting_credentials", this::meetingCredentials);
        server.post(GENERIC + "get_ebook_course_selected_ebook_open_url",
                request -> fileUrl(request, "0", request.param("dropbox_ebook_file_id")));
        server.post(GENERIC + "get_study_material_dropbox_file_url",
                request -> fileUrl(request, request.param("video_id"), request.param("dropbox_file_id")));
        server.get("/static/media/{folder}/{name}", this::file);
    }

    /** The user's account: {"coi": [[exam id, exam name], ...]}. */
    Reply myAccount(Request request) {
        JsonArray coi = new JsonArray();
        for (JsonElement id : request.user().getAsJsonArray("coi")) {
            JsonObject exam = request.store.find("l2", "id", id.getAsInt());
            JsonArray pair = new JsonArray();
            pair.add(id);
            pair.add(exam == null ? null : exam.get("name"));
            coi.add(pair);
        }
        JsonObject account = new JsonObject();
        account.add("coi", coi);
        return Reply.ok(account);
    }

    /** {"coi": [exam ids]} replaces the user's exams (each once, in order); every id must be an exam's. */
    Reply updateCoi(Request request) {
        JsonElement sent = request.json != null && request.json.isJsonObject() ? request.json.getAsJsonObject().get("coi") : null;
        if (sent == null || !sent.isJsonArray()) {
            throw new Server.Fail(400, "coi is required");
        }
        JsonObject user = request.user();
        JsonArray coi = new JsonArray();
        for (JsonElement id : sent.getAsJsonArray()) {
            if (request.store.find("l2", "id", id.getAsInt()) == null) {
                throw new Server.Fail(400, "No such exam: " + id);
            }
            if (!coi.contains(id)) {
                coi.add(id);
            }
        }
        user.add("coi", coi);
        return Reply.ok(coi);
    }

    /** Registers this device's push token (fcm_token, fcm_project_id) for the session user; a token has one user. */
    Reply saveFcmToken(Request request) {
        JsonObject user = request.user();
        String token = required(request, "fcm_token");
        JsonObject row = request.store.find("fcm_tokens", "token", token);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("token", token);
            request.store.insert("fcm_tokens", row);
        }
        row.add("user_id", user.get("id"));
        row.addProperty("project_id", request.param("fcm_project_id"));
        return Reply.ok("1");
    }

    /** Removes the session user's push token, as at logout. */
    Reply deleteFcmToken(Request request) {
        JsonObject user = request.user();
        JsonObject row = request.store.find("fcm_tokens", "token", required(request, "fcm_token"));
        if (row != null && row.get("user_id").equals(user.get("id"))) {
            request.store.table("fcm_tokens").remove(row);
        }
        return Reply.ok("1");
    }

    /** {"meeting_id", "meeting_password"} of the live class live_class_schedule_id, once its host has started it. */
    Reply meetingCredentials(Request request) {
        request.user();
        JsonObject schedule = request.store.find("live_class_schedules", "id", required(request, "live_class_schedule_id"));
        if (schedule == null) {
            throw new Server.Fail(404, "No such live class");
        }
        if (schedule.get("meeting_id").getAsString().isEmpty()) {
            throw new Server.Fail(400, "Invalid schedule data");
        }
        JsonObject credentials = new JsonObject();
        credentials.add("meeting_id", schedule.get("meeting_id"));
        credentials.add("meeting_password", schedule.get("meeting_password"));
        return Reply.ok(credentials);
    }

    /** The address of the course's file with this id (of the video, or "0" for the course's ebooks). */
    Reply fileUrl(Request request, String videoId, String fileId) {
        request.user();
        String courseId = required(request, "course_id");
        for (JsonElement element : request.store.table("course_files")) {
            JsonObject file = element.getAsJsonObject();
            if (file.get("course_id").getAsString().equals(courseId) && file.get("video_id").getAsString().equals(videoId)
                    && file.get("dropbox_file_id").getAsString().equals(fileId)) {
                return Reply.ok("http://" + request.header("Host") + "/" + file.get("path").getAsString());
            }
        }
        throw new Server.Fail(404, "File not found");
    }

    /** The course file at this address (course_files' path), or 404. */
    Reply file(Request request) throws Exception {
        String path = "static/media/" + request.param("folder") + "/" + request.param("name");
        if (request.store.find("course_files", "path", path) == null) {
            throw new Server.Fail(404, "File not found");
        }
        try (InputStream in = CommonEndpoints.class.getResourceAsStream("course_file.pdf")) {
            return Reply.file(in.readAllBytes(), "application/pdf");
        }
    }

    private static String required(Request request, String name) {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            throw new Server.Fail(400, name + " is required");
        }
        return value;
    }
}

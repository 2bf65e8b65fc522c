/*
 * Part of the server stand-in (see Server): what an endpoint answers, the envelope
 * {status, msg, code, result: {data, user}} that ApiClient.getResponseModal reads, a plain JSON file, a
 * web page or a file's bytes, with the reply headers it sets.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    final boolean status;
    final int code;
    final String msg;
    JsonElement data;
    final boolean raw;
    final Map<String, String> headers = new LinkedHashMap<>();
    /** A file's bytes and type, sent as they are; null for JSON. */
    byte[] bytes;
    String type;
    private String page;

    private Reply(boolean status, int code, String msg, JsonElement data, boolean raw) {
        this.status = status;
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.raw = raw;
    }

    /** Success with data: JSON as it is, or a string, number or boolean. */
    public static Reply ok(Object data) {
        return new Reply(true, 200, "Success", Store.GSON.toJsonTree(data), false);
    }

    /** A refusal: status false with the code and msg, and a null result unless data() gives one. */
    public static Reply fail(int code, String msg) {
        return new Reply(false, code, msg, JsonNull.INSTANCE, false);
    }

    /** A plain JSON file, as the app's static/json files are read, without the envelope. */
    public static Reply raw(JsonElement json) {
        return new Reply(true, 200, "", json, true);
    }

    /** A file's bytes, such as a stored picture, of the given content type. */
    public static Reply file(byte[] bytes, String type) {
        Reply reply = new Reply(true, 200, "", JsonNull.INSTANCE, true);
        reply.bytes = bytes;
        reply.type = type;
        return reply;
    }

    /** A web page, as pages shown in the app's web views are served. */
    public static Reply page(String html) {
        Reply reply = new Reply(true, 200, "", JsonNull.INSTANCE, true);
        reply.page = html;
        return reply.header("Content-Type", "text/html; charset=utf-8");
    }

    public Reply data(Object data) {
        this.data = Store.GSON.toJsonTree(data);
        return this;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** The reply's text; the result's user is the session user's id (null without a session). */
    String body(JsonObject user) {
        if (raw) {
            return page != null ? page : data.toString();
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("msg", msg);
        envelope.addProperty("code", code);
        JsonObject result = null;
        if (!data.isJsonNull()) {
            result = new JsonObject();
            result.add("data", data);
            result.add("user", user == null ? JsonNull.INSTANCE : user.get("id"));
        }
        envelope.add("result", result);
        return envelope.toString();
    }
}

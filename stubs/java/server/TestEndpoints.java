/*
 * Part of the server stand-in (see Server): taking a test. The languages map and the general
 * instructions (static JSON files), and a test's data for the session's user: free tests, and tests of
 * a package the user holds a valid purchase of (the cart's purchases), come
 * with a new attempt's token in X-Device-Test-Auth; a test of an unbought package is refused with code
 * 411 and msg {"info", "l3_id": the package's id}; an unknown test with 400, one without questions with 413.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.TreeSet;

public final class TestEndpoints implements Server.Endpoints {
    public static final String TEST_HEADER = "X-Device-Test-Auth";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Server server) {
        server.get("/static/json/languages_map.json", this::languages);
        server.get("/static/json/l5_instruction_lang_data.json", this::instructions);
        server.get("/api/v1/testapp/testget/{id}", this::testGet);
    }

    /** {"<id>": {"fullname", "lang_code"}} for every language. */
    Reply languages(Request request) {
        JsonObject map = new JsonObject();
        for (JsonElement row : request.store.table("languages")) {
            JsonObject language = new JsonObject();
            language.add("fullname", row.getAsJsonObject().get("fullname"));
            language.add("lang_code", row.getAsJsonObject().get("lang_code"));
            map.add(row.getAsJsonObject().get("id").getAsString(), language);
        }
        return Reply.raw(map);
    }

    /** {"instructions": {"<lang_code>": [point, ...]}}. */
    Reply instructions(Request request) {
        JsonObject byLanguage = new JsonObject();
        for (JsonElement row : request.store.table("instructions")) {
            byLanguage.add(row.getAsJsonObject().get("lang_code").getAsString(), row.getAsJsonObject().get("points"));
        }
        JsonObject json = new JsonObject();
        json.add("instructions", byLanguage);
        return Reply.raw(json);
    }

    /** [{"id","name","duration","optional_sec"}, [{"name","questions":[{"id","text","options"}]}], [langId, ...]]. */
    Reply testGet(Request request) {
        JsonObject user = request.user();
        JsonObject test = request.store.find("tests", "id", request.param("id"));
        if (test == null) {
            throw new Server.Fail(400, "This test does not exist.");
        }
        if (!test.get("free").getAsBoolean() && !paid(request.store, user, test)) {
            JsonObject product = packageOf(request.store, test);
            if (product == null) {
                throw new Server.Fail(400, "This test is not available.");
            }
            JsonObject info = new JsonObject();
            info.addProperty("info", test.get("name").getAsString() + " is part of " + product.get("name").getAsString()
                    + ". Buy the package to attempt it.");
            info.add("l3_id", product.get("id"));
            throw new Server.Fail(411, info.toString());
        }
        JsonArray sections = new JsonArray();
        TreeSet<Integer> languages = new TreeSet<>();
        for (JsonElement row : request.store.table("test_sections")) {
            if (row.getAsJsonObject().get("test_id").getAsInt() != test.get("id").getAsInt()) {
                continue;
            }
            JsonObject section = new JsonObject();
            section.add("name", row.getAsJsonObject().get("name"));
            section.add("questions", row.getAsJsonObject().get("questions"));
            sections.add(section);
            for (JsonElement question : row.getAsJsonObject().getAsJsonArray("questions")) {
                question.getAsJsonObject().getAsJsonObject("text").keySet().forEach(id -> languages.add(Integer.valueOf(id)));
            }
        }
        if (sections.isEmpty()) {
            throw new Server.Fail(413, "This test has no questions yet.");
        }
        JsonObject details = new JsonObject();
        details.add("id", test.get("id"));
        details.add("name", test.get("name"));
        details.add("duration", test.get("duration_minutes"));
        details.addProperty("optional_sec", test.has("optional_sec") && test.get("optional_sec").getAsBoolean());
        JsonArray languageIds = new JsonArray();
        languages.forEach(id -> languageIds.add(String.valueOf(id)));
        JsonArray data = new JsonArray();
        data.add(details);
        data.add(sections);
        data.add(languageIds);

        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        JsonObject attempt = new JsonObject();
        attempt.add("user_id", user.get("id"));
        attempt.add("test_id", test.get("id"));
        attempt.addProperty("token", HexFormat.of().formatHex(token));
        request.store.insert("test_attempts", attempt);
        return Reply.ok(data).header(TEST_HEADER, attempt.get("token").getAsString());
    }

    /** The package (a product) that holds the test, or null. */
    private static JsonObject packageOf(Store store, JsonObject test) {
        for (JsonElement product : store.table("products")) {
            JsonArray tests = product.getAsJsonObject().getAsJsonArray("tests");
            if (tests != null && tests.contains(test.get("id"))) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the user holds a valid purchase of a package that holds the test. */
    private static boolean paid(Store store, JsonObject user, JsonObject test) {
        for (JsonElement row : store.table("products")) {
            JsonObject product = row.getAsJsonObject();
            if (product.has("tests") && product.getAsJsonArray("tests").contains(test.get("id"))
                    && CartEndpoints.owns(store, user.get("id"), product.get("id"))) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Part of the server stand-in (see Server): the data it keeps in memory, loaded at start from seed.json
 * beside it. Tables are lists of JSON rows by name (users, l0, l1, l2 exams, tests, products, coupons,
 * orders, and any an area adds); sessions map the login header's value to a user id.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject tables;
    private final Map<String, Integer> sessions = new HashMap<>();

    private Store(JsonObject tables) {
        this.tables = tables;
    }

    static Store load() throws IOException {
        try (Reader seed = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(seed).getAsJsonObject());
        }
    }

    /** The rows of a table; an unknown table starts empty. */
    public synchronized JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** The first row of the table whose key has this value (compared as text), or null. */
    public synchronized JsonObject find(String table, String key, Object value) {
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && field.isJsonPrimitive() && field.getAsString().equals(String.valueOf(value))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds the row with the next free id and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonElement other : table(table)) {
            id = Math.max(id, other.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", id + 1);
        table(table).add(row);
        return row;
    }

    /** A new user with no address, exams of interest or picture yet. */
    public synchronized JsonObject addUser(String name, String email, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("state", "");
        user.addProperty("city", "");
        user.add("coi", new JsonArray());
        user.addProperty("profile_image", "");
        return insert("users", user);
    }

    /** The user whose email or phone is the username and whose password matches, or null. */
    public synchronized JsonObject login(String username, String password) {
        if (username == null || username.isEmpty() || password == null) {
            return null;
        }
        JsonObject user = find("users", "email", username);
        user = user != null ? user : find("users", "phone", username);
        return user != null && user.get("password").getAsString().equals(password) ? user : null;
    }

    /** Opens a session for the user; its token is what the login header carries. */
    public synchronized String openSession(JsonObject user) {
        byte[] token = new byte[24];
        RANDOM.nextBytes(token);
        String value = HexFormat.of().formatHex(token);
        sessions.put(value, user.get("id").getAsInt());
        return value;
    }

    /** The user of the session, or null for no or an unknown token. */
    public synchronized JsonObject session(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : find("users", "id", id);
    }
}

/*
 * Part of the server stand-in (see Server): the catalogue (its L0 top level, the L1 groups of an L0, the
 * L2 exams of an L1, the tests of an L2 exam), e-book courses (the products of type "ebook": the generic
 * handler's courses of an exam, a course's e-books in the cart's package reply) and the images the app
 * shows, served from files in images/ beside this class.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class CatalogueEndpoints implements Server.Endpoints {

    @Override
    public void register(Server server) {
        server.get("/api/v1/ecatalog/L0", this::l0);
        server.get("/api/v1/ecatalog/L1/{id}", this::l1);
        server.get("/api/v1/ecatalog/L2/{id}", this::l2);
        server.get("/api/v1/ecatalog/L3/{id}", this::l3);
        server.post("/api/v2/android/generic_handler?action=get_ebook_courses_with_l2_id", this::ebookCourses);
        server.get("/static/images/{name}", this::image);
    }

    /** The catalogue's top level, as objects {id, name}. */
    Reply l0(Request request) {
        synchronized (request.store) {
            return Reply.ok(idsAndNames(request.store.table("l0"), "name"));
        }
    }

    /** The L1 groups under the L0 id, as objects {id, name}. */
    Reply l1(Request request) {
        return Reply.ok(idsAndNames(rows(request.store, "l1", "l0_id", request.param("id")), "name"));
    }

    /** The tests of the L2 exam id, free and locked alike, as objects {id, name}. */
    Reply l3(Request request) {
        return Reply.ok(idsAndNames(rows(request.store, "tests", "l2_id", request.param("id")), "name"));
    }

    /** Each row's id, and its name from the given field, as objects {id, name}. */
    static JsonArray idsAndNames(Iterable<? extends JsonElement> rows, String name) {
        JsonArray entries = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject entry = new JsonObject();
            entry.add("id", row.getAsJsonObject().get("id"));
            entry.add("name", row.getAsJsonObject().get(name));
            entries.add(entry);
        }
        return entries;
    }

    /** The exams under the L1 id, as triples [name, url, id]. */
    Reply l2(Request request) {
        JsonArray l2s = new JsonArray();
        for (JsonObject row : rows(request.store, "l2", "l1_id", request.param("id"))) {
            JsonArray l2 = new JsonArray();
            l2.add(row.get("name"));
            l2.add(row.get("url"));
            l2.add(row.get("id"));
            l2s.add(l2);
        }
        return Reply.ok(l2s);
    }

    /** The e-book courses of the exam l2_id, as [id, name] pairs. */
    Reply ebookCourses(Request request) {
        JsonArray courses = new JsonArray();
        for (JsonObject row : rows(request.store, "products", "l2_id", request.param("l2_id"))) {
            if (!"ebook".equals(row.get("type").getAsString())) {
                continue;
            }
            JsonArray course = new JsonArray();
            course.add(row.get("id"));
            course.add(row.get("name"));
            courses.add(course);
        }
        return Reply.ok(courses);
    }

    /**
     * An e-book course (a product of type "ebook") by position: [id, name, exam id, image path, price,
     * mrp, [[e-book name, file id, free], ...], bought by the session's user].
     */
    static JsonArray ebookCourseDetails(Request request, JsonObject row) {
        JsonObject user = request.session();
        JsonArray details = new JsonArray();
        for (String key : new String[] {"id", "name", "l2_id", "image", "price", "mrp", "items"}) {
            details.add(row.get(key));
        }
        details.add(user != null && CartEndpoints.owns(request.store, user.get("id"), row.get("id")));
        return details;
    }

    /** An image file from images/ (a PNG), or 404 when there is none by that name. */
    Reply image(Request request) throws Exception {
        try (InputStream in = CatalogueEndpoints.class.getResourceAsStream("images/" + request.param("name"))) {
            if (in == null) {
                throw new Server.Fail(404, "No such image");
            }
            return Reply.file(in.readAllBytes(), "image/png");
        }
    }

    /** The rows of the table whose key has the value (compared as text). */
    private static List<JsonObject> rows(Store store, String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement row : store.table(table)) {
                JsonElement field = row.getAsJsonObject().get(key);
                if (field != null && field.isJsonPrimitive() && field.getAsString().equals(value)) {
                    found.add(row.getAsJsonObject());
                }
            }
        }
        return found;
    }
}

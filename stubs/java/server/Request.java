/*
 * Part of the server stand-in (see Server): one request as an endpoint reads it: method, path and its
 * parameters, query, form or multipart fields and files, a JSON body, headers, and the session's user.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    public final String method;
    public final String path;
    public final Map<String, String> pathParams = new HashMap<>();
    public final Map<String, String> query = new HashMap<>();
    /** Form fields, url-encoded or multipart text parts. */
    public final Map<String, String> fields = new HashMap<>();
    /** Multipart file parts by field name, and their file names. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileNames = new HashMap<>();
    /** The body when it is JSON, else null. */
    public final JsonElement json;
    public final Headers headers;
    public final Store store;

    Request(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        headers = exchange.getRequestHeaders();
        decode(exchange.getRequestURI().getRawQuery(), query);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(headers.getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        json = type.contains("json") && !text.isBlank() ? JsonParser.parseString(text) : null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decode(text, fields);
        }
        Matcher boundary = BOUNDARY.matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            readParts(new String(body, StandardCharsets.ISO_8859_1), "--" + boundary.group(1));
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** A parameter by name: from the path, the query, the form fields, else the JSON body's member; null if none. */
    public String param(String name) {
        for (Map<String, String> from : List.of(pathParams, query, fields)) {
            if (from.containsKey(name)) {
                return from.get(name);
            }
        }
        JsonElement member = json != null && json.isJsonObject() ? json.getAsJsonObject().get(name) : null;
        if (member == null || member.isJsonNull()) {
            return null;
        }
        return member.isJsonPrimitive() ? member.getAsString() : member.toString();
    }

    /** The user of the session named by the login header, or null. */
    public JsonObject session() {
        return store.session(header(Server.LOGIN_HEADER));
    }

    /** The session's user; without a valid session the request is refused (401). */
    public JsonObject user() {
        JsonObject user = session();
        if (user == null) {
            throw new Server.Fail(401, "Please log in again.");
        }
        return user;
    }

    private static void decode(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Splits a multipart body (read as ISO-8859-1, one char a byte) into text fields and files. */
    private void readParts(String body, String delimiter) {
        for (String part : body.split(Pattern.quote(delimiter))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            byte[] content = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher fileName = FILE_NAME.matcher(head);
            if (fileName.find()) {
                files.put(name.group(1), content);
                fileNames.put(name.group(1), fileName.group(1));
            } else {
                fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }
}

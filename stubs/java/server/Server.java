/*
 * Stand-in for the app's server (the service behind BASE_URL): a small HTTP server on loopback (the JDK's
 * com.sun.net.httpserver) that keeps its data in a Store, loaded from seed.json beside it, and answers in
 * the envelope ApiClient.getResponseModal reads, {status, msg, code, result: {data, user}}, with HTTP 200 (an
 * unknown endpoint gets 404, an endpoint's crash 500, as the app then reads no body).
 * Each area's endpoints are a class named *Endpoints in this package (found at start), so areas add
 * endpoints in files of their own. Started by the tests and by the README's start command (StartApp).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Server {
    /** The request header that carries the session, set on the login reply. */
    public static final String LOGIN_HEADER = "X-Device-Logged-In-Auth";
    /** Where the running server's stop action is kept, for a Robolectric sandbox that starts its own. */
    private static final String OWNER = "server.running";

    /** One endpoint: reads the request and returns the reply; it may throw Fail. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** An area's endpoints: a class named *Endpoints in this package, with a constructor without arguments. */
    public interface Endpoints {
        void register(Server server);
    }

    /** A refusal the app reads as status false with this code and msg. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Server running;

    public final Store store;
    private final HttpServer http;
    private final Runnable stop;
    private final List<Route> routes = new ArrayList<>();

    private Server(int port, Store store) throws Exception {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        stop = () -> http.stop(0);
        File dir = new File(Server.class.getResource("Server.class").toURI()).getParentFile();
        String[] names = dir.list((d, name) -> name.endsWith("Endpoints.class") && !name.contains("$"));
        Arrays.sort(names);
        for (String name : names) {
            Class<?> area = Class.forName("server." + name.replace(".class", ""), true, Server.class.getClassLoader());
            ((Endpoints) area.getDeclaredConstructor().newInstance()).register(this);
        }
    }

    /**
     * Starts the server on loopback at the port of baseUrl, with the seed data, unless this class loader's
     * server already holds the port. A server of another class loader (another Robolectric sandbox) is
     * stopped first, so the one started last serves.
     */
    public static synchronized Server start(String baseUrl) throws Exception {
        Object owner = System.getProperties().get(OWNER);
        if (running != null && owner == running.stop) {
            return running;
        }
        if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
        running = new Server(URI.create(baseUrl).getPort(), Store.load());
        running.http.start();
        System.getProperties().put(OWNER, running.stop);
        return running;
    }

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(exchange, store);
            Route route = find(request);
            Reply reply;
            if (route == null) {
                status = 404;
                reply = Reply.fail(404, "No such endpoint: " + request.method + " " + request.path);
            } else {
                try {
                    reply = route.handler.handle(request);
                } catch (Fail fail) {
                    reply = Reply.fail(fail.code, fail.getMessage());
                }
            }
            reply.headers.forEach(exchange.getResponseHeaders()::set);
            out = reply.bytes != null ? reply.bytes : reply.body(request.session()).getBytes(StandardCharsets.UTF_8);
            type = reply.type != null ? reply.type : type;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The route for the request's method and path, one naming the request's action first; sets the path parameters. */
    private Route find(Request request) {
        Route best = null;
        Map<String, String> bestParameters = null;
        for (Route route : routes) {
            Map<String, String> parameters = route.match(request);
            if (parameters != null && (best == null || best.action == null && route.action != null)) {
                best = route;
                bestParameters = parameters;
            }
        }
        if (best != null) {
            request.pathParams.putAll(bestParameters);
        }
        return best;
    }

    /** A method and a path such as /api/v1/ecatalog/L1/{id}, optionally with ?action=name (query or body). */
    private static final class Route {
        final String method;
        final String[] segments;
        final String action;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            String[] parts = pattern.split("\\?action=", 2);
            this.segments = parts[0].split("/");
            this.action = parts.length > 1 ? parts[1] : null;
            this.handler = handler;
        }

        /** The path parameters when the request is this route's, else null. */
        Map<String, String> match(Request request) {
            String[] path = request.path.split("/");
            if (!method.equals(request.method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> parameters = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    parameters.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return action == null || action.equals(request.param("action")) ? parameters : null;
        }
    }
}

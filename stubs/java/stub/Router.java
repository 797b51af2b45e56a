package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dispatches each request to the first route whose method and path pattern match. A pattern is the
 * path the app appends to its base URL, e.g. "controller/ess/setupdata.json" or
 * "controller/rosom/mobile/device/{employeeId}/ESS/{type}.json"; it matches the end of the request
 * path, so the base URL may carry any path of its own. Routes with more literal text are tried
 * first. Routes added with get/post/put/delete need a signed-in session; open(...) ones don't.
 * Handlers run one at a time, so they may read and change the Store freely.
 */
public final class Router implements HttpHandler {

    /** Answers one request; the result goes through Reply.of. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern regex;
        final List<String> names = new ArrayList<>();
        final Handler handler;
        final boolean needsSession;
        final int literalLength;

        Route(String method, String pattern, Handler handler, boolean needsSession) {
            this.method = method;
            this.handler = handler;
            this.needsSession = needsSession;
            StringBuilder regex = new StringBuilder("(?:^|.*/)");
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
            int last = 0;
            int literal = 0;
            while (m.find()) {
                regex.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+?)");
                literal += m.start() - last;
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(pattern.substring(last))).append('$');
            this.literalLength = literal + pattern.length() - last;
            this.regex = Pattern.compile(regex.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final Sessions sessions;

    public Router(Store store, Sessions sessions) {
        this.store = store;
        this.sessions = sessions;
    }

    public Store store() {
        return store;
    }

    public Sessions sessions() {
        return sessions;
    }

    public void get(String pattern, Handler handler) {
        add("GET", pattern, handler, true);
    }

    public void post(String pattern, Handler handler) {
        add("POST", pattern, handler, true);
    }

    public void put(String pattern, Handler handler) {
        add("PUT", pattern, handler, true);
    }

    public void delete(String pattern, Handler handler) {
        add("DELETE", pattern, handler, true);
    }

    /** A route served without a session (sign-in, the server check, the sign-in page). */
    public void open(String method, String pattern, Handler handler) {
        add(method, pattern, handler, false);
    }

    private synchronized void add(String method, String pattern, Handler handler, boolean needsSession) {
        routes.add(new Route(method, pattern, handler, needsSession));
        routes.sort(Comparator.comparingInt((Route r) -> -r.literalLength));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Req.Fail fail) {
            reply = fail.reply;
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        send(exchange, reply);
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        boolean pathKnown = false;
        List<Route> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(routes);
        }
        for (Route route : snapshot) {
            Matcher m = route.regex.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            Req req = new Req(exchange, params, store);
            synchronized (store) {
                Sessions.Session session = sessions.find(req);
                if (route.needsSession && session == null) {
                    return Reply.error(401, "Session expired or not signed in");
                }
                req.session = session;
                Reply reply = Reply.of(route.handler.handle(req));
                if (session != null && !reply.headers.containsKey("Set-Cookie")) {
                    reply.header("Set-Cookie", session.cookie());
                }
                return reply;
            }
        }
        return pathKnown ? Reply.error(405, "Method " + method + " not allowed here")
                : Reply.error(404, "No such path: " + path);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] body = reply.body;
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}

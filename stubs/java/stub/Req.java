package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the handlers see it: path parameters, query, form fields, JSON body, headers and
 * the signed-in session (null on open routes without one).
 */
public final class Req {

    /** Thrown by the helpers below to end a request with the given answer. */
    public static final class Fail extends RuntimeException {
        final Reply reply;

        public Fail(Reply reply) {
            super(reply.status + "");
            this.reply = reply;
        }
    }

    public final HttpExchange exchange;
    public final Map<String, String> params;
    public final Map<String, String> query;
    public final Store store;
    Sessions.Session session;
    private byte[] body;
    private JsonElement json;
    private Map<String, String> form;

    Req(HttpExchange exchange, Map<String, String> params, Store store) {
        this.exchange = exchange;
        this.params = params;
        this.store = store;
        this.query = decodeForm(exchange.getRequestURI().getRawQuery());
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** A path parameter, as named in the route pattern. */
    public String param(String name) {
        return params.get(name);
    }

    /** A path parameter that must be a number; a bad one answers 422. */
    public int intParam(String name) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            throw new Fail(Reply.error(422, "Bad number for " + name + ": " + param(name)));
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public synchronized byte[] body() {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            } catch (IOException e) {
                body = new byte[0];
            }
        }
        return body;
    }

    public String text() {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** The JSON body; JsonNull when there is none. A body that isn't JSON answers 422. */
    public JsonElement json() {
        if (json == null) {
            String text = text().trim();
            try {
                json = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new Fail(Reply.error(422, "Body is not JSON"));
            }
        }
        return json;
    }

    /** The JSON body as an object; anything else answers 422. */
    public JsonObject jsonObject() {
        JsonElement e = json();
        if (!e.isJsonObject()) {
            throw new Fail(Reply.error(422, "A JSON object is expected"));
        }
        return e.getAsJsonObject();
    }

    /** The url-encoded form fields of the body. */
    public Map<String, String> form() {
        if (form == null) {
            String type = header("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? decodeForm(text()) : new LinkedHashMap<>();
        }
        return form;
    }

    /** A value from the form, else a top-level JSON body field, else the query; null if absent. */
    public String field(String name) {
        String v = form().get(name);
        if (v == null && text().trim().startsWith("{")) {
            JsonElement e = jsonObject().get(name);
            v = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return v != null ? v : query.get(name);
    }

    /** Like field, but a missing or blank value answers 422 with the name. */
    public String require(String name) {
        String v = field(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(Reply.error(422, name + " is required"));
        }
        return v;
    }

    /** The signed-in associate (from the data file's associates), or null. */
    public JsonObject user() {
        return session == null ? null : store.find("associates", "personId", session.personId);
    }

    /** The signed-in associate's personId. */
    public String personId() {
        return session == null ? null : session.personId;
    }

    /** Repeated fields keep the last non-empty value. */
    static Map<String, String> decodeForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!v.isEmpty() || !map.containsKey(k)) {
                map.put(k, v);
            }
        }
        return map;
    }
}

package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer: status, content type, body and extra headers. The app's standard response shape is
 * {"statusCode": "1" or "-1", "message": ...}: ok() and refuse() answer it with 200, error() with
 * an HTTP error status (422 for a bad request, which the app shows with its message).
 */
public final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int status;
    public final String contentType;
    public final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** A handler's result: a Reply as is, a String as plain text, null as empty, else JSON. */
    static Reply of(Object result) {
        if (result instanceof Reply) {
            return (Reply) result;
        }
        if (result instanceof String) {
            return text(200, "text/plain; charset=UTF-8", (String) result);
        }
        return json(200, result);
    }

    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        String text = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
        return text(status, "application/json; charset=UTF-8", text);
    }

    public static Reply text(int status, String contentType, String text) {
        return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public static JsonObject standard(String statusCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", statusCode);
        o.addProperty("message", message);
        return o;
    }

    /** Done: statusCode "1" and the message. */
    public static Reply ok(String message) {
        return json(200, standard("1", message));
    }

    /** Refused by a rule the app checks: statusCode "-1" and why. */
    public static Reply refuse(String message) {
        return json(200, standard("-1", message));
    }

    /** An HTTP error in the standard shape. */
    public static Reply error(int status, String message) {
        return json(status, standard("-1", message));
    }

    /** Ends the request with refuse(message). */
    public static Req.Fail refused(String message) {
        return new Req.Fail(refuse(message));
    }

    /** Ends the request with error(status, message). */
    public static Req.Fail failed(int status, String message) {
        return new Req.Fail(error(status, message));
    }
}

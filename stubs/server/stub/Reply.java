package stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * A raw HTTP answer, for routes that do not use the envelope (uploads, files) or want a status
 * other than 200.
 */
public class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /**
     * The success envelope around resultObject (same as returning resultObject from a route).
     */
    public static Reply ok(Object resultObject) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("success", true);
        o.add("resultObject", StubServer.GSON.toJsonTree(resultObject));
        return json(200, o);
    }

    /**
     * The error envelope (same as throwing StubError).
     */
    public static Reply fail(int code, String errorMessage) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", false);
        o.addProperty("errorMessage", errorMessage);
        return json(200, o);
    }

    /**
     * Any object as JSON, with the given HTTP status and no envelope.
     */
    public static Reply json(int status, Object body) {
        return new Reply(status, "application/json;charset=UTF-8",
                StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }
}

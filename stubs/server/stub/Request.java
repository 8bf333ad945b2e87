package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One incoming call as a route sees it.
 */
public class Request {
    /**
     * Header that carries the signed-in user's token (the app's HeaderInterceptor sends it).
     */
    public static final String TOKEN_HEADER = "token";

    private final StubServer server;
    private final HttpExchange exchange;
    private final String path;
    private final String rest;
    private final Map<String, String> query;
    private final byte[] raw;
    private JsonElement body;
    private Map<String, String> fields;
    private Map<String, Part> files;

    /**
     * A file part of a multipart body.
     */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Request(StubServer server, HttpExchange exchange, String rest) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.path = exchange.getRequestURI().getPath();
        this.rest = rest;
        this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        this.raw = exchange.getRequestBody().readAllBytes();
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return path;
    }

    /**
     * For a prefix route: what follows the prefix (the id, e.g. "12" or "12/product/list");
     * "" for an exact route.
     */
    public String rest() {
        return rest;
    }

    /**
     * The first segment of rest(), e.g. "12" of "12/product/list".
     */
    public String id() {
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /**
     * Query parameters, decoded (the app's "sign" is among them and can be ignored).
     */
    public Map<String, String> query() {
        return query;
    }

    public String query(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The token header, or null.
     */
    public String token() {
        String token = header(TOKEN_HEADER);
        return token == null || token.isEmpty() ? null : token;
    }

    /**
     * The signed-in user the token belongs to (Store.sessions); throws StubError 10086 when the
     * token is missing or unknown.
     */
    public JsonObject user() {
        String token = token();
        JsonObject user = token == null ? null : server.store().sessions.get(token);
        if (user == null) throw new StubError(StubError.TOKEN_INVALID, "登录身份过期，请重新登录");
        return user;
    }

    public byte[] rawBody() {
        return raw;
    }

    /**
     * The body parsed as JSON; JsonNull when empty or not JSON (e.g. multipart).
     */
    public JsonElement body() {
        if (body == null) {
            body = JsonNull.INSTANCE;
            String type = header("Content-Type");
            if (raw.length > 0 && (type == null || !type.startsWith("multipart/"))) {
                try {
                    body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    body = JsonNull.INSTANCE;
                }
            }
        }
        return body;
    }

    /**
     * The body when it is a JSON object, else an empty object.
     */
    public JsonObject bodyObject() {
        return body().isJsonObject() ? body().getAsJsonObject() : new JsonObject();
    }

    /**
     * A parameter from wherever the app put it: query (GET), JSON body (POST) or multipart
     * field. Null when absent; JSON values other than strings come as their JSON text.
     */
    public String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        JsonObject o = bodyObject();
        if (o.has(name) && !o.get(name).isJsonNull()) {
            JsonElement e = o.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return fields().get(name);
    }

    /**
     * param(name) as an int, or def when absent or empty.
     */
    public int intParam(String name, int def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
    }

    /**
     * Text fields of a multipart body.
     */
    public Map<String, String> fields() {
        parseMultipart();
        return fields;
    }

    /**
     * File parts of a multipart body, by field name.
     */
    public Map<String, Part> files() {
        parseMultipart();
        return files;
    }

    public Part file(String name) {
        return files().get(name);
    }

    public StubServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return map;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void parseMultipart() {
        if (fields != null) return;
        fields = new LinkedHashMap<>();
        files = new LinkedHashMap<>();
        String type = header("Content-Type");
        if (type == null || !type.startsWith("multipart/")) return;
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body.
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(raw, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = dataEnd > dataStart ? java.util.Arrays.copyOfRange(raw, dataStart, dataEnd) : new byte[0];
            String name = null;
            String filename = null;
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Part(name, filename, contentType, data));
                } else {
                    fields.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        fields = Collections.unmodifiableMap(fields);
        files = Collections.unmodifiableMap(files);
    }

    private static String attribute(String header, String attr) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(attr + "=")) {
                String v = p.substring(attr.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

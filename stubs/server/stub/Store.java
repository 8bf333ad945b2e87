package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The server's whole state, in memory. It starts from the seed files (objects with one array per
 * kind, e.g. "launchImages"); each array becomes a live list of JsonObject that routes read and
 * change. Routes run one at a time (single-threaded server), so they need no locking.
 */
public class Store {
    private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
    private final Map<String, JsonElement> settings = new LinkedHashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();

    /**
     * Signed-in users by token (Request.user() looks tokens up here); login routes add to it.
     */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    /**
     * Upload tokens handed out by the upload-token route; the upload accepts only these.
     */
    public final Set<String> uploadTokens = ConcurrentHashMap.newKeySet();

    /**
     * Uploaded files by key.
     */
    public final Map<String, StoredFile> files = new ConcurrentHashMap<>();

    public static class StoredFile {
        public final String contentType;
        public final byte[] data;

        public StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /**
     * State from every file of the resource folder /seed (stubs/data/seed: one file per domain, each
     * an object with one array per kind; arrays of the same kind are joined).
     */
    public static Store fromSeed() {
        try {
            Store store = new Store(new JsonObject());
            URL dir = Store.class.getResource("/seed");
            if (dir == null) throw new IllegalStateException("seed/ not on the classpath (stubs/data)");
            try (Stream<Path> files = Files.list(Paths.get(dir.toURI()))) {
                for (Path file : files.sorted().collect(Collectors.toList())) {
                    store.load(read(file.toUri().toURL()));
                }
            }
            return store;
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public Store(JsonObject seed) {
        load(seed);
    }

    private void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> list = list(e.getKey());
                for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject().deepCopy());
            } else {
                settings.put(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /**
     * The live list of one kind; a kind not in the seed starts empty.
     */
    public List<JsonObject> list(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /**
     * A non-array top-level value of a seed file (e.g. a setting), or null.
     */
    public JsonElement setting(String name) {
        return settings.get(name);
    }

    /**
     * The first item of kind whose field equals value (compared as text), or null.
     */
    public JsonObject find(String kind, String field, Object value) {
        for (JsonObject o : list(kind)) {
            if (matches(o, field, value)) return o;
        }
        return null;
    }

    public List<JsonObject> findAll(String kind, String field, Object value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : list(kind)) {
            if (matches(o, field, value)) result.add(o);
        }
        return result;
    }

    /**
     * Adds item to kind; an item without "id" gets the next free number.
     */
    public JsonObject add(String kind, JsonObject item) {
        if (!item.has("id")) item.addProperty("id", nextId(kind));
        list(kind).add(item);
        return item;
    }

    /**
     * Removes every item of kind whose field equals value; true if any was removed.
     */
    public boolean remove(String kind, String field, Object value) {
        return list(kind).removeIf(o -> matches(o, field, value));
    }

    /**
     * One more than the highest numeric "id" of kind (and than any id handed out before).
     */
    public long nextId(String kind) {
        long max = lastIds.getOrDefault(kind, 0L);
        for (JsonObject o : list(kind)) {
            try {
                if (o.has("id")) max = Math.max(max, o.get("id").getAsLong());
            } catch (RuntimeException ignored) {
                // non-numeric ids do not take part
            }
        }
        lastIds.put(kind, max + 1);
        return max + 1;
    }

    private static boolean matches(JsonObject o, String field, Object value) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return value == null;
        String text = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return value != null && Objects.equals(text, String.valueOf(value));
    }
}

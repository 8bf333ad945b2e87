package stub;

import com.lorneno.liveonepick.common.ServerUris;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * File upload: the app asks for an upload token, then the Qiniu stand-in posts the file (fields
 * token, key, file) to /qiniu/upload; stored files are served back under /qiniu/file/KEY.
 */
public class UploadApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        // entity.QToken: resultObject is the token string
        server.route(ServerUris.UPLOADTOKEN, req -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            req.store().uploadTokens.add(token);
            return token;
        });

        // Any issued token stays accepted until reset, unlike Qiniu's upload tokens, which are
        // signed and expire.
        server.route("/qiniu/upload", req -> {
            String token = req.fields().get("token");
            if (token == null || !req.store().uploadTokens.contains(token)) {
                return Reply.json(401, Map.of("error", "bad token"));
            }
            Request.Part file = req.file("file");
            if (file == null) {
                return Reply.json(400, Map.of("error", "no file"));
            }
            // Qiniu returns its own etag in URL-safe Base64; this is lowercase hex SHA-1.
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(file.data)) {
                hash.append(String.format("%02x", b & 0xff));
            }
            String key = req.fields().get("key");
            // Like Qiniu, a file sent without a key is stored under its hash.
            if (key == null || key.isEmpty()) key = hash.toString();
            req.store().files.put(key, new Store.StoredFile(
                    file.contentType == null ? "application/octet-stream" : file.contentType, file.data));
            Map<String, String> body = new LinkedHashMap<>();
            body.put("key", key);
            body.put("hash", hash.toString());
            return Reply.json(200, body);
        });

        server.route("/qiniu/file/", req -> {
            Store.StoredFile file = req.store().files.get(req.rest());
            if (file == null) {
                return Reply.json(404, Map.of("error", "no such file"));
            }
            return Reply.bytes(200, file.contentType, file.data);
        });
    }
}

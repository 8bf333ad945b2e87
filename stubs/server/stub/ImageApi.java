package stub;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * Serves the picture files of stubs/data/img/ under /img/NAME, so seed data can point at
 * "/img/NAME" (StubServer.url makes it absolute); resource() serves other data files too.
 */
public class ImageApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.route("/img/", req -> {
            String type = URLConnection.guessContentTypeFromName(req.rest());
            return resource("/img/" + req.rest(), type == null ? "application/octet-stream" : type);
        });
    }

    /**
     * The classpath resource at path (stubs/data) as a file of that type; 404 when there is none.
     */
    static Reply resource(String path, String type) throws IOException {
        try (InputStream in = ImageApi.class.getResourceAsStream(path)) {
            if (in == null) {
                return Reply.json(404, java.util.Map.of("error", "no such file"));
            }
            return Reply.bytes(200, type, in.readAllBytes());
        }
    }
}

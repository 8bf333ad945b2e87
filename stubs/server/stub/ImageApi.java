package stub;

import java.io.InputStream;
import java.net.URLConnection;

/**
 * Serves the picture files of stubs/data/img/ under /img/NAME, so seed data can point at
 * "/img/NAME" (StubServer.url makes it absolute).
 */
public class ImageApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.route("/img/", req -> {
            try (InputStream in = ImageApi.class.getResourceAsStream("/img/" + req.rest())) {
                if (in == null) {
                    return Reply.json(404, java.util.Map.of("error", "no such file"));
                }
                String type = URLConnection.guessContentTypeFromName(req.rest());
                return Reply.bytes(200, type == null ? "application/octet-stream" : type, in.readAllBytes());
            }
        });
    }
}

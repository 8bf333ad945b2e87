package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Launch images of the splash screen (seed kind "launchImages": {id, url}); ImageApi serves the
 * image files.
 */
public class LaunchImageApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        // entity.Splash: resultObject.urlList
        server.route("/api/c/launchImage/getList", req -> {
            JsonArray urls = new JsonArray();
            for (JsonObject image : req.store().list("launchImages")) {
                urls.add(req.server().url(image.get("url").getAsString()));
            }
            JsonObject result = new JsonObject();
            result.add("urlList", urls);
            return result;
        });
    }
}

package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

import java.util.ArrayList;
import java.util.List;

/**
 * Following idols ("follows" {userId, starId}) and joining their fan clubs ("fanClubMembers"
 * {userId, fanClubId}): the signed-in user's idols, the idol search of the follow onboarding, and
 * the follow calls. Stars and clubs answer in the shape of entity.Idol (IdolApi.star / club).
 */
public class FollowApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        // entity.IdolResponse: the idols the user follows
        server.route(ServerUris.FOLLOW, req -> followed(req, req.user().get("id").getAsString()));

        // entity.IdolResponse: every star whose name holds the text (all for an empty one)
        server.route(ServerUris.QUERY, req -> {
            String name = req.param("name") == null ? "" : req.param("name").trim();
            JsonArray idols = new JsonArray();
            for (JsonObject star : req.store().list("stars")) {
                if (star.get("name").getAsString().contains(name)) idols.add(IdolApi.star(req, star));
            }
            return idols;
        });

        // starIdList "1,3": follows those stars
        server.route(ServerUris.STARUSERRELATION, req ->
                relate(req, req.param("starIdList"), "stars", "明星不存在", "follows", "starId"));

        // entity.GroupResponse: each followed star with its fan clubs
        server.route(ServerUris.FOLLOWSTARTANDFANCLUB, req -> {
            String userId = req.user().get("id").getAsString();
            JsonArray groups = new JsonArray();
            for (JsonObject star : followedStars(req.store(), userId)) {
                groups.add(IdolApi.withClubs(req, star, req.store().findAll("fanClubs", "starId", star.get("id").getAsString())));
            }
            return groups;
        });

        // fanclubIdList "11,12" (may be empty): joins those fan clubs
        server.route(ServerUris.ADDRELATION, req ->
                relate(req, req.param("fanclubIdList"), "fanClubs", "粉丝团不存在", "fanClubMembers", "fanClubId"));
    }

    /** The stars the user follows, as entity.Idol (IdolApi.star). */
    static JsonArray followed(Request req, String userId) {
        JsonArray idols = new JsonArray();
        for (JsonObject star : followedStars(req.store(), userId)) idols.add(IdolApi.star(req, star));
        return idols;
    }

    private static List<JsonObject> followedStars(Store store, String userId) {
        List<JsonObject> stars = new ArrayList<>();
        for (JsonObject follow : store.findAll("follows", "userId", userId)) {
            JsonObject star = store.find("stars", "id", follow.get("starId").getAsString());
            if (star != null) stars.add(star);
        }
        return stars;
    }

    /**
     * The signed-in user gets a relation {userId, field: id} of relKind to each item of kind in the
     * list "1,3" that they lack (none when any id is unknown).
     */
    private static Object relate(Request req, String list, String kind, String missing, String relKind, String field) {
        String userId = req.user().get("id").getAsString();
        for (String id : ids(list)) {
            if (req.store().find(kind, "id", id) == null) throw new StubError(400, missing);
        }
        for (String id : ids(list)) {
            boolean has = false;
            for (JsonObject o : req.store().findAll(relKind, "userId", userId)) {
                if (o.get(field).getAsString().equals(id)) has = true;
            }
            if (!has) {
                JsonObject relation = new JsonObject();
                relation.addProperty("userId", userId);
                relation.addProperty(field, id);
                req.store().list(relKind).add(relation);
            }
        }
        return null;
    }

    private static String[] ids(String list) {
        return list == null || list.trim().isEmpty() ? new String[0] : list.trim().split("\\s*,\\s*");
    }
}

package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

/**
 * Following idols ("follows" {userId, starId}) and joining their fan clubs ("fanClubMembers"
 * {userId, fanClubId}): the signed-in user's idols, the idol search of the follow onboarding, and
 * the follow calls. Stars and clubs answer in the shape of entity.Idol.
 */
public class FollowApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        // entity.IdolResponse: the idols the user follows
        server.route(ServerUris.FOLLOW, req -> {
            String userId = req.user().get("id").getAsString();
            JsonArray idols = new JsonArray();
            for (JsonObject follow : req.store().findAll("follows", "userId", userId)) {
                JsonObject star = req.store().find("stars", "id", follow.get("starId").getAsString());
                if (star != null) idols.add(starView(req, star));
            }
            return idols;
        });

        // entity.IdolResponse: every star whose name holds the text (all for an empty one)
        server.route(ServerUris.QUERY, req -> {
            String name = req.param("name") == null ? "" : req.param("name").trim();
            JsonArray idols = new JsonArray();
            for (JsonObject star : req.store().list("stars")) {
                if (star.get("name").getAsString().contains(name)) idols.add(starView(req, star));
            }
            return idols;
        });

        // starIdList "1,3": follows those stars
        server.route(ServerUris.STARUSERRELATION, req -> {
            String userId = req.user().get("id").getAsString();
            for (String starId : ids(req.param("starIdList"))) {
                if (req.store().find("stars", "id", starId) == null) throw new StubError(400, "明星不存在");
            }
            for (String starId : ids(req.param("starIdList"))) {
                if (!has(req.store(), "follows", userId, "starId", starId)) {
                    JsonObject follow = new JsonObject();
                    follow.addProperty("userId", userId);
                    follow.addProperty("starId", starId);
                    req.store().list("follows").add(follow);
                }
            }
            return null;
        });

        // entity.GroupResponse: each followed star with its fan clubs
        server.route(ServerUris.FOLLOWSTARTANDFANCLUB, req -> {
            String userId = req.user().get("id").getAsString();
            JsonArray groups = new JsonArray();
            for (JsonObject follow : req.store().findAll("follows", "userId", userId)) {
                JsonObject star = req.store().find("stars", "id", follow.get("starId").getAsString());
                if (star == null) continue;
                JsonArray clubs = new JsonArray();
                for (JsonObject club : req.store().findAll("fanClubs", "starId", star.get("id").getAsString())) {
                    clubs.add(clubView(req, club));
                }
                JsonObject group = new JsonObject();
                group.add("storeStarInfoVO", starView(req, star));
                group.add("fanClubInfoVOList", clubs);
                groups.add(group);
            }
            return groups;
        });

        // fanclubIdList "11,12" (may be empty): joins those fan clubs
        server.route(ServerUris.ADDRELATION, req -> {
            String userId = req.user().get("id").getAsString();
            for (String clubId : ids(req.param("fanclubIdList"))) {
                if (req.store().find("fanClubs", "id", clubId) == null) throw new StubError(400, "粉丝团不存在");
            }
            for (String clubId : ids(req.param("fanclubIdList"))) {
                if (!has(req.store(), "fanClubMembers", userId, "fanClubId", clubId)) {
                    JsonObject member = new JsonObject();
                    member.addProperty("userId", userId);
                    member.addProperty("fanClubId", clubId);
                    req.store().list("fanClubMembers").add(member);
                }
            }
            return null;
        });
    }

    /** A star as entity.Idol, count = its followers. */
    static JsonObject starView(Request req, JsonObject star) {
        JsonObject idol = view(req, star);
        idol.addProperty("count", req.store().findAll("follows", "starId", star.get("id").getAsString()).size());
        return idol;
    }

    /** A fan club as entity.Idol, count = its members. */
    static JsonObject clubView(Request req, JsonObject club) {
        JsonObject idol = view(req, club);
        idol.addProperty("count", req.store().findAll("fanClubMembers", "fanClubId", club.get("id").getAsString()).size());
        return idol;
    }

    private static JsonObject view(Request req, JsonObject o) {
        JsonObject idol = new JsonObject();
        idol.addProperty("id", o.get("id").getAsString());
        idol.addProperty("name", o.get("name").getAsString());
        idol.addProperty("picUrl", req.server().url(o.get("picUrl").getAsString()));
        idol.addProperty("bannerPicUrl", req.server().url(o.get("bannerPicUrl").getAsString()));
        return idol;
    }

    private static boolean has(Store store, String kind, String userId, String field, String id) {
        for (JsonObject o : store.findAll(kind, "userId", userId)) {
            if (o.get(field).getAsString().equals(id)) return true;
        }
        return false;
    }

    private static String[] ids(String list) {
        return list == null || list.trim().isEmpty() ? new String[0] : list.trim().split("\\s*,\\s*");
    }
}

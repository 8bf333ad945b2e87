package stub;

import static stub.CheckoutApi.money;
import static stub.CheckoutApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stars and fan clubs as the idol and fan-club pages see them (entity Idol): a star's profile
 * with its fan clubs, the fan ranking of a star, the user's relation to a fan club, and leaving a
 * fan club or unfollowing a star. Fans of a club are its "fanClubMembers"; fans of a star are its
 * followers and the members of its clubs. A fan's contribution is what they paid for the club's
 * orders (kind "orders" of status 1 paid, 2 shipped or 3 received).
 */
public class IdolApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        // + starId, {currPage, limit}: AboutResponse
        server.route(ServerUris.FANCLUB_BY_ID, IdolApi::about);
        // {starInfoId, pageNum (from 1; 0 is the first page too), pageSize}: RankResponse
        server.route(ServerUris.FANLIST, IdolApi::fans);
        // + fanClubId: FansRelation
        server.route(ServerUris.FANCLUB, req -> {
            JsonObject club = club(req.store(), req.id());
            JsonObject result = new JsonObject();
            result.addProperty("bannerPicUrl", req.server().url(club.get("bannerPicUrl").getAsString()));
            result.addProperty("follow", members(req.store(), req.id()).contains(req.user().get("id").getAsString()));
            return result;
        });
        // + fanClubId: leaves the club
        server.route(ServerUris.DELETE, req -> {
            String userId = req.user().get("id").getAsString();
            club(req.store(), req.id());
            req.store().list("fanClubMembers").removeIf(m -> userId.equals(text(m, "userId"))
                    && req.id().equals(text(m, "fanClubId")));
            return null;
        });
        // + starId: unfollows the star; answers the stars still followed
        server.route(ServerUris.STAR_DELETE, req -> {
            String userId = req.user().get("id").getAsString();
            req.store().list("follows").removeIf(f -> userId.equals(text(f, "userId"))
                    && req.id().equals(text(f, "starId")));
            return FollowApi.followed(req, userId);
        });
    }

    private static JsonObject club(Store store, String id) {
        JsonObject club = store.find("fanClubs", "id", id);
        if (club == null) throw new StubError(404, "粉丝团不存在");
        return club;
    }

    private static JsonObject starOrFail(Store store, String id) {
        JsonObject star = store.find("stars", "id", id);
        if (star == null) throw new StubError(404, "明星不存在");
        return star;
    }

    private static JsonObject about(Request req) {
        JsonObject star = starOrFail(req.store(), req.id());
        return withClubs(req, star, HomeApi.page(req, req.store().findAll("fanClubs", "starId", req.id())));
    }

    /**
     * {storeStarInfoVO: the star, fanClubInfoVOList: the clubs} (AboutResponse, GroupResponse).
     */
    static JsonObject withClubs(Request req, JsonObject star, List<JsonObject> clubs) {
        JsonArray list = new JsonArray();
        for (JsonObject c : clubs) list.add(club(req, c));
        JsonObject result = new JsonObject();
        result.add("storeStarInfoVO", star(req, star));
        result.add("fanClubInfoVOList", list);
        return result;
    }

    private static Object fans(Request req) {
        String starId = req.param("starInfoId");
        starOrFail(req.store(), starId);
        List<String> clubIds = new ArrayList<>();
        for (JsonObject c : req.store().findAll("fanClubs", "starId", starId)) clubIds.add(c.get("id").getAsString());
        Set<String> fans = new LinkedHashSet<>();
        for (JsonObject f : req.store().findAll("follows", "starId", starId)) fans.add(f.get("userId").getAsString());
        for (String clubId : clubIds) fans.addAll(members(req.store(), clubId));
        return new ArrayList<>(HomeApi.page(ranking(req, fans, clubIds), req.intParam("pageNum", 1),
                req.intParam("pageSize", 20)));
    }

    /**
     * Ids of the users in a fan club.
     */
    static List<String> members(Store store, String clubId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject m : store.findAll("fanClubMembers", "fanClubId", clubId)) ids.add(m.get("userId").getAsString());
        return ids;
    }

    /**
     * The users as ranking entries (Idol: id, name, picUrl, total), the highest contribution to
     * the clubs first.
     */
    static List<JsonObject> ranking(Request req, Collection<String> userIds, List<String> clubIds) {
        List<JsonObject> result = new ArrayList<>();
        for (String userId : userIds) {
            JsonObject user = req.store().find("users", "id", userId);
            if (user == null) continue;
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject order : req.store().findAll("orders", "userId", userId)) {
                int status = order.has("status") ? order.get("status").getAsInt() : 0;
                if (status >= 1 && status <= 3 && clubIds.contains(text(order, "fanClubId"))) {
                    total = total.add(money(text(order, "payAmt")));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", userId);
            o.add("name", user.get("nickName"));
            o.addProperty("picUrl", req.server().url(text(user, "avatarUrl")));
            o.addProperty("total", total.setScale(2).toPlainString());
            result.add(o);
        }
        result.sort((a, b) -> new BigDecimal(b.get("total").getAsString()).compareTo(new BigDecimal(a.get("total").getAsString())));
        return result;
    }

    /**
     * A star as entity Idol; content is its profile as JSON text (粉丝昵称, 经纪公司, 别名, 代表作),
     * count its followers.
     */
    static JsonObject star(Request req, JsonObject star) {
        JsonObject o = idol(req, star);
        o.addProperty("count", req.store().findAll("follows", "starId", star.get("id").getAsString()).size());
        return o;
    }

    /**
     * A fan club as entity Idol; count is its members.
     */
    static JsonObject club(Request req, JsonObject club) {
        JsonObject o = idol(req, club);
        o.addProperty("count", members(req.store(), club.get("id").getAsString()).size());
        return o;
    }

    private static JsonObject idol(Request req, JsonObject item) {
        JsonObject o = new JsonObject();
        o.add("id", item.get("id"));
        o.add("name", item.get("name"));
        o.addProperty("picUrl", req.server().url(text(item, "picUrl")));
        o.addProperty("bannerPicUrl", req.server().url(text(item, "bannerPicUrl")));
        JsonElement profile = item.get("profile");
        o.addProperty("content", profile == null ? "" : profile.toString());
        return o;
    }
}

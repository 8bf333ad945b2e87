package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The home tab and search: banners (seed kind "banners": {id, bannerUrl, url, title, productId,
 * type}), notices ("notices": {id, comment}), the product feed of one type and the keyword
 * search over products, fan clubs and stars; and the paging that every list route uses.
 */
public class HomeApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        // entity.Barner: resultObject [{bannerUrl, url, title, productId, type}]
        server.route(ServerUris.BANNERLIST, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject banner : req.store().list("banners")) {
                JsonObject o = banner.deepCopy();
                o.addProperty("bannerUrl", req.server().url(banner.get("bannerUrl").getAsString()));
                list.add(o);
            }
            return list;
        });
        // entity.Notice: resultObject.noticeInfoEntityList [{comment}]
        server.route(ServerUris.NOTICELIST, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject notice : req.store().list("notices")) list.add(notice.deepCopy());
            JsonObject result = new JsonObject();
            result.add("noticeInfoEntityList", list);
            return result;
        });
        // entity.MainResponse: {list: [Product], total}; type 1 recommended, 2 on sale, 3 closed
        server.route(ServerUris.RECOMMEND, req -> {
            String type = req.param("type");
            return productPage(req, p -> p.get("type").getAsString().equals(type));
        });
        server.route(ServerUris.SEARCH_PRODUCT_LIST, req -> {
            String key = keywords(req);
            return productPage(req, p -> p.get("name").getAsString().contains(key));
        });
        // entity.SearchResponse: {list: [Idol], total}; count is the number of fans
        server.route(ServerUris.SEARCH_FANCLUB_LIST, req ->
                idolPage(req, "fanClubs", "fanClubMembers", "fanClubId"));
        server.route(ServerUris.SEARCH_STAR_LIST, req ->
                idolPage(req, "stars", "follows", "starId"));
    }

    private static String keywords(Request req) {
        String key = req.param("keywords");
        return key == null ? "" : key.trim();
    }

    /**
     * Page number page (from 1; less counts as 1) of limit items: the paging of every list route.
     */
    static <T> List<T> page(List<T> items, int page, int limit) {
        int from = Math.min(items.size(), (Math.max(page, 1) - 1) * limit);
        return items.subList(from, Math.min(items.size(), from + limit));
    }

    /**
     * page(items) by the usual params currPage and limit (20 when absent).
     */
    static <T> List<T> page(Request req, List<T> items) {
        return page(items, req.intParam("currPage", 1), req.intParam("limit", 20));
    }

    /**
     * {list: page(req, all), total} (MainResponse, SearchResponse).
     */
    static JsonObject listPage(Request req, List<JsonObject> all) {
        JsonArray list = new JsonArray();
        page(req, all).forEach(list::add);
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", all.size());
        return result;
    }

    private static JsonObject productPage(Request req, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : req.store().list("products")) {
            if (filter.test(p)) found.add(product(req, p));
        }
        return listPage(req, found);
    }

    /**
     * A product as entity.Product reads it, its pictures as absolute URLs.
     */
    static JsonObject product(Request req, JsonObject p) {
        JsonObject o = p.deepCopy();
        for (String field : new String[]{"image", "fanClubImg"}) {
            JsonElement e = p.get(field);
            if (e != null && e.isJsonPrimitive()) o.addProperty(field, req.server().url(e.getAsString()));
        }
        return o;
    }

    /**
     * Stars or fan clubs whose name holds the keywords, as entity.Idol, each with its fan count.
     */
    private static JsonObject idolPage(Request req, String kind, String fanKind, String fanField) {
        String key = keywords(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : req.store().list(kind)) {
            if (!item.get("name").getAsString().contains(key)) continue;
            JsonObject o = item.deepCopy();
            for (String field : new String[]{"picUrl", "bannerPicUrl"}) {
                if (item.has(field)) o.addProperty(field, req.server().url(item.get(field).getAsString()));
            }
            o.addProperty("count", req.store().findAll(fanKind, fanField, item.get("id").getAsString()).size());
            found.add(o);
        }
        return listPage(req, found);
    }
}

package stub;

import static stub.CheckoutApi.money;
import static stub.CheckoutApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorneno.liveonepick.common.ServerUris;

import java.util.ArrayList;
import java.util.List;

/**
 * Products as the detail screen and the idol and fan-club pages see them: the product detail
 * (entity Detail), the paged product lists of a star and of a fan club (MainResponse), and adding
 * to the cart (kind "cart": {id, userId, fanClubId, productId, productSkuId, num}).
 */
public class DetailApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        server.route(ServerUris.PRODUCT_DETAIL, req -> detail(req, product(req.store(), req.id())));
        // + starId + "/product/list", {currPage, limit}
        server.route(ServerUris.PRODUCT_LIST, req -> HomeApi.listPage(req, cardsOf(req, "starIds", req.id())));
        // + fanClubId + "/product/list", {currPage, limit}
        server.route(ServerUris.FAN_CLUB_P_LIST, req -> HomeApi.listPage(req, cardsOf(req, "fanClubId", req.id())));
        server.route(ServerUris.CART_ADD, DetailApi::addToCart);
    }

    private static JsonObject product(Store store, String id) {
        JsonObject product = store.find("products", "id", id);
        if (product == null) throw new StubError(404, "商品不存在");
        return product;
    }

    /**
     * Cards of the products of a star (field "starIds", an array) or of a fan club (field
     * "fanClubId").
     */
    private static List<JsonObject> cardsOf(Request req, String field, String id) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : req.store().list("products")) {
            JsonElement value = p.get(field);
            if (value == null) continue;
            if (value.isJsonArray() ? value.getAsJsonArray().contains(new JsonPrimitive(id))
                    : id.equals(value.getAsString())) {
                result.add(card(req, p));
            }
        }
        return result;
    }

    /**
     * A product card (entity Product); the product-level price is the lowest SKU price.
     */
    static JsonObject card(Request req, JsonObject p) {
        JsonObject club = req.store().find("fanClubs", "id", p.get("fanClubId").getAsString());
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("name", p.get("name"));
        o.addProperty("image", req.server().url(p.get("image").getAsString()));
        o.add("fanClubName", club.get("name"));
        o.addProperty("fanClubImg", req.server().url(club.get("picUrl").getAsString()));
        o.add("startTime", p.get("startTime"));
        o.add("endTime", p.get("endTime"));
        o.add("openSalesFlag", p.get("openSalesFlag"));
        JsonArray skus = new JsonArray();
        JsonObject lowest = null;
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            JsonObject s = new JsonObject();
            for (String f : new String[]{"price", "otPrice", "salesNum", "stockNum"}) s.add(f, sku.get(f));
            skus.add(s);
            if (lowest == null || money(text(sku, "price")).compareTo(money(text(lowest, "price"))) < 0) lowest = sku;
        }
        if (lowest != null) {
            o.add("price", lowest.get("price"));
            o.add("otPrice", lowest.get("otPrice"));
        }
        o.add("skus", skus);
        return o;
    }

    /**
     * entity Detail: the product with its SKUs, its fan club (contact, customer service, fans),
     * the club's fan ranking and the related stars.
     */
    private static JsonObject detail(Request req, JsonObject p) {
        Store store = req.store();
        JsonObject club = store.find("fanClubs", "id", p.get("fanClubId").getAsString());
        JsonObject o = card(req, p);
        o.remove("fanClubName");
        o.remove("fanClubImg");
        o.remove("skus");
        for (String f : new String[]{"description", "province", "city", "postage", "refundFlag", "needMailedFlag",
                "freePostageFlag", "deliveryTime", "deliveryOverdueCompensate"}) {
            if (p.has(f)) o.add(f, p.get(f));
        }
        int sales = 0;
        int stock = 0;
        JsonArray skus = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            sales += sku.get("salesNum").getAsInt();
            stock += sku.get("stockNum").getAsInt();
            skus.add(sku.deepCopy());
        }
        o.add("skus", skus);
        o.addProperty("salesNum", String.valueOf(sales));
        o.addProperty("stockNum", String.valueOf(stock));

        o.add("fanClubId", club.get("id"));
        o.add("fanClubName", club.get("name"));
        o.addProperty("fanClubImg", req.server().url(club.get("picUrl").getAsString()));
        o.addProperty("fanClubbannerPicUrl", req.server().url(club.get("bannerPicUrl").getAsString()));
        o.addProperty("fanClubFansCount", IdolApi.members(store, club.get("id").getAsString()).size());
        o.add("fanImCustomerCode", club.get("imCustomerCode"));
        o.add("fanImExtInfo", club.get("imExtInfo"));
        // The seller's contact: the first channel the club gives, 1 Weibo, 2 QQ group, 3 QQ,
        // 4 WeChat, else e-mail.
        String[] channels = {"weibo", "qqGroup", "qq", "wechat", "email"};
        for (int i = 0; i < channels.length; i++) {
            String value = text(club, channels[i]);
            if (!value.isEmpty()) {
                o.addProperty("linkType", i + 1);
                o.addProperty("linkAddress", value);
                break;
            }
        }

        List<String> clubIds = new ArrayList<>();
        clubIds.add(club.get("id").getAsString());
        List<JsonObject> ranking = IdolApi.ranking(req, IdolApi.members(store, clubIds.get(0)), clubIds);
        o.add("fansRanking", StubServer.GSON.toJsonTree(ranking.subList(0, Math.min(10, ranking.size()))));

        JsonArray stars = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("starIds")) {
            JsonObject star = store.find("stars", "id", id.getAsString());
            if (star != null) stars.add(IdolApi.star(req, star));
        }
        o.add("starInfos", stars);
        return o;
    }

    /**
     * {fanClubId, productId, productSkuId, num}: adds to the user's cart; the same SKU again adds
     * to its quantity.
     */
    private static Object addToCart(Request req) {
        JsonObject user = req.user();
        JsonObject p = product(req.store(), req.param("productId"));
        String skuId = req.param("productSkuId");
        if (CheckoutApi.sku(p, skuId) == null) throw new StubError(404, "商品规格不存在");
        int num = req.intParam("num", 0);
        if (num <= 0) throw new StubError(400, "请输入正确的购买数量");
        String userId = user.get("id").getAsString();
        for (JsonObject item : req.store().findAll("cart", "userId", userId)) {
            if (skuId.equals(item.get("productSkuId").getAsString())) {
                item.addProperty("num", item.get("num").getAsInt() + num);
                return null;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("userId", userId);
        item.add("fanClubId", p.get("fanClubId"));
        item.add("productId", p.get("id"));
        item.addProperty("productSkuId", skuId);
        item.addProperty("num", num);
        req.store().add("cart", item);
        return null;
    }
}

package stub;

import static stub.CheckoutApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Blind boxes. Kinds: "prizes" {id, productId, name, stock}: the pool of a blind-box product (a
 * product with a pool is a blind box); "boxes" {id, userId, productId, num, noOpenNum,
 * postagePaid}: the boxes a user holds of one product (from the seed, or from a paid order of a
 * blind-box product); "openRecords" {id, userId, productId, prizeId, spuName, openDate}. Prizes are
 * drawn with a java.util.Random seeded from the setting "boxSeed", one per store (so a reset starts
 * the same sequence again).
 */
public class BlindBoxApi implements Endpoints {

    private static final Map<Store, Random> RANDOMS = new WeakHashMap<>();

    @Override
    public void register(StubServer server) {
        // GET {limit, currPage} -> entity.BoxList
        server.route(ServerUris.BLINDMBOXLIST, req -> {
            JsonArray result = new JsonArray();
            for (JsonObject box : HomeApi.page(req, req.store().findAll("boxes", "userId", CheckoutApi.userId(req)))) {
                JsonObject product = req.store().find("products", "id", text(box, "productId"));
                JsonObject club = req.store().find("fanClubs", "id", text(product, "fanClubId"));
                JsonObject row = new JsonObject();
                row.addProperty("productId", text(product, "id"));
                row.addProperty("productName", text(product, "name"));
                row.addProperty("productPicUrl", req.server().url(text(product, "image")));
                row.addProperty("fanClubName", text(club, "name"));
                row.addProperty("fanClubPicUrl", req.server().url(text(club, "picUrl")));
                row.addProperty("warmTips", "本盒共" + req.store().findAll("prizes", "productId", text(product, "id")).size()
                        + "款，随机开出一款");
                // the postage can be paid in the 15 days after the sale ends
                row.addProperty("supplementEndTime", text(product, "endTime") + " 000");
                row.addProperty("noOpenNum", box.get("noOpenNum").getAsInt());
                row.addProperty("postageFlag", postageFlag(req.store(), box));
                row.addProperty("num", box.get("num").getAsInt());
                result.add(row);
            }
            return result;
        });

        // body {productId, num} -> entity.Open: the prizes drawn
        server.route(ServerUris.OPEN, req -> {
            Store store = req.store();
            String userId = CheckoutApi.userId(req);
            String productId = req.param("productId");
            int num = req.intParam("num", 1);
            JsonObject box = box(store, userId, productId);
            if (box == null || box.get("noOpenNum").getAsInt() < num) throw new StubError(400, "没有可开启的盲盒了");
            JsonArray result = new JsonArray();
            for (int i = 0; i < num; i++) {
                JsonObject prize = draw(store, productId);
                prize.addProperty("stock", prize.get("stock").getAsInt() - 1);
                box.addProperty("noOpenNum", box.get("noOpenNum").getAsInt() - 1);
                JsonObject record = new JsonObject();
                record.addProperty("userId", userId);
                record.addProperty("productId", productId);
                record.addProperty("prizeId", text(prize, "id"));
                record.addProperty("spuName", text(prize, "name"));
                record.addProperty("openDate", CheckoutApi.now());
                store.add("openRecords", record);
                JsonObject shown = new JsonObject();
                shown.addProperty("name", text(prize, "name"));
                result.add(shown);
            }
            return result;
        });

        // GET {limit, currPage} -> entity.OpenRecord: the user's records, newest first, by fan club
        server.route(ServerUris.OPENBLINDMBOXLIST, req -> {
            List<JsonObject> records = req.store().findAll("openRecords", "userId", CheckoutApi.userId(req));
            Collections.reverse(records);
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject record : HomeApi.page(req, records)) {
                JsonObject product = req.store().find("products", "id", text(record, "productId"));
                JsonObject club = req.store().find("fanClubs", "id", text(product, "fanClubId"));
                JsonObject group = groups.computeIfAbsent(text(club, "id"), k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("fanClubName", text(club, "name"));
                    g.addProperty("fanClubPicUrl", req.server().url(text(club, "picUrl")));
                    g.add("userOpenBlindBoxDTOList", new JsonArray());
                    return g;
                });
                JsonObject row = new JsonObject();
                row.addProperty("openDate", text(record, "openDate"));
                row.addProperty("productName", text(product, "name"));
                row.addProperty("productPicUrl", req.server().url(text(product, "image")));
                row.addProperty("spuName", text(record, "spuName"));
                group.getAsJsonArray("userOpenBlindBoxDTOList").add(row);
            }
            JsonArray result = new JsonArray();
            groups.values().forEach(result::add);
            return result;
        });
    }

    /**
     * The box of productId whose postage the user may pay now, or the reason why not (the words of
     * the app's own list).
     */
    static JsonObject payableBox(Store store, String userId, String productId) {
        JsonObject box = box(store, userId, productId);
        if (box == null) throw new StubError(400, "没有该商品的盲盒");
        switch (postageFlag(store, box)) {
            case 1:
                throw new StubError(400, "商家包邮，无需支付运费");
            case 2:
                throw new StubError(400, "售卖未结束，暂时不能支付运费");
            case 3:
                throw new StubError(400, "存在未开启盲盒，请先开启盲盒");
            case 5:
                throw new StubError(400, "已完成补邮");
            default:
                return box;
        }
    }

    /**
     * A paid order: a postage order settles its boxes' postage; an order of a blind-box product gives
     * the user that many unopened boxes.
     */
    static void paid(Store store, JsonObject order) {
        String userId = text(order, "userId");
        String productId = text(order, "productId");
        if (order.get("source").getAsInt() == CheckoutApi.SOURCE_POSTAGE) {
            box(store, userId, productId).addProperty("postagePaid", true);
            return;
        }
        if (store.find("prizes", "productId", productId) == null) return;
        JsonObject box = box(store, userId, productId);
        if (box == null) {
            box = new JsonObject();
            box.addProperty("userId", userId);
            box.addProperty("productId", productId);
            box.addProperty("num", 0);
            box.addProperty("noOpenNum", 0);
            box.addProperty("postagePaid", false);
            store.add("boxes", box);
        }
        int n = order.get("totalNum").getAsInt();
        box.addProperty("num", box.get("num").getAsInt() + n);
        box.addProperty("noOpenNum", box.get("noOpenNum").getAsInt() + n);
    }

    /**
     * 1 free postage, 2 the sale is still on, 3 boxes left to open, 5 postage paid, 4 postage to pay.
     */
    static int postageFlag(Store store, JsonObject box) {
        JsonObject product = store.find("products", "id", text(box, "productId"));
        if (product.get("freePostageFlag").getAsBoolean() || !product.get("needMailedFlag").getAsBoolean()) return 1;
        try {
            if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(product, "endTime")).getTime() > System.currentTimeMillis()) {
                return 2;
            }
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        if (box.get("noOpenNum").getAsInt() > 0) return 3;
        if (box.has("postagePaid") && box.get("postagePaid").getAsBoolean()) return 5;
        return 4;
    }

    private static JsonObject box(Store store, String userId, String productId) {
        for (JsonObject b : store.findAll("boxes", "userId", userId)) {
            if (text(b, "productId").equals(productId)) return b;
        }
        return null;
    }

    /** One prize of the product's pool, each piece left in stock equally likely. */
    private static JsonObject draw(Store store, String productId) {
        List<JsonObject> pool = store.findAll("prizes", "productId", productId);
        int left = 0;
        for (JsonObject p : pool) left += p.get("stock").getAsInt();
        if (left <= 0) throw new StubError(400, "奖池已空");
        Random random;
        synchronized (RANDOMS) {
            random = RANDOMS.computeIfAbsent(store, s -> new Random(s.setting("boxSeed").getAsLong()));
        }
        int n = random.nextInt(left);
        for (JsonObject p : pool) {
            n -= p.get("stock").getAsInt();
            if (n < 0) return p;
        }
        throw new IllegalStateException();
    }
}

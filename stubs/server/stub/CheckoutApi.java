/*
 * Serves the cart, checkout and payment routes on the StubServer, keeping every record as JSON in
 * the request's Store. Settlement builds orders in memory through addLine, newOrder, addDetail and
 * total, grouping lines into one order per product, and returns them with their summed payAmt
 * without storing anything. Submit rebuilds the orders from the catalogue, checks the extra
 * information, gives them one shared order number and fresh ids, stores them unpaid and, for
 * source 1, removes the bought lines from the cart. A payment can then be created for that order
 * number while its orders are unpaid, and markPaid later turns them paid and hands each one to
 * BlindBoxApi.paid.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart, checkout and payment. Kinds: "cart" {id, userId, fanClubId, productId, productSkuId, num}
 * (added by the detail screen's add-to-cart); "orders", each in the shape of the app's
 * OrderList.ListBean with its DetailsBean details, plus userId (created here unpaid, changed by the
 * order screens); "payments" {id, payNo, orderNo, userId, payAmt, payType, productName, createTime}
 * (created here, never marked paid by the server); "additionalInfoFields" {productId, feildName,
 * fieldReg, required} (seed: the extra information a product's buyer fills in). Addresses are the
 * "addresses" kind of the address screens ({id, userId, realName, phone, province(+Code),
 * city(+Code), district(+Code), detailedAddress, postCode, defaultFlag}).
 */
public class CheckoutApi implements Endpoints {

    /** Order status / payStatus of an order waiting for its payment, and of a paid one. */
    static final int UNPAID = 0;
    static final int PAID = 1;

    /** orderSource of a blind box's postage (the cart is 1, buy-now 0). */
    static final int SOURCE_POSTAGE = 99;

    @Override
    public void register(StubServer server) {
        // entity.CarListResponse: the user's cart grouped by fan club
        server.route(ServerUris.CART_LIST, req -> cartOf(req, userId(req)));

        // body: JSON array of {productId, productSkuId}
        server.route(ServerUris.CART_DELETE, req -> {
            String userId = userId(req);
            if (req.body().isJsonArray()) {
                for (JsonElement e : req.body().getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    removeFromCart(req.store(), userId, text(o, "productId"), text(o, "productSkuId"));
                }
            }
            return null;
        });

        // body {receivingAddress:{id}, products:[{fanClubId, productId, skuId, num}]} -> entity.PreOrder
        server.route(ServerUris.SETTLEMENT, req -> {
            String userId = userId(req);
            JsonObject body = req.bodyObject();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("products")) {
                JsonObject line = e.getAsJsonObject();
                addLine(req.store(), orders, text(line, "productId"), text(line, "skuId"),
                        (int) Double.parseDouble(text(line, "num")));
            }
            return preOrder(req, orders, address(req.store(), userId, addressId(body)));
        });

        // SETTLEMENT4POSTAGE + productId, body {id: address id} -> entity.PreOrder: the postage of
        // the blind boxes the user holds of that product
        server.route(ServerUris.SETTLEMENT4POSTAGE, req -> {
            String userId = userId(req);
            JsonObject box = BlindBoxApi.payableBox(req.store(), userId, req.id());
            List<JsonObject> orders = new ArrayList<>();
            orders.add(postageOrder(req.store(), box));
            return preOrder(req, orders, address(req.store(), userId, req.param("id")));
        });

        // ORDER_SUBMIT + orderSource, body entity.COrder -> entity.OrderInfo {orderNo, payAmt}
        server.route(ServerUris.ORDER_SUBMIT, req -> submit(req, userId(req), Integer.parseInt(req.id())));

        // body {orderNo, payAmt, productName, payType, productDescription} -> entity.PayInfo
        server.route(ServerUris.CREATEPAYMENT, req -> {
            String userId = userId(req);
            String orderNo = req.param("orderNo");
            List<JsonObject> orders = OrdersApi.mineByNo(req, orderNo);
            for (JsonObject o : orders) {
                if (o.get("status").getAsInt() != UNPAID) throw new StubError(400, "订单状态已改变，无法支付");
            }
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject o : orders) amount = amount.add(money(text(o, "payAmt")));
            JsonObject payment = new JsonObject();
            payment.addProperty("payNo", "P" + orderNo + req.store().nextId("payments"));
            payment.addProperty("orderNo", orderNo);
            payment.addProperty("userId", userId);
            payment.addProperty("payAmt", amount.toPlainString());
            payment.addProperty("payType", req.intParam("payType", 1));
            payment.addProperty("productName", req.param("productName"));
            payment.addProperty("createTime", now());
            req.store().add("payments", payment);
            // What the payment app is handed: the payment's number.
            JsonObject expend = new JsonObject();
            expend.addProperty("pay_info", text(payment, "payNo"));
            JsonObject result = new JsonObject();
            result.add("expend", expend);
            return result;
        });
    }

    /**
     * The payment of orderNo has come in (a test's own call: the stub never learns of a payment by
     * itself): its orders become paid; a blind-box order gives the user its boxes, a postage order
     * settles the postage of its boxes.
     */
    public static void markPaid(Store store, String orderNo) {
        JsonObject payment = null;
        for (JsonObject p : store.findAll("payments", "orderNo", orderNo)) payment = p;
        for (JsonObject order : store.findAll("orders", "orderNo", orderNo)) {
            if (order.get("payStatus").getAsInt() == PAID) continue;
            order.addProperty("status", PAID);
            order.addProperty("payStatus", PAID);
            order.addProperty("payType", payment == null ? 1 : payment.get("payType").getAsInt());
            order.addProperty("payTime", now());
            order.addProperty("updateTime", now());
            for (JsonElement d : order.getAsJsonArray("details")) {
                d.getAsJsonObject().addProperty("status", PAID);
                d.getAsJsonObject().addProperty("payStatus", PAID);
            }
            BlindBoxApi.paid(store, order);
        }
    }

    private static JsonArray cartOf(Request req, String userId) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject item : req.store().findAll("cart", "userId", userId)) {
            JsonObject product = req.store().find("products", "id", text(item, "productId"));
            JsonObject sku = sku(product, text(item, "productSkuId"));
            if (sku == null) continue;
            String clubId = text(product, "fanClubId");
            JsonObject group = groups.get(clubId);
            if (group == null) {
                JsonObject club = req.store().find("fanClubs", "id", clubId);
                group = new JsonObject();
                group.addProperty("fanClubId", clubId);
                group.addProperty("fanClubImg", req.server().url(text(club, "picUrl")));
                group.addProperty("fanClubName", text(club, "name"));
                group.add("cartProducts", new JsonArray());
                groups.put(clubId, group);
            }
            JsonObject row = new JsonObject();
            row.addProperty("productId", text(product, "id"));
            row.addProperty("productName", text(product, "name"));
            row.addProperty("skuId", text(sku, "id"));
            row.addProperty("skuName", text(sku, "name"));
            row.addProperty("image", req.server().url(text(product, "image")));
            row.addProperty("price", text(sku, "price"));
            row.addProperty("otPrice", text(sku, "otPrice"));
            row.addProperty("num", text(item, "num"));
            row.addProperty("startTime", text(product, "startTime"));
            row.addProperty("endTime", text(product, "endTime"));
            row.addProperty("postage", text(product, "postage"));
            row.addProperty("stockNum", text(sku, "stockNum"));
            group.getAsJsonArray("cartProducts").add(row);
        }
        JsonArray result = new JsonArray();
        groups.values().forEach(result::add);
        return result;
    }

    /**
     * Adds num of one SKU to the order of its product (one order per product), priced from the
     * catalogue.
     */
    private static void addLine(Store store, List<JsonObject> orders, String productId, String skuId, int num) {
        JsonObject product = store.find("products", "id", productId);
        JsonObject sku = sku(product, skuId);
        if (sku == null) throw new StubError(400, "商品不存在");
        if (!product.get("openSalesFlag").getAsBoolean()) throw new StubError(400, text(product, "name") + "已停售");
        if (num < 1) throw new StubError(400, "购买数量有误");
        if (num > Integer.parseInt(text(sku, "stockNum"))) throw new StubError(400, text(product, "name") + "库存不足");
        JsonObject order = null;
        for (JsonObject o : orders) {
            if (text(o, "productId").equals(productId)) order = o;
        }
        if (order == null) {
            order = newOrder(store, product);
            boolean free = product.get("freePostageFlag").getAsBoolean() || !product.get("needMailedFlag").getAsBoolean();
            order.addProperty("totalPostage", free ? "0.00" : text(product, "postage"));
            orders.add(order);
        }
        addDetail(order, product, sku, text(sku, "price"), num);
    }

    /** An order of product without lines yet, with the extra information its buyer fills in. */
    private static JsonObject newOrder(Store store, JsonObject product) {
        JsonObject club = store.find("fanClubs", "id", text(product, "fanClubId"));
        JsonObject order = new JsonObject();
        order.addProperty("fanClubId", text(club, "id"));
        order.addProperty("fanClubImg", text(club, "picUrl"));
        order.addProperty("fanClubName", text(club, "name"));
        order.addProperty("fanImCustomerCode", text(club, "imCustomerCode"));
        order.addProperty("fanImExtInfo", text(club, "imExtInfo"));
        order.addProperty("productId", text(product, "id"));
        order.addProperty("productImg", text(product, "image"));
        order.addProperty("productName", text(product, "name"));
        order.addProperty("refundFlag", product.get("refundFlag").getAsBoolean());
        order.addProperty("totalPostage", "0.00");
        // Not shipped yet: no courier, as the seed's unshipped orders.
        for (String f : new String[]{"deliveryCompanyName", "deliveryCompanySn", "deliveryTrackingNo", "deliverErrorStatus"}) {
            order.addProperty(f, "");
        }
        JsonArray infos = new JsonArray();
        for (JsonObject field : store.findAll("additionalInfoFields", "productId", text(product, "id"))) {
            JsonObject info = new JsonObject();
            info.addProperty("feildName", text(field, "feildName"));
            info.addProperty("feildValue", "");
            info.addProperty("fieldReg", text(field, "fieldReg"));
            info.addProperty("required", field.get("required").getAsBoolean());
            infos.add(info);
        }
        order.add("additionalInfos", infos);
        order.add("details", new JsonArray());
        return order;
    }

    /** The postage order of a user's blind boxes of one product: the postage alone. */
    private static JsonObject postageOrder(Store store, JsonObject box) {
        JsonObject product = store.find("products", "id", text(box, "productId"));
        JsonObject order = newOrder(store, product);
        order.addProperty("totalPostage", text(product, "postage"));
        addDetail(order, product, product.getAsJsonArray("skus").get(0).getAsJsonObject(), "0.00",
                box.get("num").getAsInt());
        return order;
    }

    /** Adds a line of num of the SKU at price to order, and totals it again. */
    private static void addDetail(JsonObject order, JsonObject product, JsonObject sku, String price, int num) {
        JsonObject detail = new JsonObject();
        detail.addProperty("productId", text(product, "id"));
        detail.addProperty("productName", text(product, "name"));
        detail.addProperty("productImg", text(product, "image"));
        detail.addProperty("productSkuId", text(sku, "id"));
        detail.addProperty("productSkuName", text(sku, "name"));
        detail.addProperty("price", price);
        detail.addProperty("num", num);
        order.getAsJsonArray("details").add(detail);
        total(order);
    }

    /** totalNum, totalAmt (the lines), payAmt (lines and postage). */
    private static void total(JsonObject order) {
        int num = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            num += d.get("num").getAsInt();
            amount = amount.add(money(text(d, "price")).multiply(BigDecimal.valueOf(d.get("num").getAsInt())));
        }
        order.addProperty("totalNum", num);
        order.addProperty("totalAmt", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("payAmt", amount.add(money(text(order, "totalPostage"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private static JsonObject preOrder(Request req, List<JsonObject> orders, JsonObject address) {
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            total = total.add(money(text(o, "payAmt")));
            list.add(OrdersApi.view(req, o));
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalPayAmt", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        if (address != null) {
            JsonObject a = new JsonObject();
            for (String f : new String[]{"id", "province", "city", "district", "detailedAddress", "realName", "phone"}) {
                a.addProperty(f, text(address, f));
            }
            result.add("receivingAddress", a);
        }
        result.add("orders", list);
        return result;
    }

    /**
     * Prices the submitted orders again from the catalogue, checks the extra information the way the
     * confirm screen does (required, pattern) and stores them unpaid under one order number.
     */
    private static JsonObject submit(Request req, String userId, int source) {
        Store store = req.store();
        JsonObject body = req.bodyObject();
        JsonObject address = address(store, userId, addressId(body));
        if (address == null) throw new StubError(400, "请先选择收货地址");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("orders")) {
            JsonObject submitted = e.getAsJsonObject();
            if (source == SOURCE_POSTAGE) {
                orders.add(postageOrder(store, BlindBoxApi.payableBox(store, userId, text(submitted, "productId"))));
            } else {
                for (JsonElement d : submitted.getAsJsonArray("details")) {
                    JsonObject line = d.getAsJsonObject();
                    addLine(store, orders, text(submitted, "productId"), text(line, "productSkuId"), line.get("num").getAsInt());
                }
            }
            JsonObject order = orders.get(orders.size() - 1);
            JsonArray typed = submitted.has("additionalInfos") ? submitted.getAsJsonArray("additionalInfos") : new JsonArray();
            JsonArray infos = order.getAsJsonArray("additionalInfos");
            for (int i = 0; i < infos.size(); i++) {
                JsonObject info = infos.get(i).getAsJsonObject();
                String value = i < typed.size() ? text(typed.get(i).getAsJsonObject(), "feildValue") : "";
                if (info.get("required").getAsBoolean() && value.isEmpty()) {
                    throw new StubError(400, "请输入" + text(info, "feildName"));
                }
                if (!value.isEmpty() && !text(info, "fieldReg").isEmpty() && !value.matches(text(info, "fieldReg"))) {
                    throw new StubError(400, "请输入正确的" + text(info, "feildName"));
                }
                info.addProperty("feildValue", value);
            }
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", store.nextId("orderNos"));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            long id = store.nextId("orders");
            order.addProperty("id", String.valueOf(id));
            order.addProperty("orderNo", orderNo);
            order.addProperty("userId", userId);
            order.addProperty("createTime", now());
            order.addProperty("updateTime", now());
            order.addProperty("status", UNPAID);
            order.addProperty("payStatus", UNPAID);
            order.addProperty("payType", 0);
            order.addProperty("source", source);
            for (String f : AddressApi.FIELDS) order.addProperty(f, text(address, f));
            for (JsonElement d : order.getAsJsonArray("details")) {
                JsonObject detail = d.getAsJsonObject();
                detail.addProperty("orderId", String.valueOf(id));
                detail.addProperty("orderNo", orderNo);
                detail.addProperty("status", UNPAID);
                detail.addProperty("payStatus", UNPAID);
            }
            store.add("orders", order);
            total = total.add(money(text(order, "payAmt")));
            if (source == 1) {
                // what was bought from the cart leaves it
                for (JsonElement d : order.getAsJsonArray("details")) {
                    removeFromCart(store, userId, text(order, "productId"), text(d.getAsJsonObject(), "productSkuId"));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", orderNo);
        result.addProperty("payAmt", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return result;
    }

    /** The user's address of that id; with no id, the user's default address (or none). */
    private static JsonObject address(Store store, String userId, String id) {
        for (JsonObject a : store.findAll("addresses", "userId", userId)) {
            if (id == null || id.isEmpty() ? a.has("defaultFlag") && a.get("defaultFlag").getAsBoolean() : text(a, "id").equals(id)) {
                return a;
            }
        }
        if (id != null && !id.isEmpty()) throw new StubError(400, "收货地址不存在");
        return null;
    }

    private static String addressId(JsonObject body) {
        JsonObject a = body.has("receivingAddress") && body.get("receivingAddress").isJsonObject()
                ? body.getAsJsonObject("receivingAddress") : new JsonObject();
        return text(a, "id");
    }

    private static void removeFromCart(Store store, String userId, String productId, String skuId) {
        store.list("cart").removeIf(c -> text(c, "userId").equals(userId) && text(c, "productId").equals(productId)
                && text(c, "productSkuId").equals(skuId));
    }

    /** The product's SKU of that id, or null. */
    static JsonObject sku(JsonObject product, String skuId) {
        if (product == null) return null;
        for (JsonElement s : product.getAsJsonArray("skus")) {
            if (text(s.getAsJsonObject(), "id").equals(skuId)) return s.getAsJsonObject();
        }
        return null;
    }

    static String userId(Request req) {
        return text(req.user(), "id");
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static BigDecimal money(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

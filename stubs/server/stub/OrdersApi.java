package stub;

import static stub.CheckoutApi.now;
import static stub.CheckoutApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The signed-in user's orders: the paged list, one order, and the actions on it (cancel, delete,
 * refund, confirm receipt, tracking, address and additional-info edits).
 *
 * Seed kinds (orders.json): "orders", each in the shape of entity OrderList.ResultObjectBean.ListBean
 * (with its "details" in the DetailsBean shape) plus "userId"; "tracks" {orderId, trackNodeList:
 * [{context, time}], newest first}.
 *
 * Status: 0 unpaid, 1 paid, 2 shipped, 3 received, -1 cancelled, -4 refund applied, -2 / -3
 * refunded. payStatus: 0 not paid, 1 paid. refundFlag: whether a refund may be applied for.
 * Payment and shipping are not done here (checkout / a test's own store change).
 */
public class OrdersApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        // entity.OrderList: resultObject.list, newest first; payStatus "" all, "0" / "1" by payStatus
        server.route(ServerUris.ORDER_LIST, req -> {
            String userId = req.user().get("id").getAsString();
            String payStatus = req.param("payStatus");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : req.store().findAll("orders", "userId", userId)) {
                if (payStatus == null || payStatus.isEmpty() || payStatus.equals(o.get("payStatus").getAsString())) {
                    mine.add(o);
                }
            }
            mine.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject o : HomeApi.page(req, mine)) list.add(view(req, o));
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });

        // entity.OrderDetail: resultObject is the order (ListBean)
        server.route(ServerUris.ORDER_INFO, req -> view(req, mine(req, req.id())));

        server.route(ServerUris.CANCEL, req -> {
            JsonObject order = mine(req, req.id());
            requireStatus(order, "订单当前状态无法取消", CheckoutApi.UNPAID);
            setStatus(order, -1);
            return null;
        });

        server.route(ServerUris.ORDERDELETE, req -> {
            JsonObject order = mine(req, req.id());
            requireStatus(order, "订单当前状态无法删除", -1, -2, -3, 3);
            req.store().list("orders").remove(order);
            req.store().remove("tracks", "orderId", order.get("id").getAsString());
            return null;
        });

        // {orderNo}: the paid orders of that number (or those with a refund applied for) whose
        // refundFlag allows it
        server.route(ServerUris.DRAWBACK, req -> {
            List<JsonObject> paid = withStatus(mineByNo(req, req.param("orderNo")), "订单当前状态无法申请退款", CheckoutApi.PAID, -4);
            paid.removeIf(o -> !o.get("refundFlag").getAsBoolean());
            if (paid.isEmpty()) throw new StubError(400, "该订单不支持退款");
            for (JsonObject o : paid) setStatus(o, -4);
            return null;
        });

        // CONFIRM + orderNo: the shipped orders of that number are received
        server.route(ServerUris.CONFIRM, req -> {
            for (JsonObject o : withStatus(mineByNo(req, req.id()), "订单未发货，无法确认收货", 2)) setStatus(o, 3);
            return null;
        });

        // entity.Path: resultObject.trackNodeList (empty until the order has a track)
        server.route(ServerUris.TRACKING, req -> {
            JsonObject order = mine(req, req.id());
            JsonObject track = req.store().find("tracks", "orderId", order.get("id").getAsString());
            JsonObject result = new JsonObject();
            result.add("trackNodeList", track == null ? new JsonArray() : track.get("trackNodeList").deepCopy());
            return result;
        });

        server.route(ServerUris.UPDATEADDRESS, req -> {
            JsonObject order = editable(req, "订单已删除，无法修改收货地址");
            AddressApi.params(req, order, AddressApi.FIELDS);
            order.addProperty("updateTime", now());
            return null;
        });

        // {additionalInfos:[{feildName, feildValue, fieldReg, required}]} (entity ChangeInfo)
        server.route(ServerUris.UPDATEADDITIONALINFO, req ->
                updateInfos(editable(req, "订单已删除，无法修改附加信息"), req, "feildName", "feildValue"));

        // {additionalInfos:[{fieldName, fieldValue, fieldReg, required}]} (OrderDetailActivity.modifyInfos)
        server.route(ServerUris.UPDATEADDITIONALINFO_ORDER, req ->
                updateInfos(editable(req, "订单已删除，无法修改身份资料"), req, "fieldName", "fieldValue"));
    }

    /**
     * Sets the order's fields of the names sent: a required field may not be empty, a value must
     * match the field's fieldReg; nothing changes unless every field passes.
     */
    private static Object updateInfos(JsonObject order, Request req, String nameKey, String valueKey) {
        JsonElement sent = req.bodyObject().get("additionalInfos");
        if (sent == null || !sent.isJsonArray()) throw new StubError(400, "附加信息不能为空");
        List<JsonObject> infos = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String name = text(item, nameKey);
            String value = text(item, valueKey).trim();
            JsonObject info = null;
            for (JsonElement own : order.getAsJsonArray("additionalInfos")) {
                if (name.equals(text(own.getAsJsonObject(), "feildName"))) info = own.getAsJsonObject();
            }
            if (info == null) throw new StubError(400, "订单没有附加信息：" + name);
            if (value.isEmpty()) {
                if (info.get("required").getAsBoolean()) throw new StubError(400, name + "不能为空");
            } else {
                String reg = text(info, "fieldReg");
                if (!reg.isEmpty() && !Pattern.matches(reg, value)) throw new StubError(400, name + "格式不正确");
            }
            infos.add(info);
            values.add(value);
        }
        for (int i = 0; i < infos.size(); i++) infos.get(i).addProperty("feildValue", values.get(i));
        order.addProperty("updateTime", now());
        return null;
    }

    private static JsonObject editable(Request req, String refused) {
        JsonObject order = mine(req, req.id());
        if (order.get("status").getAsInt() == -2) throw new StubError(400, refused);
        return order;
    }

    /** The signed-in user's order of that id, or "订单不存在". */
    private static JsonObject mine(Request req, String id) {
        String userId = req.user().get("id").getAsString();
        for (JsonObject o : req.store().findAll("orders", "id", id)) {
            if (userId.equals(o.get("userId").getAsString())) return o;
        }
        throw new StubError(400, "订单不存在");
    }

    /** The signed-in user's orders of that orderNo (one checkout gives its orders one number). */
    static List<JsonObject> mineByNo(Request req, String orderNo) {
        String userId = req.user().get("id").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : req.store().findAll("orders", "orderNo", orderNo)) {
            if (userId.equals(o.get("userId").getAsString())) mine.add(o);
        }
        if (mine.isEmpty()) throw new StubError(400, "订单不存在");
        return mine;
    }

    private static boolean hasStatus(JsonObject order, int... allowed) {
        int status = order.get("status").getAsInt();
        for (int s : allowed) {
            if (s == status) return true;
        }
        return false;
    }

    private static void requireStatus(JsonObject order, String refused, int... allowed) {
        if (!hasStatus(order, allowed)) throw new StubError(400, refused);
    }

    /** Those of orders in one of the statuses allowed; refused when there are none. */
    private static List<JsonObject> withStatus(List<JsonObject> orders, String refused, int... allowed) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : orders) {
            if (hasStatus(o, allowed)) result.add(o);
        }
        if (result.isEmpty()) throw new StubError(400, refused);
        return result;
    }

    private static void setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("updateTime", now());
    }

    /** A copy for the app: image paths as absolute URLs, additionalInfos never missing. */
    static JsonObject view(Request req, JsonObject order) {
        JsonObject o = order.deepCopy();
        absolute(req, o, "fanClubImg");
        absolute(req, o, "productImg");
        if (!o.has("additionalInfos")) o.add("additionalInfos", new JsonArray());
        if (o.has("details")) {
            for (JsonElement d : o.getAsJsonArray("details")) absolute(req, d.getAsJsonObject(), "productImg");
        }
        return o;
    }

    private static void absolute(Request req, JsonObject o, String field) {
        if (o.has(field) && o.get(field).isJsonPrimitive()) {
            o.addProperty(field, req.server().url(o.get(field).getAsString()));
        }
    }
}

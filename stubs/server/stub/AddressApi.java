package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Shipping addresses of the signed-in user (seed kind "addresses": entity AddressRes.ResultObjectBean
 * plus userId) and the region tree they are picked from (seed kind "regions": {code, name,
 * parentCode}; provinces have an empty parentCode, cities a province's code, districts a city's).
 */
public class AddressApi implements Endpoints {

    /**
     * Fields of an address that the app sends on add and update (and an order keeps).
     */
    static final String[] FIELDS = {"realName", "phone", "province", "provinceCode", "city", "cityCode",
            "district", "districtCode", "detailedAddress", "postCode"};

    @Override
    public void register(StubServer server) {
        // entity.City: provinces as {provinceCode, provinceName}
        server.route(ServerUris.PROVINCE, req -> regions(req.store(), "", "province"));
        // CITY + provinceCode + "/list": {cityCode, cityName}
        server.route(ServerUris.CITY, req -> regions(req.store(), req.id(), "city"));
        // DISTRICT + cityCode + "/list": {districtCode, districtName}
        server.route(ServerUris.DISTRICT, req -> regions(req.store(), req.id(), "district"));

        // entity.AddressRes: the user's addresses, the default first
        server.route(ServerUris.ADDRESS_LIST, req -> page(req, mine(req, "addresses")));

        server.route(ServerUris.ADDRESS_ADD, req -> view(create(req, "addresses", AddressApi::fill)));

        server.route(ServerUris.ADDRESS_UPDATE, req -> view(update(req, "addresses", "收货地址不存在", AddressApi::fill)));

        server.route(ServerUris.DEFAULT, req -> {
            makeDefault(req.store(), "addresses", owned(req, "addresses", req.id(), "收货地址不存在"));
            return null;
        });

        server.route(ServerUris.DELETEADDRESS, req -> {
            JsonObject address = owned(req, "addresses", req.id(), "收货地址不存在");
            req.store().list("addresses").remove(address);
            return null;
        });
    }

    private static JsonArray regions(Store store, String parentCode, String level) {
        JsonArray result = new JsonArray();
        for (JsonObject region : store.findAll("regions", "parentCode", parentCode)) {
            JsonObject o = new JsonObject();
            o.addProperty(level + "Code", region.get("code").getAsString());
            o.addProperty(level + "Name", region.get("name").getAsString());
            result.add(o);
        }
        return result;
    }

    /**
     * The address fields from the request; the district must lie in the city and the city in the
     * province, as the region tree has them.
     */
    private static void fill(Request req, JsonObject address) {
        params(req, address, FIELDS);
        address.addProperty("defaultFlag", Boolean.parseBoolean(req.param("defaultFlag")));
        if (address.get("realName").getAsString().isEmpty() || address.get("phone").getAsString().isEmpty()
                || address.get("detailedAddress").getAsString().isEmpty()) {
            throw new StubError(400, "收货信息不完整");
        }
        JsonObject district = req.store().find("regions", "code", address.get("districtCode").getAsString());
        JsonObject city = req.store().find("regions", "code", address.get("cityCode").getAsString());
        if (district == null || city == null
                || !district.get("parentCode").getAsString().equals(address.get("cityCode").getAsString())
                || !city.get("parentCode").getAsString().equals(address.get("provinceCode").getAsString())) {
            throw new StubError(400, "所在地区有误");
        }
    }

    /**
     * Sets each field of o to the request's param of that name ("" when absent).
     */
    static void params(Request req, JsonObject o, String[] fields) {
        for (String field : fields) {
            String value = req.param(field);
            o.addProperty(field, value == null ? "" : value);
        }
    }

    /**
     * A new item of kind for the signed-in user, set by fill; it becomes the default when it says
     * so (defaultFlag).
     */
    static JsonObject create(Request req, String kind, BiConsumer<Request, JsonObject> fill) {
        String userId = req.user().get("id").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(req.store().nextId(kind)));
        item.addProperty("userId", userId);
        fill.accept(req, item);
        req.store().add(kind, item);
        if (item.get("defaultFlag").getAsBoolean()) makeDefault(req.store(), kind, item);
        return item;
    }

    /**
     * The user's item of kind with the id param, changed by fill (all or nothing); it becomes the
     * default when it says so.
     */
    static JsonObject update(Request req, String kind, String missing, BiConsumer<Request, JsonObject> fill) {
        JsonObject item = owned(req, kind, req.param("id"), missing);
        JsonObject changed = item.deepCopy();
        fill.accept(req, changed);
        List<JsonObject> items = req.store().list(kind);
        items.set(items.indexOf(item), changed);
        if (changed.get("defaultFlag").getAsBoolean()) makeDefault(req.store(), kind, changed);
        return changed;
    }

    /**
     * The signed-in user's items of kind, the default first, otherwise in the order they were made.
     */
    static List<JsonObject> mine(Request req, String kind) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : req.store().findAll(kind, "userId", req.user().get("id").getAsString())) {
            if (o.get("defaultFlag").getAsBoolean()) result.add(0, o);
            else result.add(o);
        }
        return result;
    }

    /**
     * One page (params limit, pageNum from 1) of items, as the app's entities see them.
     */
    static JsonArray page(Request req, List<JsonObject> items) {
        JsonArray result = new JsonArray();
        for (JsonObject o : HomeApi.page(items, req.intParam("pageNum", 1), req.intParam("limit", 20))) result.add(view(o));
        return result;
    }

    /**
     * The item of kind with this id that belongs to the signed-in user; else StubError.
     */
    static JsonObject owned(Request req, String kind, String id, String missing) {
        String userId = req.user().get("id").getAsString();
        JsonObject o = req.store().find(kind, "id", id);
        if (o == null || !o.get("userId").getAsString().equals(userId)) {
            throw new StubError(404, missing);
        }
        return o;
    }

    /**
     * Makes item the only default among its owner's items of kind.
     */
    static void makeDefault(Store store, String kind, JsonObject item) {
        for (JsonObject o : store.findAll(kind, "userId", item.get("userId").getAsString())) {
            o.addProperty("defaultFlag", o == item);
        }
    }

    /**
     * The item without its owner, as the app's entity has it.
     */
    static JsonObject view(JsonObject item) {
        JsonObject o = item.deepCopy();
        o.remove("userId");
        return o;
    }
}

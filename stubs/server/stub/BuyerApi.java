package stub;

import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

import java.util.List;

/**
 * Buyer identity info of the signed-in user (seed kind "buyers": entity InfoRes.ResultObjectBean
 * plus userId); at most one of a user's entries is the default.
 */
public class BuyerApi implements Endpoints {

    /**
     * Fields of an entry that the app sends on add and update.
     */
    private static final String[] FIELDS = {"idCardName", "idCardNo", "email", "wechat", "qq", "weibo", "taobao",
            "alipay", "tieba"};

    @Override
    public void register(StubServer server) {
        // entity.InfoRes: the user's entries, the default first
        server.route(ServerUris.BUYER_LIST, req -> AddressApi.page(req, AddressApi.mine(req, "buyers")));

        // The app reads this reply as AddressRes (a list), so add and update answer no resultObject.
        server.route(ServerUris.BUYER_ADD, req -> {
            AddressApi.create(req, "buyers", BuyerApi::fill);
            return null;
        });

        server.route(ServerUris.BUYER_UPDATE, req -> {
            AddressApi.update(req, "buyers", "身份资料不存在", BuyerApi::fill);
            return null;
        });

        server.route(ServerUris.BUYER_DELETE, req -> {
            JsonObject buyer = AddressApi.owned(req, "buyers", req.id(), "身份资料不存在");
            req.store().list("buyers").remove(buyer);
            return null;
        });

        // Plain: entity.InfoDefRes, the default entry (none: no resultObject). With an id: makes
        // that entry the default.
        server.route(ServerUris.BUYER_DEFAULT, req -> {
            if (!req.id().isEmpty()) {
                AddressApi.makeDefault(req.store(), "buyers", AddressApi.owned(req, "buyers", req.id(), "身份资料不存在"));
                return null;
            }
            List<JsonObject> mine = AddressApi.mine(req, "buyers");
            return mine.isEmpty() || !mine.get(0).get("defaultFlag").getAsBoolean() ? null : AddressApi.view(mine.get(0));
        });
    }

    private static void fill(Request req, JsonObject buyer) {
        AddressApi.params(req, buyer, FIELDS);
        buyer.addProperty("defaultFlag", Boolean.parseBoolean(req.param("defaultFlag")));
        if (buyer.get("idCardName").getAsString().isEmpty() || buyer.get("idCardNo").getAsString().isEmpty()) {
            throw new StubError(400, "身份资料不完整");
        }
    }
}

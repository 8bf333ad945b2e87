package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

import java.util.List;
import java.util.UUID;

/**
 * The signed-in user's own pages: the profile summary of the Mine tab (entity User), the messages
 * (seed kind "messages": {id, userId, content, updateTime, read}), the merchant application (kind
 * "applications": one per user, in the shape of entity Apply.ResultObjectBean plus userId) and the
 * back-office sign-in token (kind "bizTokens": {token, userId}).
 */
public class ProfileApi implements Endpoints {

    /**
     * Application states (User.fanClubApplayStatus, Apply.status): none yet, under review,
     * approved, refused.
     */
    public static final int APPLY_NONE = 0;
    public static final int APPLY_REVIEW = 1;
    public static final int APPLY_APPROVED = 2;
    public static final int APPLY_REFUSED = 3;

    @Override
    public void register(StubServer server) {
        // entity.LoginResponse: resultObject is the User with its counts
        server.route(ServerUris.QUERYBASEINFO, req -> userInfo(req, req.user()));

        // entity.Message: resultObject.list, newest first; the page handed out counts as read
        server.route(ServerUris.FINDNOREADNOTICE, req -> {
            String userId = req.user().get("id").getAsString();
            List<JsonObject> mine = req.store().findAll("messages", "userId", userId);
            mine.sort((a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject message : HomeApi.page(mine, req.intParam("pageNum", 1), req.intParam("limit", 20))) {
                message.addProperty("read", true);
                JsonObject item = new JsonObject();
                item.addProperty("content", message.get("content").getAsString());
                item.addProperty("updateTime", message.get("updateTime").getAsString());
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });

        // entity.Apply: resultObject is the user's application, or null when there is none
        server.route(ServerUris.QUERYAPPLYINFO, req -> {
            JsonObject apply = req.store().find("applications", "userId", req.user().get("id").getAsString());
            return apply == null ? null : applyJson(apply);
        });

        // entity.BaseResponse; body as ApplyActivity sends it
        server.route(ServerUris.APPLY, req -> apply(req));

        // entity.Token: resultObject.token, for the back-office page; only an approved applicant
        server.route(ServerUris.LOGINBIZ, req -> {
            JsonObject user = req.user();
            if (applyStatus(req.store(), user) != APPLY_APPROVED) {
                throw new StubError(500, "店铺认证尚未通过");
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("userId", user.get("id").getAsString());
            req.store().add("bizTokens", token);
            JsonObject result = new JsonObject();
            result.addProperty("token", token.get("token").getAsString());
            return result;
        });
    }

    /**
     * The user as entity User reads it (AuthApi.userView), with the counts the Mine tab shows.
     */
    static JsonObject userInfo(Request req, JsonObject user) {
        Store store = req.store();
        String id = user.get("id").getAsString();
        JsonObject o = AuthApi.userView(req, user, req.token());
        int unRead = 0;
        for (JsonObject message : store.findAll("messages", "userId", id)) {
            if (!message.get("read").getAsBoolean()) unRead++;
        }
        o.addProperty("unRead", unRead);
        o.addProperty("fanClubApplayStatus", applyStatus(store, user));
        o.addProperty("orderNum", store.findAll("orders", "userId", id).size());
        o.addProperty("cartProductNum", store.findAll("cart", "userId", id).size());
        return o;
    }

    private static int applyStatus(Store store, JsonObject user) {
        JsonObject apply = store.find("applications", "userId", user.get("id").getAsString());
        return apply == null ? APPLY_NONE : apply.get("status").getAsInt();
    }

    private static JsonObject applyJson(JsonObject apply) {
        JsonObject o = apply.deepCopy();
        o.remove("userId");
        o.remove("id");
        return o;
    }

    private static final String[] APPLY_FIELDS = {"fanClubName", "manageName", "fanClubPositionInfoId", "mobile",
            "starInfoId", "wx", "qq", "comment", "idCardRegion", "idCardNumber", "idCardPositivePicUrl",
            "idCardBackPicUrl"};

    /**
     * A new application, or a changed one that is not approved yet, goes under review; the SMS code must be the
     * one last sent to that mobile for event 3 and the idol must exist. The Weibo account bound to
     * the user becomes the shop's Weibo.
     */
    private static Object apply(Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        String userId = user.get("id").getAsString();
        JsonObject old = store.find("applications", "userId", userId);
        if (old != null && old.get("status").getAsInt() == APPLY_APPROVED) {
            throw new StubError(500, "店铺已认证");
        }
        JsonObject weibo = SettingsApi.accountOf(user, 1);
        if (weibo == null) throw new StubError(500, "请先绑定店铺微博");
        for (String field : APPLY_FIELDS) {
            if (!"idCardRegion".equals(field) && (req.param(field) == null || req.param(field).trim().isEmpty())) {
                throw new StubError(500, "缺少参数 " + field);
            }
        }
        String starInfoId = req.param("starInfoId");
        if (store.find("stars", "id", starInfoId) == null) throw new StubError(500, "关联艺人不存在");
        checkSmsCode(store, req.param("mobile"), req.param("smsCode"));

        JsonObject apply = new JsonObject();
        apply.addProperty("userId", userId);
        apply.addProperty("identityType", req.intParam("identityType", 1));
        for (String field : APPLY_FIELDS) {
            apply.addProperty(field, req.param(field) == null ? "" : req.param(field));
        }
        apply.addProperty("wb", weibo.get("thirdNickName").getAsString());
        apply.addProperty("mainPageUrl", "https://weibo.com/u/" + weibo.get("thirdId").getAsString());
        apply.addProperty("status", APPLY_REVIEW);
        store.remove("applications", "userId", userId);
        store.add("applications", apply);
        return null;
    }

    /**
     * The code must be the last one sent to the mobile for event 3 (merchant application); it is
     * used up.
     */
    private static void checkSmsCode(Store store, String mobile, String code) {
        JsonObject sent = null;
        for (JsonObject o : store.findAll("smsCodes", "mobile", mobile)) {
            if (o.get("eventCode").getAsInt() == 3) sent = o;
        }
        if (sent == null || !sent.get("code").getAsString().equals(code)) {
            throw new StubError(500, "验证码错误");
        }
        store.list("smsCodes").remove(sent);
    }
}

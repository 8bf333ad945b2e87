package stub;

import static stub.CheckoutApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/**
 * Accounts and sign-in: password, carrier one-click and third-party sign-in, phone binding,
 * registration, password reset by SMS code, and the profile the sign-in routes fill in.
 * <p>
 * The stub cannot send SMS: SEND makes a code per (mobile, eventCode), writes it to its log and
 * keeps it in "smsCodes" {mobile, eventCode, code}; tests read it with {@link #lastCode}. Nor is
 * there a carrier: the numbers a carrier has verified are "carrierTokens" {token, operator,
 * mobile}, which a test adds with {@link #carrierVerified}, as the carrier's side would.
 */
public class AuthApi implements Endpoints {

    /** SEND event codes: what the code is for. */
    static final int EVENT_REGISTER = 1;
    static final int EVENT_FORGET = 2;
    static final int EVENT_BIND = 4;

    /** CHECKTHIRD: a third account that no user has bound yet; the app asks for a phone. */
    static final int CODE_BIND_PHONE = 101;

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StubServer server) {
        server.route(ServerUris.SEND, req -> {
            String mobile = req.param("mobile");
            int eventCode = req.intParam("eventCode", 0);
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new StubError(400, "手机号格式不正确");
            JsonObject user = req.store().find("users", "mobile", mobile);
            if (eventCode == EVENT_REGISTER && user != null) throw new StubError(400, "该手机号已注册");
            if (eventCode == EVENT_FORGET && user == null) throw new StubError(400, "该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            List<JsonObject> codes = req.store().list("smsCodes");
            codes.removeIf(c -> c.get("mobile").getAsString().equals(mobile) && c.get("eventCode").getAsInt() == eventCode);
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("eventCode", eventCode);
            sms.addProperty("code", code);
            codes.add(sms);
            System.out.println("stub: SMS to " + mobile + " (event " + eventCode + "): " + code);
            return null;
        });

        // entity.LoginResponse: resultObject is the user (entity.User)
        server.route(ServerUris.PASSWORDLOGIN, req -> {
            JsonObject user = req.store().find("users", "mobile", req.param("userName"));
            if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
                throw new StubError(400, "用户名或密码错误");
            }
            return signIn(req, user);
        });

        server.route(ServerUris.SDKCLIENTFREELOGIN, req -> {
            JsonObject verified = req.store().find("carrierTokens", "token", req.param("token"));
            if (verified == null || !verified.get("operator").getAsString().equals(req.param("operator"))) {
                throw new StubError(400, "本机号码校验失败");
            }
            req.store().list("carrierTokens").remove(verified);
            String mobile = verified.get("mobile").getAsString();
            JsonObject user = req.store().find("users", "mobile", mobile);
            // A number with no account yet gets one, as the carrier has vouched for it.
            if (user == null) user = newUser(req.store(), mobile, "");
            return signIn(req, user);
        });

        server.route(ServerUris.CHECKTHIRD, req -> {
            JsonObject user = findByThird(req.store(), req.intParam("thirdType", 0), req.param("thirdId"));
            if (user == null) throw new StubError(CODE_BIND_PHONE, "请绑定手机号");
            return signIn(req, user);
        });

        server.route(ServerUris.BINDMOBILE, req -> {
            String mobile = req.param("mobile");
            useCode(req.store(), mobile, EVENT_BIND, req.param("smsCode"));
            JsonObject user = req.store().find("users", "mobile", mobile);
            if (user == null) user = newUser(req.store(), mobile, "");
            int thirdType = req.intParam("thirdType", 0);
            // One account per platform: binding replaces the one bound before.
            SettingsApi.accounts(user).remove(SettingsApi.accountOf(user, thirdType));
            SettingsApi.addAccount(user, thirdType, req.param("thirdId"), req.param("thirdNickName"));
            return signIn(req, user);
        });

        // The profile: after registration (CompInfoActivity) or phone binding (CodeActivity).
        server.route(ServerUris.BASEINFO, req -> {
            JsonObject user = req.user();
            for (String field : new String[]{"avatarUrl", "nickName", "birthday"}) {
                if (req.param(field) != null) user.addProperty(field, req.param(field));
            }
            if (req.param("gender") != null) user.addProperty("gender", req.intParam("gender", 0));
            return userView(req, user, req.token());
        });

        server.route(ServerUris.REGISTERMOBILE, req -> {
            String mobile = req.param("mobile");
            if (req.store().find("users", "mobile", mobile) != null) throw new StubError(400, "该手机号已注册");
            useCode(req.store(), mobile, EVENT_REGISTER, req.param("smsCode"));
            return signIn(req, newUser(req.store(), mobile, req.param("password")));
        });

        server.route(ServerUris.FORGETPASSWORD, req -> {
            String mobile = req.param("phone");
            JsonObject user = req.store().find("users", "mobile", mobile);
            if (user == null) throw new StubError(400, "该手机号未注册");
            useCode(req.store(), mobile, EVENT_FORGET, req.param("code"));
            user.addProperty("password", req.param("password"));
            return null;
        });
    }

    /**
     * For tests, in place of the phone: the last code sent to mobile, or null.
     */
    public static String lastCode(Store store, String mobile) {
        List<JsonObject> codes = store.findAll("smsCodes", "mobile", mobile);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1).get("code").getAsString();
    }

    /**
     * For tests, in place of the carrier: the carrier has verified mobile and handed the app
     * token (SecVerify's VerifyResult).
     */
    public static void carrierVerified(Store store, String token, String operator, String mobile) {
        JsonObject verified = new JsonObject();
        verified.addProperty("token", token);
        verified.addProperty("operator", operator);
        verified.addProperty("mobile", mobile);
        store.list("carrierTokens").add(verified);
    }

    /**
     * The user in the shape entity.User reads, with the session token.
     */
    public static JsonObject userView(Request req, JsonObject user, String token) {
        JsonObject view = new JsonObject();
        view.addProperty("token", token);
        view.addProperty("userId", user.get("id").getAsString());
        view.addProperty("sid", user.get("id").getAsString());
        view.addProperty("mobile", user.get("mobile").getAsString());
        view.addProperty("nickName", text(user, "nickName"));
        view.addProperty("avatarUrl", req.server().url(text(user, "avatarUrl")));
        view.addProperty("gender", user.has("gender") ? user.get("gender").getAsInt() : 0);
        view.addProperty("birthday", text(user, "birthday"));
        JsonArray thirds = new JsonArray();
        int boundWeibo = 0;
        for (JsonElement e : user.getAsJsonArray("thirdAccounts")) {
            JsonObject third = new JsonObject();
            third.addProperty("thirdType", e.getAsJsonObject().get("thirdType").getAsInt());
            third.addProperty("thirdNickName", text(e.getAsJsonObject(), "thirdNickName"));
            thirds.add(third);
            if (third.get("thirdType").getAsInt() == 1) boundWeibo = 1;
        }
        view.add("thirdAccountList", thirds);
        view.addProperty("isBoundWeibo", boundWeibo);
        return view;
    }

    /** A new session for user. */
    private static JsonObject signIn(Request req, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        req.store().sessions.put(token, user);
        return userView(req, user, token);
    }

    private static JsonObject newUser(Store store, String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(store.nextId("users")));
        user.addProperty("mobile", mobile);
        user.addProperty("password", password == null ? "" : password);
        user.addProperty("nickName", "");
        user.addProperty("avatarUrl", "");
        user.addProperty("gender", 0);
        user.addProperty("birthday", "");
        user.add("thirdAccounts", new JsonArray());
        return store.add("users", user);
    }

    static JsonObject findByThird(Store store, int thirdType, String thirdId) {
        for (JsonObject user : store.list("users")) {
            for (JsonElement e : user.getAsJsonArray("thirdAccounts")) {
                JsonObject third = e.getAsJsonObject();
                if (third.get("thirdType").getAsInt() == thirdType && third.get("thirdId").getAsString().equals(thirdId)) {
                    return user;
                }
            }
        }
        return null;
    }

    /** Checks the code sent to mobile for eventCode; a code serves once. */
    private static void useCode(Store store, String mobile, int eventCode, String code) {
        List<JsonObject> codes = store.list("smsCodes");
        for (JsonObject sms : codes) {
            if (sms.get("mobile").getAsString().equals(mobile) && sms.get("eventCode").getAsInt() == eventCode
                    && sms.get("code").getAsString().equals(code)) {
                codes.remove(sms);
                return;
            }
        }
        throw new StubError(400, "验证码错误");
    }
}

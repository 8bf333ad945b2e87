package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorneno.liveonepick.common.ServerUris;


/**
 * Account settings and the app version: password change, third-party account binding (the user's
 * "thirdAccounts": {thirdType 1 Weibo / 2 WeChat / 3 QQ, thirdId, thirdNickName}; one per platform,
 * and an account belongs to one user only), the version check (seed kind "versions": the releases, {version, downloadUrl,
 * isUpdate}) and the update files of stubs/data/apk/ under /apk/NAME.
 */
public class SettingsApi implements Endpoints {

    @Override
    public void register(StubServer server) {
        // {oldPassword, password} -> BaseResponse
        server.route(ServerUris.UPDATEPASSWORD, req -> {
            JsonObject user = req.user();
            String oldPassword = req.param("oldPassword");
            String password = req.param("password");
            if (oldPassword == null || !oldPassword.equals(user.get("password").getAsString())) {
                throw new StubError(400, "原密码错误");
            }
            if (password == null || password.isEmpty()) {
                throw new StubError(400, "请输入新密码");
            }
            user.addProperty("password", password);
            return null;
        });

        // {thirdNickName, thirdId, thirdType, channelType} -> BaseResponse
        server.route(ServerUris.BINDTHIRDACCOUNT, req -> {
            JsonObject user = req.user();
            int thirdType = req.intParam("thirdType", 0);
            String thirdId = req.param("thirdId");
            if (thirdType < 1 || thirdType > 3 || thirdId == null || thirdId.isEmpty()) {
                throw new StubError(400, "第三方账号信息不完整");
            }
            if (accountOf(user, thirdType) != null) {
                throw new StubError(400, "已绑定该平台账号，请先解绑");
            }
            if (AuthApi.findByThird(req.store(), thirdType, thirdId) != null) {
                throw new StubError(400, "该账号已绑定其他用户");
            }
            addAccount(user, thirdType, thirdId, req.param("thirdNickName"));
            return null;
        });

        // {thirdType} -> BaseResponse
        server.route(ServerUris.UNBINDTHIRDACCOUNT, req -> {
            JsonObject user = req.user();
            int thirdType = req.intParam("thirdType", 0);
            JsonObject account = accountOf(user, thirdType);
            if (account == null) {
                throw new StubError(400, "未绑定该平台账号");
            }
            accounts(user).remove(account);
            return null;
        });

        // entity.Version: the newest release
        server.route(ServerUris.VERSION, req -> {
            JsonObject newest = null;
            for (JsonObject release : req.store().list("versions")) {
                if (newest == null || compare(release.get("version").getAsString(),
                        newest.get("version").getAsString()) > 0) {
                    newest = release;
                }
            }
            if (newest == null) throw new StubError(400, "暂无版本信息");
            JsonObject result = new JsonObject();
            result.addProperty("version", newest.get("version").getAsString());
            result.addProperty("downloadUrl", req.server().url(newest.get("downloadUrl").getAsString()));
            result.addProperty("isUpdate", newest.get("isUpdate").getAsInt());
            return result;
        });

        // the update files (sent with their length, so the app's download shows progress)
        server.route("/apk/", req -> ImageApi.resource("/apk/" + req.rest(), "application/vnd.android.package-archive"));
    }

    /**
     * The user's bound accounts, created empty when the user has none yet.
     */
    static JsonArray accounts(JsonObject user) {
        JsonElement list = user.get("thirdAccounts");
        if (list == null || !list.isJsonArray()) {
            user.add("thirdAccounts", new JsonArray());
        }
        return user.getAsJsonArray("thirdAccounts");
    }

    /**
     * Binds the account to the user.
     */
    static void addAccount(JsonObject user, int thirdType, String thirdId, String thirdNickName) {
        JsonObject account = new JsonObject();
        account.addProperty("thirdType", thirdType);
        account.addProperty("thirdId", thirdId);
        account.addProperty("thirdNickName", thirdNickName);
        accounts(user).add(account);
    }

    /**
     * The user's bound account of that type, or null.
     */
    static JsonObject accountOf(JsonObject user, int thirdType) {
        for (JsonElement e : accounts(user)) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("thirdType").getAsInt() == thirdType) return account;
        }
        return null;
    }

    /**
     * Compares dotted version names number by number ("1.10" is newer than "1.9").
     */
    static int compare(String a, String b) {
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? Integer.parseInt(as[i]) : 0;
            int y = i < bs.length ? Integer.parseInt(bs[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }
}

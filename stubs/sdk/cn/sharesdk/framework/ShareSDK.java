/*
 * Stand-in for the ShareSDK sign-in and sharing SDK, which no registry serves: hands out the sign-in platforms by
 * name and keeps the accounts tests hand to them.
 */
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    /** Accounts waiting for the next showUser, by platform name. */
    private static final Map<String, PlatformDb> accounts = new HashMap<>();

    /** The platform with that name (a NAME constant), or null for an unknown name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        return null;
    }

    /** For tests: the account the next showUser on that platform signs in, once (null clears it). */
    public static synchronized void setAccountForTest(String platformName, PlatformDb account) {
        if (account == null) {
            accounts.remove(platformName);
        } else {
            accounts.put(platformName, account);
        }
    }

    static synchronized PlatformDb takeAccount(String platformName) {
        return accounts.remove(platformName);
    }
}

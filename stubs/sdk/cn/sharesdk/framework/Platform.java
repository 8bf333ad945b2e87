/*
 * Stand-in for the ShareSDK sign-in and sharing SDK, which no registry serves: one sign-in platform. No platform
 * client exists here, so showUser fails, unless a test has handed this platform an account first
 * (ShareSDK.setAccountForTest): showUser then signs that account in, once. Answers arrive on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    /** The action of fetching the signed-in user's profile (showUser). */
    public static final int ACTION_USER_INFOR = 1;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    /** The platform's name: the subclass's NAME constant itself. */
    public abstract String getName();

    /** Signs the stored account out. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** false: sign in through the platform's installed client; true: through a web page. */
    public void SSOSetting(boolean disable) {
        // Only stored here: this stub never reads it, unlike ShareSDK, where it chooses client or
        // web sign-in.
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /**
     * Signs in (when needed) and fetches the user's profile into getDb().
     */
    public void showUser(String account) {
        final PlatformDb given = ShareSDK.takeAccount(getName());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (given == null) {
                listener.onError(this, ACTION_USER_INFOR,
                        new Throwable(getName() + ": no signed-in account (no platform client available)"));
                return;
            }
            db.copyFrom(given);
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", db.getUserId());
            res.put("nickname", db.getUserName());
            res.put("gender", db.getUserGender());
            res.put("icon", db.getUserIcon());
            listener.onComplete(this, ACTION_USER_INFOR, res);
        });
    }

    public PlatformDb getDb() {
        return db;
    }
}

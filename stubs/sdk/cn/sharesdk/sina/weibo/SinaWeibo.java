/*
 * Stand-in for the ShareSDK sign-in and sharing SDK, which no registry serves: the Weibo sign-in platform.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}

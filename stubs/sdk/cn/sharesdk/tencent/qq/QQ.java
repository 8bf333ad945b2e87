/*
 * Stand-in for the ShareSDK sign-in and sharing SDK, which no registry serves: the QQ sign-in platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}

// Stand-in for ShareSDK 2.x (cn.sharesdk.wechat.moments.WechatMoments): the WeChat moments platform. Shares nothing.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}

// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the platform name.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}

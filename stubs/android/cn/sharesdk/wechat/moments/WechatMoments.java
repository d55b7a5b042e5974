// Stand-in for the ShareSDK social sharing library: the name of one share target.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}

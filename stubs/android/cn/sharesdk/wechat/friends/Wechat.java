// Stand-in for the ShareSDK social sharing library: the name of one share target.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}

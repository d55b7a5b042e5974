// Stand-in for the ShareSDK social sharing library: the name of one share target.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}

// Stand-in for the ShareSDK social sharing library: the name of one share target.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}

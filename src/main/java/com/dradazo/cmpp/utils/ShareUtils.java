/*
 * Sends a share request to WeChat chat, WeChat Moments, QQ or QZone through ShareSDK. Each method
 * builds a fresh ShareParams, looks up its target platform by NAME, attaches the caller's listener
 * and calls share. The outcome reaches the caller only through that listener. Every target has two
 * overloads: one sends the fixed default title, text and link, and the other takes them from the
 * caller.
 */
package com.dradazo.cmpp.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareUtils {
    /**
     * These defaults feed the listener-only overloads. They are package-visible and not final, so
     * code in the same package can change what those overloads send.
     */
    static String SHARE_TITLE = "最权威的中药炮制和临床方剂学知识，邀请你一起来体验！";
    static String SHARE_CONTENT = "为中医爱好者和从业人员提供最专业的知识平台、社交服务、会员服务等。";
    static String SHARE_URL = "http://appstore.huawei.com/app/C10813748";

    /**
     * WeChat chat share with the default title, text and link.
     */
    public static void shareWeixin(PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // WeChat targets use share type 4 and put the link in setUrl. QQ and QZone use type 1 and
        // setTitleUrl.
        sp.setShareType(4);
        sp.setText(SHARE_CONTENT);
        sp.setTitle(SHARE_TITLE);
        sp.setUrl(SHARE_URL);

        // The platform is resolved by its NAME constant; share returns without a result, which
        // comes later through the listener.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(sp);
    }
    /**
     * Same as the default WeChat share, with caller-supplied title, text and link passed to
     * ShareSDK unchecked.
     */
    public static void shareWeixin(PlatformActionListener platformActionListener,String title,String content,String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setText(content);
        sp.setTitle(title);
        sp.setUrl(url);

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(sp);
    }
    /**
     * WeChat Moments takes the same parameters as a WeChat chat share; only the platform looked up
     * differs.
     */
    public static void shareWechatMoments(PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setText(SHARE_CONTENT);
        sp.setTitle(SHARE_TITLE);
        sp.setUrl(SHARE_URL);

        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(sp);
    }
    public static void shareWechatMoments(PlatformActionListener platformActionListener,String title,String content,String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setText(content);
        sp.setTitle(title);
        sp.setUrl(url);

        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(sp);
    }
    /**
     * QQ share with the default texts; the link goes to the title URL field.
     */
    public static void shareQQ(PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(1);
        sp.setText(SHARE_CONTENT);
        sp.setTitle(SHARE_TITLE);
        sp.setTitleUrl(SHARE_URL);

        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(sp);
    }
    public static void shareQQ(PlatformActionListener platformActionListener,String title,String content,String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(1);
        sp.setText(content);
        sp.setTitle(title);
        sp.setTitleUrl(url);

        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(sp);
    }
    /**
     * QZone uses the same share type and fields as QQ; only the platform name changes.
     */
    public static void shareQZone(PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(1);
        sp.setText(SHARE_CONTENT);
        sp.setTitle(SHARE_TITLE);
        sp.setTitleUrl(SHARE_URL);

        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(sp);
    }
    /**
     * QZone share with caller-supplied texts and link.
     */
    public static void shareQZone(PlatformActionListener platformActionListener,String title,String content,String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(1);
        sp.setText(content);
        sp.setTitle(title);
        sp.setTitleUrl(url);

        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(sp);
    }

}

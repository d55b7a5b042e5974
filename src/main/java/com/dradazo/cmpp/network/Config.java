/*
 * Constants for the codes the app and server exchange: message purpose, CA certification status
 * and type, sex, friend relations, content kinds, favorite and follow actions, search categories
 * and share types. Some groups are ints and others are strings, so each must be compared using its
 * own type: == for the ints, equals for the strings. The two URL prefixes are completed by
 * appending a file or image id.
 */
package com.dradazo.cmpp.network;

public interface Config {
    //注册
    int SEND_MESSAGE_TYPE_REGISTER = 1;
    //忘记密码
    int SEND_MESSAGE_TYPE_FORGET = 2;

    //CA认证状态：0-未认证，1-审核中，2-已认证
    int CA_STATUS_UNAUTHERIZED = 0;
    int CA_STATUS_REVIEW = 1;
    int CA_STATUS_AUTHERIZED = 2;
    int CA_STATUS_CHANAGED = 3;

    //CA认证类型
    int CA_TYPE_YISHI = 1;
    int CA_TYPE_YAOSHI = 2;
    int CA_TYPE_YIHU = 3;
    int CA_TYPE_ZHIYEZIGE = 4;
    int CA_TYPE_YIYAOXUEYUANSHISHENG = 5;
    int CA_TYPE_SHIMING = 6;

    //性别，0-保密，1-男,2-女
    int SEX_SECRET = 0;
    int SEX_MALE = 1;
    int SEX_FEMALE = 2;

    //好友关系，1-添加好友，2-拉入黑名单，3-删除
    String FRIEND_STATUS_ADD = "1";
    String FRIEND_STATUS_BLACK = "2";
    String FRIEND_STATUS_DELETE = "3";

    //语音播放时的地址前缀
    String AUDIO_PREFIX = "http://203.0.113.10:8085/cmpp_image/file.do?method=toFindFile&fileId=";
    /**
     * An image id is appended directly to this prefix, as JsonUtils.getFinalImageUrl does.
     */
    String IMAGE_PREFIX = "http://203.0.113.10:8085/cmpp_image/image.do?method=toFindImage&imageId=";

    //内容类型
    int CONTENT_TYPE_TEXT = 1;
    int CONTENT_TYPE_IMAGE = 2;

    int TYPE_KNOWLEDGE=1;
    int TYPE_ARTICLE=2;
    int TYPE_TOPIC=3;

    //0-收藏，1-取消收藏
    String TYPE_KNOWLEDGE_FAVORIATE="0";
    String TYPE_KNOWLEDGE_FAVORIATE_CANCEL="1";
    String TYPE_ARTICLE_FAVORITE="0";
    String TYPE_ARTICLE_FAVORITE_CANCEL="1";
    String ANONYMOUS_FALSE="0";
    String ANONYMOUS_TRUE="1";

    //0-关注，1-取消关注
    String TYPE_USER_ATTEND="0";
    String TYPE_USER_ATTEND_CANCEL="1";
    /**
     * Topic follow uses 1 and 2, while user follow above uses 0 and 1, so the two pairs are not
     * interchangeable.
     */
    String TYPE_TOPIC_ATTEND="1";
    String TYPE_TOPIC_ATTEND_CANCEL="2";

    //搜索结果分类
    int TYPE_SEARCH_ALL = 0;
    int TYPE_SEARCH_KNOWLEDGE = 1;
    int TYPE_SEARCH_ARTICLE = 2;
    int TYPE_SEARCH_TOPIC = 3;
    int TYPE_SEARCH_USER = 4;
    /**
     * 分享类型
     */
    String SHARE_TYPE_KNOWLEDGE = "2";//知识
    String SHARE_TYPE_TOPIC = "3";//主题
    String SHARE_TYPE_ARTICLE = "4";//健闻
    String SHARE_TYPE_OTHER = "6";//其他
}

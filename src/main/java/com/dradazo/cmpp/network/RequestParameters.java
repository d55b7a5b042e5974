/*
 * Builds the key/value maps sent as parameters for each server call, with one static method per
 * call. Each builder puts its own keys into a new HashMap, often leaving a key out when its
 * argument is null or empty. Every builder except medicine then passes the map to
 * getSignParameters. That step adds a whole-seconds timestamp, has getSignature sort every key
 * then present, join them as key=value pairs with '&' and pass the text with API_SECRET to
 * EncryptUtils.HMAC_SHA1, and stores the result under signature. The class holds no mutable state,
 * and each call returns a map it has just created.
 */
package com.dradazo.cmpp.network;

import android.text.TextUtils;

import com.dradazo.cmpp.utils.EncryptUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口参数类
 */
public class RequestParameters {

    /**
     * Key handed to EncryptUtils.HMAC_SHA1 for every signed request.
     */
    private static final String API_SECRET = "YOUR_API_SECRET";

    /**
     * Page size constant.
     */
    public static final int PER_PAGE = 20;

    /**
     * 获取完善用户资料接口
     */
    public static Map<String, String> addInfo(String ACCESS_TOKEN,
                                              String APPUSER_ID, String REALNAME,
                                              String SEX, String IDENTITY) {
        // Each of these five keys is put whatever the argument. A null argument stays a null value
        // in the map, and because the map is then signed, that key is still part of the signed
        // string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", ACCESS_TOKEN);
        params.put("appuser_id", APPUSER_ID);
        // REALNAME is sent under the key name, so the server key differs from the Java parameter
        // name.
        params.put("name", REALNAME);
        params.put("sex", SEX);
        params.put("identity", IDENTITY);
        return getSignParameters(params);
    }

    /**
     * 获取药品查询参数，不带签名
     */
    public static Map<String, String> medicine(String title) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        // Returned with no timestamp or signature, unlike every other builder here. A null title
        // stays a null value.
        return params;
    }

    /**
     * 获取用户注册接口
     */
    public static Map<String, String> register(String phone, String code,
                                               String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", phone);
        params.put("verify_code", code);
        // The password is put exactly as passed, with no hashing in this method. Sorted for
        // signing, the keys run password, telephone, timestamp, verify_code.
        params.put("password", password);
        return getSignParameters(params);
    }

    /**
     * 忘记密码接口
     */
    public static Map<String, String> forget_password(String phone, String code,
                                                      String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", phone);
        params.put("verify_code", code);
        // new_password sorts before telephone, so the signed string for this call begins with
        // new_password=.
        params.put("new_password", password);
        return getSignParameters(params);
    }

    /**
     * 获取短信验证码接口
     */
    public static Map<String, String> send_sms(String phone, int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", phone);
        // String.valueOf writes the int as decimal text, so 2 becomes "2". This key is never null,
        // whatever the caller passes.
        params.put("type", String.valueOf(type));
        return getSignParameters(params);
    }

    /**
     * 获取版本更新接口接口
     */
    public static Map<String, String> getVersion() {
        Map<String, String> params = new HashMap<String, String>();
        // An empty map is still signed. Afterwards it holds only timestamp and signature, and the
        // signed string is just timestamp=<seconds>.
        return getSignParameters(params);
    }

    /**
     * 获取登录接口
     */
    public static Map<String, String> login(String username, String passwordMd5) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", username);
        // passwordMd5 is stored under the key password as given. No hashing happens in this
        // method.
        params.put("password", passwordMd5);
        return getSignParameters(params);
    }

    /**
     * 修改用户属性接口
     */
    public static Map<String, String> modify_property(String appuser_id, String property_name, String property_value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out of the
        // request and out of the signed string.
        if (!TextUtils.isEmpty(property_name)) {
            params.put("property_name", property_name);
        }
        if (!TextUtils.isEmpty(property_value)) {
            params.put("property_value", property_value);
        }
        return getSignParameters(params);
    }

    /**
     * 获取认证信息
     */
    public static Map<String, String> verify_info(String appuser_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        return getSignParameters(params);
    }

    /**
     * 修改用户信息接口
     */
    public static Map<String, String> modify_userinfo(String access_token, String appuser_id, String name, String headimg_mid, String sex, String identity, String description,
                                                      String wechat, String qq, String location) {
        // access_token and appuser_id are always put, even when null. The eight profile fields
        // below are each added only when non-empty, so a call sends just the fields that hold
        // text.
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(headimg_mid)) {
            params.put("headimg_mid", headimg_mid);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(identity)) {
            params.put("identity", identity);
        }
        if (!TextUtils.isEmpty(description)) {
            params.put("description", description);
        }
        if (!TextUtils.isEmpty(wechat)) {
            params.put("wechat", wechat);
        }
        if (!TextUtils.isEmpty(qq)) {
            params.put("qq", qq);
        }
        if (!TextUtils.isEmpty(location)) {
            params.put("location", location);
        }
        return getSignParameters(params);
    }

    /**
     * 获取用户信息
     */
    public static Map<String, String> user_info(String appuser_id, String access_token, String target_id) {
        // All three keys are optional here. If every argument is empty, only timestamp is signed,
        // as in getVersion.
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(appuser_id)) {
            params.put("appuser_id", appuser_id);
        }
        if (!TextUtils.isEmpty(access_token)) {
            params.put("access_token", access_token);
        }
        if (!TextUtils.isEmpty(target_id)) {
            params.put("target_id", target_id);
        }
        return getSignParameters(params);
    }

    /**
     * 修改密码
     */
    public static Map<String, String> reset_password(String appuser_id, String access_token, String old_password, String new_password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        params.put("old_password", old_password);
        // Sorted signing order for this call is access_token, appuser_id, new_password,
        // old_password, timestamp.
        params.put("new_password", new_password);
        return getSignParameters(params);
    }

    /**
     * Puts four keys unconditionally. status is passed through as text, and its value is not
     * checked here.
     */
    public static Map<String, String> attented(String appuser_id, String access_token, String focused_user_id, String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        params.put("focused_user_id", focused_user_id);
        params.put("status", status);
        return getSignParameters(params);
    }

    /**
     * Only appuser_id, access_token and the added timestamp go into the signed string.
     */
    public static Map<String, String> my_attend_users(String appuser_id, String access_token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        return getSignParameters(params);
    }

    /**
     * appuser_id is optional. Without it the map is signed with only timestamp.
     */
    public static Map<String, String> recommend_users(String appuser_id) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(appuser_id)) {
            params.put("appuser_id", appuser_id);
        }
        return getSignParameters(params);
    }

    /**
     * image_mids is taken as a single string and sent unchanged, with no list joining in this
     * method. Sorted signing order is access_token, appuser_id, ca_type, image_mids, timestamp.
     */
    public static Map<String, String> verify_user(String appuser_id, String access_token,
                                                  String image_mids, String ca_type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        params.put("image_mids", image_mids);
        params.put("ca_type", ca_type);
        return getSignParameters(params);
    }

    /**
     * Same two keys as my_attend_users. Both are put even when null.
     */
    public static Map<String, String> my_favoriate_article(String appuser_id, String access_token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        return getSignParameters(params);
    }

    /**
     * Builds the same shape of map as my_favoriate_article, and only the endpoint the caller sends
     * it to differs.
     */
    public static Map<String, String> my_publish_topic(String appuser_id, String access_token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        return getSignParameters(params);
    }

    /**
     * page and per_page are Strings put unconditionally here, unlike recommends, which drops empty
     * ones. A null page would be signed as the text "null".
     */
    public static Map<String, String> my_history(String appuser_id, String access_token, String page, String per_page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        params.put("page", page);
        params.put("per_page", per_page);
        return getSignParameters(params);
    }

    /**
     * Both keys are always put, so a missing token still appears in the map as a null value.
     */
    public static Map<String, String> my_favoriate_knowledge(String appuser_id, String access_token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);

        return getSignParameters(params);
    }

    /**
     * access_token is optional here, while appuser_id is always put.
     */
    public static Map<String, String> my_publish_article(String appuser_id, String access_token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        if (!TextUtils.isEmpty(access_token)) {
            params.put("access_token", access_token);
        }
        return getSignParameters(params);
    }

    /**
     * Only page is sent for paging, and no per_page key is added by this builder.
     */
    public static Map<String, String> my_draft(String appuser_id, String access_token, String page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        params.put("page", page);
        return getSignParameters(params);
    }

    /**
     * Four keys are always put. Sorted signing order is access_token, appuser_id, id, timestamp,
     * type.
     */
    public static Map<String, String> delete_draft(String id, String appuser_id, String access_token, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        params.put("type", type);
        return getSignParameters(params);
    }

    /**
     * With every key present, the signing order is appuser_id, page, per_page, timestamp. 'page'
     * precedes 'per_page' because 'a' < 'e' at the second character.
     */
    public static Map<String, String> recommends(String appuser_id, String page, String per_page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(per_page)) {
            params.put("per_page", per_page);
        }
        return getSignParameters(params);
    }

    public static Map<String, String> advertisements() {
        Map<String, String> params = new HashMap<String, String>();
        return getSignParameters(params);
    }

    /**
     * Both paging keys are optional, so an empty page and per_page leave just timestamp to sign.
     */
    public static Map<String, String> knowledges(String page, String per_page) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(per_page)) {
            params.put("per_page", per_page);
        }
        return getSignParameters(params);
    }

    /**
     * Signed with no keys of its own, like getVersion and advertisements.
     */
    public static Map<String, String> prescription() {
        Map<String, String> params = new HashMap<String, String>();
        return getSignParameters(params);
    }

    /**
     * id is optional. If it is empty, the map still reaches getSignParameters and is sent with
     * only timestamp and signature.
     */
    public static Map<String, String> prescription_remark(String id) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        return getSignParameters(params);
    }

    /**
     * id is always put. appuserid, written without an underscore, is sent under appuser_id and
     * only when non-empty.
     */
    public static Map<String, String> knowledge_detail(String id, String appuserid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        if (!TextUtils.isEmpty(appuserid)) {
            params.put("appuser_id", appuserid);
        }
        return getSignParameters(params);
    }

    public static Map<String, String> knowledge_shield(String id, String appuser_id, String access_token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        return getSignParameters(params);
    }

    public static Map<String, String> knowledge_report(String id, String appuser_id, String access_token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        return getSignParameters(params);
    }

    public static Map<String, String> knowledge_comments(String id, int page, int per_page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        // The int paging values become text by concatenation, so page 2 and per_page 20 give "2"
        // and "20". Unlike topic_commtents, the page size comes from the caller rather than
        // PER_PAGE.
        params.put("page", page + "");
        params.put("per_page", per_page + "");
        return getSignParameters(params);
    }

    /**
     * Four keys are always put. Sorted signing order is access_token, appuser_id, content, id,
     * timestamp.
     */
    public static Map<String, String> knowledge_comment(String id, String access_token, String appuser_id, String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("content", content);
        return getSignParameters(params);
    }

    /**
     * The comment is identified by comment_id alone here, with no id key, unlike
     * knowledge_delete_comment.
     */
    public static Map<String, String> knowledge_report_comment(String access_token, String appuser_id, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("comment_id", comment_id);
        return getSignParameters(params);
    }

    /**
     * Sorted signing order is access_token, appuser_id, comment_id, id, timestamp.
     */
    public static Map<String, String> knowledge_delete_comment(String access_token, String id, String appuser_id, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("id", id);
        params.put("appuser_id", appuser_id);
        params.put("comment_id", comment_id);
        return getSignParameters(params);
    }

    /**
     * Same keys as knowledge_report_comment. The two builders differ only in the endpoint the
     * caller uses.
     */
    public static Map<String, String> rate_comment(String access_token, String appuser_id, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("comment_id", comment_id);
        return getSignParameters(params);
    }

    /**
     * type is sent as given next to id, and its value is not checked here.
     */
    public static Map<String, String> knowledge_favoriate(String access_token, String type, String appuser_id, String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("type", type);
        params.put("appuser_id", appuser_id);
        params.put("id", id);
        return getSignParameters(params);
    }

    /**
     * Three keys are always put, giving the signing order access_token, appuser_id, id, timestamp.
     */
    public static Map<String, String> knowledge_rate(String access_token, String appuser_id, String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("id", id);
        return getSignParameters(params);
    }

    /**
     * Every key is optional. Empty arguments shrink both the request and the signed string.
     */
    public static Map<String, String> topic_recommends(String appuser_id, String page, String per_page) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(appuser_id)) {
            params.put("appuser_id", appuser_id);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(per_page)) {
            params.put("per_page", per_page);
        }
        return getSignParameters(params);
    }

    /**
     * Signed with no keys of its own, so only timestamp and signature are sent.
     */
    public static Map<String, String> topic_tags() {
        Map<String, String> params = new HashMap<String, String>();
        return getSignParameters(params);
    }

    /**
     * With all four present, the signing order is appuser_id, page, per_page, tag_id, timestamp.
     * tag_id comes before timestamp because 'a' < 'i' at the second character.
     */
    public static Map<String, String> topic_hots(String tag_id, String appuser_id, String page, String per_page) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(tag_id)) {
            params.put("tag_id", tag_id);
        }
        if (!TextUtils.isEmpty(appuser_id)) {
            params.put("appuser_id", appuser_id);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(per_page)) {
            params.put("per_page", per_page);
        }
        return getSignParameters(params);
    }

    /**
     * Both keys are optional, so an empty id leaves the request without an id.
     */
    public static Map<String, String> topic_detail(String id, String appuserid) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(appuserid)) {
            params.put("appuser_id", appuserid);
        }
        return getSignParameters(params);
    }

    /**
     * access_token and appuser_id are always put, while id is added only when non-empty.
     */
    public static Map<String, String> topic_shield(String access_token, String appuser_id, String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        return getSignParameters(params);
    }

    /**
     * Same map shape as topic_shield.
     */
    public static Map<String, String> topic_report(String access_token, String appuser_id, String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        return getSignParameters(params);
    }

    /**
     * id and type are each optional. With both empty, only the two user keys and timestamp are
     * signed.
     */
    public static Map<String, String> topic_attend(String access_token, String appuser_id, String id, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        return getSignParameters(params);
    }

    public static Map<String, String> topic_commtents(String id, int page) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        // page is an int, so it is always present. per_page is fixed to PER_PAGE and sent as "20".
        params.put("page", page + "");
        params.put("per_page", String.valueOf(PER_PAGE));
        return getSignParameters(params);
    }

    public static Map<String, String> topic_comment_replies(String comment_id, int page) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(comment_id)) {
            params.put("comment_id", comment_id);
        }
        // Same paging as topic_commtents: the caller's page plus the fixed PER_PAGE size.
        params.put("page", page + "");
        params.put("per_page", String.valueOf(PER_PAGE));
        return getSignParameters(params);
    }

    /**
     * comment_id is added only when non-empty, so this builder serves calls with or without a
     * target comment. The other four keys are always put.
     */
    public static Map<String, String> topic_commtent(String id, String access_token, String appuser_id, String content, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("content", content);
        params.put("id", id);
        if (!TextUtils.isEmpty(comment_id)) {
            params.put("comment_id", comment_id);
        }
        return getSignParameters(params);
    }

    /**
     * All four keys are put unconditionally, so a null id stays in the map as a null value.
     */
    public static Map<String, String> topic_report_commtent(String id, String access_token, String appuser_id, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("comment_id", comment_id);
        params.put("id", id);
        return getSignParameters(params);
    }

    /**
     * id is optional here, unlike article_delete_commtent, where it is always put.
     */
    public static Map<String, String> topic_delete_commtent(String id, String access_token, String appuser_id, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("comment_id", comment_id);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        return getSignParameters(params);
    }

    /**
     * title, content and is_anonymous are always put, and null stays null. tags, topic_id and
     * picture_mids are added only when they hold text.
     */
    public static Map<String, String> topic_new(String title, String access_token, String appuser_id, String content, String tags, String is_anonymous, String topic_id, String picture_mids) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("title", title);
        params.put("content", content);
        if (!TextUtils.isEmpty(tags)) {
            params.put("tags", tags);
        }
        params.put("is_anonymous", is_anonymous);
        if (!TextUtils.isEmpty(topic_id)) {
            params.put("topic_id", topic_id);
        }
        if(!TextUtils.isEmpty(picture_mids)){
            params.put("picture_mids",picture_mids);
        }
        return getSignParameters(params);
    }

    public static Map<String, String> topic_draft(String title, String access_token, String appuser_id, String content, String topic_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        // An empty title is replaced by a fixed default text, so a draft map always carries a
        // title key.
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        } else {
            params.put("title", "话题草稿");

        }
        // Empty content is left out rather than sent as an empty value.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(topic_id)) {
            params.put("topic_id", topic_id);
        }
        return getSignParameters(params);
    }

    /**
     * Three keys are always put. Sorted signing order is access_token, appuser_id, id, timestamp.
     */
    public static Map<String, String> topic_rate(String id, String access_token, String appuser_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("id", id);
        return getSignParameters(params);
    }

    /**
     * Same optional-key pattern as topic_recommends, so empty arguments are left out.
     */
    public static Map<String, String> article_recommends(String appuser_id, String page, String per_page) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(appuser_id)) {
            params.put("appuser_id", appuser_id);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(per_page)) {
            params.put("per_page", per_page);
        }
        return getSignParameters(params);
    }

    /**
     * Signed with no keys of its own.
     */
    public static Map<String, String> article_tags() {
        Map<String, String> params = new HashMap<String, String>();
        return getSignParameters(params);
    }

    /**
     * Same four optional keys and signing order as topic_hots.
     */
    public static Map<String, String> article_hots(String tag_id, String appuser_id, String page, String per_page) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(tag_id)) {
            params.put("tag_id", tag_id);
        }
        if (!TextUtils.isEmpty(appuser_id)) {
            params.put("appuser_id", appuser_id);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(per_page)) {
            params.put("per_page", per_page);
        }
        return getSignParameters(params);
    }

    /**
     * Both keys are optional. This differs from knowledge_detail, which always sends id.
     */
    public static Map<String, String> article_detail(String id, String appuser_id) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(appuser_id)) {
            params.put("appuser_id", appuser_id);
        }
        return getSignParameters(params);
    }

    /**
     * access_token and appuser_id are always put, while id is added only when non-empty.
     */
    public static Map<String, String> article_shield(String access_token, String appuser_id, String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        return getSignParameters(params);
    }

    /**
     * Same map shape as article_shield.
     */
    public static Map<String, String> article_report(String access_token, String appuser_id, String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        return getSignParameters(params);
    }

    /**
     * id and type are each optional, as in topic_attend.
     */
    public static Map<String, String> article_favoriate(String access_token, String appuser_id, String id, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        return getSignParameters(params);
    }

    public static Map<String, String> article_commtents(String id, int page) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        // page is always sent from the int, and per_page is fixed to PER_PAGE, so page 1 yields
        // page="1", per_page="20".
        params.put("page", page + "");
        params.put("per_page", String.valueOf(PER_PAGE));
        return getSignParameters(params);
    }

    /**
     * Unlike topic_commtent, there is no comment_id option, so all four keys are always put.
     */
    public static Map<String, String> article_commtent(String id, String access_token, String appuser_id, String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("content", content);
        params.put("id", id);
        return getSignParameters(params);

    }

    /**
     * All four keys are always put, with signing order access_token, appuser_id, comment_id, id,
     * timestamp.
     */
    public static Map<String, String> article_report_commtent(String id, String access_token, String appuser_id, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("comment_id", comment_id);
        params.put("id", id);
        return getSignParameters(params);
    }

    /**
     * id is always put here, unlike topic_delete_commtent.
     */
    public static Map<String, String> article_delete_commtent(String id, String access_token, String appuser_id, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("comment_id", comment_id);
        params.put("id", id);
        return getSignParameters(params);
    }

    /**
     * Mirrors topic_new, except that the optional id is sent under article_id.
     */
    public static Map<String, String> article_new(String title, String access_token, String appuser_id, String content, String tags, String is_anonymous, String article_id, String picture_mids) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("title", title);
        params.put("content", content);
        if (!TextUtils.isEmpty(tags)) {
            params.put("tags", tags);
        }
        params.put("is_anonymous", is_anonymous);
        if (!TextUtils.isEmpty(article_id)) {
            params.put("article_id", article_id);
        }
        if(!TextUtils.isEmpty(picture_mids)){
            params.put("picture_mids",picture_mids);
        }
        return getSignParameters(params);
    }

    public static Map<String, String> article_draft(String title, String access_token, String appuser_id, String content, String article_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        // An empty title is replaced by a fixed default text, so the title key is never missing
        // from a draft.
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        } else {
            params.put("title", "文章草稿");

        }
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        // article_id is optional. Leaving it empty sends the draft with no article_id key.
        if (!TextUtils.isEmpty(article_id)) {
            params.put("article_id", article_id);
        }
        return getSignParameters(params);
    }

    /**
     * Same keys and signing order as topic_rate.
     */
    public static Map<String, String> article_rate(String id, String access_token, String appuser_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("appuser_id", appuser_id);
        params.put("id", id);
        return getSignParameters(params);
    }

    /**
     * Sorted signing order is access_token, appuser_id, appuser_id2, status, timestamp. appuser_id
     * precedes appuser_id2 because a string sorts before any longer string it prefixes.
     */
    public static Map<String, String> addFriends(String appuser_id, String appuser_id2,
                                                 String access_token, String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id2", appuser_id2);
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        params.put("status", status);
        return getSignParameters(params);
    }

    /**
     * All three keys are put even when null. status is sent as given.
     */
    public static Map<String, String> getFriendsList(String appuser_id, String access_token,
                                                     String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        params.put("status", status);
        return getSignParameters(params);
    }

    public static Map<String, String> search(String search_key, int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("search_key", search_key);
        // The int type becomes text by concatenation, so 1 gives "1". search_key is put even when
        // null or empty.
        params.put("type", type + "");
        return getSignParameters(params);
    }

    /**
     * bianma is always put, while page and per_page are optional.
     */
    public static Map<String, String> prescription_list(String bianma, String page, String per_page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bianma", bianma);
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(per_page)) {
            params.put("per_page", per_page);
        }
        return getSignParameters(params);
    }

    /**
     * The token comes first in the parameter list but is optional in the map, while appuser_id is
     * always put.
     */
    public static Map<String, String> my_attend_topics(String access_token, String appuser_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        if (!TextUtils.isEmpty(access_token)) {
            params.put("access_token", access_token);
        }
        return getSignParameters(params);
    }

    /**
     * user_id is sent under the key appuser_id. id is optional, while type is always put.
     */
    public static Map<String, String> share_record(String user_id, String access_token, String id, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", user_id);
        params.put("access_token", access_token);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("type", type);
        return getSignParameters(params);
    }

    /**
     * datas is a single string sent and signed as is. Any structure inside it is built by the
     * caller.
     */
    public static Map<String, String> getNameAndHead(String datas) {
        Map<String, String> params = new HashMap<>();
        params.put("datas", datas);
        return getSignParameters(params);
    }

    /**
     * No access_token is sent here, only the two user ids plus timestamp and signature.
     */
    public static Map<String, String> friends_apply_add(String appuser_id, String appuser_id2) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id2", appuser_id2);
        params.put("appuser_id", appuser_id);
        return getSignParameters(params);
    }

    /**
     * All three keys are put unconditionally, so an empty page is sent as an empty value rather
     * than left out.
     */
    public static Map<String, String> friends_apply_list(String page, String per_page, String appuser_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        params.put("appuser_id", appuser_id);
        params.put("per_page", per_page);
        return getSignParameters(params);
    }

    /**
     * Both keys are always put, in signing order appuser_id, sys_news_id, timestamp.
     */
    public static Map<String, String> sys_news_detail(String sys_news_id, String appuser_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sys_news_id", sys_news_id);
        params.put("appuser_id", appuser_id);
        return getSignParameters(params);
    }

    /**
     * Paging values are put as given. Sorted signing order is appuser_id, page, per_page,
     * timestamp.
     */
    public static Map<String, String> sys_news(String appuser_id, String page, String per_page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("page", page);
        params.put("per_page", per_page);
        return getSignParameters(params);
    }

    public static Map<String, String> friends_apply_handle(String appuser_id, String freinds_apply_id, String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        // The key text is used exactly as written. Renaming it changes both the request and the
        // signed string.
        params.put("freinds_apply_id", freinds_apply_id);
        params.put("status", status);
        return getSignParameters(params);
    }

    /**
     * Two keys are always put, giving the signing order access_token, appuser_id, timestamp.
     */
    public static Map<String, String> sys_news_check(String appuser_id, String access_token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        return getSignParameters(params);
    }

    /**
     * 加入秒级时间戳和签名
     */
    private static Map<String, String> getSignParameters(
            Map<String, String> params) {
        // Integer division drops the milliseconds, so 5999 ms becomes "5". Two calls in the same
        // second get the same timestamp.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        // The timestamp is put before signing so it is part of the signed string.
        params.put("timestamp", timestamp);
        // The map passed in now holds the builder's keys plus timestamp, and all of them are
        // signed.
        String sign = getSignature(params);
        // Added only after the signature is computed, so the signature never covers itself.
        params.put("signature", sign);
        // The same map object is changed in place and returned, so the caller gets the builder's
        // map with two keys added.
        return params;
    }


    /**
     * 把所有的参数名按照字母的顺序排序，拼接后用HMAC-SHA1签名
     */
    private static String getSignature(Map<String, String> params) {
        // Every key in the map at this point goes into the signed string, including the timestamp
        // added just before.
        List<String> list = new ArrayList<String>();
        // The keys are copied into a list so they can be sorted, because HashMap iteration order
        // is not defined.
        for (String key : params.keySet()) {
            list.add(key);
        }
        // Natural String order compares UTF-16 code units, so it is case-sensitive and puts '_'
        // (0x5F) after uppercase and before lowercase letters. For example, access_token <
        // appuser_id < timestamp.
        Collections.sort(list);
        StringBuilder sb = new StringBuilder();
        for (String key : list) {
            // Each pair is written as key=value followed by '&'. Values are appended raw with no
            // escaping, and a null value becomes the text "null". For login this gives
            // password=p&telephone=t&timestamp=1234.
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        // Drops the trailing '&'. Through getSignParameters, its only caller, the map always holds
        // at least timestamp, so the builder is never empty here. On an empty builder, length()-1
        // would be -1 and delete would throw StringIndexOutOfBoundsException.
        sb.delete(sb.length() - 1, sb.length());
        // The HMAC output is used unchanged as the signature value. Changing a key name, the sort
        // or the separators here changes every signature this class produces.
        return EncryptUtils.HMAC_SHA1(sb.toString(), API_SECRET);
    }


    /**
     * report_id is sent under the key id. All three keys are always put.
     */
    public static Map<String, String> report_user(String appuser_id, String access_token, String report_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        params.put("id", report_id);
        return getSignParameters(params);
    }

    /**
     * Signing order is access_token, appuser_id, appuser_id2, timestamp, with the shorter
     * appuser_id first because it prefixes appuser_id2.
     */
    public static Map<String, String> friends_black(String appuser_id, String access_token, String appuser_id2) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appuser_id", appuser_id);
        params.put("access_token", access_token);
        params.put("appuser_id2", appuser_id2);
        return getSignParameters(params);
    }
}

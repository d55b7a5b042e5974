/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method returns an unexecuted
 * Call, which the caller must enqueue or execute, and the response body is converted into the
 * named Resp type. Read-style calls pass the caller's map as URL query parameters through
 * @QueryMap. The two uploads are multipart POSTs, and every other POST sends the map as a
 * form-encoded body through @FieldMap. The interface fixes no parameter names, so each caller must
 * put the keys the server expects into its map.
 */
package com.dradazo.cmpp.network;

import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.FileUploadResp;
import com.dradazo.cmpp.network.resp.FriendResp;
import com.dradazo.cmpp.network.resp.MedicineResp;
import com.dradazo.cmpp.network.resp.NameAndHeadResp;
import com.dradazo.cmpp.network.resp.SearchResp;
import com.dradazo.cmpp.network.resp.SysNewsCheckResp;
import com.dradazo.cmpp.network.resp.SystemNewsResp;
import com.dradazo.cmpp.network.resp.article.ArticleCommentsResp;
import com.dradazo.cmpp.network.resp.article.ArticleDetailResp;
import com.dradazo.cmpp.network.resp.article.ArticleHotsResp;
import com.dradazo.cmpp.network.resp.article.ArticleRecommendsResp;
import com.dradazo.cmpp.network.resp.article.ArticleTagsResp;
import com.dradazo.cmpp.network.resp.home.RecommendsResp;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgeAdvertisementsResp;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgeCommentsResp;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgeDetailsResp;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgesResp;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.network.resp.login.UserInfoResp;
import com.dradazo.cmpp.network.resp.login.VerifyCodeResp;
import com.dradazo.cmpp.network.resp.my.MyAttendTopicsResp;
import com.dradazo.cmpp.network.resp.my.MyAttendUsersResp;
import com.dradazo.cmpp.network.resp.my.MyDraftResp;
import com.dradazo.cmpp.network.resp.my.MyFavoriateArticleResp;
import com.dradazo.cmpp.network.resp.my.MyFavoriateKnowledgeResp;
import com.dradazo.cmpp.network.resp.my.MyHistoryResp;
import com.dradazo.cmpp.network.resp.my.MyPublishArticleResp;
import com.dradazo.cmpp.network.resp.my.MyPublishTopicResp;
import com.dradazo.cmpp.network.resp.my.MyVerifyResp;
import com.dradazo.cmpp.network.resp.my.NewFriendsResp;
import com.dradazo.cmpp.network.resp.my.PrescriptionListResp;
import com.dradazo.cmpp.network.resp.my.RecommendUsersResp;
import com.dradazo.cmpp.network.resp.prescriptions.MarkResp;
import com.dradazo.cmpp.network.resp.prescriptions.PrescriptionsResp;
import com.dradazo.cmpp.network.resp.topic.TopicCommentRepliesResp;
import com.dradazo.cmpp.network.resp.topic.TopicCommentsResp;
import com.dradazo.cmpp.network.resp.topic.TopicDetailResp;
import com.dradazo.cmpp.network.resp.topic.TopicHotsResp;
import com.dradazo.cmpp.network.resp.topic.TopicRecommendsResp;
import com.dradazo.cmpp.network.resp.topic.TopicTagsResp;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ApiService {


    /**
     * 上传图片
     */
    @Multipart
    @POST("http://203.0.113.10:8085/cmpp_image/image.do?method=doSaveImage&serverName=cmpp")
    Call<FileUploadResp> file_upload(@Part List<MultipartBody.Part> parts);

    /**
     * 上传语音
     */
    @Multipart
    @POST("http://203.0.113.10:8085/cmpp_image/file.do?method=doSaveFile&serverName=cmpp")
    Call<FileUploadResp> audio_upload(@Part List<MultipartBody.Part> parts);

    /*******************以下是方剂相关接口*********************/

    @GET("/cmpp/api/prescription/index")
    Call<PrescriptionsResp> getprescription(@QueryMap Map<String, String> params);

    /**
     * A path with a leading slash keeps the base URL's scheme and host but replaces its path, so
     * this call resolves to /cmpp/api/prescription/prescription_list on that host. The forum paths
     * below have no leading slash and are appended to the base URL's own path instead.
     */
    @GET("/cmpp/api/prescription/prescription_list")
    Call<PrescriptionListResp> prescription_list(@QueryMap Map<String, String> params);

    /*******************以下是论坛相关接口*********************/

    // 首页
    @GET("home/recommends")
    Call<RecommendsResp> recommends(@QueryMap Map<String, String> params);

    // 话题
    @GET("topic/recommends")
    Call<TopicRecommendsResp> topic_recommends(@QueryMap Map<String, String> params);

    /**
     * For a relative path like this one, each map entry becomes one query parameter; a null key or
     * null value in the map makes Retrofit throw while it builds the request.
     */
    @GET("topic/detail")
    Call<TopicDetailResp> topic_detail(@QueryMap Map<String, String> params);

    /**
     * The Java method name differs from the path text. Callers use the name, and the server sees
     * only the path.
     */
    @GET("topic/comments")
    Call<TopicCommentsResp> topic_commtents(@QueryMap Map<String, String> params);

    /**
     * Same query-map form as the other topic reads; its reply is parsed into
     * TopicCommentRepliesResp rather than TopicCommentsResp.
     */
    @GET("topic/replies")
    Call<TopicCommentRepliesResp> topic_replies(@QueryMap Map<String, String> params);

    @GET("topic/hots")
    Call<TopicHotsResp> topic_hots(@QueryMap Map<String, String> params);

    /**
     * Tag lists for topics. The article side has a matching call at article/tags.
     */
    @GET("topic/tags")
    Call<TopicTagsResp> topic_tags(@QueryMap Map<String, String> params);

    /**
     * Draft and new-topic posts both take a plain field map.
     */
    @FormUrlEncoded
    @POST("topic/draft")
    Call<BaseResp> topic_draft(@FieldMap Map<String, String> params);

    /**
     * As with topic_draft, the map entries go into the request body rather than the URL.
     */
    @FormUrlEncoded
    @POST("topic/new")
    Call<BaseResp> topic_new(@FieldMap Map<String, String> params);

    /**
     * Write calls like this one return a plain BaseResp, so any reply fields that BaseResp does
     * not declare are not kept after parsing.
     */
    @FormUrlEncoded
    @POST("topic/comment")
    Call<BaseResp> topic_comment(@FieldMap Map<String, String> params);

    /**
     * Deleting a comment is a form POST here, while delete_draft further down sends its data as a
     * GET query.
     */
    @FormUrlEncoded
    @POST("topic/delete_comment")
    Call<BaseResp> topic_delete_comment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("topic/report")
    Call<BaseResp> topic_report(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("topic/report_comment")
    Call<BaseResp> topic_report_comment(@FieldMap Map<String, String> params);

    /**
     * Attend, shield and rate follow the same POST form, and each differs only in its path.
     */
    @FormUrlEncoded
    @POST("topic/attend")
    Call<BaseResp> topic_attend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("topic/shield")
    Call<BaseResp> topic_shield(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("topic/rate")
    Call<BaseResp> topic_rate(@FieldMap Map<String, String> params);

    // 文章
    @GET("article/recommends")
    Call<ArticleRecommendsResp> article_recommends(@QueryMap Map<String, String> params);

    /**
     * The article reads mirror the topic reads, each with its own Resp type.
     */
    @GET("article/detail")
    Call<ArticleDetailResp> article_detail(@QueryMap Map<String, String> params);

    @GET("article/comments")
    Call<ArticleCommentsResp> article_commtents(@QueryMap Map<String, String> params);

    @GET("article/hots")
    Call<ArticleHotsResp> article_hots(@QueryMap Map<String, String> params);

    @GET("article/tags")
    Call<ArticleTagsResp> article_tags(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("article/draft")
    Call<BaseResp> article_draft(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("article/new")
    Call<BaseResp> article_new(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("article/comment")
    Call<BaseResp> article_comment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("article/delete_comment")
    Call<BaseResp> article_delete_comment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("article/report")
    Call<BaseResp> article_report(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("article/report_comment")
    Call<BaseResp> article_report_comment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("article/shield")
    Call<BaseResp> article_shield(@FieldMap Map<String, String> params);

    /**
     * The path text is sent as written, so it must stay identical to the server route; the Java
     * method name can change freely without affecting the request.
     */
    @FormUrlEncoded
    @POST("article/favoriate")
    Call<BaseResp> article_favoriate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("article/rate")
    Call<BaseResp> article_rate(@FieldMap Map<String, String> params);

    // 知识库
    @GET("knowledge/advertisements")
    Call<KnowledgeAdvertisementsResp> advertisements(@QueryMap Map<String, String> params);

    /**
     * Knowledge list read; the entries in the map become the query string.
     */
    @GET("knowledge/knowledges")
    Call<KnowledgesResp> knowledges(@QueryMap Map<String, String> params);

    @GET("knowledge/comments")
    Call<KnowledgeCommentsResp> knowledge_comments(@QueryMap Map<String, String> params);

    /**
     * The path segment here is knowledge_detail, not the bare detail used by the topic and article
     * calls.
     */
    @GET("knowledge/knowledge_detail")
    Call<KnowledgeDetailsResp> knowledge_detail(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("knowledge/comment")
    Call<BaseResp> knowledge_comment(@FieldMap Map<String, String> params);

    /**
     * This endpoint lives under knowledge/, but its Java name has no knowledge_ prefix, unlike the
     * other knowledge calls.
     */
    @FormUrlEncoded
    @POST("knowledge/rate_comment")
    Call<BaseResp> rate_comment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("knowledge/delete_comment")
    Call<BaseResp> knowledge_delete_comment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("knowledge/favoriate")
    Call<BaseResp> knowledge_favoriate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("knowledge/rate")
    Call<BaseResp> knowledge_rate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("knowledge/report")
    Call<BaseResp> knowledge_report(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("knowledge/report_comment")
    Call<BaseResp> knowledge_report_comment(@FieldMap Map<String, String> params);

    /**
     * This is the last of the knowledge writes, and each of them returns a plain BaseResp.
     */
    @FormUrlEncoded
    @POST("knowledge/shield")
    Call<BaseResp> knowledge_shield(@FieldMap Map<String, String> params);

    //#####################                         好友                     ##########################
    //好友列表
    @GET("friends/listFriends")
    Call<FriendResp> getFriendsList(@QueryMap Map<String, String> params);

    //添加好友
    @GET("friends/addFriends")
    Call<BaseResp> addFriends(@QueryMap Map<String, String> params);

    //黑名单
    @GET("friends/black")
    Call<BaseResp> friends_black(@QueryMap Map<String, String> params);

    //新朋友申请列表
    @GET("friends_apply/list")
    Call<NewFriendsResp> friends_apply_list(@QueryMap Map<String, String> params);

    //添加好友申请
    @GET("friends_apply/add")
    Call<BaseResp> friends_apply_add(@QueryMap Map<String, String> params);

    //处理好友申请
    @GET("friends_apply/handle")
    Call<BaseResp> friends_apply_handle(@QueryMap Map<String, String> params);

    //分享记录
    @GET("share/record")
    Call<BaseResp> share_record(@QueryMap Map<String, String> params);

    /*******************以下是个人信息相关的接口*********************/

    // 可能感兴趣的人
    @GET("appuser/recommend_users")
    Call<RecommendUsersResp> recommend_users(@QueryMap Map<String, String> params);

    // 关注
    @FormUrlEncoded
    @POST("appuser/attented")
    Call<BaseResp> attented(@FieldMap Map<String, String> params);

    // 举报
    @GET("appuser/report")
    Call<BaseResp> report_user(@QueryMap Map<String, String> params);

    //获取用户信息
    @GET("appuser/user_info")
    Call<UserInfoResp> user_info(@QueryMap Map<String, String> params);

    /**
     * The appuser/ reads are relative paths, appended to the base URL's path like the forum calls.
     */
    @GET("appuser/my_draft")
    Call<MyDraftResp> my_draft(@QueryMap Map<String, String> params);

    /**
     * Deletion is sent as a GET, so its parameters travel in the URL query string rather than in a
     * form body.
     */
    @GET("appuser/delete_draft")
    Call<BaseResp> delete_draft(@QueryMap Map<String, String> params);

    @GET("appuser/my_history")
    Call<MyHistoryResp> my_history(@QueryMap Map<String, String> params);

    @GET("appuser/my_publish_topic")
    Call<MyPublishTopicResp> my_publish_topic(@QueryMap Map<String, String> params);

    @GET("appuser/my_publish_article")
    Call<MyPublishArticleResp> my_publish_article(@QueryMap Map<String, String> params);


    /**
     * The list of attended users and the list of attended topics are two separate endpoints with
     * separate Resp types.
     */
    @GET("appuser/my_attend_users")
    Call<MyAttendUsersResp> my_attend_users(@QueryMap Map<String, String> params);

    @GET("appuser/my_attend_topics")
    Call<MyAttendTopicsResp> my_attend_topics(@QueryMap Map<String, String> params);

    @GET("appuser/my_favoriate_article")
    Call<MyFavoriateArticleResp> my_favoriate_article(@QueryMap Map<String, String> params);

    @GET("appuser/my_favoriate_knowledge")
    Call<MyFavoriateKnowledgeResp> my_favoriate_knowledge(@QueryMap Map<String, String> params);

    @GET("appuser/verify_info")
    Call<MyVerifyResp> verify_info(@QueryMap Map<String, String> params);

    @POST("appuser/verify_user")
    @FormUrlEncoded
    Call<BaseResp> verify_user(@FieldMap Map<String, String> params);

    /**
     * The profile edit is a form POST and gets a plain BaseResp back.
     */
    @POST("appuser/modify_userinfo")
    @FormUrlEncoded
    Call<BaseResp> modify_userinfo(@FieldMap Map<String, String> params);

    // 这个参数往添加 修改的一些属性。
    @POST("appuser/modify_property")
    @FormUrlEncoded
    Call<BaseResp> modify_property(@FieldMap Map<String, String> params);

    /**
     * A single-segment relative path, so the request goes to the base URL's path followed by
     * medicine.
     */
    @GET("medicine")
    Call<MedicineResp> medicine(@QueryMap Map<String, String> params);

    /**
     * Search sends its terms only as query parameters taken from the map.
     */
    @GET("search/search")
    Call<SearchResp> search(@QueryMap Map<String, String> params);

    /*******************以下是登录、注册相关接口*********************/

    @POST("appuser/login")
    @FormUrlEncoded
    Call<LoginResp> login(@FieldMap Map<String, String> params);

    //获取验证码
    @GET("appuser/send_sms")
    Call<VerifyCodeResp> send_sms(@QueryMap Map<String, String> params);

    //注册
    @POST("appuser/register")
    @FormUrlEncoded
    Call<LoginResp> register(@FieldMap Map<String, String> params);

    // 完善用户资料（关注资料）
    @GET("appuser/add_info")
    Call<BaseResp> add_info(@QueryMap Map<String, String> params);

    /**
     * Unlike most form POSTs here, this one returns a data type of its own, NameAndHeadResp,
     * rather than a plain BaseResp.
     */
    @POST("appuser/getNameAndHead")
    @FormUrlEncoded
    Call<NameAndHeadResp> getNameAndHead(@FieldMap Map<String, String> params);

    /*******************以下是修改密码相关*********************/
    //重置密码
    @POST("appuser/reset_password")
    @FormUrlEncoded
    Call<BaseResp> reset_password(@FieldMap Map<String, String> params);

    //忘记密码
    @POST("appuser/forget_password")
    @FormUrlEncoded
    Call<BaseResp> forget_password(@FieldMap Map<String, String> params);

    /**
     * The version check is a GET that passes the caller's map as query parameters.
     */
    @GET("version/android")
    Call<VersionResp> getVersion(@QueryMap Map<String, String> params);

    // 系统通知
    @GET("sys_news")
    Call<SystemNewsResp> sys_news(@QueryMap Map<String, String> params);

    /**
     * The detail reply is parsed only as BaseResp, so no notice body fields survive parsing beyond
     * what BaseResp declares.
     */
    @GET("sys_news/detail")
    Call<BaseResp> sys_news_detail(@QueryMap Map<String, String> params);

    // 系统通知未读个数
    @GET("sys_news/check")
    Call<SysNewsCheckResp> sys_news_check(@QueryMap Map<String, String> params);

    /**
     * Another host-rooted path, like the other prescription calls, so the base URL's path does not
     * apply to it.
     */
    @GET("/cmpp/api/prescription/prescription_remark")
    Call<MarkResp> prescription_remark(@QueryMap Map<String,String> params);

}

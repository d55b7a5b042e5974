/*
 * Shows one topic, named by the topic_id extra, and lets the user follow, share, report and like
 * it and act on its comments. onCreate binds the views and builds the title bar and the comment
 * adapter. It then starts two requests: topic_details fills the header and body and stores the
 * result in mTopicDetails, while comment_list fills the adapter with the first page. mTopicDetails
 * is the state the other actions share: until the detail request succeeds, the settings sheet and
 * avatar click do nothing and a like leaves the counter alone. Each like, follow, report and
 * delete action first checks for a stored access token and opens the login screen when there is
 * none; otherwise it sends one request under a loading dialog keyed by the request URL and shows
 * the server's message.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.JsonUtils;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.request.ContentBean;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.topic.TopicCommentsResp;
import com.dradazo.cmpp.network.resp.topic.TopicDetailResp;
import com.dradazo.cmpp.ui.adapter.TopicCommentAdapter;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.utils.CommonUtils;
import com.dradazo.cmpp.utils.ShareUtils;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.CircleImageView;
import com.dradazo.cmpp.view.NoScrollListView;
import com.dradazo.cmpp.view.TitleBar;
import com.dradazo.cmpp.view.WrapLinearLayout;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/***
 * 话题详情
 */
public class TopicDetailsActivity extends BaseActivity implements TopicCommentAdapter.OnOperationListener<TopicCommentsResp.DataEntity.CommentsEntity> {

    /**
     * Key under which callers pass the topic id; onCreate copies it into mTopicId, which every
     * topic and comment request then uses.
     */
    public static final String EXTRA_TOPIC_ID = "topic_id";

    /**
     * Request code used when the comment editor is opened from onAddComment to reply to a comment.
     */
    private static final int REQUEST_CODE_ADD_REPLAY = 10001;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_topic_title)
    TextView tvTitle;
    @BindView(R.id.wrapLinearLayout)
    WrapLinearLayout wrapLinearLayout;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;

    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_phrase_count)
    TextView tvPhraseCount;

    /**
     * Rows come from mAdapter; tapping a row opens that comment's detail page.
     */
    @BindView(R.id.listViewHotComment)
    NoScrollListView listViewHotComment;// 热门评论


    /**
     * Set once in onCreate from the intent, then reused by every request and forwarded in every
     * intent that concerns this topic.
     */
    private String mTopicId;
    /**
     * Null until topic_details succeeds; showSettingDialog, startUserCenterActivity and topic_rate
     * check it, and topic_attend flips its follow flag after a successful call.
     */
    private TopicDetailResp.DataEntity mTopicDetails;

    /**
     * Created in initListView before the first comment_list request, whose callback clears and
     * fills it.
     */
    private TopicCommentAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // initView runs before the requests so that mAdapter exists when comment_list's callback
        // reaches it.
        initView();

        mTopicId = getIntent().getExtras().getString(EXTRA_TOPIC_ID);

        // The two requests do not depend on each other: the detail response fills the header and
        // body, and the comment page fills only mAdapter.
        topic_details(mTopicId);
        comment_list(mTopicId, 1);
    }

    private void initView() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Right button 1 opens the follow, share and report sheet; right button 2 starts
        // publishing a new topic.
        titleBar.setRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingDialog();
            }
        });
        titleBar.setRight2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the publish flow in topic mode; nothing about the current topic is passed
                // along.
                Intent intent = new Intent(getApplicationContext(), PublishFirstStepActivity.class);
                intent.putExtra(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE, PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_TOPIC);
                startActivity(intent);
            }
        });


        initListView();
    }

    private void initListView() {
        listViewHotComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击查看评论详情
                // getItemAtPosition returns the adapter's comment for the tapped row; the detail
                // page gets it under "data" together with the topic id.
                TopicCommentsResp.DataEntity.CommentsEntity commentsEntity =
                        (TopicCommentsResp.DataEntity.CommentsEntity) parent.getItemAtPosition(position);

                Intent intent = new Intent(getApplicationContext(), TopicCommentDetailsActivity.class);
                intent.putExtra("data", commentsEntity);
                intent.putExtra("topic_id", mTopicId);
                startActivity(intent);
            }
        });
        mAdapter = new TopicCommentAdapter(this);
        mAdapter.setOnOperationListener(this);
        listViewHotComment.setAdapter(mAdapter);
    }

    /**
     * The avatar is clickable from binding on; setViewData keeps it so only for non-anonymous
     * topics.
     */
    @OnClick({R.id.civ_avatar, R.id.tv_phrase_count, R.id.tv_comment_count})
    public void onClick(View view) {
        // Liking goes through topic_rate, which does its own login check; the comment count opens
        // the full list, passing the topic id under "id".
        switch (view.getId()) {
            case R.id.civ_avatar:
                startUserCenterActivity();
                break;
            case R.id.tv_phrase_count://点赞
                topic_rate(mTopicId);
                break;
            case R.id.tv_comment_count://评论列表
                Intent intent = new Intent(getApplicationContext(), TopicCommentListActivity.class);
                intent.putExtra("id", mTopicId);
                startActivity(intent);
                break;
        }
    }

    private void startUserCenterActivity() {
        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
        // Reads the author from mTopicDetails, which only a successful topic_details sets.
        if (mTopicDetails == null) return;
        intent.putExtra("user_id", mTopicDetails.getAuthor().getUser_id());
        startActivity(intent);
    }

    private void showSettingDialog() {
        // Without loaded details the follow state is unknown, so the sheet is not shown at all.
        if (mTopicDetails == null) return;

        // The label follows the current state: a followed topic offers "取消关注" (unfollow), any
        // other offers "关注" (follow).
        final String attend;
        if (mTopicDetails.isHas_favoriate()) {
            attend = "取消关注";
        } else {
            attend = "关注";
        }

        // The sheet label decides the flag sent to the server. "关注" sends TYPE_TOPIC_ATTEND and
        // "取消关注" sends TYPE_TOPIC_ATTEND_CANCEL, matching the flag rule on topic_attend. The flag
        // is fixed when the dialog opens.
        final String attendType = attend.equals("关注") ? Config.TYPE_TOPIC_ATTEND : Config.TYPE_TOPIC_ATTEND_CANCEL;

        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(attend, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        topic_attend(mTopicId, attendType);
                    }
                })
                .addSheetItem("分享", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Sharing needs a stored access token; without one startLoginActivity
                        // opens instead of the share sheet, while follow and report do their own
                        // checks inside topic_attend and topic_report.
                        if (!TextUtils.isEmpty(Preferences.getAccessToken(getApplicationContext()))) {
                            showShareDialog();
                        } else {
                            startLoginActivity();
                        }
                    }

                })
                .addSheetItem("举报", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        topic_report(mTopicId);
                    }
                })
                .show();
    }

    /***
     * 获取话题内容
     */
    private void topic_details(String id) {
        // The topic id is sent together with the app user id.
        Call<TopicDetailResp> call = RetrofitClient.apiService().topic_detail(RequestParameters.topic_detail(id, Preferences.getAppUserId(this)));
        // The request URL string keys the loading dialog; onAfter dismisses it with the same
        // string, so the show and dismiss calls pair up.
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<TopicDetailResp>(getApplicationContext()) {
            @Override
            public void onSuccess(TopicDetailResp resp) {
                // Stored before setViewData so the later actions see the loaded topic.
                mTopicDetails = resp.getData();
                setViewData(resp.getData());
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    /***
     * 分享对话框
     */
    private void showShareDialog() {
        // Each item hands platformActionListener to ShareUtils, so every platform's result ends in
        // the same toasts and, on success, the same share_record call.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("分享到微信", R.mipmap.ic_wechat, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareWeixin(platformActionListener);
                    }
                })
                .addSheetItem("分享到微信朋友圈", R.mipmap.ic_wechat_moment, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareWechatMoments(platformActionListener);
                    }
                })
                .addSheetItem("分享到QQ", R.mipmap.ic_qq, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareQQ(platformActionListener);
                    }
                })
                .addSheetItem("分享到QQ空间", R.mipmap.ic_qzone, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareQZone(platformActionListener);
                    }
                })
                .show();
    }

    /***
     * 开始登录页面
     */
    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("classname", "from_invalid_token");
        // Unlike the login redirects in the request methods, this one is started for a result,
        // with request code 110 and the "classname" extra.
        startActivityForResult(intent, 110);
    }

    /**
     * Shared by all four share targets; only onComplete records the share on the server, while
     * error and cancel only show a toast and log.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showToast(getApplicationContext(), "分享成功");
            Logger.t("share").d("onComplete");

            share_record(mTopicId);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showToast(getApplicationContext(), "分享失败");
            Logger.t("share").d("onError");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showToast(getApplicationContext(), "取消分享");
            Logger.t("share").d("onCancel");
        }
    };

    private void share_record(String topicId) {
        Call<BaseResp> call = RetrofitClient.apiService().share_record(RequestParameters.share_record(
                Preferences.getAppUserId(TopicDetailsActivity.this),
                Preferences.getAccessToken(TopicDetailsActivity.this),
                topicId,
                "4"));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp resp) {
                // A successful record stays silent, because onComplete has already shown "分享成功";
                // only a failed record shows the server's message.
                if (!resp.isSuccess()) {
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }


    private void setViewData(TopicDetailResp.DataEntity data) {
        tvTitle.setText(data.getTitle());
        // Tags are optional; a null list adds no tag views.
        if (data.getTags() != null) {
            addTagsView(data.getTags());
        }

        // JsonUtils turns the content field into an ordered list of text and image items, and they
        // are appended to layoutContent in that order.
        List<ContentBean> contentBeanList = JsonUtils.getContentList(data.getContent());
        addContentItemView(contentBeanList);


        // The avatar is loaded even for anonymous topics; only the name and the click are
        // withheld. The default avatar shows while loading and on error.
        Glide.with(this).load(data.getAuthor().getUser_avatar())
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .into(civAvatar);

        if (data.is_anonymous()) {
            tvName.setText("匿名");
            civAvatar.setClickable(false);
        } else {
            tvName.setText(data.getAuthor().getUser_name());
            civAvatar.setClickable(true);
        }

        tvPublishTime.setText(data.getPublish_time());

        // Counts are converted to strings first, because TextView.setText(int) would treat a bare
        // int as a string resource id.
        tvCommentCount.setText(data.getComment_count() + "");
        tvReadCount.setText(data.getView_count() + "");
        tvPhraseCount.setText(data.getRate_count() + "");
    }

    /***
     * 添加标签
     */
    private void addTagsView(List<TopicDetailResp.DataEntity.TagsEntity> labels) {

        // Each tag becomes a centered TextView with 30 px padding at the sides and 10 px at the
        // top and bottom, added to wrapLinearLayout in list order.
        for (int i = 0; i < labels.size(); i++) {
            TopicDetailResp.DataEntity.TagsEntity label = labels.get(i);
            TextView textView = new TextView(this);
            textView.setTag(label);
            textView.setText(label.getTitle());
            textView.setPadding(30, 10, 30, 10);
            textView.setTag(false);
            textView.setBackgroundResource(R.mipmap.ic_label_normal);
            textView.setGravity(Gravity.CENTER);
            wrapLinearLayout.addView(textView);
        }

    }

    /***
     * 添加文章内容(包括文字和图片)
     */
    private void addContentItemView(List<ContentBean> contentBeanList) {
        for (int i = 0; i < contentBeanList.size(); i++) {
            final ContentBean model = contentBeanList.get(i);
            if (!model.isImage()) {
                // Inflating with a null parent drops the params of the layout root, so text rows
                // take layoutContent's default layout params when added.
                View view = LayoutInflater.from(TopicDetailsActivity.this).inflate(R.layout.list_item_content_text, null);
                TextView textView = (TextView) view.findViewById(R.id.textView);
                textView.setText(model.getContent());
                layoutContent.addView(view);
            } else {
                final ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.list_item_content_image, null);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // For the same null-parent reason, the image gets explicit WRAP_CONTENT params, a
                // dp_12 top margin and dp_12 side padding.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int padding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
                layoutParams.setMargins(0, padding, 0, 0);
                imageView.setPadding(padding, 0, padding, 0);
                imageView.setLayoutParams(layoutParams);


                String url = JsonUtils.getFinalImageUrl(model.getContent());
                Glide.with(this).load(url)
                        .placeholder(R.mipmap.ic_content_default)
                        .error(R.mipmap.ic_content_default)
                        .into(new GlideDrawableImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                // The image is scaled to the screen width while keeping its aspect
                                // ratio: ratio = width / screenWidth, so fWidth comes out at the
                                // screen width. For example, a 540x300 image on a 1080 px screen
                                // gives ratio 0.5 and a size of 1080x600.
                                int width = resource.getIntrinsicWidth();
                                int height = resource.getIntrinsicHeight();
                                float ratio = width * 1.0f / getScreenWidth();
                                int fWidth = (int) (width / ratio);
                                int fHeight = (int) (height / ratio);
                                // Reuses the params set before loading, so the top margin is kept.
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                                params.width = fWidth;
                                params.height = fHeight;
                                imageView.setLayoutParams(params);
                            }
                        });
                // Added at once with the placeholder; its size changes only when the image
                // arrives.
                layoutContent.addView(imageView);
            }
        }
    }

    /***
     * 关注
     *
     * @param flag 关注标志. 1：添加关注; 2：取消关注
     */
    private void topic_attend(final String topicId, final String flag) {
        // Without a token the plain login screen opens and nothing is sent.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Sends the token, the user id, the topic id and the flag chosen in showSettingDialog.
            Call<BaseResp> call = RetrofitClient.apiService().topic_attend(RequestParameters.topic_attend(Preferences.getAccessToken(this),
                    Preferences.getAppUserId(this), topicId, flag));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    // Only a successful response flips the stored follow flag, so the next sheet
                    // offers the opposite action; the server's message is shown either way.
                    if (resp.isSuccess()) {
                        mTopicDetails.setHas_favoriate(!mTopicDetails.isHas_favoriate());
                    }
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /***
     * 举报话题
     */
    private void topic_report(String topic_id) {
        // Same token check as topic_attend; the report carries the token, the user id and the
        // topic id.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Call<BaseResp> call = RetrofitClient.apiService().topic_report(RequestParameters.article_report(Preferences.getAccessToken(this),
                    Preferences.getAppUserId(this), topic_id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /***
     * 话题点赞
     */
    private void topic_rate(final String topic_id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Call<BaseResp> call = RetrofitClient.apiService().topic_rate(RequestParameters.topic_rate(topic_id,
                    Preferences.getAccessToken(this), Preferences.getAppUserId(this)));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    // The label is derived from the count loaded by topic_details plus one;
                    // without loaded details it is left untouched, though the message is still
                    // shown.
                    if (resp.isSuccess() && mTopicDetails != null) {
                        tvPhraseCount.setText(String.valueOf(mTopicDetails.getRate_count() + 1));
                    }
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /***
     * 评论列表
     */
    private void comment_list(final String id, final int page) {
        // No loading dialog is used here, and onAfter is empty.
        Call<TopicCommentsResp> call = RetrofitClient.apiService().topic_commtents(RequestParameters.topic_commtents(id, page));
        enqueue(call, new BaseCallback<TopicCommentsResp>(getApplicationContext()) {
            @Override
            public void onSuccess(TopicCommentsResp resp) {
                // Page 1 clears the rows before adding, so it replaces the list; any later page
                // appends. A null comment list adds nothing.
                if (page == 1) {//初始化热门评论列表
                    mAdapter.clear();
                }
                if (resp.getData().getComments() != null) {
                    mAdapter.addAll(resp.getData().getComments());
                }
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFailure(Call<TopicCommentsResp> call, Throwable t) {
                // Failure handling is left entirely to BaseCallback.
                super.onFailure(call, t);
            }
        });
    }

    // 举报评论
    @Override
    public void onReport(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        // Reporting, deleting and rating a comment each pass only the comment id; the helpers
        // below add the token, the user id and, for report and delete, the topic id.
        topic_report_comemnt(commentsEntity.getId());
    }

    // 复制评论到剪切板
    @Override
    public void onCopy(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        // The content goes through JsonUtils.getContentDisplayString first, so the clipboard holds
        // that display text rather than the raw content field.
        CommonUtils.setClipData(getApplicationContext(), JsonUtils.getContentDisplayString(commentsEntity.getContent()));
        ToastUtils.showToast(getApplicationContext(), "已复制");
    }

    // 删除评论
    @Override
    public void onDelete(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        topic_delete_comment(commentsEntity.getId());
    }

    // 给评论点赞
    @Override
    public void onRate(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        rate_comment(commentsEntity.getId());
    }

    // 跟帖评论
    @Override
    public void onAddComment(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        // Opens the editor in topic-reply mode, with the topic id as "id" and the replied-to
        // comment as "comment_id", expecting a result under REQUEST_CODE_ADD_REPLAY.
        Intent intent = new Intent(this, CommentEditActivity.class);
        intent.putExtra(CommentEditActivity.EXTRA_COMMENT_TYPE, CommentEditActivity.EXTRA_COMMENT_TYPE_TOPIC_REPLY);
        intent.putExtra("id", mTopicId);
        intent.putExtra("comment_id", commentsEntity.getId());
        startActivityForResult(intent, REQUEST_CODE_ADD_REPLAY);
    }

    // 查看评论详情
    @Override
    public void onCommentDetails(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {

    }

    /***
     * 举报话题的评论
     */
    private void topic_report_comemnt(String comment_id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Sends mTopicId together with the reported comment's id, the token and the user id.
            Call<BaseResp> call = RetrofitClient.apiService().topic_report_comment(RequestParameters.topic_report_commtent(mTopicId,
                    Preferences.getAccessToken(this), Preferences.getAppUserId(this), comment_id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /***
     * 删除话题评论
     */
    private void topic_delete_comment(String comment_id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Sends mTopicId with the comment id; whatever the server answers, only its message is
            // shown.
            Call<BaseResp> call = RetrofitClient.apiService().topic_delete_comment(RequestParameters.topic_delete_commtent(mTopicId,
                    Preferences.getAccessToken(this), Preferences.getAppUserId(this), comment_id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /***
     * 给评论点赞
     */
    private void rate_comment(String comment_id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Unlike the report and delete calls, this request carries no topic id, only the
            // token, the user id and the comment id.
            Call<BaseResp> call = RetrofitClient.apiService().rate_comment(RequestParameters.rate_comment(Preferences.getAccessToken(this),
                    Preferences.getAppUserId(this), comment_id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }
}

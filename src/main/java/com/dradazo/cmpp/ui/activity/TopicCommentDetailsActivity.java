/*
 * Shows one topic comment passed in through the intent and lets the user like it or open its reply
 * list. onCreate binds the views, reads the comment and topic id, then calls setViewData.
 * setViewData fills the header and hands the comment's parsed content to addContentItemView, which
 * appends one text or image view per content entry to layoutContent. Image views are resized to
 * the screen width once Glide has loaded them. The like action first checks for an access token
 * and sends users without one to the login screen instead of calling the server.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.JsonUtils;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.request.ContentBean;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.topic.TopicCommentsResp;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.CircleImageView;
import com.dradazo.cmpp.view.TitleBar;

import java.util.List;

import retrofit2.Call;

/**
 * 备注: 话题评论 评论详情页面
 */
public class TopicCommentDetailsActivity extends BaseActivity {

    /**
     * Intent key for the Parcelable comment this screen displays; callers pass it together with
     * EXTRA_TOPIC_ID.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_TOPIC_ID = "topic_id";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_phrase_count)
    TextView tvPhraseCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    /**
     * Comment on screen, read from EXTRA_DATA; its id feeds both the like request and the
     * reply-list intent.
     */
    private TopicCommentsResp.DataEntity.CommentsEntity mComment;
    /**
     * Topic the comment belongs to; this screen only forwards it to the reply list.
     */
    private String mTopicId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_comment_details);
        // setContentView must come first so the ids exist, and binding must finish before
        // setViewData touches the views.
        ButterKnife.bind(this);
        mComment = getIntent().getExtras().getParcelable(EXTRA_DATA);
        mTopicId = getIntent().getExtras().getString(EXTRA_TOPIC_ID);
        setViewData(mComment);
    }

    @OnClick({R.id.tv_phrase_count, R.id.tv_comment_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phrase_count:
                // 赞
                rate_comment(mComment.getId());
                break;
            case R.id.tv_comment_count:
                // 回复列表
                Intent intent = new Intent(getApplicationContext(), TopicCommenReplyActivity.class);
                // Plain string keys; "topic_id" has the same value as EXTRA_TOPIC_ID.
                intent.putExtra("topic_id", mTopicId);
                intent.putExtra("comment_id", mComment.getId());
                startActivity(intent);
                break;
        }
    }

    private void setViewData(TopicCommentsResp.DataEntity.CommentsEntity data) {
        // content
        List<ContentBean> contentBeanList = JsonUtils.getContentList(data.getContent());
        addContentItemView(contentBeanList);

        // avatar
        Glide.with(this).load(data.getUser().getUser_avatar()).placeholder(R.mipmap.ic_avatar_default).error(R.mipmap.ic_avatar_default).into(civAvatar);
        // name
        tvName.setText(data.getUser().getUser_name());
        // time
        tvPublishTime.setText(data.getTime());
        // 回复数量
        tvCommentCount.setText("" + data.getReply_count());
        // 赞数量
        tvPhraseCount.setText("" + data.getRate_count());
    }

    private void addContentItemView(List<ContentBean> contentBeanList) {
        // Entries are added in list order, so text and images keep the sequence the content holds;
        // an empty list adds nothing.
        for (int i = 0; i < contentBeanList.size(); i++) {
            final ContentBean model = contentBeanList.get(i);
            if (!model.isImage()) {
                // TEXT类型
                View view = LayoutInflater.from(this).inflate(R.layout.list_item_content_text, null);
                TextView textView = (TextView) view.findViewById(R.id.textView);
                textView.setText(model.getContent());
                layoutContent.addView(view);
            } else {
                // IMAGEVIEW类型
                final ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.list_item_content_image, null);
                // FIT_XY stretches the bitmap to whatever size onResourceReady sets later, so the
                // aspect ratio comes from that size and not from the scale type.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int padding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
                // Each image gets a dp_12 top margin and dp_12 left and right padding.
                params.setMargins(0, padding, 0, 0);
                imageView.setPadding(padding, 0, padding, 0);
                imageView.setLayoutParams(params);
                String url = JsonUtils.getFinalImageUrl(model.getContent());
                Glide.with(this).load(url).placeholder(R.mipmap.ic_content_default).error(R.mipmap.ic_content_default).into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // Scales so the width equals getScreenWidth() and the height keeps the
                        // aspect ratio: a 540x300 image on a 1080-pixel screen gives scale 0.5, so
                        // 1080x600.
                        float scale = width * 1.0f / getScreenWidth();
                        int fWidth = (int) (width / scale);
                        int fHeight = (int) (height / scale);
                        // Reuses the params set above, so the top margin stays while only the size
                        // changes.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        params.width = fWidth;
                        params.height = fHeight;
                        imageView.setLayoutParams(params);
                    }
                });
                layoutContent.addView(imageView);
            }
        }
    }

    private void rate_comment(String comment_id) {
        // Without an access token the user is sent to login and no request is made.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().rate_comment(RequestParameters.rate_comment(Preferences.getAccessToken(this), Preferences.getAppUserId(this), comment_id));
            // The same request URL string goes to showLoadingDialog here and to
            // dismissLoadingDialog in onAfter, so both calls receive one value.
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    // Only the server's message is shown; the like count on screen is not changed.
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

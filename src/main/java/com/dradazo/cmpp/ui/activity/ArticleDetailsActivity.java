/*
 * Shows one article. onCreate binds the views, wires the title bar, reads the article id from the
 * intent and requests the details. On success the response is kept in mArticleDetails and rendered
 * into the title, tags, text and image blocks, author and counts. mArticleDetails is shared state:
 * the avatar click and the settings sheet do nothing until it is set. Favorite, report and rate
 * send the stored access token, or open the login screen when none is stored. Sharing opens a
 * platform sheet and records the share on completion. Every request shows a loading dialog keyed
 * by its URL and dismisses it in onAfter.
 */
package com.dradazo.cmpp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.dradazo.cmpp.network.resp.article.ArticleDetailResp;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.utils.ShareUtils;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.CircleImageView;
import com.dradazo.cmpp.view.TitleBar;
import com.dradazo.cmpp.view.WrapLinearLayout;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ArticleDetailsActivity extends BaseActivity {

    /**
     * Key under which callers pass the article id as a String extra; when it is missing,
     * mArticleId is null and the details request is still sent with it.
     */
    public static final String EXTRA_ARTICLE_ID = "article_id";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.wrapLinearLayout)
    WrapLinearLayout wrapLinearLayout;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_phrase_count)
    TextView tvPhraseCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;

    /**
     * Read once in onCreate and reused by every later request, by the comment list intent and by
     * the share record.
     */
    private String mArticleId;
    /**
     * Null until article_details gets a response with isSuccess true; the avatar click and the
     * settings sheet return early while it is null, and article_rate checks it before using the
     * count.
     */
    private ArticleDetailResp.DataEntity mArticleDetails;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        // Must run before initView, which sets listeners on the bound titleBar; this call also
        // wires the avatar and count views to onClick.
        ButterKnife.bind(this);
        initView();
        mArticleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
        // The request starts in onCreate, so a recreated activity fetches the article again.
        article_details(mArticleId);
    }

    private void initView() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Right1 opens the favorite, share and report sheet; right2 starts publishing a new
        // article.
        titleBar.setRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSettingDialog();
            }
        });
        titleBar.setRight2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PublishFirstStepActivity.class);
                // The publish screen reads publish_type; this screen always passes an article.
                intent.putExtra(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE, PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE);
                startActivity(intent);
            }
        });
    }

    /**
     * The binding sends all three views here with the tapped view, so the switch works on its id.
     */
    @OnClick({R.id.civ_avatar, R.id.tv_phrase_count ,R.id.tv_comment_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_avatar:
                startUserCenterActivity();
                break;
            case R.id.tv_phrase_count:
                article_rate(mArticleId);
                break;
            case R.id.tv_comment_count:
                Intent intent=new Intent(getApplicationContext(),ArticleCommentListActivity.class);
                // The article id is passed under the key "id", not EXTRA_ARTICLE_ID.
                intent.putExtra("id",mArticleId);
                startActivity(intent);
                break;
        }
    }

    private void startUserCenterActivity() {
        // The author is known only once article_details has succeeded.
        if (mArticleDetails == null) return;
        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
        // setViewData makes the avatar unclickable for anonymous articles, so a tap on it does not
        // reach here then.
        intent.putExtra("user_id", mArticleDetails.getAuthor().getUser_id());
        startActivity(intent);
    }

    /**
     * 设置 收藏 分享 举报 弹窗
     */
    private void showSettingDialog() {
        if (mArticleDetails == null) return;
        String favoriate = "收藏";
        // The label reflects the favorite state at the moment the sheet opens; article_favorite
        // flips that state on success.
        if (mArticleDetails.isHas_favoriate()) {
            favoriate = "取消收藏";
        }
        // Fixed when the dialog is built: it adds the favorite or removes it. A later toggle
        // changes the label only the next time the dialog is opened.
        final String favoriteType = favoriate.equals("收藏") ? Config.TYPE_ARTICLE_FAVORITE : Config.TYPE_ARTICLE_FAVORITE_CANCEL;
        ActionSheetDialog dialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(favoriate, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        article_favorite(mArticleId, favoriteType);
                    }
                })
                .addSheetItem("分享", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Sharing needs a stored access token; with none, the login screen opens
                        // instead of the platform sheet.
                        String mToken = Preferences.getAccessToken(getApplicationContext());
                        if (!TextUtils.isEmpty(mToken)) {
                            showShareDialog();
                        } else {
                            startLoginActivity();
                        }
                    }
                })
                .addSheetItem("举报", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // article_report itself checks the token and opens the login screen when
                        // it is empty.
                        article_report(mArticleId);
                    }
                });
        dialog.show();
    }

    /**
     * Shared by all four share items; only a completed share is recorded with the server, while
     * errors and cancels just show a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showToast(getApplicationContext(), "分享成功");
            Logger.t("share").d("onComplete");
            share_record(mArticleId);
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

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // Each item hands the shared platformActionListener to a ShareUtils call for one platform,
        // so every outcome ends in the same callbacks.
        ActionSheetDialog dialog = new ActionSheetDialog(this)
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
                });
        dialog.show();
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("classname", "from_invalid_token");
        // Started for a result with request code 110 and the "classname" extra, unlike the plain
        // login starts in favorite, report and rate.
        startActivityForResult(intent, 110);
    }

    private void article_details(String id) {
        String appUserId = Preferences.getAppUserId(this);
        Call<ArticleDetailResp> call = RetrofitClient.apiService().article_detail(RequestParameters.article_detail(id, appUserId));
        // The loading dialog is keyed by the request URL, and onAfter dismisses with the same key
        // from the same call, so each show has a matching dismiss.
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<ArticleDetailResp>(getApplicationContext()) {
            @Override
            public void onSuccess(ArticleDetailResp resp) {
                // On a failed result only the server message is shown; mArticleDetails stays null
                // and the views keep their layout defaults.
                if (resp.isSuccess()) {
                    mArticleDetails = resp.getData();
                    setViewData(resp.getData());
                } else {
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    /**
     * Called only from platformActionListener.onComplete; a failure shows the server message and
     * success is silent.
     */
    private void share_record(String id) {
        String appUserId = Preferences.getAppUserId(this);
        String accessToken = Preferences.getAccessToken(this);
        // Every share record from here is sent as an article share.
        Call<BaseResp> call = RetrofitClient.apiService().share_record(RequestParameters.share_record(appUserId, accessToken, id, Config.SHARE_TYPE_ARTICLE));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp resp) {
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

    @SuppressLint("SetTextI18n")
    private void setViewData(@NonNull ArticleDetailResp.DataEntity dataBean) {
        tvArticleTitle.setText(dataBean.getTitle());
        // 文章标签
        if (dataBean.getTags() != null) {
            addTagsView(dataBean.getTags());
        }
        // JsonUtils.getContentList turns the content field into a list of blocks, each either text
        // or image, added below in list order.
        List<ContentBean> contentBeanList = JsonUtils.getContentList(dataBean.getContent());
        // 文章主要内容
        addContentItemView(contentBeanList);

        // The avatar is loaded even for anonymous articles, falling back to the default avatar
        // while loading and on error.
        Glide.with(this).load(dataBean.getAuthor().getUser_avatar())
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default).into(civAvatar);
        // Anonymous articles show a fixed name and make the avatar unclickable so it does not open
        // the author's page.
        if (dataBean.isIs_anonymous()) {
            tvName.setText("匿名");
            civAvatar.setClickable(false);
        } else {
            tvName.setText(dataBean.getAuthor().getUser_name());
            civAvatar.setClickable(true);
        }
        tvPublishTime.setText(dataBean.getPublish_time());
        // Concatenating with "" turns the counts into text; passing an int to setText would be
        // taken as a string resource id.
        tvCommentCount.setText("" + dataBean.getComment_count());
        tvReadCount.setText("" + dataBean.getView_count());
        tvPhraseCount.setText("" + dataBean.getRate_count());
    }

    /**
     * 添加文章的标签页
     *
     * @param labels list
     */
    private void addTagsView(List<ArticleDetailResp.DataEntity.TagsEntity> labels) {
        // One centered TextView per tag, added to wrapLinearLayout in list order.
        for (int i = 0; i < labels.size(); i++) {
            ArticleDetailResp.DataEntity.TagsEntity label = labels.get(i);
            TextView textView = new TextView(this);
            textView.setTag(label);
            textView.setText(label.getTitle());
            // Padding is in raw pixels, not dp, so the tag size varies with screen density.
            textView.setPadding(30, 10, 30, 10);
            textView.setTag(false);
            textView.setBackgroundResource(R.mipmap.ic_label_normal);
            textView.setGravity(Gravity.CENTER);
            wrapLinearLayout.addView(textView);
        }
    }

    /**
     * 添加文章内容
     *
     * @param contentBeanList list
     */
    private void addContentItemView(List<ContentBean> contentBeanList) {
        // Blocks are appended to layoutContent in list order; an empty list adds nothing.
        for (int i = 0; i < contentBeanList.size(); i++) {
            ContentBean model = contentBeanList.get(i);
            if (!model.isImage()) {
                // Inflating with a null parent means the layout's root layout params are not
                // applied.
                View view = LayoutInflater.from(this).inflate(R.layout.list_item_content_text, null);
                TextView textView = (TextView) view.findViewById(R.id.textView);
                textView.setText(model.getContent());
                layoutContent.addView(view);
            } else {
                // The cast requires the image layout's root to be an ImageView.
                final ImageView imageView = (ImageView) LayoutInflater.from(ArticleDetailsActivity.this).inflate(R.layout.list_item_content_image, null);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // dp_12 in pixels serves as each image's top margin and its left and right
                // padding.
                int padding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
                layoutParams.setMargins(0, padding, 0, 0);
                imageView.setPadding(padding, 0, padding, 0);
                imageView.setLayoutParams(layoutParams);
                // JsonUtils.getFinalImageUrl turns the block's content into the URL given to
                // Glide.
                String url = JsonUtils.getFinalImageUrl(model.getContent());
                Glide.with(this).load(url)
                        .placeholder(R.mipmap.ic_content_default)
                        .error(R.mipmap.ic_content_default)
                        .into(new GlideDrawableImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                int imgWidth = resource.getIntrinsicWidth();
                                int imgHeight = resource.getIntrinsicHeight();

                                float ratio = imgWidth * 1.0f / ArticleDetailsActivity.this.getScreenWidth();
                                imgWidth = (int) (imgWidth / ratio);
                                imgHeight = (int) (imgHeight / ratio);

                                // 设置 ImageView 的大小
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                                layoutParams.width = imgWidth;
                                layoutParams.height = imgHeight;
                                imageView.setLayoutParams(layoutParams);
                            }
                        });
                // Added right away, before loading finishes, so the placeholder holds the block's
                // place and the view is resized once onResourceReady runs.
                layoutContent.addView(imageView);
            }
        }
    }

    /**
     * With no token it opens the login screen and sends nothing; type decides add or remove and
     * comes from the label chosen when the sheet was built.
     */
    private void article_favorite(final String id, final String type) {
        String mToken = Preferences.getAccessToken(this);
        if (TextUtils.isEmpty(mToken)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Call<BaseResp> call = RetrofitClient.apiService()
                    .article_favoriate(RequestParameters.article_favoriate(mToken, Preferences.getAppUserId(this), id, type));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        // Flips the local flag only on success so the next sheet offers the
                        // opposite action; this is reached only from the settings sheet, which
                        // requires mArticleDetails to be set.
                        mArticleDetails.setHas_favoriate(!mArticleDetails.isHas_favoriate());
                    }
                    // The server message is shown whether or not the request succeeded.
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Same token check as article_favorite; the server message is shown for any response that
     * reaches onSuccess.
     */
    private void article_report(String id) {
        String mToken = Preferences.getAccessToken(this);
        if (TextUtils.isEmpty(mToken)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Call<BaseResp> call = RetrofitClient.apiService()
                    .article_report(RequestParameters.article_report(mToken, Preferences.getAppUserId(this), id));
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

    /**
     * 文章赞
     *
     * @param id Article id
     */
    private void article_rate(String id) {
        // With no token, the login screen opens and no rate is sent.
        String mToken = Preferences.getAccessToken(this);
        if (TextUtils.isEmpty(mToken)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Call<BaseResp> call = RetrofitClient.apiService()
                    .article_rate(RequestParameters.article_rate(id, mToken, Preferences.getAppUserId(this)));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess() && mArticleDetails != null) {
                        // Shows the loaded count plus one, while mArticleDetails keeps its loaded
                        // value, so a loaded count of 7 shows 8 after any successful rate.
                        tvPhraseCount.setText(String.valueOf(mArticleDetails.getRate_count() + 1));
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
}

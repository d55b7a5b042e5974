/*
 * Shows one knowledge article: onCreate reads the article id and optional name from the intent
 * extras and fetches the details with Retrofit, and the response loads its URL into the WebView
 * and fills the title and the read, like and comment counts. mDetails holds the latest response
 * data and is shared by the settings sheet, the share sheet and the favorite callback. It stays
 * null until the first fetch succeeds, so the title bar's right button does nothing before then.
 * Favorite, report, like and share need a stored access token and open LoginActivity without one.
 * Returning from the comment list fetches the details again to refresh the counts without
 * reloading the page.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgeDetailsResp;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.utils.ShareUtils;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.TitleBar;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class KnowledgeDetailsActivity extends BaseActivity {

    public static final String CSS_STYLE = "<style>* {font-size:16px;line-height:20px;} " +
            "s1 {color:#fe8400;} </style>";

    /**
     * 知识id
     */
    public static final String EXTRA_KNOWLEDGE_ID = "id";
    /**
     * 知识名称
     */
    public static final String EXTRA_KNOWLEDGE_NAME = "name";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_phrase_count)
    TextView tvPhraseCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    /**
     * Request code for the comment list; onActivityResult matches it to refresh the counts after
     * the user comes back.
     */
    private static final int REQUEST_CODE_COMMENT = 10001;

    private String mKnowledgeId;
    private String mKnowledgeName;

    /**
     * Replaced on every successful detail fetch. After a successful favorite toggle its flag is
     * flipped locally, so the next settings sheet shows the opposite label without another fetch.
     */
    private KnowledgeDetailsResp.Data mDetails;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_details);
        ButterKnife.bind(this);

        // These settings apply to every page the WebView later loads from the URL in the detail
        // response.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        Intent intent = getIntent();
        if (intent.getStringExtra(EXTRA_KNOWLEDGE_NAME) != null && !intent.getStringExtra(EXTRA_KNOWLEDGE_NAME).equals("")) {
        }

        // The id is read unconditionally. The name is read only when its key is present, so
        // mKnowledgeName otherwise stays null.
        Bundle bundle = getIntent().getExtras();
        mKnowledgeId = getIntent().getExtras().getString(EXTRA_KNOWLEDGE_ID);
        if (bundle.containsKey(EXTRA_KNOWLEDGE_NAME)) {
            mKnowledgeName = bundle.getString(EXTRA_KNOWLEDGE_NAME);
        }

        // true both shows a loading dialog and loads the article URL into the WebView once the
        // response arrives.
        getKnowledgeDetails(mKnowledgeId, true);

        initView();

        // Restores the size saved by an earlier choice; setWebViewTextSize also writes it back to
        // preferences, which leaves the stored value unchanged.
        setWebViewTextSize(Preferences.getKnowledgeTextSize(this));
    }

    private void initView() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleBar.setRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current mDetails; before the first fetch succeeds this is null and
                // showSettingDialog returns without showing a sheet.
                showSettingDialog(mDetails);
            }
        });

        if (!TextUtils.isEmpty(mKnowledgeName)) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment request code is handled. The resultCode is not checked, so the counts
        // refresh however the comment list was closed, and the login request code 110 falls to
        // default.
        switch (requestCode) {
            case REQUEST_CODE_COMMENT:
                // 评论完成,刷新界面上评论数量
                getKnowledgeDetails(mKnowledgeId, false);
                break;
            default:
                break;
        }
    }


    /**
     * 显示Dialog
     * 1. 设置字体大小
     * 2. 收藏
     * 3. 分享
     * 4. 举报
     */
    private void showSettingDialog(KnowledgeDetailsResp.Data datas) {
        if (datas == null) return;
        // The favorite type follows the current flag. A favorited article shows "取消收藏" and sends
        // the cancel type to remove it; otherwise the favorite type adds it.
        String text = datas.is_favorite() ? "取消收藏" : "收藏";
        final String favoriteType = (text.equals("收藏")) ? Config.TYPE_KNOWLEDGE_FAVORIATE : Config.TYPE_KNOWLEDGE_FAVORIATE_CANCEL;
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("调整字体", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showSetTextsizeDialog();
                    }
                })
                .addSheetItem(text, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Sends mKnowledgeId with the type fixed when this sheet was built, so a
                        // stale sheet sends the type that matched the flag at that moment.
                        knowledge_favorite(mKnowledgeId, favoriteType);
                    }
                })
                .addSheetItem("分享", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Sharing is offered only with a token; without one, login is started for
                        // a result instead.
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
                        knowledge_report(mKnowledgeId);
                    }
                })
                .show();
    }

    /**
     * Each choice takes effect at once and is persisted through setWebViewTextSize, so the next
     * onCreate restores it.
     */
    private void showSetTextsizeDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("正常", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        setWebViewTextSize(WebSettings.TextSize.NORMAL);
                    }
                })
                .addSheetItem("大", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        setWebViewTextSize(WebSettings.TextSize.LARGER);
                    }
                })
                .addSheetItem("超大", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        setWebViewTextSize(WebSettings.TextSize.LARGEST);
                    }
                })
                .show();
    }

    /**
     * 获取知识文章内容
     */
    private void getKnowledgeDetails(String knowledge_id, final boolean showDialog) {
        final Call<KnowledgeDetailsResp> call = RetrofitClient.apiService()
                .knowledge_detail(RequestParameters.knowledge_detail(knowledge_id, Preferences.getAppUserId(KnowledgeDetailsActivity.this)));
        // The request URL string keys the loading dialog, and onAfter dismisses it with the same
        // string, so the show and dismiss pair up per request.
        if (showDialog) {
            showLoadingDialog(call.request().url().toString());
        }
        enqueue(call, new BaseCallback<KnowledgeDetailsResp>(getApplicationContext()) {
            @Override
            public void onSuccess(KnowledgeDetailsResp resp) {
                // Set before the views are filled, so the dialogs and share callbacks see the same
                // data that is on screen.
                mDetails = resp.getData();
                // showDialog doubles as the load flag: the first fetch loads the page, and the
                // refresh after commenting only updates the counts and title, so the WebView keeps
                // its current page.
                setViewDataUrl(resp, showDialog);
            }

            @Override
            public void onAfter() {
                if (showDialog) {
                    dismissLoadingDialog(call.request().url().toString());
                }
            }
        });
    }

    private void setViewData(KnowledgeDetailsResp resp) {
        webView.loadUrl("http://203.0.113.10/demo/html/knowledge?knowledgeId=1bc1050a60c440abadc48cb0452e93e5");
    }

    private void setViewDataUrl(KnowledgeDetailsResp resp, boolean loadUrl) {
        if (loadUrl)
            webView.loadUrl(resp.getData().getUrl());
        // Each count is concatenated to an empty string, so setText receives text.
        tvCommentCount.setText("" + resp.getData().getComment_count());
        tvReadCount.setText("" + resp.getData().getView_count());
        tvPhraseCount.setText("" + resp.getData().getRate_count());
        titleBar.setTitle(resp.getData().getTitle());
    }

    /**
     * Applies the size to the WebView and persists it in one step, so the on-screen size and the
     * stored size stay the same.
     */
    private void setWebViewTextSize(WebSettings.TextSize textSize) {
        webView.getSettings().setTextSize(textSize);
        Preferences.saveKnowledgeTextSize(this, textSize);
    }

    /**
     * One listener serves all four share targets; only a completed share is reported to the server
     * through share_record.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showToast(getApplicationContext(), "分享成功");
            Logger.t("share").d("onComplete");
            share_record(mKnowledgeId);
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

    private void showShareDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("分享到微信", R.mipmap.ic_wechat, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Shares the title, the remark and the article URL with the forward=yes
                        // parameter appended; the same values are used for every target below.
                        ShareUtils.shareWeixin(platformActionListener, mDetails.getTitle(), mDetails.getRemark(), mDetails.getUrl() + "&forward=yes");
                    }
                })
                .addSheetItem("分享到微信朋友圈", R.mipmap.ic_wechat_moment, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareWechatMoments(platformActionListener, mDetails.getTitle(), mDetails.getRemark(), mDetails.getUrl() + "&forward=yes");
                    }
                })
                .addSheetItem("分享到QQ", R.mipmap.ic_qq, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareQQ(platformActionListener, mDetails.getTitle(), mDetails.getRemark(), mDetails.getUrl() + "&forward=yes");
                    }
                })
                .addSheetItem("分享到QQ空间", R.mipmap.ic_qzone, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareQZone(platformActionListener, mDetails.getTitle(), mDetails.getRemark(), mDetails.getUrl() + "&forward=yes");
                    }
                })
                .show();
    }

    /**
     * Started for a result with request code 110, which onActivityResult does not handle, so
     * returning from login triggers nothing here.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("classname", "from_invalid_token");//鉴权页跳转
        startActivityForResult(intent, 110);
    }

    /**
     * 知识分享记录调用接口
     */
    private void share_record(final String id) {
        // Sends the user id, the access token, the article id and the fixed type value "4".
        final Call<BaseResp> call = RetrofitClient.apiService().share_record(
                RequestParameters.share_record(Preferences.getAppUserId(KnowledgeDetailsActivity.this), Preferences.getAccessToken(KnowledgeDetailsActivity.this), id, "4"));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // Only failures are toasted, because onComplete has already toasted the successful
                // share.
                if (!baseResp.isSuccess())
                    ToastUtils.showToast(getApplicationContext(), baseResp.getMsg());
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    /**
     * 收藏文章
     *
     * @param type 收藏类别 0：收藏， 1：取消
     */
    private void knowledge_favorite(String id, String type) {
        // With no token the request is not sent; login is started with plain startActivity, so
        // nothing here resumes after it.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().knowledge_favoriate(
                    RequestParameters.knowledge_favoriate(Preferences.getAccessToken(KnowledgeDetailsActivity.this), type, Preferences.getAppUserId(KnowledgeDetailsActivity.this), id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp baseResp) {
                    if (baseResp.isSuccess()) {
                        // Flips the local flag only on success, so the sheet label switches
                        // between 收藏 and 取消收藏. The server message is toasted in either case.
                        mDetails.setHas_favoriate(!mDetails.is_favorite());
                    }
                    ToastUtils.showToast(getApplicationContext(), baseResp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * 举报
     */
    private void knowledge_report(String id) {
        // As with favorites, an empty token opens login and skips the report request.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().knowledge_report(
                    RequestParameters.knowledge_report(id, Preferences.getAppUserId(KnowledgeDetailsActivity.this), Preferences.getAccessToken(KnowledgeDetailsActivity.this)));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp baseResp) {
                    ToastUtils.showToast(getApplicationContext(), baseResp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * The generated ViewBinding attaches debouncing click listeners on these two views that
     * forward here.
     */
    @OnClick({R.id.tv_phrase_count, R.id.tv_comment_count})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_phrase_count) {//点赞
            knowledge_rate(mKnowledgeId);
        } else if (id == R.id.tv_comment_count) {//评论
            Intent intent = new Intent(getApplicationContext(), KnowledgeCommentListActivity.class);
            intent.putExtra("id", mKnowledgeId);
            // Started for a result so that returning from the comment list refreshes the comment
            // count through onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_COMMENT);
        }
    }

    /**
     * 评价文章内容
     */
    private void knowledge_rate(String id) {
        // An empty token opens login and sends no rate request.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().knowledge_rate(
                    RequestParameters.knowledge_rate(Preferences.getAccessToken(KnowledgeDetailsActivity.this), Preferences.getAppUserId(KnowledgeDetailsActivity.this), id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp baseResp) {
                    if (baseResp.isSuccess() && mDetails != null) {
                        // Shows the fetched count plus one, for example 7 becomes 8. mDetails
                        // keeps 7, so the text is again based on 7 until the next fetch.
                        tvPhraseCount.setText(String.valueOf(mDetails.getRate_count() + 1));
                    }
                    ToastUtils.showToast(getApplicationContext(), baseResp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }
}

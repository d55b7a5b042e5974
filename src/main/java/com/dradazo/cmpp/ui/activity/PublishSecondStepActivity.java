/*
 * Second step of publishing an article or a topic. It reads the publish type, an optional id, the
 * content JSON and a draft title from the launching intent, then fetches suggested labels for that
 * type. It collects a title, comma-separated labels and an anonymity switch, and sends them with
 * the content to the matching publish endpoint. The publish button is enabled only while both
 * title and labels are non-blank, and tapping a suggestion appends it to the label field. Leaving
 * with non-empty content asks whether to save a draft through the type's draft endpoint.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.request.ContentBean;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.article.ArticleTagsResp;
import com.dradazo.cmpp.ui.dialog.ConfirmDialog;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.SwitchButton;
import com.dradazo.cmpp.view.WrapLinearLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Every request built here reads the shared fields mPublishType, mId and mContent, so onCreate
 * must fill them before any label, publish or draft call runs.
 */
public class PublishSecondStepActivity extends BaseActivity {

    /**
     * Extra key for the content JSON handed over by the first step, later parsed as a list of
     * ContentBean.
     */
    public static final String EXTRA_CONTENT = "article_content";
    /**
     * Extra key for a title used to prefill the title field.
     */
    public static final String EXTRA_DRAFT_TITLE = "draft_title";

    /**
     * Request code passed when opening the login screen for a result.
     */
    private static final int REQUEST_CODE_LOGIN = 10001;

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.layout_title_left)
    FrameLayout layoutTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_article_title)
    EditText tvArticleTitle; // 文章的标题
    @BindView(R.id.tv_article_label)
    EditText tvArticleLabel; // 文章的标签

    /**
     * Shows the suggested labels from the server; addLabel refills it.
     */
    @BindView(R.id.warpLinearLayout)
    WrapLinearLayout warpLinearLayout;

    @BindView(R.id.btn_publish)
    Button btnPublish;

    /**
     * Anonymity switch; when checked, article and topic publish send ANONYMOUS_TRUE.
     */
    @BindView(R.id.sb_status)
    SwitchButton sbStatus;

    /**
     * Compared with PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE to pick the heading and
     * the label, publish and draft endpoints.
     */
    private int mPublishType;

    /**
     * Read from "article_id"; stays null when absent and is passed as-is to publish and draft
     * requests.
     */
    private String mId;
    // Empty, not null, when no content came from the first step, since every request sends it.
    private String mContent = "";
    /**
     * Prefills the title only when non-empty.
     */
    private String mDraftTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_article_second_step);
        ButterKnife.bind(this);
        // Without any extras nothing is read and the defaults stand: type 0 and mContent "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist, publish_type is required: without it an error toast is shown, the
            // screen closes, and the return skips initView and the label request.
            if (bundle.containsKey("publish_type")) {
                mPublishType = bundle.getInt("publish_type");
            } else {
                ToastUtils.showToast(getApplicationContext(), "数据异常");
                finish();
                return;
            }

            if (bundle.containsKey("article_id")) {
                mId = bundle.getString("article_id");
            }

            if (bundle.containsKey(EXTRA_CONTENT)) {
                mContent = getIntent().getExtras().getString(EXTRA_CONTENT);
            }

            if (bundle.containsKey(EXTRA_DRAFT_TITLE)) {
                mDraftTitle = getIntent().getExtras().getString(EXTRA_DRAFT_TITLE);
            }
        }

        // Must follow reading the extras, since the heading depends on mPublishType and the
        // prefill on mDraftTitle.
        initView();

        // Any value other than EXTRA_PUBLISH_TYPE_ARTICLE, including the default 0, loads topic
        // labels.
        if (mPublishType == PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE) {
            article_tags();
        } else {
            topic_tags();
        }
    }

    /**
     * Sets the heading and optional title, starts with the switch unchecked and publish disabled,
     * then adds watchers that keep the button in step with both fields.
     */
    private void initView() {
        if (mPublishType == PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE) {
            tvTitle.setText("发布文章");
        } else {
            tvTitle.setText("发布话题");
        }

        // The prefill happens before the title watcher is added, so the button stays disabled
        // until one of the fields is edited.
        if (!TextUtils.isEmpty(mDraftTitle)) {
            tvArticleTitle.setText(mDraftTitle);
        }

        sbStatus.setCheckedImmediately(false);
        btnPublish.setEnabled(false);
        tvArticleTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Enabled only when the trimmed title is non-empty and the labels, with every
                // space removed, are non-empty; for example, title "Hi" with labels " " keeps it
                // disabled.
                if (content.trim().length() == 0 || TextUtils.isEmpty(getLabels())) {
                    btnPublish.setEnabled(false);
                } else {
                    btnPublish.setEnabled(true);
                }
            }
        });

        tvArticleLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Same rule seen from the label field: the labels must be non-blank and the
                // trimmed title non-empty.
                if (content.trim().length() == 0 || TextUtils.isEmpty(tvArticleTitle.getText().toString().trim())) {
                    btnPublish.setEnabled(false);
                } else {
                    btnPublish.setEnabled(true);
                }

                // Caps labels at five: "a,b,c,d,e,f" gives six entries, so the text is cut before
                // the last comma to "a,b,c,d,e" and a toast is shown. The setText re-enters this
                // watcher, which then counts five and stops.
                if (content.trim().length() != 0) {
                    List<String> tms = getLabelsList();
                    if (tms != null && tms.size() > 5) {
                        int last = content.lastIndexOf(",");
                        String temp = content.substring(0, last);
                        tvArticleLabel.setText(temp);
                        ToastUtils.showToast(getApplicationContext(), "最多添加五个标签");
                    }
                }
            }
        });
    }

    /**
     * Bound to the back area, the right title text and the publish button; the back area goes
     * through onBackPressed so the draft prompt applies there too.
     */
    @OnClick({R.id.layout_title_left, R.id.tv_title_right, R.id.btn_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.btn_publish:
                // Publishing needs a logged-in user; otherwise the login screen opens for a result
                // and nothing is sent.
                if (Preferences.isLoginSuccess(getApplicationContext())) {
                    if (mPublishType == PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE) {
                        article_new();
                    } else {
                        topic_new();
                    }
                } else {
                    startLoginActivity();
                }

                break;
        }
    }

    /**
     * Passes the login activity's own class name as the "classname" extra.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("classname", LoginActivity.class.getName());
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    /**
     * Replaces all shown suggestions with one clickable TextView per tag, each titled from its tag
     * entity.
     */
    private void addLabel(List<ArticleTagsResp.DataEntity.TagsEntity> tagsEntityList) {
        warpLinearLayout.removeAllViews();
        for (int i = 0; i < tagsEntityList.size(); i++) {
            ArticleTagsResp.DataEntity.TagsEntity tagsEntity = tagsEntityList.get(i);
            final TextView textView = new TextView(this);
            textView.setTag(tagsEntity);
            textView.setText(tagsEntity.getTitle());
            textView.setPadding(30, 10, 30, 10);
            // The view's tag ends up as a Boolean that each click flips; the cast in the click
            // handler relies on this.
            textView.setTag(false);
            textView.setBackgroundResource(R.drawable.bg_label_edit_mode);
            textView.setGravity(Gravity.CENTER);
            warpLinearLayout.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = textView.getText().toString().trim();
                    boolean tag = (boolean) textView.getTag();
                    textView.setTag(!tag);

                    // Skip labels that are already entered
                    List<String> tms = getLabelsList();
                    for (int i = 0; i < tms.size(); i++) {
                        if (tms.get(i).equals(content)) {
                            return;
                        }
                    }

                    // The first label is appended bare and later ones after a comma, so tapping
                    // "b" with "a" entered gives "a,b". Appending fires the label watcher, which
                    // updates the button and applies the five-label cap.
                    if (tms.size() == 0) {
                        tvArticleLabel.append(content);
                    } else {
                        tvArticleLabel.append("," + content);
                    }
                }
            });
        }
    }

    /**
     * The label text as sent: trimmed, with every space removed, so "a, b" becomes "a,b".
     */
    private String getLabels() {
        return tvArticleLabel.getText().toString().trim().replace(" ", "");
    }

    /**
     * Splits on commas after removing spaces and drops empty pieces: " a,,b ," gives [a, b]. An
     * empty field gives an empty list, never null.
     */
    private List<String> getLabelsList() {
        String[] result = tvArticleLabel.getText().toString().trim().replace(" ", "").split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < result.length; i++) {
            if (!TextUtils.isEmpty(result[i])){
                list.add(result[i]);
            }
        }
        return list;
    }

    // 发布文章时，获取的标签的接口
    private void article_tags() {
        // Label request for articles; the tags in the response, if present, replace the
        // suggestions.
        Call<ArticleTagsResp> call = RetrofitClient.apiService().article_tags(RequestParameters.article_tags());

        // The loading dialog is keyed by the request URL, and onAfter dismisses it with the same
        // key.
        showLoadingDialog(call.request().url().toString());

        enqueue(call, new BaseCallback<ArticleTagsResp>(getApplicationContext()) {
            @Override
            public void onSuccess(ArticleTagsResp response) {
                // A null tag list leaves the current suggestions unchanged.
                if (response.getData().getTags() != null) {
                    addLabel(response.getData().getTags());
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    // 发布文章
    private void article_new() {
        String title = getTextNoSpace(tvArticleTitle);
        String tags = getLabels();
        String is_anonymous;

        // Sent as ANONYMOUS_TRUE or ANONYMOUS_FALSE; the switch starts unchecked, so the default is
        // ANONYMOUS_FALSE.
        if (sbStatus.isChecked()) {
            is_anonymous = Config.ANONYMOUS_TRUE;
        } else {
            is_anonymous = Config.ANONYMOUS_FALSE;
        }

        Gson gson = new Gson();
        List<ContentBean> mData = gson.fromJson(mContent, new TypeToken<List<ContentBean>>() {
        }.getType());

        // Joins the content of every CONTENT_TYPE_IMAGE item with "_": items "12" and "34" give
        // "12_34"; with none, or no content at all, it stays "".
        String mids =  "";
        for (int i = 0; mData != null && i < mData.size(); i++) {
            ContentBean contentBean = mData.get(i);
            if (contentBean.getType() == Config.CONTENT_TYPE_IMAGE) {
                if (!TextUtils.isEmpty(mids)) {
                    mids = mids + "_" + contentBean.getContent();
                } else {
                    mids = mids + contentBean.getContent();
                }

            }
        }

        // One article request carries title, token, user id, content JSON, labels, anonymity, id
        // and mids.
        Call<BaseResp> call = RetrofitClient.apiService().article_new(RequestParameters.article_new(title, Preferences.getAccessToken(this), Preferences.getAppUserId(this), mContent, tags, is_anonymous, mId, mids));
        showLoadingDialog(call.request().url().toString());

        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp response) {
                // On success this sets MainActivity.IS_NEED_REFRESH, returns RESULT_OK and closes;
                // the server message is shown either way.
                if (response.isSuccess()) {
                    MainActivity.IS_NEED_REFRESH = true;
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.showToast(getApplicationContext(), response.getMsg());
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    // 发布话题时，获取的标签的接口
    private void topic_tags() {
        // Topic labels use the same service method and response type as article labels; only the
        // parameters from RequestParameters.topic_tags() differ.
        Call<ArticleTagsResp> call = RetrofitClient.apiService().article_tags(RequestParameters.topic_tags());

        showLoadingDialog(call.request().url().toString());

        enqueue(call, new BaseCallback<ArticleTagsResp>(getApplicationContext()) {
            @Override
            public void onSuccess(ArticleTagsResp response) {
                if (response.getData().getTags() != null) {
                    addLabel(response.getData().getTags());
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    // 发布话题
    private void topic_new() {
        // Follows article_new step by step, differing only in the parameter builder and service
        // call, so changes to shared steps must be made in both.
        String title = getTextNoSpace(tvArticleTitle);
        String tags = getLabels();
        String is_anonymous;

        if (sbStatus.isChecked()) {
            is_anonymous = Config.ANONYMOUS_TRUE;
        } else {
            is_anonymous = Config.ANONYMOUS_FALSE;
        }

        Gson gson = new Gson();
        List<ContentBean> mData = gson.fromJson(mContent, new TypeToken<List<ContentBean>>() {
        }.getType());

        // Same "_" joining of image contents as in article_new.
        String mids =  "";
        for (int i = 0; mData != null && i < mData.size(); i++) {
            ContentBean contentBean = mData.get(i);
            if (contentBean.getType() == Config.CONTENT_TYPE_IMAGE) {
                if (!TextUtils.isEmpty(mids)) {
                    mids = mids + "_" + contentBean.getContent();
                } else {
                    mids = mids + contentBean.getContent();
                }

            }
        }

        Call<BaseResp> call = RetrofitClient.apiService().topic_new(RequestParameters.topic_new(title, Preferences.getAccessToken(this), Preferences.getAppUserId(this), mContent, tags, is_anonymous, mId, mids));
        showLoadingDialog(call.request().url().toString());

        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp response) {
                // Same outcome as an article: refresh flag, RESULT_OK and close on success, with
                // the message shown either way.
                if (response.isSuccess()) {
                    MainActivity.IS_NEED_REFRESH = true;
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.showToast(getApplicationContext(), response.getMsg());
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    // 保存草稿
    private void save_draft() {
        // Reads title, labels and image contents like publishing, but both draft requests send
        // only title, token, user id, content and id.
        String title = getTextNoSpace(tvArticleTitle);
        String tags = getLabels();
        String is_anonymous;

        if (sbStatus.isChecked()) {
            is_anonymous = Config.ANONYMOUS_TRUE;
        }

        Gson gson = new Gson();
        List<ContentBean> mData = gson.fromJson(mContent, new TypeToken<List<ContentBean>>() {
        }.getType());

        String mids =  "";
        for (int i = 0; mData != null && i < mData.size(); i++) {
            ContentBean contentBean = mData.get(i);
            if (contentBean.getType() == Config.CONTENT_TYPE_IMAGE) {
                if (!TextUtils.isEmpty(mids)) {
                    mids = mids + "_" + contentBean.getContent();
                } else {
                    mids = mids + contentBean.getContent();
                }

            }
        }

        Call<BaseResp> call;
        // The draft endpoint follows the publish type: EXTRA_PUBLISH_TYPE_ARTICLE for articles,
        // anything else for topics.
        if (mPublishType == PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE) {
            call = RetrofitClient.apiService().article_draft(RequestParameters.article_draft(title, Preferences.getAccessToken(this), Preferences.getAppUserId(this), mContent, mId));
        } else {
            call = RetrofitClient.apiService().topic_draft(RequestParameters.topic_draft(title, Preferences.getAccessToken(this), Preferences.getAppUserId(this), mContent, mId));
        }

        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp response) {
                // Unlike publishing, a saved draft leaves MainActivity.IS_NEED_REFRESH untouched;
                // it still returns RESULT_OK and closes.
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.showToast(getApplicationContext(), response.getMsg());
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    /**
     * Only content from the first step triggers the prompt; a title or labels typed here don't,
     * and with empty content back simply leaves.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(mContent)) {
            showConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The left button leaves without saving but still reports RESULT_OK; the right button saves a
     * draft, and the screen closes only if that save succeeds.
     */
    private void showConfirmDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance("提醒", "要保存已编辑的内容吗？");
        dialog.setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRightClick() {
                save_draft();
            }
        });
        dialog.show(getSupportFragmentManager(), "draft_save_confirm_dialog");
    }
}

/*
 * Lets the user write a plain-text comment and post it to one of three endpoints, chosen by the
 * "type" extra: article, topic reply or knowledge. onCreate reads the target id, the type and, for
 * replies, the parent comment id from the intent, then binds views. The right title action
 * dispatches on the type. Each post method reads the text through getTextNoSpace and rejects empty
 * input. It then shows a loading dialog keyed by the request URL and enqueues the call through
 * BaseActivity, closing with RESULT_OK once the server reports success.
 */
package com.dradazo.cmpp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.utils.ToastUtils;

import retrofit2.Call;

/**
 * 写评论，对回复进行评论
 */
public class CommentEditActivity extends BaseActivity {

    /**
     * Intent extra keys callers use to pass the target id, the comment kind and, for topic
     * replies, the parent comment id.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COMMENT_TYPE = "type";
    public static final String EXTRA_COMMENT_ID = "comment_id";

    /**
     * Values for EXTRA_COMMENT_TYPE; any other value makes the send action do nothing.
     */
    public static final int EXTRA_COMMENT_TYPE_ARTICLE = 0;
    public static final int EXTRA_COMMENT_TYPE_TOPIC_REPLY = 1;
    public static final int EXTRA_COMMENT_TYPE_KNOWLEDGE = 2;
    @BindView(R.id.layout_title_left)
    FrameLayout layoutTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;

    /**
     * Parent comment id, used only for topic replies; it stays null when the extra is absent.
     */
    private String mCommentId;


    private String mId;
    /**
     * Defaults to article when the intent carries no type extra.
     */
    private int mCommentType = EXTRA_COMMENT_TYPE_ARTICLE;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_edit);

        Bundle bundle = getIntent().getExtras();

        // Each extra is read only when its key is present, so missing keys keep the field defaults
        // above.
        if (bundle != null) {

            if (bundle.containsKey(EXTRA_ID))
                mId = getIntent().getExtras().getString(EXTRA_ID);
            if (bundle.containsKey(EXTRA_COMMENT_TYPE))
                mCommentType = bundle.getInt(EXTRA_COMMENT_TYPE);
            if (bundle.containsKey(EXTRA_COMMENT_ID))
                mCommentId = bundle.getString(EXTRA_COMMENT_ID);

        }

        // Binding happens after setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.layout_title_left, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.tv_title_right:
                // A type matching none of the three constants falls through every branch, and the
                // tap is ignored.
                if (mCommentType == EXTRA_COMMENT_TYPE_ARTICLE)
                    postArticleComment();
                else if (mCommentType == EXTRA_COMMENT_TYPE_TOPIC_REPLY)
                    postTopicCommentReply(mCommentId);
                else if (mCommentType == EXTRA_COMMENT_TYPE_KNOWLEDGE)
                    postKnowledgeComment();
                break;
        }
    }

    private void postArticleComment() {
        String content = getTextNoSpace(etContent);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getApplicationContext(), "评论内容不能为空");
            return;
        }

        // The request is built from the article id, the stored access token and user id, and the
        // text; its URL also serves as the key that later dismisses the same loading dialog.
        final Call<BaseResp> call = RetrofitClient.apiService().article_comment(RequestParameters.article_commtent(mId, Preferences.getAccessToken(this), Preferences.getAppUserId(this), content));
        showLoadingDialog(call.request().url().toString());
        // The server message is toasted on every response; only a successful one sets RESULT_OK
        // and closes, so a rejected comment keeps the typed text for another try.
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp resp) {
                ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                if (resp.isSuccess()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    private void postKnowledgeComment() {
        String content = getTextNoSpace(etContent);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getApplicationContext(), "评论内容不能为空");
            return;
        }
        // Same flow as the article comment, but sent to the knowledge comment endpoint with mId as
        // the knowledge item id.
        final Call<BaseResp> call = RetrofitClient.apiService().knowledge_comment(RequestParameters.knowledge_comment(mId, Preferences.getAccessToken(this), Preferences.getAppUserId(this), content));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp resp) {
                ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                if (resp.isSuccess()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }


    private void postTopicCommentReply(String comment_id) {
        String content = getTextNoSpace(etContent);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getApplicationContext(), "评论内容不能为空");
            return;
        }
        // The topic endpoint also takes the parent comment id; it is the only post method that
        // passes one.
        final Call<BaseResp> call = RetrofitClient.apiService().topic_comment(RequestParameters.topic_commtent(mId, Preferences.getAccessToken(this), Preferences.getAppUserId(this), content, comment_id));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp resp) {
                ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                if (resp.isSuccess()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

}

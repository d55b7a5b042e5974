/*
 * Shows the replies to one topic comment as a paged list with pull-to-refresh and load-more, and
 * lets the user write, copy, report or delete a reply. onCreate reads the topic and comment ids
 * from the intent extras and loads page 1. Pull-to-refresh reloads page 1, and scrolling to the
 * end asks the adapter for its next page number. comment_list is the single loader: page 1
 * replaces the adapter's rows, other pages append to them, and both update the load-more footer.
 * Report and delete need the access token in Preferences and send the user to LoginActivity when
 * there is none.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.dradazo.cmpp.network.resp.topic.TopicCommentRepliesResp;
import com.dradazo.cmpp.ui.adapter.TopicCommentReplyAdapter;
import com.dradazo.cmpp.utils.CommonUtils;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.TitleBar;
import com.elridex.widget.loadmore.LoadMoreContainer;
import com.elridex.widget.loadmore.LoadMoreHandler;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import retrofit2.Call;

public class TopicCommenReplyActivity extends BaseActivity implements TopicCommentReplyAdapter.OnOperationListener
        <TopicCommentRepliesResp.DataBean.RepliesBean> {
    /**
     * Intent extra keys under which a caller passes the comment whose replies are shown and the
     * topic that comment belongs to.
     */
    public static final String EXTRA_COMMENT_ID = "comment_id";
    public static final String EXTRA_TOPIC_ID = "topic_id";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;

    /**
     * Both ids are read once in onCreate and reused by the reply loader, by report and delete, and
     * by the intent that opens the reply editor.
     */
    private String mTopicId;
    private String mCommentId;

    private TopicCommentReplyAdapter mAdapter;
    @BindView(R.id.tv_publish_comment)
    TextView tvPublishComment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_comment_replies);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        mTopicId = bundle.getString(EXTRA_TOPIC_ID);
        mCommentId = bundle.getString(EXTRA_COMMENT_ID);
        initView();
        comment_list(mCommentId, 1);
    }

    private void initView() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initListView();

    }

    private void initListView() {
        // A blank view of height list_margin_header_height is added as a list header to leave a
        // gap above the first reply. It is added before setAdapter, which older Android versions
        // require for header views.
        View headerMarginView = new View(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.list_margin_header_height));
        headerMarginView.setLayoutParams(layoutParams);
        listview.addHeaderView(headerMarginView);
        mAdapter = new TopicCommentReplyAdapter(this);
        mAdapter.setOnOperationListener(this);
        listview.setAdapter(mAdapter);
        loadMoreListViewContainer.useDefaultFooter();
        // The adapter supplies the page number for load-more, so page tracking lives in
        // TopicCommentReplyAdapter rather than in this activity.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                comment_list(mCommentId, mAdapter.nextPage());
            }
        });
        final MaterialHeader header = new MaterialHeader(this);
        layoutPtr.setHeaderView(header);
        layoutPtr.addPtrUIHandler(header);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when PtrDefaultHandler finds that the list can be
                // pulled down. listview is checked in place of the passed content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                comment_list(mCommentId, 1);
            }
        });
    }

    /**
     * Loads one page of replies for comment id. page is final so that the callback can tell a
     * first-page load from an appended one.
     */
    private void comment_list(String id, final int page) {
        final Call<TopicCommentRepliesResp> call = RetrofitClient.apiService().topic_replies(RequestParameters.
                topic_comment_replies(id, page));
        enqueue(call, new BaseCallback<TopicCommentRepliesResp>(getApplicationContext()) {
            @Override
            public void onSuccess(TopicCommentRepliesResp resp) {
                // Page 1 clears the list first, so a refresh replaces it while later pages append.
                // A null replies list adds nothing but still updates the footer.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (resp.getData().getReplies() != null) {
                    mAdapter.addAll(resp.getData().getReplies());
                }
                // The footer is told whether the list is empty and whether the adapter expects
                // more pages, so it can show an empty or no-more state.
                loadMoreListViewContainer.loadMoreFinish(mAdapter.isEmpty(), mAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // The refresh header is closed from onAfter, which this loader uses both for
                // refreshes and for load-more pages.
                layoutPtr.refreshComplete();
            }

            @Override
            public void onFailure(Call<TopicCommentRepliesResp> call, Throwable t) {
                super.onFailure(call, t);
                // After the base handling, the footer is switched to an error state with code 0
                // and a failure message.
                loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }
        });
    }

    @Override
    public void onReport(TopicCommentRepliesResp.DataBean.RepliesBean repliesBean) {
        topic_report_comment(repliesBean.getId());
    }

    @Override
    public void onRate(TopicCommentRepliesResp.DataBean.RepliesBean repliesBean) {

    }

    @Override
    public void onCopy(TopicCommentRepliesResp.DataBean.RepliesBean repliesBean) {
        // Copies the reply text to the clipboard through CommonUtils and confirms with a toast.
        // Unlike report and delete, this needs no login.
        CommonUtils.setClipData(getApplicationContext(), repliesBean.getContent());
        ToastUtils.showToast(getApplicationContext(), "已复制");
    }

    @Override
    public void onDelete(TopicCommentRepliesResp.DataBean.RepliesBean repliesBean) {
        topic_delete_comment(repliesBean.getId());
    }

    /**
     * Opens the comment editor with the topic id as "id", type EXTRA_COMMENT_TYPE_TOPIC_REPLY, and
     * this comment's id as "comment_id".
     */
    @OnClick(R.id.tv_publish_comment)
    public void onClick() {
        Intent intent = new Intent(getApplicationContext(), CommentEditActivity.class);
        intent.putExtra("id", mTopicId);
        intent.putExtra(CommentEditActivity.EXTRA_COMMENT_TYPE, CommentEditActivity.EXTRA_COMMENT_TYPE_TOPIC_REPLY);
        intent.putExtra("comment_id", mCommentId);
        startActivity(intent);
    }

    //    举报评论
    private void topic_report_comment(String comment_id) {
        // An empty or missing access token means the user is not signed in, so the user is sent to
        // LoginActivity and no request is made.
        if (TextUtils.isEmpty(Preferences.getAccessToken(TopicCommenReplyActivity.this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // The report carries the topic id, access token, app user id and the reply's id. The
            // server's message is shown as a toast on success.
            final Call<BaseResp> call = RetrofitClient.apiService().topic_report_comment(RequestParameters.
                    topic_report_commtent(mTopicId, Preferences.getAccessToken(this), Preferences.getAppUserId(this), comment_id));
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

    //    删除评论
    private void topic_delete_comment(String comment_id) {
        // Same login check as report: without an access token the user goes to LoginActivity
        // instead of sending a delete.
        if (TextUtils.isEmpty(Preferences.getAccessToken(TopicCommenReplyActivity.this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Same request shape as report. The toasted server message is the only feedback, and
            // the list itself is left as it is.
            final Call<BaseResp> call = RetrofitClient.apiService().topic_delete_comment(RequestParameters.
                    topic_delete_commtent(mTopicId, Preferences.getAccessToken(this), Preferences.getAppUserId(this), comment_id));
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

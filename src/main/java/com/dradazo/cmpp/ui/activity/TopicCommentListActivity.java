/*
 * Lists the comments of one topic, page by page, and handles the actions offered on each comment.
 * comment_list fetches a page. Page 1 clears the adapter first, so onCreate, pull-to-refresh, a
 * published comment and a successful delete all reload from the start, while the load-more footer
 * appends the page from adapter.nextPage(). Tapping a row opens TopicCommentDetailsActivity with
 * the comment and topic id. The adapter calls back through OnOperationListener for report, copy,
 * delete, like and reply; report, delete and like check for an access token first and open the
 * login screen when it is missing.
 */
package com.dradazo.cmpp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.JsonUtils;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.topic.TopicCommentsResp;
import com.dradazo.cmpp.ui.adapter.TopicCommentAdapter;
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

public class TopicCommentListActivity extends BaseActivity implements TopicCommentAdapter.OnOperationListener<TopicCommentsResp.DataEntity.CommentsEntity> {

    /**
     * Intent key under which the caller passes the topic id.
     */
    public static final String EXTRA_ID = "id";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;

    /**
     * Topic id read in onCreate; every request here uses it and the opened screens receive it.
     */
    private String mId;

    /**
     * Holds the loaded comments and supplies the paging state: nextPage(), hasMore() and
     * isEmpty().
     */
    private TopicCommentAdapter mAdapter;

    // 主题评论
    private static final int REQUEST_CODE_COMMENT_ADD = 10001;
    @BindView(R.id.tv_publish_comment)
    TextView tvPublishComment;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    /**
     * onActivityResult reacts only to REQUEST_CODE_COMMENT_ADD, so a result for this code leaves
     * the list as it is.
     */
    private static final int REQUEST_CODE_ADD_REPLAY = 10002;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_comment_list);
        ButterKnife.bind(this);
        mId = getIntent().getExtras().getString(EXTRA_ID);
        // initView must run before the first comment_list, because onSuccess uses mAdapter, which
        // initListView creates.
        initView();
        comment_list(mId, 1);
    }

    /**
     * 初始化View
     */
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
        // header
        View headerMarginView = new View(this);
        // An empty spacer row of list_margin_header_height at the top; it counts as list position
        // 0.
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        listview.addHeaderView(headerMarginView);
        // item click listener
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getItemAtPosition accounts for the header row, so position 1 maps to the
                // first comment; mAdapter.getItem(position) would be off by one.
                TopicCommentsResp.DataEntity.CommentsEntity model = (TopicCommentsResp.DataEntity.CommentsEntity) parent.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (model == null) return;
                Intent intent = new Intent(getApplicationContext(), TopicCommentDetailsActivity.class);
                intent.putExtra(TopicCommentDetailsActivity.EXTRA_DATA, model);
                intent.putExtra(TopicCommentDetailsActivity.EXTRA_TOPIC_ID, mId);
                startActivity(intent);
            }
        });

        // adapter
        mAdapter = new TopicCommentAdapter(this);
        mAdapter.setOnOperationListener(this);
        listview.setAdapter(mAdapter);


        // load more
        loadMoreListViewContainer.useDefaultFooter();
        // 加载更多
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // nextPage() comes from the adapter, so the page number follows the comments
                // already loaded.
                comment_list(mId, mAdapter.nextPage());
            }
        });

        // 下拉刷新
        MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list view itself can be pulled down, so an
                // ordinary upward scroll of the list is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 加载最新数据
                comment_list(mId, 1);
            }
        });

    }


    @OnClick(R.id.tv_publish_comment)
    public void onClick() {
        Intent intent = new Intent(getApplicationContext(), CommentEditWithPictureActivity.class);
        // The editor is started for a result so that onActivityResult can reload the list once a
        // comment is published.
        intent.putExtra("id", mId);
        startActivityForResult(intent, REQUEST_CODE_COMMENT_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled editor leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_COMMENT_ADD) {
                // 发表话题评论
                comment_list(mId, 1);
            }
        }
    }

    /**
     * 话题评论列表
     *
     * @param id
     * @param page
     */
    private void comment_list(String id, final int page) {
        // The page number goes into the request parameters; onSuccess reads the final page value
        // to decide whether to replace or append.
        final Call<TopicCommentsResp> call = RetrofitClient.apiService().topic_commtents(RequestParameters.topic_commtents(id, page));
        enqueue(call, new BaseCallback<TopicCommentsResp>(getApplicationContext()) {

            @Override
            public void onSuccess(TopicCommentsResp resp) {
                // Page 1 replaces the list, any other page appends to it.
                if (page == 1) {
                    mAdapter.clear();
                }
                // A response without a comments list adds nothing, but loadMoreFinish still runs
                // so the footer leaves its loading state.
                if (resp.getData().getComments() != null) {
                    mAdapter.addAll(resp.getData().getComments());
                }
                // Reports whether the list is empty and whether more pages exist, which decides
                // whether the footer offers another load.
                loadMoreListViewContainer.loadMoreFinish(mAdapter.isEmpty(), mAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Ends the pull-to-refresh animation after every request, including load-more
                // requests where no refresh was running.
                layoutPtr.refreshComplete();
            }

            @Override
            public void onFailure(Call<TopicCommentsResp> call, Throwable t) {
                super.onFailure(call, t);
                // super.onFailure runs first, then the footer shows the failure with code 0 and
                // its message.
                loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }
        });
    }

    @Override
    public void onReport(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        // Reports the comment by its id through topic_report_comemnt.
        topic_report_comemnt(commentsEntity.getId());
    }

    @Override
    public void onCopy(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        // The stored content is turned into display text before it is put on the clipboard, so the
        // user gets readable text.
        CommonUtils.setClipData(getApplicationContext(), JsonUtils.getContentDisplayString(commentsEntity.getContent()));
        ToastUtils.showToast(getApplicationContext(), "已复制");
    }

    @Override
    public void onDelete(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        topic_delete_comment(commentsEntity.getId());
    }

    @Override
    public void onRate(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        rate_comment(commentsEntity.getId());
    }

    @Override
    public void onAddComment(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        // Opens the text editor in topic-reply mode with the topic id and the comment id to reply
        // to.
        Intent intent = new Intent(this, CommentEditActivity.class);
        intent.putExtra(CommentEditActivity.EXTRA_COMMENT_TYPE, CommentEditActivity.EXTRA_COMMENT_TYPE_TOPIC_REPLY);
        intent.putExtra("id", mId);
        intent.putExtra("comment_id", commentsEntity.getId());
        startActivityForResult(intent, REQUEST_CODE_ADD_REPLAY);
    }

    @Override
    public void onCommentDetails(TopicCommentsResp.DataEntity.CommentsEntity commentsEntity) {

    }


    /**
     * 话题举报评论
     *
     * @param comment_id
     */
    private void topic_report_comemnt(String comment_id) {
        // Without an access token the user goes to login and nothing is sent.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().topic_report_comment(RequestParameters.topic_report_commtent(mId, Preferences.getAccessToken(this), Preferences.getAppUserId(this), comment_id));
            // The URL string given here is the same one given to dismissLoadingDialog in onAfter.
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    // Shows the server's message; the list is not reloaded after a report.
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
     * 话题删除评论
     *
     * @param comment_id
     */
    private void topic_delete_comment(String comment_id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // The topic id and the user's token and id are sent along with the comment id.
            final Call<BaseResp> call = RetrofitClient.apiService().topic_delete_comment(RequestParameters.topic_delete_commtent(mId, Preferences.getAccessToken(this), Preferences.getAppUserId(this), comment_id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    // The message is shown whatever the outcome; only a successful delete reloads
                    // page 1.
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                    // The list is read again, without the deleted comment.
                    if (resp.isSuccess()) comment_list(mId, 1);
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * 赞
     *
     * @param comment_id
     */
    private void rate_comment(String comment_id) {
        // Same token check as the other requests: no token, no request, and the login screen
        // opens.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().rate_comment(RequestParameters.rate_comment(Preferences.getAccessToken(this), Preferences.getAppUserId(this), comment_id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    // Only a message is shown; the list and its like counts are not reloaded.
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

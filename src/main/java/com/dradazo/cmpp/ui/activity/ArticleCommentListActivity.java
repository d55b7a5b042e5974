/*
 * Lists one article's comments with pull-to-refresh and paged loading, and lets the user publish,
 * report, copy, delete or rate a comment. Every load goes through comment_list: page 1 clears the
 * adapter and refills it, any other page appends, and the adapter's nextPage and hasMore drive the
 * load-more footer. Report, delete and rate first check for a stored access token and open the
 * login screen if there is none; otherwise they send the token and user id under a loading dialog.
 * Page 1 is read again when the comment editor returns OK and after a successful delete.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.article.ArticleCommentsResp;
import com.dradazo.cmpp.ui.adapter.CommentAdapter;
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

public class ArticleCommentListActivity extends BaseActivity implements CommentAdapter.OnOperationListener<ArticleCommentsResp.DataEntity.CommentsEntity> {

    /**
     * Intent key for the article id. onCreate reads it through getExtras, so the launching intent
     * must carry extras.
     */
    public static final String EXTRA_ID = "id";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.tv_publish_comment)
    TextView tvPublishComment;
    /**
     * Holds the comments loaded so far across pages; a page-1 response replaces its contents.
     */
    private CommentAdapter mAdapter;
    /**
     * The article id, set once in onCreate and used by every request on this screen.
     */
    private String mId;
    /**
     * Matched in onActivityResult so that a published comment triggers a reload.
     */
    private static final int REQUEST_CODE_COMMENT_ADD = 10001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        mId = getIntent().getExtras().getString(EXTRA_ID);
        initView();
        // Loads page 1. initView must run first so that mAdapter exists when the response arrives.
        comment_list(mId, 1);
    }

    private void initView() {

		/*
         * titleBar
		 */
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /**
         * listview
         */
        initListView();
    }

    private void initListView() {
        // An empty header of fixed height gives the list a top margin. Because it is a header,
        // item positions in click callbacks are shifted by one.
        View headerMarginView = new View(this);
        /*LayoutParams*/
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT
                , getResources().getDimensionPixelSize(R.dimen.list_margin_header_height));
        headerMarginView.setLayoutParams(layoutParams);
        listview.addHeaderView(headerMarginView);// 设置头部边距
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position
                    , long id) {
            }
        });
        // The listener is this activity, so the adapter's report, copy, delete and rate actions
        // reach onReport, onCopy, onDelete and onRate below.
        mAdapter = new CommentAdapter(this);
        mAdapter.setOnOperationListener(this);

        listview.setAdapter(mAdapter);

        /**
         * 加载更多
         */
        loadMoreListViewContainer.useDefaultFooter();
        // The adapter supplies the next page number from what it already holds.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                comment_list(mId, mAdapter.nextPage());
            }
        });
        // header
        final MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        // A refresh may start only when the list cannot scroll further up, so pulling in the
        // middle of the list just scrolls it.
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 默认实现
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts over at page 1, so on success the adapter is cleared and
                // refilled.
                comment_list(mId, 1);
            }
        });
    }

    @OnClick(R.id.tv_publish_comment)
    public void onClick() {
        Intent intent = new Intent(getApplicationContext(), CommentEditActivity.class);
        intent.putExtra("id", mId);
        // The result comes back to onActivityResult with this request code.
        startActivityForResult(intent, REQUEST_CODE_COMMENT_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the comment editor reloads the list; a cancel leaves it as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_COMMENT_ADD) {
                comment_list(mId, 1);
            }
        }
    }

    /**
     * page is final because the callback reads it to choose between replacing and appending. For
     * example, a refresh while 30 comments are shown requests page 1, and on success those 30 are
     * cleared and replaced by the page-1 results.
     */
    private void comment_list(String article_id, final int page) {
        final Call<ArticleCommentsResp> call = RetrofitClient.apiService().article_commtents(RequestParameters.article_commtents(article_id, page));
        enqueue(call, new BaseCallback<ArticleCommentsResp>(getApplicationContext()) {
            @Override
            public void onSuccess(ArticleCommentsResp resp) {
                if (page == 1) {
                    mAdapter.clear();
                }
                // If the comment list is null, the adapter is left unchanged, but the footer below
                // is still updated.
                if (resp.getData().getComments() != null) {
                    mAdapter.addAll(resp.getData().getComments());
                }
                // Tells the footer whether the list is empty and whether another page may follow,
                // using the adapter's state after this page was merged.
                loadMoreListViewContainer.loadMoreFinish(mAdapter.isEmpty(), mAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Runs for every load, including the first load and load-more, not only for loads
                // started by a pull.
                layoutPtr.refreshComplete();
            }

            @Override
            public void onFailure(Call<ArticleCommentsResp> call, Throwable t) {
                super.onFailure(call, t);
                // Any failed load, page 1 included, puts the footer into its error state with this
                // message.
                loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }
        });
    }

    @Override
    public void onReport(ArticleCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        // Report and delete send the comment id together with the article id held in mId.
        article_report_comemnt(commentsEntity.getId());
    }

    @Override
    public void onCopy(ArticleCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        // Copies only the comment text to the clipboard; no request is sent.
        CommonUtils.setClipData(getApplicationContext(), commentsEntity.getContent());
        ToastUtils.showToast(getApplicationContext(), "已复制");
    }

    @Override
    public void onDelete(ArticleCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        article_delete_comment(commentsEntity.getId());
    }

    @Override
    public void onRate(ArticleCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        article_rate_comment(commentsEntity.getId());
    }

    private void article_report_comemnt(String comment_id) {
        // With no stored token the login screen opens and nothing is sent, so the user has to
        // repeat the action after logging in.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Sends the article id, token, user id and comment id. The server's message is shown
            // as a toast when the response arrives.
            final Call<BaseResp> call = RetrofitClient.apiService().article_report_comment(RequestParameters.article_report_commtent(mId, Preferences.getAccessToken(this)
                    , Preferences.getAppUserId(this), comment_id));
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

    private void article_delete_comment(String comment_id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // The toast shows the server's message even when isSuccess is false; only a success
            // triggers the reload.
            final Call<BaseResp> call = RetrofitClient.apiService().article_delete_comment(RequestParameters.article_delete_commtent(mId, Preferences.getAccessToken(this)
                    , Preferences.getAppUserId(this), comment_id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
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

    private void article_rate_comment(String comment_id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Unlike report and delete, the rate request carries no article id, only the token,
            // user id and comment id.
            final Call<BaseResp> call = RetrofitClient.apiService().rate_comment(RequestParameters.rate_comment(Preferences.getAccessToken(this)
                    , Preferences.getAppUserId(this), comment_id));
            showLoadingDialog(call.request().url().toString());
            // The list is not reloaded after rating; only the server's message is shown.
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

/*
 * Shows the comments on one knowledge item, whose id arrives in the launching intent, as a paged
 * list with pull-to-refresh and load-more. comment_list is the single loader. Page 1 is asked for
 * on create, on pull-down, after the editor returns RESULT_OK and after a successful delete, while
 * load-more asks for the adapter's next page. The adapter hands row actions back to the report,
 * copy, delete and rate handlers. Report, delete and rate open the login screen when no access
 * token is stored, and otherwise send the request under a loading dialog keyed by its URL.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.AppConfig;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgeCommentsResp;
import com.dradazo.cmpp.ui.adapter.KnowledgeCommentAdapter;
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

/**
 * Registers itself as the adapter's operation listener, so the per-comment report, copy, delete
 * and rate actions land in the methods below.
 */
public class KnowledgeCommentListActivity extends BaseActivity implements KnowledgeCommentAdapter.OnOperationListener<KnowledgeCommentsResp.DataEntity.CommentsEntity>{

    /**
     * Intent extra key for the knowledge id; onCreate reads it into mId, which every request then
     * uses.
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
    @BindView(R.id.tv_publish_comment)
    TextView tvPublishComment;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;

    /**
     * Holds the loaded comments; its nextPage and hasMore decide which page load-more asks for and
     * whether the footer allows more.
     */
    private KnowledgeCommentAdapter mAdapter;

    private String mId;

    /**
     * Matched in onActivityResult so that only a return from the comment editor triggers a reload.
     */
    private static final int REQUEST_CODE_COMMENT_ADD = 10001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        // mId is set before initView wires the refresh and load-more handlers, since both read it
        // when they fire.
        mId = getIntent().getExtras().getString(EXTRA_ID);
        initView();
        // The first load asks for page 1, which also clears the adapter in onSuccess.
        comment_list(mId,1);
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
        //设置头部空白View
        View headerMarginView = new View(this);
        // The spacer's height comes from the list_margin_header_height dimension, and it is added
        // before setAdapter, which older ListView versions require.
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        listview.addHeaderView(headerMarginView);

        mAdapter = new KnowledgeCommentAdapter(this);
        mAdapter.setOnOperationListener(this);
        listview.setAdapter(mAdapter);

        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page number comes from the adapter, so load-more continues from however many
                // pages it already holds.
                comment_list(mId,mAdapter.nextPage());
            }
        });

        MaterialHeader materialHeader = new MaterialHeader(this);
        // The same MaterialHeader is both the header view and a UI handler, so it receives the
        // pull progress it animates.
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list itself cannot scroll further up; the list
                // view is checked in place of the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                comment_list(mId,1);
            }
        });

    }


    @OnClick(R.id.tv_publish_comment)
    public void onClick() {
        // The editor gets the same id plus the knowledge comment type. Its RESULT_OK return is
        // handled in onActivityResult.
        Intent intent = new Intent(getApplicationContext(),CommentEditActivity.class);
        intent.putExtra("id",mId);
        intent.putExtra(CommentEditActivity.EXTRA_COMMENT_TYPE, CommentEditActivity.EXTRA_COMMENT_TYPE_KNOWLEDGE);
        startActivityForResult(intent,REQUEST_CODE_COMMENT_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit returns without RESULT_OK, and the list stays as it is.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_COMMENT_ADD:
                    // Reloads from page 1 so the new comment appears and older pages are dropped.
                    comment_list(mId,1);
                    break;
            }
        }
    }

    private void comment_list(String id,final int page){
        // Every request asks for the fixed default page size.
        Call<KnowledgeCommentsResp> call = RetrofitClient.apiService().knowledge_comments(RequestParameters.knowledge_comments(id,page,AppConfig.PAGE_SIZE_DEFAULT));
        enqueue(call, new BaseCallback<KnowledgeCommentsResp>(getApplicationContext()) {

            @Override
            public void onSuccess(KnowledgeCommentsResp resp) {
                // Page 1 replaces the list and later pages append; for example, a pull-down after
                // three pages were loaded clears them and shows only the new page 1.
                if (page == 1) {
                    mAdapter.clear();
                }
                // A reply with a null comments list leaves the adapter unchanged, but the footer
                // below is still updated.
                if (resp.getData().getComments() != null){
                    mAdapter.addAll(resp.getData().getComments());
                }
                // Reports to the footer whether the list is empty and whether the adapter expects
                // another page, which decides if load-more can fire again.
                loadMoreListViewContainer.loadMoreFinish(mAdapter.isEmpty(), mAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Ends the pull-to-refresh animation for every request made through this method,
                // including load-more and reload requests.
                layoutPtr.refreshComplete();
            }

            @Override
            public void onFailure(Call<KnowledgeCommentsResp> call, Throwable t) {
                super.onFailure(call, t);
                // After the base failure handling, the load-more footer shows its error message.
                loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }
        });
    }

    @Override
    public void onReport(KnowledgeCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        knowledge_report_comemnt(commentsEntity.getId());
    }

    @Override
    public void onCopy(KnowledgeCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        // Copies the comment text to the clipboard and confirms with a toast; no request is sent.
        CommonUtils.setClipData(getApplicationContext(),commentsEntity.getContent());
        ToastUtils.showToast(getApplicationContext(),"已复制");
    }

    @Override
    public void onDelete(KnowledgeCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        knowledge_delete_comment(commentsEntity.getId());
    }

    @Override
    public void onRate(KnowledgeCommentsResp.DataEntity.CommentsEntity commentsEntity) {
        knowledge_rate_comment(commentsEntity.getId());
    }


    private void knowledge_report_comemnt(String comment_id){
        // Without a stored access token the login screen opens and nothing is sent; the report is
        // not repeated after login.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))){
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
        }else{
            Call<BaseResp> call = RetrofitClient.apiService().knowledge_report_comment(
                    RequestParameters.knowledge_report_comment(Preferences.getAccessToken(this),Preferences.getAppUserId(this),comment_id));
            // The request URL keys the loading dialog, and the same string is passed to
            // dismissLoadingDialog in onAfter so the pair matches.
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(getApplicationContext(),resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    private void knowledge_delete_comment(String comment_id){
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))){
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
        }else{
            // Unlike report and rate, delete also sends the knowledge id mId along with the
            // comment id.
            Call<BaseResp> call = RetrofitClient.apiService().knowledge_delete_comment(
                    RequestParameters.knowledge_delete_comment(Preferences.getAccessToken(this),mId,Preferences.getAppUserId(this),comment_id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(getApplicationContext(),resp.getMsg());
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

    private void knowledge_rate_comment(String comment_id){
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))){
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
        }else{
            // Rating goes through the rate_comment endpoint and parameters rather than a
            // knowledge-prefixed one, and only shows the server's message.
            Call<BaseResp> call = RetrofitClient.apiService().rate_comment(
                    RequestParameters.rate_comment(Preferences.getAccessToken(this),Preferences.getAppUserId(this),comment_id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(getApplicationContext(),resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }
}

/*
 * Shows the articles published by one user, whose id and screen title arrive as intent extras.
 * Opening the screen, pulling down and reaching the list end all call my_publish_article, which
 * replaces the adapter's rows with the response's articles and reports the result to the load-more
 * footer. Tapping an article row opens ArticleDetailsActivity with that article's id.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.my.MyPublishArticleResp;
import com.dradazo.cmpp.ui.adapter.HisPostArticlAdapter;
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
 * 他人发布的文章
 */

public class HisPostArticleActivity extends BaseActivity{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;
    /**
     * Callers put the user id under this key; the title is read from the literal key
     * "articleTitle" instead.
     */
    public static final String EXTRA_USER_ID = "user_id";
    private String mUserId;
    private String title;
    private HisPostArticlAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_post_article);
        ButterKnife.bind(this);

        // The listeners set up here read mUserId only when they fire, so assigning it afterwards
        // is enough.
        initView();
        mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        title = getIntent().getStringExtra("articleTitle");
        titleBar.setTitle(title);
        my_publish_article(mUserId);
    }

    private void initView() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HisPostArticleActivity.this.onBackPressed();
            }
        });
        initListView();
    }

    private void initListView() {
        //添加listview的头部空视图,用于使第一项文章与上面有一定距离
        View headerMarginView = new View(this);
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        listview.addHeaderView(headerMarginView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i counts the margin header, so the item comes from getItemAtPosition;
                // e.g. tapping the first article gives i = 1 and adapter item 0.
                MyPublishArticleResp.DataEntity.ArticlesEntity articlesEntity = (MyPublishArticleResp.DataEntity.ArticlesEntity) adapterView.getItemAtPosition(i);
                // A header or footer row holds no item.
                if (articlesEntity == null) return;
                Intent intent = new Intent(getApplicationContext(), ArticleDetailsActivity.class);
                intent.putExtra("article_id", articlesEntity.getId());
                startActivity(intent);
            }
        });

        mAdapter = new HisPostArticlAdapter(this);
        listview.setAdapter(mAdapter);

        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load more sends the same request as refresh, with no page or offset, and the
                // reply replaces the rows.
                my_publish_article(mUserId);
            }
        });

        MaterialHeader header = new MaterialHeader(this);
        layoutPtr.setHeaderView(header);
        layoutPtr.addPtrUIHandler(header);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Permits a pull only when the list is scrolled to its top, so dragging down
                // mid-list just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                my_publish_article(mUserId);
            }
        });
    }

    private void my_publish_article(String user_id) {
        String access_token = "";
        // The access token is sent only for the signed-in user's own id; for anyone else, or a
        // null id, an empty token goes out.
        if (Preferences.getAppUserId(this).equals(user_id)) {
            access_token = Preferences.getAccessToken(this);
        }
        Call<MyPublishArticleResp> call = RetrofitClient.apiService().my_publish_article(RequestParameters.my_publish_article(user_id, access_token));
        enqueue(call, new BaseCallback<MyPublishArticleResp>(getApplicationContext()) {
            @Override
            public void onSuccess(MyPublishArticleResp myPublishArticleResp) {
                // Clearing first makes each response replace the list instead of appending,
                // whichever trigger started the request.
                mAdapter.clear();
                // A null article list leaves the adapter empty rather than passing null to addAll.
                if(myPublishArticleResp.getData().getArticles()!=null){
                    mAdapter.addAll(myPublishArticleResp.getData().getArticles());
                }
                // Passes whether the list is now empty and the adapter's hasMore so the footer
                // shows the matching end state.
                loadMoreListViewContainer.loadMoreFinish(mAdapter.isEmpty(), mAdapter.hasMore());
            }

            @Override
            public void onFailure(Call<MyPublishArticleResp> call, Throwable t) {
                super.onFailure(call, t);
                // Code 0 and a fixed message put the footer into its error state after the base
                // class handles the failure.
                loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }

            @Override
            public void onAfter() {
                // Ends the pull-to-refresh animation after each request, including ones started by
                // opening the screen or load more.
                layoutPtr.refreshComplete();
            }
        });
    }
}

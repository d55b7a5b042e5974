/*
 * Lists the articles returned by the my_publish_article call for the stored user id and access
 * token in a pull-to-refresh list, and opens ArticleDetailsActivity with a tapped article's id.
 * After ButterKnife binds the views, initListView adds a spacer header, the adapter, click
 * handling and the pull-down header, and then page 1 is requested. Both the first load and every
 * pull-down call my_publish_article(1), whose callback replaces the adapter contents, updates the
 * load-more container and ends the refresh animation.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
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
import com.dradazo.cmpp.ui.activity.ArticleDetailsActivity;
import com.dradazo.cmpp.ui.activity.BaseActivity;
import com.dradazo.cmpp.ui.adapter.MyPostArticleListAdapter;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.List;

import retrofit2.Call;

public class MyPostArticleFragment extends Fragment {
    /**
     * Assigned by MyPostArticleFragment_ViewBinding during ButterKnife.bind, so this and the other
     * bound views are null before onViewCreated.
     */
    @BindView(R.id.search_people_list)
    ListView listView;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    private List<String> name;
    /**
     * Built in initListView; the request callback clears and fills it, and its isEmpty and hasMore
     * values feed the load-more container.
     */
    MyPostArticleListAdapter myPostArticleListAdapter;
    private int mId;
    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;

    public void setId(int id) {
        mId = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout_* attributes are not resolved against container;
        // the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_search_people, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initListView, which uses listView and layoutPtr.
        ButterKnife.bind(this, view);
        initListView();
        // Runs after the adapter exists, since onSuccess clears and fills it.
        my_publish_article(1);
    }

    private void initListView() {
        // An empty row of list_margin_header_height pixels that provides top spacing which scrolls
        // with the list.
        View headerMarginView = new View(getActivity());
        headerMarginView.setLayoutParams(
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));

        // The header goes in before setAdapter, because platform versions before API 19 refuse
        // header views added after an adapter is set.
        listView.addHeaderView(headerMarginView);
        myPostArticleListAdapter = new MyPostArticleListAdapter(getActivity());
        listView.setAdapter(myPostArticleListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position includes the spacer row, and getItemAtPosition resolves it through
                // the header-wrapping adapter to the right article.
                MyPublishArticleResp.DataEntity.ArticlesEntity entity = (MyPublishArticleResp.DataEntity.ArticlesEntity) parent.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (entity == null) return;
                Intent intent = new Intent(getActivity(), ArticleDetailsActivity.class);
                // Only the article id is passed, under the "article_id" key.
                intent.putExtra("article_id", entity.getId());
                startActivity(intent);
            }
        });
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        layoutPtr.setHeaderView(materialHeader);
        // The header also listens for pull progress and refresh state so it can animate.
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView rather than the content argument, so pulling starts only when
                // the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh goes back to page 1, which clears the adapter before refilling it.
                my_publish_article(1);
            }
        });
    }


    /**
     * page is not sent with the request; it only controls whether onSuccess clears the adapter.
     * The cast below requires the host activity to be a BaseActivity, which enqueues the call.
     */
    private void my_publish_article(final int page) {
        Call<MyPublishArticleResp> call = RetrofitClient.apiService().my_publish_article(
                RequestParameters.my_publish_article(Preferences.getAppUserId(getActivity()),
                        Preferences.getAccessToken(getActivity())));
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<MyPublishArticleResp>(getActivity()) {
            @Override
            public void onSuccess(MyPublishArticleResp resp) {
                // Page 1 replaces the list contents; other page values would append.
                if (page == 1) {
                    myPostArticleListAdapter.clear();
                }
                // When the article list is null, the adapter keeps its contents, which are empty
                // after a page-1 clear.
                if (resp.getData().getArticles() != null) {
                    myPostArticleListAdapter.addAll(resp.getData().getArticles());
                }
                // Reports to the load-more container whether the list is empty and whether the
                // adapter says more articles remain.
                loadMoreListViewContainer.loadMoreFinish(myPostArticleListAdapter.isEmpty(), myPostArticleListAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Stops the pull-to-refresh animation that onRefreshBegin began.
                layoutPtr.refreshComplete();
            }
        });
    }

}

/*
 * Lists the articles the current user has favorited, with pull-to-refresh, and opens an article's
 * detail page when a row is tapped. `onViewCreated` binds the views and calls `initListView`. That
 * sets up a spacer header, the click handler, the adapter and the refresh handler. It then loads
 * page 1. Both the first load and each pull-down call `my_favoriate_article(1)`: its callback
 * clears the adapter, adds the returned articles, updates the load-more container and ends the
 * refresh animation. The shared state is the adapter and the three bound views.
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
import com.dradazo.cmpp.network.resp.my.MyFavoriateArticleResp;
import com.dradazo.cmpp.ui.activity.ArticleDetailsActivity;
import com.dradazo.cmpp.ui.activity.BaseActivity;
import com.dradazo.cmpp.ui.adapter.MyFavArticleListAdapter;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import retrofit2.Call;

/**
 * 我收藏的文章
 */
public class MyFavArticleFragment extends Fragment {
    /**
     * The list view from the shared layout, bound in `onViewCreated` before `initListView` uses
     * it.
     */
    @BindView(R.id.search_people_list)
    ListView listview;
    /**
     * Tells the user whether the list is empty and whether more items exist. `onSuccess` updates
     * it after each load.
     */
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    /**
     * The pull-to-refresh frame around the list. `onAfter` calls `refreshComplete` on it once a
     * request ends.
     */
    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;


    /**
     * Created in `initListView`, and cleared or filled only by `my_favoriate_article`'s callback.
     */
    MyFavArticleListAdapter myFavArticleListAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_people,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // `initListView` must run first, because the load's callback uses the adapter and the
        // containers it sets up.
        initListView();
        my_favoriate_article(1);
    }

    /**
     * Sets things up in a fixed order: header, click handler, adapter, refresh handler.
     */
    private void initListView() {
        // A blank header row whose height comes from `list_margin_header_height`. It makes a top
        // margin, and it takes list position 0.
        View headerMarginView = new View(getActivity());
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        // The header is added before `setAdapter`, as older Android versions require.
        listview.addHeaderView(headerMarginView);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // `parent.getItemAtPosition` accounts for the header. Position 0 gives the
                // header's null data, and position 1 gives the first article.
                MyFavoriateArticleResp.DataEntity.ArticlesEntity entity = (MyFavoriateArticleResp.DataEntity.ArticlesEntity) parent.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (entity == null) return;
                Intent intent = new Intent(getActivity(), ArticleDetailsActivity.class);
                intent.putExtra("article_id", entity.getId());
                startActivity(intent);
            }
        });

        // The adapter is attached after the header, so the list wraps it together with that
        // header.
        myFavArticleListAdapter = new MyFavArticleListAdapter(getActivity());
        listview.setAdapter(myFavArticleListAdapter);

        // 下拉刷新
        final MaterialHeader materialHeader = new MaterialHeader(getActivity());
        // The same `MaterialHeader` is both the displayed header and a UI handler, so it gets the
        // pull and refresh events it animates.
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            // Allows a refresh only when the list can be pulled down, that is, when it is scrolled
            // to its top.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always reloads page 1, which replaces the list in `onSuccess`.
                my_favoriate_article(1);
            }
        });
    }

    /**
     * `page` only decides whether old rows are cleared; it is not sent in the request. The
     * parameters come from `RequestParameters.my_publish_article` with the user id and access
     * token.
     */
    private void my_favoriate_article(final int page) {
        Call<MyFavoriateArticleResp> call = RetrofitClient.apiService().my_favoriate_article(
                RequestParameters.my_publish_article(Preferences.getAppUserId(getActivity()), Preferences.getAccessToken(getActivity())));
        ((BaseActivity)getActivity()).enqueue(call,new BaseCallback<MyFavoriateArticleResp>(getActivity()) {

            @Override
            public void onSuccess(MyFavoriateArticleResp resp) {
                // On page 1 the adapter is emptied before adding. For example, 3 shown rows and 5
                // returned articles leave 5 rows, not 8.
                if (page == 1) {
                    myFavArticleListAdapter.clear();
                }
                // A null article list adds nothing. After a page-1 clear, that leaves the list
                // empty.
                if (resp.getData().getArticles() != null) {
                    myFavArticleListAdapter.addAll(resp.getData().getArticles());
                }
                // Passes whether the adapter is empty and whether it reports more items. The
                // container uses these to show its empty or load-more state.
                loadMoreListViewContainer.loadMoreFinish(myFavArticleListAdapter.isEmpty(), myFavArticleListAdapter.hasMore());
            }

            // Ends the pull-to-refresh animation, including after the first load that no pull
            // started.
            @Override
            public void onAfter() {
                layoutPtr.refreshComplete();
            }
        });
    }
}

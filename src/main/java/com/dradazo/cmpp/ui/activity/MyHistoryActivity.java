/*
 * Shows the user's recently viewed items as a paged list with pull-to-refresh and load-more,
 * asking for twenty items per request. my_history fetches one page using the stored user id and
 * token. Page 1 replaces the adapter contents, later pages append, and the footer learns whether
 * more pages remain. Tapping a row opens the article, topic or knowledge detail screen, chosen by
 * the item's type. onCreate runs initListView before my_history(1), so the adapter exists before
 * the first request is sent.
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
import com.dradazo.cmpp.network.resp.my.MyHistoryResp;
import com.dradazo.cmpp.ui.adapter.MyHistoryListAdapter;
import com.dradazo.cmpp.view.TitleBar;
import com.elridex.widget.loadmore.LoadMoreContainer;
import com.elridex.widget.loadmore.LoadMoreHandler;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import retrofit2.Call;

public class MyHistoryActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    /**
     * Not bound but created in initListView; it holds the loaded entries and supplies the next
     * page number for load-more.
     */
    MyHistoryListAdapter myHistoryListAdapter;

    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecentlyviewed);
        ButterKnife.bind(this);
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        initListView();
        my_history(1);
    }

    private void initListView(){
        View headerMarginView = new View(this);
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        // Added before setAdapter, which older Android versions require; it shifts every item
        // position down by one.
        listView.addHeaderView(headerMarginView);
        myHistoryListAdapter = new MyHistoryListAdapter(this);
        listView.setAdapter(myHistoryListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition allows for the header row, so no offset is subtracted here.
                MyHistoryResp.DataEntity.HistoryEntity history = (MyHistoryResp.DataEntity.HistoryEntity)parent.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (history == null) return;

                // Type 1 opens an article, type 2 a topic and type 3 a knowledge entry, each
                // screen taking the id under its own extra key; any other type does nothing.
                if (history.getType()==1){
                    Intent intent = new Intent(MyHistoryActivity.this,ArticleDetailsActivity.class);
                    intent.putExtra("article_id",history.getId());
                    startActivity(intent);
                }else if (history.getType()==2){
                    Intent intent = new Intent(MyHistoryActivity.this,TopicDetailsActivity.class);
                    intent.putExtra("topic_id",history.getId());
                    startActivity(intent);
                }else if (history.getType()==3){
                    Intent intent = new Intent(MyHistoryActivity.this,KnowledgeDetailsActivity.class);
                    intent.putExtra("id",history.getId());
                    startActivity(intent);
                }

            }
        });
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The adapter supplies the page after the last one loaded.
                my_history(myHistoryListAdapter.nextPage());
            }
        });
        MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a refresh only when the list is scrolled to its top; otherwise the pull
                // scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                my_history(1);
            }
        });
    }

    private void my_history(final int page){
        // The page is sent as text, so page 3 becomes "3", and the page size is fixed at "20".
        Call<MyHistoryResp> call = RetrofitClient.apiService().my_history(RequestParameters.my_history(Preferences.getAppUserId(this), Preferences.getAccessToken(this),page+"", "20"));
        enqueue(call, new BaseCallback<MyHistoryResp>(getApplicationContext()) {

            @Override
            public void onSuccess(MyHistoryResp myHistoryResp) {
                // Page 1 comes from onCreate or a refresh, so the existing rows are dropped first.
                if (page == 1){
                    myHistoryListAdapter.clear();
                }
                // A null history list adds nothing, but the footer below is still updated.
                if (myHistoryResp.getData().getHistory()!=null)
                myHistoryListAdapter.addAll(myHistoryResp.getData().getHistory());
                // Passes whether the list is empty and whether the adapter expects another page,
                // which decides whether load-more can fire again.
                loadMoreListViewContainer.loadMoreFinish(myHistoryListAdapter.isEmpty(), myHistoryListAdapter.hasMore());

            }

            @Override
            public void onAfter() {
                // Ends the pull-to-refresh indicator that onRefreshBegin started.
                layoutPtr.refreshComplete();
            }
        });
    }
}

/*
 * Lists incoming friend applications a page at a time, with pull-to-refresh and load-more.
 * onCreate binds the views, wires the back button, adds a blank header row, and sets up the
 * load-more footer and the MaterialHeader refresh. Every fetch goes through getData. Page 1 comes
 * from onResume and from pull-to-refresh, and later pages come from the adapter's nextPage when
 * the footer asks for more. Each response's applys list goes into the shared NewFriendsAdapter,
 * and the container is told whether the list is empty and whether more remain.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.my.NewFriendsResp;
import com.dradazo.cmpp.ui.adapter.NewFriendsAdapter;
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
 * 新朋友
 */
public class NewFriendsActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;

    /**
     * Created at the end of onCreate. The load-more handler reads it only when the footer fires,
     * so it exists by then.
     */
    NewFriendsAdapter newFriendsAdapter;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.layout_ptr)
    public PtrFrameLayout layoutPtr;

    private int page = 1;
    /**
     * Page size sent with every request, kept as a String like the page number, which getData also
     * turns into a String.
     */
    public static final String PER_PAGE = "20";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
        ButterKnife.bind(this);

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The blank header, list_margin_header_height tall, adds top spacing. It takes list
        // position 0, so items start at position 1.
        View headerMarginView = new View(this);
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        listview.addHeaderView(headerMarginView);

        loadMoreListViewContainer.useDefaultFooter();
        // Load-more asks for the page the adapter reports as next, so the adapter owns the paging
        // count.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getData(newFriendsAdapter.nextPage());
            }
        });

        MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        // checkCanDoRefresh tests listview instead of the content argument, so a pull refreshes
        // only when the list is scrolled to its top.
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1, which clears the adapter once the response
                // arrives.
                getData(1);
            }
        });

        newFriendsAdapter = new NewFriendsAdapter(this);

        listview.setAdapter(newFriendsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list reflects changes made on other screens and
        // drops any later pages already loaded.
        getData(1);
    }

    /**
     * page is final so the anonymous callback can test it; it shadows the field of the same name.
     */
    private void getData(final int page) {
        Call<NewFriendsResp> newFriendsRespCall = RetrofitClient.apiService().friends_apply_list(RequestParameters.friends_apply_list("" + page, PER_PAGE, Preferences.getAppUserId(this)));
        enqueue(newFriendsRespCall, new BaseCallback<NewFriendsResp>(this) {
            @Override
            public void onSuccess(NewFriendsResp newFriendsResp) {
                // Only a first-page response clears the adapter; later pages append to what is
                // shown.
                if (page == 1) {
                    newFriendsAdapter.clear();
                }

                // The applys list goes to updateListView before the null check; only addAll is
                // guarded against a null list.
                newFriendsAdapter.updateListView(newFriendsResp.getData().getApplys());
                if (newFriendsResp.getData().getApplys() != null) {
                    newFriendsAdapter.addAll(newFriendsResp.getData().getApplys());
                }

                // The footer gets the empty and has-more flags from the adapter after the update,
                // so it shows the empty, more or end state that fits the data.
                loadMoreListViewContainer.loadMoreFinish(newFriendsAdapter.isEmpty(), newFriendsAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // onAfter ends any pull-to-refresh spinner; requests from resume and load-more
                // reach it as well.
                layoutPtr.refreshComplete();
            }
        });
    }
}

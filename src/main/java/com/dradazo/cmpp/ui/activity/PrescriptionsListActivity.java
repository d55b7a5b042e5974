/*
 * Shows a paged list of prescriptions for the code passed in the starting intent as bianma, with
 * its name as the screen title. Page 1 is requested on start and on each pull-to-refresh, and
 * scrolling to the end asks the adapter for the next page number, with up to 20 items per page.
 * Each response either replaces the adapter's items (page 1) or is appended to them. The load-more
 * footer is then told whether the list is empty and whether more pages remain.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.my.PrescriptionListResp;
import com.dradazo.cmpp.ui.adapter.PrescriprtionsListAdapter;
import com.elridex.widget.loadmore.LoadMoreContainer;
import com.elridex.widget.loadmore.LoadMoreHandler;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PrescriptionsListActivity extends BaseActivity {
    @BindView(R.id.layout_title_left)
    FrameLayout layout_title_left;
    @BindView(R.id.listview22)
    ListView listview;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.layout_ptr22)        PtrFrameLayout layoutPtr;
    @BindView(R.id.tv_title)
    TextView tv_title;


    private PrescriprtionsListAdapter mAdapter;
    private String mTagId;
    List<PrescriptionListResp.DataEntity.prescriptionsEntity> entityList = new ArrayList<>();
    /**
     * Both default to empty strings and stay that way when the intent has no bianma, and name is
     * read only when bianma is present.
     */
    private String bianma = "";
    private String name = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescriptions_list);
        ButterKnife.bind(this);
        if(getIntent().getStringExtra("bianma") != null){
            bianma = getIntent().getStringExtra("bianma");
            name = getIntent().getStringExtra("name");
        }
        tv_title.setText(name);

       initView();
        prescription_list(1);

    }

    private void initView() {
        layout_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initListView();
    }

    private void initListView() {
        // An empty view of height list_margin_header_height adds top spacing. As a list header it
        // shifts row positions in the ListView by one.
        View headerMarginView = new View(this);
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        listview.addHeaderView(headerMarginView);
        mAdapter = new PrescriprtionsListAdapter(this);
        listview.setAdapter(mAdapter);
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The adapter supplies the number of the page to load next.
                prescription_list(mAdapter.nextPage());
            }
        });
        final MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list itself can no longer scroll up, that
                // is, when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
               prescription_list(1);
            }
        });
    }


    private void prescription_list(final int page) {
        // Page number and page size go to the server as strings, and the page size is fixed at 20.
        Call<PrescriptionListResp> call = RetrofitClient.apiService().prescription_list(RequestParameters.prescription_list(bianma,"" + page, "20"));
        enqueue(call, new BaseCallback<PrescriptionListResp>(getApplicationContext()) {
            @Override
            public void onSuccess(PrescriptionListResp resp) {
                // Clearing only on page 1 lets a refresh replace the list while later pages are
                // appended.
                if (page == 1) {
                    mAdapter.clear();

                }
                // A null prescription list adds nothing but still updates the footer below.
                if(resp.getData().getPrescriptions() != null) {
                    entityList = resp.getData().getPrescriptions();

                    mAdapter.addAll(resp.getData().getPrescriptions());

                }
                // The first argument says whether the list is empty, and the second whether more
                // pages can be loaded.
                loadMoreListViewContainer.loadMoreFinish(mAdapter.isEmpty(), mAdapter.hasMore());



            }

            @Override
            public void onAfter() {
                // Stops the pull-to-refresh header, whichever way the request was started.
                layoutPtr.refreshComplete();
            }

            @Override
            public void onFailure(Call<PrescriptionListResp> call, Throwable t) {
                super.onFailure(call, t);
               // Marks the load-more footer as failed, with error code 0 and a fixed message,
               // after the base callback's own failure handling.
               loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }
        });
    }

}

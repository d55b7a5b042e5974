/*
 * Shows the signed-in user's saved drafts as a paged list with pull-to-refresh and load-more.
 * my_draft requests one page using the stored user id and token. Page 1 replaces the adapter
 * contents, later pages append to them, and the load-more footer is then told whether rows remain.
 * Tapping a draft reopens it in the publish flow. A confirmed long press deletes it through
 * delete_draft, which reloads page 1 on success. The adapter, footer and refresh layout are fields
 * shared by all these callbacks.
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
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.my.MyDraftResp;
import com.dradazo.cmpp.ui.adapter.MyDraftListAdapter;
import com.dradazo.cmpp.utils.AlertDialog;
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
 * @description: 我的草稿箱
 */

public class MyDraftActivity extends BaseActivity {

    /**
     * The bound views below are filled in by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.list_draft)
    ListView list_draft;

    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    /**
     * Not bound but created in initListView; it holds the loaded drafts and supplies the page
     * number that load-more requests next.
     */
    MyDraftListAdapter myDraftListAdapter;

    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        my_draft(1);
        initListView();
    }

    private void initListView(){
        View headerMarginView = new View(this);
        // Blank spacer row whose height comes from the list_margin_header_height dimension, placed
        // above the first draft.
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        // Added before setAdapter, which older Android versions require for header views; it also
        // shifts every item position down by one.
        list_draft.addHeaderView(headerMarginView);
        myDraftListAdapter = new MyDraftListAdapter(this);
        list_draft.setAdapter(myDraftListAdapter);

        //item点击事件
        list_draft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition on the list allows for the header, so position 1 yields the
                // first draft without subtracting one.
                MyDraftResp.DataEntity.DraftsEntity draft = (MyDraftResp.DataEntity.DraftsEntity)parent.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (draft == null) return;
                Intent intent = new Intent(getApplicationContext(), PublishFirstStepActivity.class);
                intent.putExtra("publish_type",draft.getType());
                intent.putExtra("article_id",draft.getId());
                // The whole draft is passed as well, so it must be Parcelable or Serializable for
                // putExtra to accept it.
                intent.putExtra("draft",draft);
                startActivity(intent);
            }
        });
        //item长点击事件
        list_draft.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final MyDraftResp.DataEntity.DraftsEntity draft = (MyDraftResp.DataEntity.DraftsEntity)adapterView.getItemAtPosition(i);
                if (draft == null) return false;

                new AlertDialog(MyDraftActivity.this).builder().setTitle("提示")
                        .setMsg("确定要删除吗")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Maps the draft type to the code the delete request takes: type 1
                                // sends "2" and type 2 sends "3"; any other type sends no request
                                // at all.
                                if (draft.getType()==1){
                                    delete_draft( draft.getId(), "2");
                                }else if (draft.getType()==2){
                                    delete_draft( draft.getId(), "3");
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes itself; the list stays.
                    }
                }).show();
                // The long press is consumed, so no item click follows it.
                return true;
            }
        });

        // The default footer shows the loading, end and error states driven by loadMoreFinish and
        // loadMoreError in my_draft.
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The adapter supplies the next page number, which my_draft sends.
                my_draft(myDraftListAdapter.nextPage());
            }
        });

        MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        // Registering the header as a UI handler lets it follow the pull progress; setting it as
        // the header view only places it.
        layoutPtr.addPtrUIHandler(materialHeader);

        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a refresh only when the list is scrolled to its top, so a pull in the
                // middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, list_draft, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                my_draft(1);
            }
        });
    }
    private void my_draft(final int page){
        // The page number is sent as text, so page 2 becomes "2"; the user id and token come from
        // Preferences.
        Call<MyDraftResp> call = RetrofitClient.apiService().my_draft(RequestParameters.my_draft(Preferences.getAppUserId(this), Preferences.getAccessToken(this), page + ""));
        enqueue(call, new BaseCallback<MyDraftResp>(getApplicationContext()) {

            @Override
            public void onSuccess(MyDraftResp myDraftResp) {
                // Page 1 means a first load or a refresh, so the old rows are dropped before the
                // new ones are added.
                if (page == 1){
                    myDraftListAdapter.clear();
                }
                // A null drafts list adds nothing, but the footer below is still updated.
                if (myDraftResp.getData().getDrafts()!=null)
                myDraftListAdapter.addAll(myDraftResp.getData().getDrafts());
                // Passes whether the list is empty and whether the adapter expects another page;
                // this decides whether load-more can fire again.
                loadMoreListViewContainer.loadMoreFinish(myDraftListAdapter.isEmpty(), myDraftListAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Ends the pull-to-refresh indicator that onRefreshBegin started.
                layoutPtr.refreshComplete();
            }

            @Override
            public void onFailure(Call<MyDraftResp> call, Throwable t) {
                super.onFailure(call, t);
                // The base class handles the failure first, then the footer is switched to its
                // error state with this message.
                loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }
        });
    }
    private void delete_draft( String id,String type){
        // The id and type come from the long-pressed draft; the stored user id and token go with
        // them.
        Call<BaseResp> call = RetrofitClient.apiService().delete_draft(RequestParameters.delete_draft(id, Preferences.getAppUserId(this), Preferences.getAccessToken(this),type));
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {

            @Override
            public void onSuccess(BaseResp baseResp) {
                // Reloads from page 1 so the removed draft disappears and paging restarts. A
                // response whose isSuccess is false changes nothing on screen.
                if (baseResp.isSuccess()) {
                    my_draft(1);
                    ToastUtils.showToast(MyDraftActivity.this, "删除成功");

                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                super.onFailure(call, t);
            }
        });

    }

}

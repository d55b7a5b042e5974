/*
 * Shows the user's system messages in a paged, pull-to-refresh list and opens the screen each
 * message points to. Setup matches the friend-application list: a blank header row, a load-more
 * footer driven by the adapter's nextPage, and a MaterialHeader refresh that reloads page 1.
 * getData loads sys_news pages into MyMessageAdapter, and both onCreate and onResume request page
 * 1. A tapped row is routed by type and master_type. Then, if its status is 0, a sys_news_detail
 * request is sent and its reply ignored.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.dradazo.cmpp.network.resp.SystemNewsResp;
import com.dradazo.cmpp.ui.adapter.MyMessageAdapter;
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
 * 系统消息
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;

    /**
     * Shared by getData's callback, the load-more handler and the click listener, which reads rows
     * through the list.
     */
    private MyMessageAdapter myMessageAdapter;

    private int page = 1;
    /**
     * Page size sent with each sys_news request, as a String like the page number.
     */
    public static final String PER_PAGE = "20";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        View headerMarginView = new View(this);
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        // The header takes list position 0, so item positions are offset by one; the click handler
        // relies on getItemAtPosition for that mapping.
        listview.addHeaderView(headerMarginView);

        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more asks for the adapter's next page; page 1 comes only from create,
                // resume and refresh.
                getData(myMessageAdapter.nextPage());
            }
        });

        MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when listview is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(1);
            }
        });

        myMessageAdapter = new MyMessageAdapter(this);

        listview.setAdapter(myMessageAdapter);
        // onResume, which follows onCreate, requests page 1 too; each successful first-page
        // response clears the adapter before filling it.
        getData(1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position includes the header margin view, which getItemAtPosition maps; a header
                // or footer row holds no item.
                SystemNewsResp.DataEntity.SysnewsEntity entity= (SystemNewsResp.DataEntity.SysnewsEntity) parent.getItemAtPosition(position);
                // Returning here skips both the navigation and the read report.
                if (entity == null) return;
                String title=entity.getTitle();
                String content=entity.getContent();
                // Type 1 messages check only for master_type 4, which opens the friend-application
                // list. For example, type 1 with master_type 2 shows its title and content in
                // NoticeDetailActivity rather than opening an article.
                if(entity.getType()==1){
                    if(entity.getMaster_type()==4){
                        Intent intent=new Intent(NoticeActivity.this,NewFriendsActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(NoticeActivity.this,NoticeDetailActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("content",content);
                        startActivity(intent);
                    }
                }else{
                    // Other types route by master_type. 0 shows the text, 1 to 3 pass master_id to
                    // a detail screen under the key that screen reads ("id", "article_id",
                    // "topic_id"), and 4 opens the friend list. Any other value opens nothing but
                    // can still be reported below.
                    switch (entity.getMaster_type()){
                        case 0:
                            Intent intent=new Intent(NoticeActivity.this,NoticeDetailActivity.class);
                            intent.putExtra("title",title);
                            intent.putExtra("content",content);
                            startActivity(intent);

                            break;
                        case 1:
                            Intent intent1=new Intent(NoticeActivity.this,KnowledgeDetailsActivity.class);
                            intent1.putExtra("id",entity.getMaster_id());
                            startActivity(intent1);

                            break;
                        case 2:
                            Intent intent2=new Intent(NoticeActivity.this,ArticleDetailsActivity.class);
                            intent2.putExtra("article_id",entity.getMaster_id());
                            startActivity(intent2);

                            break;
                        case 3:
                            Intent intent3=new Intent(NoticeActivity.this,TopicDetailsActivity.class);
                            intent3.putExtra("topic_id",entity.getMaster_id());
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4=new Intent(NoticeActivity.this,NewFriendsActivity.class);
                            startActivity(intent4);

                            break;
                    }
                }
                // The read report is sent whatever route was taken, right after startActivity.
                // Both callbacks are empty, so the row's status in the adapter stays unchanged
                // until the list reloads.
                if(entity.getStatus()==0){
                    Call<BaseResp> baseRespCall = RetrofitClient.apiService().sys_news_detail(RequestParameters.sys_news_detail(entity.getSys_news_id(), Preferences.getAppUserId(NoticeActivity.this)));
                    enqueue(baseRespCall, new BaseCallback<BaseResp>(NoticeActivity.this) {
                        @Override
                        public void onSuccess(BaseResp baseResp) {

                        }

                        @Override
                        public void onAfter() {

                        }
                    });
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        getData(1);
    }

    /**
     * page is final so the callback can test it. Arguments go in the order user id, page, page
     * size, as passed to RequestParameters.sys_news.
     */
    private void getData(final int page) {
        Call<SystemNewsResp> systemNewsRespCall = RetrofitClient.apiService().sys_news(RequestParameters.sys_news(Preferences.getAppUserId(this), "" + page, PER_PAGE));
        enqueue(systemNewsRespCall, new BaseCallback<SystemNewsResp>(this) {
            @Override
            public void onSuccess(SystemNewsResp findListResp) {
                // Only a page-1 response clears the adapter; later pages append.
                if (page == 1) {
                    myMessageAdapter.clear();
                }

                // The sysnews list reaches updateListView before the null check; only addAll is
                // guarded against null.
                myMessageAdapter.updateListView(findListResp.getData().getSysnews());
                if (findListResp.getData().getSysnews() != null) {
                    myMessageAdapter.addAll(findListResp.getData().getSysnews());
                }

                // The adapter's empty and has-more flags, read after the update, decide whether
                // the footer shows empty, more or end.
                loadMoreListViewContainer.loadMoreFinish(myMessageAdapter.isEmpty(), myMessageAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Stops any pull-to-refresh spinner; loads from create, resume and load-more reach
                // this too.
                layoutPtr.refreshComplete();
            }
        });
    }

}

/*
 * Shows the topics posted by the user whose id comes in the launching intent, in a list with
 * pull-to-refresh and a load-more footer. onCreate binds the views and wires the list, refresh
 * header and footer in initView, then sends the first my_publish_topic request. The refresh and
 * load-more handlers send the same request later. Each successful answer replaces the adapter's
 * contents and tells the footer whether the list is empty and whether more remains. Tapping a
 * topic row opens TopicDetailsActivity with that topic's id.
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
import com.dradazo.cmpp.network.resp.my.MyPublishTopicResp;
import com.dradazo.cmpp.ui.adapter.HisPostTopicAdapter;
import com.dradazo.cmpp.view.TitleBar;
import com.elridex.widget.loadmore.LoadMoreContainer;
import com.elridex.widget.loadmore.LoadMoreHandler;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import retrofit2.Call;

public class HisPostTopicActivity extends BaseActivity {

    /**
     * Intent key for the id of the user whose topics are listed; onCreate reads it.
     */
    public static final String EXTRA_USER_ID = "user_id";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;

    private HisPostTopicAdapter mAdapter;
    private String mUserId, topicTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_post_topic);
        // Binding must happen before initView, which registers listeners on the bound views;
        // otherwise those fields would still be null.
        ButterKnife.bind(this);
        initView();
        // mUserId is read after initView, but the handlers registered there only read it when they
        // fire, and by then it is set.
        mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        topicTitle = getIntent().getStringExtra("topicTitle");
        titleBar.setTitle(topicTitle);
        my_publish_topic(mUserId);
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

        //add list header
        View headerMarginView = new View(this);
        // A blank row of list_margin_header_height gives the list top spacing; because it is a
        // header, it shifts adapter positions by one.
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        listview.addHeaderView(headerMarginView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyPublishTopicResp.DataEntity.TopicsEntity entity = (MyPublishTopicResp.DataEntity.TopicsEntity) parent.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (entity == null) return;
                Intent intent = new Intent(getApplicationContext(), TopicDetailsActivity.class);
                intent.putExtra("topic_id", entity.getId());
                startActivity(intent);
            }
        });
        mAdapter = new HisPostTopicAdapter(this);
        listview.setAdapter(mAdapter);

        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more sends the same request with no page argument, and onSuccess clears the
                // adapter before adding the result.
                my_publish_topic(mUserId);
            }
        });

        MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list itself rather than the content view passed in, so a pull starts
                // a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                my_publish_topic(mUserId);
            }
        });
    }

    private void my_publish_topic(String user_id) {
        // The access token is sent only when the listed user is the signed-in user; for anyone
        // else an empty token is sent.
        String access_token = "";
        if (Preferences.getAppUserId(this).equals(user_id)) {
            access_token = Preferences.getAccessToken(this);
        }
        Call<MyPublishTopicResp> call = RetrofitClient.apiService().my_publish_topic(RequestParameters.my_publish_article(user_id, access_token));
        enqueue(call, new BaseCallback<MyPublishTopicResp>(getApplicationContext()) {
            @Override
            public void onSuccess(MyPublishTopicResp resp) {
                mAdapter.clear();
                if (resp.getData().getTopics() != null) {
                    mAdapter.addAll(resp.getData().getTopics());
                }
                // The first argument reports an empty result and the second whether the adapter
                // expects more, which decides whether the footer keeps offering load-more.
                loadMoreListViewContainer.loadMoreFinish(mAdapter.isEmpty(), mAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Ends the pull-to-refresh header after the request, whichever handler started it.
                layoutPtr.refreshComplete();
            }

            @Override
            public void onFailure(Call<MyPublishTopicResp> call, Throwable t) {
                super.onFailure(call, t);
                // Puts the footer into its error state with code 0 and a failure message.
                loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }
        });
    }
}

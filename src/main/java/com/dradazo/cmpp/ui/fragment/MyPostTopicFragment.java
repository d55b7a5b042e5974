/*
 * Lists the signed-in user's own published topics with pull-to-refresh and opens a topic's details
 * on tap. onViewCreated binds the views, builds the list in initListView, then loads page 1; the
 * request callback needs the adapter, so that order must hold. Each reply fills the adapter,
 * updates the load-more container and ends the refresh.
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
import com.dradazo.cmpp.network.resp.my.MyPublishTopicResp;
import com.dradazo.cmpp.ui.activity.BaseActivity;
import com.dradazo.cmpp.ui.activity.TopicDetailsActivity;
import com.dradazo.cmpp.ui.adapter.MyPostTopicListAdapter;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.List;

import retrofit2.Call;

public class MyPostTopicFragment extends Fragment {

    @BindView(R.id.search_people_list)
    ListView listView;

    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;

    /**
     * Created in initListView; the click handler and the request callback both use it.
     */
    MyPostTopicListAdapter myPostTopicListAdapter;
    private int mId;
    private List<String> name;
    public void setId(int id) {

        mId = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_search_people, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        initListView();

        my_publish_topic(1);

    }

    private void initListView() {

        // A blank header row of list_margin_header_height leaves a gap above the first topic and
        // takes list position 0.
        View headerMarginView = new View(getActivity());

        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));

        listView.addHeaderView(headerMarginView);

        myPostTopicListAdapter = new MyPostTopicListAdapter(getActivity());

        listView.setAdapter(myPostTopicListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getItemAtPosition on the list accounts for the header, so position 1 maps to the
                // adapter's first topic.
                MyPublishTopicResp.DataEntity.TopicsEntity item = (MyPublishTopicResp.DataEntity.TopicsEntity) parent.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (item == null) return;

                Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);

                intent.putExtra("topic_id", item.getId());

                startActivity(intent);
            }
        });

        MaterialHeader materialHeader = new MaterialHeader(getActivity());

        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Checks the list, not the content view passed in, so a pull starts a refresh only
                // when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 makes the callback clear the adapter, so a refresh replaces the list
                // instead of adding to it.
                my_publish_topic(1);
            }
        });
    }

    /**
     * 我发布的话题
     * @param page
     */
    private void my_publish_topic(final int page){

        // Only the stored user id and access token go into the request; the host activity must be
        // a BaseActivity, since the call is enqueued through it.
        Call<MyPublishTopicResp> call=RetrofitClient.apiService().my_publish_topic(RequestParameters.my_publish_topic(
                Preferences.getAppUserId(getActivity()),
                Preferences.getAccessToken(getActivity())
        ));

        ((BaseActivity) getActivity()).enqueue(call,new BaseCallback<MyPublishTopicResp>(getActivity()) {
            @Override
            public void onSuccess(MyPublishTopicResp resp) {

                // Example: with 4 topics shown, a page-1 reply holding 2 topics leaves exactly 2
                // rows.
                if(page==1){

                    myPostTopicListAdapter.clear();
                }

                // A null topic list adds nothing, so a page-1 reply without topics leaves an empty
                // list.
                if(resp.getData().getTopics()!=null){

                    myPostTopicListAdapter.addAll(resp.getData().getTopics());
                }

                // Reports to the load-more container whether the list is empty and whether the
                // adapter has more to fetch.
                loadMoreListViewContainer.loadMoreFinish(myPostTopicListAdapter.isEmpty(), myPostTopicListAdapter.hasMore());

            }


            @Override
            public void onAfter() {

                // Ends the pull-to-refresh animation when the request has finished.
                layoutPtr.refreshComplete();
            }
        });

    }
}

/*
 * Shows a list of the topics the current user follows, and opens a topic's detail page when a row
 * is tapped. `onViewCreated` binds the `ListView`, attaches a new `MyConcernTopicListAdapter` and
 * the click handler, then starts one request. The request's success callback appends the returned
 * topics. The request goes through the hosting `BaseActivity`, which the fragment requires as its
 * activity.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.my.MyAttendTopicsResp;
import com.dradazo.cmpp.ui.activity.BaseActivity;
import com.dradazo.cmpp.ui.activity.TopicDetailsActivity;
import com.dradazo.cmpp.ui.adapter.MyConcernTopicListAdapter;

import java.util.List;

import retrofit2.Call;

/**
 * 我的关注的话题
 */
public class MyConcernTopicFragment extends Fragment {
    /**
     * Reuses the people-search layout and its list id. It is bound by ButterKnife in
     * `onViewCreated`.
     */
    @BindView(R.id.search_people_list)
    ListView search_people_list;
    private List<String> name;
  /**
   * A new adapter is made with each view, so a recreated view starts empty until the request
   * returns.
   */
  MyConcernTopicListAdapter myConcernTopicListAdapter;
    /**
     * Inflates with no parent, and the fragment manager attaches the view to the container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_people,null);
    }

    /**
     * The adapter must be set before `my_attend_topics` runs, so the success callback has a list
     * to fill.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        myConcernTopicListAdapter=new MyConcernTopicListAdapter(getActivity());
        search_people_list.setAdapter(myConcernTopicListAdapter);

        search_people_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter holding `TopicsBean` items, which are what
                // `onSuccess` adds.
                MyAttendTopicsResp.Data.TopicsBean entity = (MyAttendTopicsResp.Data.TopicsBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                // `TopicDetailsActivity` gets the topic's id under the `"topic_id"` extra.
                intent.putExtra("topic_id", entity.getId());
                startActivity(intent);
            }
        });
        my_attend_topics();
    }

    /**
     * The parameters are built from the access token first, then the app user id.
     */
    private void my_attend_topics() {
        Call<MyAttendTopicsResp> call= RetrofitClient.apiService().my_attend_topics(RequestParameters.my_attend_topics(
                Preferences.getAccessToken(getActivity()),
                Preferences.getAppUserId(getActivity())));
        ((BaseActivity)getActivity()).enqueue(call,new BaseCallback<MyAttendTopicsResp>(getActivity()) {
            @Override
            public void onSuccess(MyAttendTopicsResp resp) {
                // Only a response marked a success is used, and a null topic list is skipped.
                // Either way the list keeps its current rows.
                if(resp.isSuccess()){
                    if(resp.getData().getTopics()!=null) {
                        myConcernTopicListAdapter.addAll(resp.getData().getTopics());
                    }
                }
            }

            // Nothing to undo after the call, since the fragment shows no progress state.
            @Override
            public void onAfter() {

            }

            @Override
            public void onFailure(Call<MyAttendTopicsResp> call, Throwable t) {
                // Failures go to `BaseCallback`'s default handling, and the list is left
                // unchanged.
                super.onFailure(call, t);
            }
        });
    }
}

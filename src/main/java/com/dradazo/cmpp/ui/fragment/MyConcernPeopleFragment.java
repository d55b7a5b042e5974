/*
 * Shows a list of the users the current user follows, and opens a user's profile page when a row
 * is tapped. Once the view exists, `onViewCreated` binds the `ListView` with ButterKnife, attaches
 * a new `MyConcernPeopleListAdapter` and the row-click handler, and then starts one request. The
 * request's success callback appends the returned users to that adapter. The request goes through
 * the hosting `BaseActivity`, so the fragment must sit in such an activity.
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
import com.dradazo.cmpp.network.resp.my.MyAttendUsersResp;
import com.dradazo.cmpp.ui.activity.BaseActivity;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;
import com.dradazo.cmpp.ui.adapter.MyConcernPeopleListAdapter;

import java.util.List;

import retrofit2.Call;

/**
 * 我的关注的人
 */
public class MyConcernPeopleFragment extends Fragment {
    /**
     * Bound by `ButterKnife.bind` in `onViewCreated`, and null before that.
     */
    @BindView(R.id.search_people_list)
    ListView search_people_list;
    private List<String> name;
    /**
     * A new adapter is created on each `onViewCreated`, so a recreated view starts with an empty
     * list.
     */
    MyConcernPeopleListAdapter myConcernPeopleListAdapter;
    /**
     * Inflates the shared search-people layout with no parent. The fragment manager attaches the
     * returned view to the container itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_people,null);
    }

    /**
     * The order matters here. Binding must come before the list is used, and the adapter must be
     * attached before the request whose callback fills it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        myConcernPeopleListAdapter=new MyConcernPeopleListAdapter(getActivity());
        search_people_list.setAdapter(myConcernPeopleListAdapter);


        search_people_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter's items are `UsersBean` objects, the type that
                // `onSuccess` adds.
                MyAttendUsersResp.Data.UsersBean bean = (MyAttendUsersResp.Data.UsersBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                // `UserCenterActivity` receives the tapped user's id under the `"user_id"` extra.
                intent.putExtra("user_id", bean.getUser_id());
                startActivity(intent);
            }
        });
        my_attend_users();
    }

    /**
     * Sends the app user id and the access token from `Preferences`. The cast to `BaseActivity`
     * throws `ClassCastException` if the host is any other activity.
     */
    private void my_attend_users() {
        Call<MyAttendUsersResp> call= RetrofitClient.apiService().my_attend_users(RequestParameters.my_attend_users(Preferences.getAppUserId(getActivity()),Preferences.getAccessToken(getActivity())));
        ((BaseActivity)getActivity()).enqueue(call,new BaseCallback<MyAttendUsersResp>(getActivity()) {
            @Override
            public void onSuccess(MyAttendUsersResp resp) {
                // A response that is not marked a success is ignored, so the list stays as it was.
                if (resp.isSuccess()) {
                    // A null user list adds nothing, and the empty list stays on screen.
                    if(resp.getData().getUsers()!=null) {
                        myConcernPeopleListAdapter.addAll(resp.getData().getUsers());
                    }
                }
            }

            // Has nothing left to reset after the call, since this screen shows no loading state.
            @Override
            public void onAfter() {

            }

            @Override
            public void onFailure(Call<MyAttendUsersResp> call, Throwable t) {
                // Failure handling is left to `BaseCallback`; the list keeps whatever it already
                // shows.
                super.onFailure(call, t);

            }
        });


    }
}

/*
 * Lists users found by a search and opens a user's page when one is tapped. onViewCreated binds
 * the list, creates its adapter and attaches the tap handler. setViewData takes the users out of a
 * SearchResp and hands them to that adapter, so it must follow onViewCreated.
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

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.SearchResp;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;
import com.dradazo.cmpp.ui.adapter.SearchPeopleListAdapter;

public class SearchPeopleFragment extends Fragment {

    @BindView(R.id.search_people_list)
    ListView search_people_list;

    SearchPeopleListAdapter searchPeopleListAdapter;
    private SearchResp mSearchResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_people, null);

    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
 
        searchPeopleListAdapter = new SearchPeopleListAdapter(getActivity());
        search_people_list.setAdapter(searchPeopleListAdapter);
        search_people_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is read back from the adapter as a UsersEntity. Its getUser_id
                // value goes to UserCenterActivity under "user_id".
                SearchResp.DataEntity.UsersEntity user = (SearchResp.DataEntity.UsersEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                intent.putExtra("user_id",user.getUser_id());
                startActivity(intent);
            }
        });
    }

    /**
     * searchResp and its getData() must be non-null, since both are dereferenced unguarded. A null
     * user list leaves the adapter's earlier rows unchanged, while an empty list is still passed
     * to refresh.
     */
    public void setViewData(SearchResp searchResp) {
        mSearchResult = searchResp;
        if(searchResp.getData().getUsers() != null){
            searchPeopleListAdapter.refresh(mSearchResult.getData().getUsers());
        }
    }

}

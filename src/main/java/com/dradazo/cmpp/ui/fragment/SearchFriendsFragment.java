/*
 * Lists friends found by a search and opens a user page when one is tapped. onViewCreated binds
 * the list, creates its adapter and attaches the tap handler. setViewData later passes a list of
 * FriendInfo to that adapter, so it must follow onViewCreated.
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
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;
import com.dradazo.cmpp.ui.adapter.SearchFriendsListAdapter;

import java.util.List;

public class SearchFriendsFragment extends Fragment {

    @BindView(R.id.search_people_list)
    ListView search_people_list;

    SearchFriendsListAdapter searchFriendsListAdapter;
    private List<FriendInfo> mSearchResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same fragment_search_people layout as the people and message search fragments,
        // with a null parent.
        return inflater.inflate(R.layout.fragment_search_people, null);

    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        searchFriendsListAdapter = new SearchFriendsListAdapter(getActivity());
        search_people_list.setAdapter(searchFriendsListAdapter);
        search_people_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is read back from the adapter as a FriendInfo. Its username goes
                // under "user_id", the same key SearchPeopleFragment fills with a user id for
                // UserCenterActivity.
                FriendInfo friend = (FriendInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                intent.putExtra("user_id",friend.getUsername());
                startActivity(intent);
            }
        });
    }

    /**
     * The list is stored in mSearchResult, and only a non-null list reaches the adapter. A null
     * list leaves the rows from the previous call on screen.
     */
    public void setViewData(List<FriendInfo> friends) {
        mSearchResult = friends;
        if (friends != null) {
            searchFriendsListAdapter.refresh(friends);
        }
    }

}

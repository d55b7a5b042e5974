/*
 * Lists chat messages found by a search and opens the chat a tapped message belongs to.
 * onViewCreated binds the list, creates its adapter and attaches the tap handler. setViewData
 * passes a list of ChatMsg to that adapter, so it must be called after onViewCreated.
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
import com.dradazo.cmpp.chat.entity.ChatMsg;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.ui.activity.ChatActivity;
import com.dradazo.cmpp.ui.adapter.SearchMessageListAdapter;

import java.util.List;

public class SearchMessageFragment extends Fragment {

    @BindView(R.id.search_people_list)
    ListView search_people_list;

    SearchMessageListAdapter searchMessageListAdapter;
    private List<ChatMsg> mSearchResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_people, null);

    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        searchMessageListAdapter = new SearchMessageListAdapter(getActivity());
        search_people_list.setAdapter(searchMessageListAdapter);
        search_people_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ChatActivity receives a FriendInfo rebuilt from the tapped message's avatar,
                // nickname, username and type. ChatMsg itself is not passed, only its text.
                FriendInfo f=new FriendInfo();
                final ChatMsg msg = (ChatMsg) parent.getItemAtPosition(position);
                f.setAvatar(msg.getAvatar());
                f.setNickname(msg.getNickname());
                f.setUsername(msg.getUsername());
                // Whatever getType returns is turned into a String by concatenation, because
                // FriendInfo's type is set as a String.
                f.setType(msg.getType()+"");
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The FriendInfo goes under "info" and the message text under "chat_msg". Passing
                // FriendInfo through putExtra requires it to be Serializable or Parcelable.
                intent.putExtra("info",f);
                intent.putExtra("chat_msg",msg.getMsg());
                startActivity(intent);
            }
        });
    }

    /**
     * The list is stored in mSearchResult. A null list never reaches the adapter, so the rows from
     * the previous call stay shown.
     */
    public void setViewData(List<ChatMsg> messages) {
        mSearchResult = messages;
        if (messages != null) {
            searchMessageListAdapter.refresh(messages);
        }
    }

}

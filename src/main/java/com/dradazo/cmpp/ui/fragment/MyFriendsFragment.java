/*
 * Shows the friend list sorted with PinyinComparatorFriend, with a fixed new-friends row at index
 * 0, a side letter bar that jumps to a section, and taps that open either NewFriendsActivity or
 * ChatActivity. The rows live in the static friendList, which every instance shares and which
 * outlives each view; the adapter is built on that same list. onViewCreated shows whatever
 * friendList already holds, and when a user id is stored, the callback of loadFriendsNickname
 * replaces it with the server's list. onItemClick indexes friendList directly, so the list and the
 * adapter rows must stay in the same order.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.chat.entity.GroupInfo;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.FriendResp;
import com.dradazo.cmpp.ui.activity.ChatActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.activity.NewFriendsActivity;
import com.dradazo.cmpp.ui.adapter.MyFriendsAdapter;
import com.dradazo.cmpp.utils.PinyinComparatorFriend;
import com.dradazo.cmpp.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class MyFriendsFragment extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    ListView       listview;

    /**
     * Public, and null until onViewCreated creates it; the callback in loadFriendsNickname calls
     * updateListView on it.
     */
    public MyFriendsAdapter adapter;

    @BindView(R.id.dialog)
    TextView              dialog;

    private       List<GroupInfo>          groupList       = new ArrayList<>();
    /**
     * Static, so it outlives the fragment and is shared by all instances: rows from an earlier
     * view are still here when a new view is created, with the new-friends row at index 0 after
     * onViewCreated has run.
     */
    public static List<FriendInfo>         friendList      = new ArrayList<>();
    private       GroupInfo                groupInfo;
    private       FriendInfo               friendInfo;
    private       List<FriendInfo>         newFriendList   = new ArrayList<>();

    private PinyinComparatorFriend pinyinComparator;
    @BindView(R.id.sidebar)
    SideBar                        sideBar;
    MainActivity                   mainActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MainActivity; loadFriendsNickname enqueues its
        // request through this reference.
        mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_friends, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        pinyinComparator = new PinyinComparatorFriend();
        // Reads again the view that ButterKnife already bound to this id.
        dialog = (TextView) view.findViewById(R.id.dialog);
        // The side bar shows the touched letter in this text view.
        sideBar.setTextView(dialog);

        String appUserId = Preferences.getAppUserId(getActivity());
        // With no stored user id, no request is made and only the list already held is shown.
        if (!TextUtils.isEmpty(appUserId)) {
            loadFriendsNickname(appUserId, Preferences.getAccessToken(getActivity()));
        }

        // The sort runs on whatever the shared list holds now, less a new-friends row left there
        // before. It happens before the new-friends row is added, so that row stays first.
        if (!friendList.isEmpty() && friendList.get(0).getUsername() == null) friendList.remove(0);
        Collections.sort(friendList, pinyinComparator);


        // First row of the list opens the new-friends screen
        FriendInfo newFriends = new FriendInfo();
        newFriends.setNickname("新的朋友");
        // The row's username is left null, which is what the removal above checks for to drop this
        // row on the next view creation.
        friendList.add(0, newFriends);

        // The adapter receives the static list itself, so the later updateListView call passes it
        // that same list object.
        adapter = new MyFriendsAdapter(getActivity(), friendList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // Only the first character of the letter string is used; -1 means no row starts
                // that section, and the list then stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listview.setSelection(position);
                }

            }
        });
    }

    /**
     * The third request argument is the fixed string "1". On a successful response the shared list
     * is rebuilt from the returned users; on an unsuccessful one it is left as it was but still
     * passed to the adapter.
     */
    public void loadFriendsNickname(String appuserId, String token) {
        Call<FriendResp> call = RetrofitClient.apiService().getFriendsList(RequestParameters.getFriendsList(appuserId, token,"1"));
        mainActivity.enqueue(call, new BaseCallback<FriendResp>(mainActivity) {
            @Override
            public void onSuccess(FriendResp resp) {
                if (resp.isSuccess()) {
                    friendList.clear();
                    List<FriendResp.DataEntity.UsersEntity> users = resp.getData().getUsers();
                    for (FriendResp.DataEntity.UsersEntity user : users) {
                        FriendInfo friendInfo = new FriendInfo();
                        // username takes the user's app user id, and nickname takes the user's
                        // name.
                        friendInfo.setUsername(user.getAppuser_id());
                        friendInfo.setAvatar(user.getAvatar_url());
                        friendInfo.setNickname(user.getName());
                        friendList.add(friendInfo);
                    }
                    // Sorting before the new-friends row is inserted keeps that row out of the
                    // comparison and at index 0.
                    Collections.sort(friendList, pinyinComparator);
                    FriendInfo newFriends = new FriendInfo();
                    newFriends.setNickname("新的朋友");
                    friendList.add(0, newFriends);
                }
                // Runs whether or not isSuccess was true, so the adapter is refreshed with the
                // list as it stands in either case.
                adapter.updateListView(friendList);
            }

            @Override
            public void onAfter() {

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // No header view is added here, so i indexes friendList directly and 0 is the new-friends
        // row.
        if (i == 0) {
            Intent intent = new Intent(getActivity(), NewFriendsActivity.class);
            startActivity(intent);
        } else {
            // The whole FriendInfo goes in as the "info" extra; picking it by i relies on the
            // adapter rows matching friendList order.
            FriendInfo info = friendList.get(i);
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("info", info);
            startActivity(intent);
        }

    }
}

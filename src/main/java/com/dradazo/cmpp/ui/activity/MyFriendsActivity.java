/*
 * Lists the user's friends alphabetically with a letter side bar, below a first row that opens the
 * new-friends screen. Each onResume empties friendList, puts that row at index 0, gives the list a
 * fresh adapter and requests the friends. The callback appends one FriendInfo per returned user,
 * sorts every row after the first with the pinyin comparator and hands the list to the adapter.
 * Tapping any other row opens a chat with that friend.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.dradazo.cmpp.ui.adapter.MyFriendsAdapter;
import com.dradazo.cmpp.utils.PinyinComparatorFriend;
import com.dradazo.cmpp.view.SideBar;
import com.dradazo.cmpp.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class MyFriendsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private List<GroupInfo> groupList=new ArrayList<>();
    /**
     * Backs the adapter: index 0 is the new-friends row and the rest are friends, so list
     * positions index it directly.
     */
    private List<FriendInfo> friendList=new ArrayList<>();
    private List<FriendInfo> newFriendList=new ArrayList<>();
    private GroupInfo groupInfo;
    private FriendInfo friendInfo;
    private MyFriendsAdapter adapter;


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    /**
     * Orders friends by the pinyin of their names, so the side bar letters line up with the list
     * sections.
     */
    private PinyinComparatorFriend pinyinComparator;

    @Override
    protected void  onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        ButterKnife.bind(this);
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        pinyinComparator= new PinyinComparatorFriend();

        dialog = (TextView) findViewById(R.id.dialog);
        // The side bar shows the letter being touched in this text view.
        sideBar.setTextView(dialog);
        TitleBar titleBar=(TitleBar) findViewById(R.id.titleBar);
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Emptied on every resume, so returning from a chat or the new-friends screen reloads the
        // friends rather than appending them a second time.
        friendList.clear();

       loadFriendsNickname(Preferences.getAppUserId(this),Preferences.getAccessToken(this));
        Collections.sort(friendList, pinyinComparator);
        FriendInfo friendInfo=new FriendInfo();
        friendInfo.setNickname("新的朋友");
        // Inserted at index 0 so that it stays the first row; the sort in onSuccess starts after
        // this index.
        friendList.add(0, friendInfo);
        adapter=new MyFriendsAdapter(this,friendList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Uses the first character of the touched letter. getPositionForSection returns -1
                // when no section matches, and then the list does not move.
                int section = adapter.getPositionForSection(s.charAt(0));
                if (section != -1){
                    listview.setSelection(section);
                }
            }
        });

    }
    public void loadFriendsNickname(final String appuserId, final String token){
        // The request is queued with the given credentials; friends are added to friendList only
        // in onSuccess.
        Call<FriendResp>call=RetrofitClient.apiService().getFriendsList(RequestParameters.getFriendsList(appuserId,token,"1"));
        enqueue(call,new BaseCallback<FriendResp>(this) {

            @Override
            public void onSuccess(FriendResp resp) {
                if (resp.isSuccess()){

                    List<FriendResp.DataEntity.UsersEntity> usersBeanList=resp.getData().getUsers();

                    for (FriendResp.DataEntity.UsersEntity bean:usersBeanList){

                        FriendInfo friendInfo=new FriendInfo();
                        friendInfo.setUsername(bean.getAppuser_id());
                        friendInfo.setAvatar(bean.getAvatar_url());
                        friendInfo.setNickname(bean.getName());

                        friendList.add(friendInfo);
                    }
                    // Sorts from index 1 onward, keeping the new-friends row on top; for example,
                    // [new friends, Zhang, Li] becomes [new friends, Li, Zhang].
                    Collections.sort(friendList.subList(1, friendList.size()), pinyinComparator);
                }
                // Runs even when isSuccess is false, so the adapter is refreshed with whatever
                // friendList holds at that point.
                adapter.updateListView(friendList);
            }

            @Override
            public void onAfter() {

            }
        });
    }


    public void loadFriend() {
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the new-friends entry. The list has no header views, so any other position
        // indexes friendList directly.
        if (position==0){
            Intent intent=new Intent(this,NewFriendsActivity.class);
            startActivity(intent);
        }else {
            FriendInfo friendInfo = friendList.get(position);
            Intent intent =new Intent(this, ChatActivity.class);
            // FriendInfo must be Parcelable or Serializable to travel in the intent.
            intent.putExtra("info", friendInfo);
            startActivity(intent);
        }

    }
}

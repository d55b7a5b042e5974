/*
 * Searches the signed-in user's local chat messages and friends by keyword and shows the matches
 * in two ViewPager tabs, messages first and friends second. Keyword entry, history storage and
 * panel switching work as in the knowledge search: Enter saves the trimmed term and searches, a
 * history tap searches without saving, and the results panel shows only while the box equals
 * keyWords. search queries the chat database. When messages match, it joins their usernames and
 * asks the server for names and avatars, filling both tabs; otherwise it filters the friend list
 * held in MyFriendsFragment.friendList for the friends tab only. Both fragments are made once and
 * kept in fields so search can push data into them.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.db.DbHelper;
import com.dradazo.cmpp.chat.entity.ChatMsg;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.database.entities.SearchKeyword;
import com.dradazo.cmpp.database.helpers.SearchKeywordHelper;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.NameAndHeadResp;
import com.dradazo.cmpp.ui.adapter.SearchHistoryAdapter;
import com.dradazo.cmpp.ui.fragment.MyFriendsFragment;
import com.dradazo.cmpp.ui.fragment.SearchFriendsFragment;
import com.dradazo.cmpp.ui.fragment.SearchMessageFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchMessageActivity extends BaseActivity {

    @BindView(R.id.ed_keyword)
    EditText ed_keyword;
    @BindView(R.id.ly_clear)
    LinearLayout ly_clear;
    @BindView(R.id.ly_search_after)
    LinearLayout ly_search_after;
    @BindView(R.id.ly_search_before)
    LinearLayout ly_search_before;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.ls_search_history)
    ListView ls_search_history;

    @BindView(R.id.search_viewpager)
    ViewPager mViewPager;


    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Page order of the pager; the page at index i is titled by mTitles[i].
     */
    private List<Fragment> mFragments;
    private SearchHistoryAdapter mSeachHistoryAdapter;
    // 搜索消息
    private SearchMessageFragment searchMessageFragment;
    // 搜索好友
    private SearchFriendsFragment searchFriendsFragment;

    /**
     * getPageTitle indexes this array by page position, so it needs one entry per fragment in
     * mFragments.
     */
    private String[] mTitles = {"消息", "好友"};
    /**
     * Last submitted term, trimmed; the text watcher compares the box against it.
     */
    private String keyWords = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_message);
        // Binding must come first because every setup step below reads the bound views.
        ButterKnife.bind(this);
        // viewpager fragment
        setupViewPager();
        // 搜索历史
        setSearchKeyWordAdapter();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Deletes every stored keyword and reloads the list, which hides the history panel if
        // storage is then empty.
        ly_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchKeywordHelper.clear(getApplicationContext());
                refreshSearchHistory();
            }
        });

        ed_keyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of Enter is handled, so one press runs one search;
                // returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // -- 隐藏输入法面板 --
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed, so whitespace-only input counts as empty and just shows the toast.
                    keyWords = ed_keyword.getText().toString().trim();

                    if (!keyWords.equals("")) {
                        SearchKeyword searchKeyword = new SearchKeyword();
                        searchKeyword.setKeyword(keyWords);
                        // Saved before searching, so the term enters history whatever the search
                        // finds.
                        SearchKeywordHelper.add(getApplicationContext(), searchKeyword);

                        search(keyWords);
                    } else {
                        Toast.makeText(SearchMessageActivity.this, "请输入您想搜索的内容!", Toast.LENGTH_SHORT).show();
                    }
                }

                return false;
            }
        });

        ed_keyword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempName = ed_keyword.getText().toString();
                // An empty box shows the history panel and reloads the stored keywords.
                if (tempName == null || tempName.equals("")) {
                    ly_search_before.setVisibility(View.VISIBLE);
                    ly_search_after.setVisibility(View.INVISIBLE);
                    refreshSearchHistory();
                } else {
                    ly_search_before.setVisibility(View.INVISIBLE);
                    ly_search_after.setVisibility(View.VISIBLE);
                    // After a search, any edit hides the results until the text equals keyWords
                    // again; because keyWords is trimmed, text with outer spaces never matches it.
                    if (!s.toString().equals(keyWords)) {

                        ly_search_after.setVisibility(View.INVISIBLE);
                    } else {
                        ly_search_after.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        ls_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                keyWords = textView.getText().toString();
                // keyWords is set before setText, so the watcher this fires finds a match and
                // shows results, which search then hides until it has data.
                ed_keyword.setText(keyWords);
                ed_keyword.setSelection(ed_keyword.length());
                search(keyWords);
            }
        });
        // Starting state is history shown and results hidden; refreshSearchHistory hides the
        // history panel again if nothing is stored.
        ly_search_before.setVisibility(View.VISIBLE);
        ly_search_after.setVisibility(View.INVISIBLE);
        refreshSearchHistory();
    }

    private void setupViewPager() {
        // addFragments must run first because the adapter and the offscreen limit both read
        // mFragments.
        addFragments();
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }


        };
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both pages retained while switching tabs
        // instead of letting the pager drop the unseen one.
        mViewPager.setOffscreenPageLimit(mFragments.size());


        // The tabs take their labels from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * Called once from setupViewPager; the two fragments are also kept in fields so search can
     * call setViewData on them directly.
     */
    private void addFragments() {
        mFragments = new ArrayList<>();
        searchMessageFragment = new SearchMessageFragment();
        searchFriendsFragment = new SearchFriendsFragment();
        mFragments.add(searchMessageFragment);
        mFragments.add(searchFriendsFragment);

    }

    /**
     * 搜索 按搜索键执行此方法
     *
     * @param keyWord
     */
    private void search(final String keyWord) {
        // Results stay hidden until one of the branches below has data to show.
        ly_search_after.setVisibility(View.INVISIBLE);
        // Matches are looked up in the local chat database for the current app user id.
        final List<ChatMsg> chatMsgList = DbHelper.getInstance(this).searchChatMsg(keyWord, Preferences.getAppUserId(this));

        if (chatMsgList.size() > 0) {
            // One username is appended per message, so repeats stay; messages from users a, b and
            // a give "a,b,a," before the trailing comma is cut to "a,b,a".
            StringBuilder ids = new StringBuilder();
            for (final ChatMsg msg : chatMsgList) {
                ids.append(msg.getUsername());
                ids.append(",");
            }
            if (!chatMsgList.isEmpty()) {
                ids = ids.deleteCharAt(ids.length() - 1);
                loadFriendsNickname(ids.toString());
            }
            // The joined ids go out in a single request for names and avatars.
            Call<NameAndHeadResp> call = RetrofitClient.apiService().getNameAndHead(RequestParameters.getNameAndHead(ids.toString()));
            enqueue(call, new BaseCallback<NameAndHeadResp>(this) {
                @Override
                public void onSuccess(NameAndHeadResp nameAndHeadResp) {
                    if (nameAndHeadResp.isSuccess()) {
                        // Each returned entry copies its name and avatar onto every message whose
                        // username equals its appuser_id; messages with no matching entry keep
                        // their earlier nickname and avatar.
                        for (int i = 0; i < nameAndHeadResp.getData().size(); i++) {
                            NameAndHeadResp.DataEntity data = nameAndHeadResp.getData().get(i);
                            String appuser_id = data.getAppuser_id();
                            for (int j = 0; j < chatMsgList.size(); j++) {
                                ChatMsg msg = chatMsgList.get(j);
                                if (msg.getUsername().equals(appuser_id)) {
                                    chatMsgList.get(j).setNickname(data.getName());
                                    chatMsgList.get(j).setAvatar(data.getAvatar());
                                }
                            }
                        }

                        // onAfter has already shown both tabs; the messages show again here with
                        // the names and avatars.
                        if (searchMessageFragment != null) {
                            searchMessageFragment.setViewData(chatMsgList);

                        }
                    }
                }

                @Override
                public void onAfter() {
                    // Runs first on any answer or failure, so the local matches show even when
                    // no names come.
                    ly_search_after.setVisibility(View.VISIBLE);
                    if (searchMessageFragment != null) {
                        searchMessageFragment.setViewData(chatMsgList);
                    }
                    if (searchFriendsFragment != null) {
                        // The friends tab is refilled from the local friend list on every search
                        // that also finds messages.
                        searchFriendsFragment.setViewData(findFrinds(keyWord));
                    }
                }
            });
        } else {
            // With no message matches no request is made, only the friends tab is refreshed, and
            // the messages tab keeps what it last showed.
            List<FriendInfo> friendInfoList = findFrinds(keyWord);
            ly_search_after.setVisibility(View.VISIBLE);
            if (searchFriendsFragment != null) {
                searchFriendsFragment.setViewData(friendInfoList);
            }
        }
    }

    public void loadFriendsNickname(String appuserIds) {

    }


    /*
    * local find friends
    * */
    private List<FriendInfo> findFrinds(String keyWords) {

        List<FriendInfo> result = new ArrayList<>();
        // Scans the static friend list, skipping null entries and entries with an empty nickname
        // or username; a friend matches when either field contains the term, case-sensitively, so
        // "li" matches the nickname "Alice".
        for (FriendInfo friendInfo : MyFriendsFragment.friendList) {
            if (friendInfo != null && !TextUtils.isEmpty(friendInfo.getNickname()) &&
                    !TextUtils.isEmpty(friendInfo.getUsername())) {
                if (friendInfo.getNickname().contains(keyWords) || friendInfo.getUsername().contains(keyWords)) {
                    result.add(friendInfo);
                }
            }
        }
        return result;
    }

    private void setSearchKeyWordAdapter() {


        // Only creates the adapter; onCreate calls this before the text watcher or
        // refreshSearchHistory can use mSeachHistoryAdapter.
        mSeachHistoryAdapter = new SearchHistoryAdapter(this);

        ls_search_history.setAdapter(mSeachHistoryAdapter);

    }

    private void refreshSearchHistory() {
        // Rebuilds the history list from storage; it can hide the panel when the list is empty but
        // never shows it, so callers set it visible first.
        mSeachHistoryAdapter.clear();
        mSeachHistoryAdapter.addAll(SearchKeywordHelper.getAll(this));
        mSeachHistoryAdapter.notifyDataSetChanged();

        if (mSeachHistoryAdapter.getCount() == 0) {
            ly_search_before.setVisibility(View.INVISIBLE);
        }
    }
}

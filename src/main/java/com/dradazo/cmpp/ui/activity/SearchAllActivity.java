/*
 * Runs the app-wide search screen. Before any input, a panel of category shortcuts opens
 * SearchByTypeActivity for one type. Pressing Enter in the keyword field records the keyword in
 * local history and queries the search API across all types. A successful reply goes to both tab
 * fragments, content and people, which sit in a ViewPager linked to a TabLayout. keyWords holds
 * the last searched term and is shared by the Enter handler and the text watcher, which together
 * decide whether the shortcut panel or the results panel shows.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.database.entities.SearchKeyword;
import com.dradazo.cmpp.database.helpers.SearchKeywordHelper;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.SearchResp;
import com.dradazo.cmpp.ui.fragment.SearchContentFragment;
import com.dradazo.cmpp.ui.fragment.SearchPeopleFragment;
import com.dradazo.cmpp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchAllActivity extends BaseActivity {

    /**
     * Tab titles are matched to mFragments by position, so the two must keep the same length and
     * order: index 0 is the content fragment and index 1 the people fragment.
     */
    private String[] mTitles = {"内容", "人"};
    private List<Fragment> mFragments;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.search_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ed_keyword)
    EditText ed_keyword;
    @BindView(R.id.ly_search_before)
    LinearLayout ly_search_before;
    @BindView(R.id.tv_search_knowledge)
    TextView tv_search_knowledge;
    @BindView(R.id.tv_search_prescriptions)
    TextView tv_search_prescriptions;
    @BindView(R.id.tv_search_article)
    TextView tv_search_article;
    @BindView(R.id.tv_search_toppic)
    TextView tv_search_toppic;
    @BindView(R.id.tv_search_message)
    TextView tv_search_message;
    @BindView(R.id.ly_search_after)
    LinearLayout ly_search_after;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Kept alongside mFragments so search can push the response to each fragment directly.
     */
    private SearchContentFragment searchContentFragment;
    private SearchPeopleFragment searchPeopleFragment;
    /**
     * Starts empty and is assigned only when Enter is pressed, so it holds the trimmed text of the
     * most recent Enter press, which may be empty.
     */
    private String keyWords = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        ButterKnife.bind(this);
        // Runs before any listener is attached, so both fragments exist before a search can reach
        // them.
        setupViewPager();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Only the key-down of Enter triggers a search. Every path returns false, so the event is
        // never consumed and other handling of the key still happens.
        ed_keyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // getCurrentFocus supplies the window token that hideSoftInputFromWindow needs
                    // to close the keyboard.
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The text is trimmed, so a whitespace-only entry counts as empty and only
                    // shows the prompt, without saving or searching.
                    keyWords = ed_keyword.getText().toString().trim();
                    if(!keyWords.equals("")){
                        // The keyword is saved to search history before the request is sent, so it
                        // is recorded even if the request then fails.
                        SearchKeyword searchKeyword = new SearchKeyword();
                        searchKeyword.setKeyword(keyWords);
                        SearchKeywordHelper.add(getApplicationContext(), searchKeyword);
                        //写搜索操作
                        search(keyWords);
                    }else{
                        Toast.makeText(SearchAllActivity.this, "请输入您想搜索的内容!", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
                return false;
            }
        });
        ed_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text shows the shortcut panel and hides results. Non-empty text hides the
            // shortcuts, and results stay visible only while the text equals keyWords, so editing
            // after a search hides them and typing the searched text back shows them again. The
            // comparison uses untrimmed text: after searching "abc", the text "abc " keeps results
            // hidden.
            @Override
            public void afterTextChanged(Editable s) {
                String tempName = ed_keyword.getText().toString();
                if(tempName != null && !tempName.equals("")){
                    ly_search_before.setVisibility(View.INVISIBLE);
                    ly_search_after.setVisibility(View.VISIBLE);
                    //若输入的值与关键字不同，则直接隐藏内容，
                    if (!s.toString().equals(keyWords)) {
                        ly_search_after.setVisibility(View.INVISIBLE);
                    } else {
                        ly_search_after.setVisibility(View.VISIBLE);
                    }
                }else{
                    ly_search_before.setVisibility(View.VISIBLE);
                    ly_search_after.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Starting state before any typing: shortcuts visible, results hidden.
        ly_search_before.setVisibility(View.VISIBLE);
        ly_search_after.setVisibility(View.INVISIBLE);
        tv_search_knowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(Config.TYPE_SEARCH_KNOWLEDGE);
            }
        });
        tv_search_prescriptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(5);
            }
        });
        tv_search_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(Config.TYPE_SEARCH_ARTICLE);
            }
        });
        tv_search_toppic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(Config.TYPE_SEARCH_TOPIC);
            }
        });
        tv_search_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(Config.TYPE_SEARCH_USER);
            }
        });

    }

    /**
     * The type is sent as a String extra under "searchType", so SearchByTypeActivity receives the
     * text form of the number, for example "5" from the prescriptions shortcut.
     */
    private void jumpToActivity(int type){
        Intent intent = new Intent();
        intent.setClass(SearchAllActivity.this, SearchByTypeActivity.class);
        intent.putExtra("searchType", String.valueOf(type));
        startActivity(intent);
    }

    /**
     * Builds the fragment list first, because the adapter reads mFragments for every page and for
     * the count.
     */
    private void setupViewPager() {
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
        // The offscreen limit equals the page count, so both pages are kept rather than destroyed
        // when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void addFragments() {
        mFragments = new ArrayList<>();
        searchContentFragment = new SearchContentFragment();
        searchPeopleFragment = new SearchPeopleFragment();
        mFragments.add(searchContentFragment);
        mFragments.add(searchPeopleFragment);
    }

    /**
     * Hides the results panel while the request runs and sends the keyword with the all-types
     * search flag. A successful reply is given, as the same response object, to both fragments.
     * The server message is shown as a toast either way, and onAfter shows the results panel again
     * and closes the loading dialog opened under the same URL key.
     */
    private void search(final String keyWord) {
        ly_search_after.setVisibility(View.INVISIBLE);
        final Call<SearchResp> call = RetrofitClient.apiService().search(RequestParameters.search(keyWord,Config.TYPE_SEARCH_ALL));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<SearchResp>(getApplicationContext()) {
            @Override
            public void onSuccess(SearchResp resp) {
                if (resp.isSuccess()) {
                    if(searchContentFragment != null){
                        searchContentFragment.setViewData(resp);
                    }
                    if(searchPeopleFragment != null){
                        searchPeopleFragment.setViewData(resp);
                    }
                }
                ToastUtils.showToast(getApplicationContext(),resp.getMsg());
            }

            @Override
            public void onAfter() {
                ly_search_after.setVisibility(View.VISIBLE);
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

}

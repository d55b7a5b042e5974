/*
 * Searches one category chosen by the caller. The integer in the "searchType" intent extra sets
 * both the request type and which single fragment fills the ViewPager: a people list for
 * Config.TYPE_SEARCH_USER and a content list for any other value. Pressing Enter saves the trimmed
 * keyword to the search history and calls search, which passes the response to that fragment's
 * setViewData. The results panel shows only while the box text equals the last submitted keyword.
 * searchType must be parsed before setupViewPager, because addFragments reads it.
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

/**
 * 搜索页面（带viewpager）
 */
public class SearchByTypeActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.search_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ly_search_after)
    LinearLayout ly_search_after;
    @BindView(R.id.ed_keyword)
    EditText ed_keyword;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * getPageTitle indexes tab titles here by page position. Both entries are empty, and only
     * index 0 is used, since mFragments holds one page.
     */
    private String[] mTitles = {
            "", ""
    };
    /**
     * These are the pages for the adapter. addFragments puts exactly one fragment here.
     */
    private List<Fragment> mFragments;
    private SearchContentFragment searchContentFragment;//搜索内容列表
    private SearchPeopleFragment searchPeopleFragment;
    private String keyWords = "";
    private int searchType;//搜索类型：为4时显示SearchPeopleFragment，其余显示SearchContentFragment

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_one);
        ButterKnife.bind(this);
        // A missing extra leaves searchType at its default of 0. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        if (this.getIntent().getStringExtra("searchType") != null) {
            searchType = Integer.valueOf(this.getIntent().getStringExtra("searchType"));
        }
        setupViewPager();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ed_keyword.setOnKeyListener(new View.OnKeyListener() {

            // Only the Enter key-down starts a search. Returning false leaves the event
            // unconsumed, so the EditText keeps its own Enter handling.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 修改回车键功能
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // A box holding only spaces trims to empty and gets the toast rather than a
                    // search.
                    keyWords = ed_keyword.getText().toString().trim();
                    // 保存搜索历史并搜索
                    if (!keyWords.equals("")) {

                        SearchKeyword searchKeyword = new SearchKeyword();
                        searchKeyword.setKeyword(keyWords);
                        SearchKeywordHelper.add(getApplicationContext(), searchKeyword);

                        search(keyWords);

                    } else {
                        Toast.makeText(SearchByTypeActivity.this, "请输入您想搜索的内容!", Toast.LENGTH_SHORT).show();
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

                // An empty box hides the results. Otherwise the results show only when the raw
                // text equals keyWords, so any edit after a search hides them until the text
                // matches again or a new search ends.
                String tempName = ed_keyword.getText().toString();
                if (tempName == null || tempName.equals("")) {
                    ly_search_after.setVisibility(View.INVISIBLE);
                } else {
                    ly_search_after.setVisibility(View.VISIBLE);

                    if (!s.toString().equals(keyWords)) {
                        ly_search_after.setVisibility(View.INVISIBLE);
                    } else {
                        ly_search_after.setVisibility(View.VISIBLE);
                    }
                }


            }
        });
        // The results stay hidden until the first search completes.
        ly_search_after.setVisibility(View.INVISIBLE);
    }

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

        // A limit equal to the page count keeps every page attached while switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        // 将TabLayout和ViewPager连接起来，Tab的个数和标题由PagerAdapter的getCount()和getPageTitle()决定
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Only the fragment for the chosen type is created, and the other field stays null. That is
     * why search null-checks each fragment before passing it data.
     */
    private void addFragments() {
        mFragments = new ArrayList<>();
        if (searchType == Config.TYPE_SEARCH_USER) {
            searchPeopleFragment = new SearchPeopleFragment();
            mFragments.add(searchPeopleFragment);
        } else {
            searchContentFragment = new SearchContentFragment();
            mFragments.add(searchContentFragment);
        }
    }

    private void search(String keyWord) {
        ly_search_after.setVisibility(View.INVISIBLE);
        // The caller's searchType is sent as the request type, unlike the article screen, which
        // always sends TYPE_SEARCH_ALL.
        Call<SearchResp> call = RetrofitClient.apiService().search(RequestParameters.search(keyWord, searchType));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<SearchResp>(getApplicationContext()) {

            @Override
            public void onSuccess(SearchResp response) {
                // A non-success response only toasts the server message. On success the matching
                // fragment first gets the whole response. An empty list for the selected type then
                // toasts "查无结果" and returns early, skipping the server message. For example,
                // TYPE_SEARCH_ARTICLE with zero articles shows only that toast.
                if (response.isSuccess()) {
                    if (searchType == Config.TYPE_SEARCH_USER) {
                        if (searchPeopleFragment != null) {
                            searchPeopleFragment.setViewData(response);
                        }
                        // For the user type the check is whether getPrescriptions is null, not its
                        // size.
                        if (response.getData().getPrescriptions() == null) {
                            ToastUtils.showToast(SearchByTypeActivity.this.getApplicationContext(), "查无结果");
                            return;
                        }
                    } else {//其他搜索结果列表
                        if (searchContentFragment != null) {
                            searchContentFragment.setViewData(response);
                        }
                        //1：知识、2：文章、3：话题、5：处方
                        if (searchType == Config.TYPE_SEARCH_KNOWLEDGE && response.getData().getKnowledges().size() == 0) {
                            ToastUtils.showToast(SearchByTypeActivity.this.getApplicationContext(), "查无结果");
                            return;
                        }
                        if (searchType == Config.TYPE_SEARCH_ARTICLE && response.getData().getArticles().size() == 0) {
                            ToastUtils.showToast(SearchByTypeActivity.this.getApplicationContext(), "查无结果");
                            return;
                        }
                        if (searchType == Config.TYPE_SEARCH_TOPIC && response.getData().getTopics().size() == 0) {
                            ToastUtils.showToast(SearchByTypeActivity.this.getApplicationContext(), "查无结果");
                            return;
                        }
                        if (searchType == 5 && response.getData().getPrescriptions().size() == 0) {
                            ToastUtils.showToast(SearchByTypeActivity.this.getApplicationContext(), "查无结果");
                            return;
                        }
                    }
                }

                // This is reached when isSuccess is false or when no early return fired.
                ToastUtils.showToast(SearchByTypeActivity.this.getApplicationContext(), response.getMsg());
            }

            @Override
            public void onAfter() {
                // Shows the results and dismisses the loading dialog using the same URL string
                // passed to showLoadingDialog.
                ly_search_after.setVisibility(View.VISIBLE);
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }
}

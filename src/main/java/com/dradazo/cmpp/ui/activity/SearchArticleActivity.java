/*
 * Lets the user search articles by keyword and rerun past keywords. Pressing Enter saves a
 * non-empty, trimmed keyword to the search history and starts a search, and tapping a history row
 * reruns that keyword. Two panels share the screen: the history panel shows while the box is
 * empty, and the results panel shows only when the box text matches the last submitted keyword.
 * The field keyWords holds that keyword and is shared by the key listener, the text watcher, the
 * history click and search.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import butterknife.OnClick;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.database.entities.SearchKeyword;
import com.dradazo.cmpp.database.helpers.SearchKeywordHelper;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.SearchResp;
import com.dradazo.cmpp.ui.adapter.SearchArticleAdapter;
import com.dradazo.cmpp.ui.adapter.SearchHistoryAdapter;
import com.dradazo.cmpp.utils.ToastUtils;

import retrofit2.Call;

/**
 * 文章搜索
 */
public class SearchArticleActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listViewResult;
    private SearchHistoryAdapter mSeachHistoryAdapter;
    private SearchArticleAdapter mSearchArticleAdapter;

    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ly_search_after)
    LinearLayout lySearchAfter;
    @BindView(R.id.ly_search_before)
    LinearLayout lySearchBefore;
    @BindView(R.id.ls_search_history)
    ListView lsSearchHistory;
    @BindView(R.id.ly_clear)
    LinearLayout lyClear;
    /**
     * This is the last submitted keyword, trimmed when it comes from the Enter key.
     * afterTextChanged compares the box text to it to decide whether the results panel may show.
     */
    private String keyWords = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article);
        // Binding must come before initView, because initView uses every bound view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        edKeyword.setHint("搜索文章");

        mSeachHistoryAdapter = new SearchHistoryAdapter(this);
        lsSearchHistory.setAdapter(mSeachHistoryAdapter);

        mSearchArticleAdapter = new SearchArticleAdapter(this);
        listViewResult.setAdapter(mSearchArticleAdapter);

        edKeyword.setOnKeyListener(new View.OnKeyListener() {

            // Only the Enter key-down starts a search, so the key-up of the same press does
            // nothing. Returning false leaves the event unconsumed, so the EditText still gets its
            // own Enter handling.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 修改回车键功能
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Trimming means a box holding only spaces counts as empty and gets the toast.
                    // A keyword with surrounding spaces is stored and sent without them.
                    keyWords = edKeyword.getText().toString().trim();
                    // 保存搜索历史并搜索
                    if (!keyWords.equals("")) {

                        SearchKeyword searchKeyword = new SearchKeyword();
                        searchKeyword.setKeyword(keyWords);
                        // History is written before the request goes out, so the keyword is kept
                        // even if the search then fails.
                        SearchKeywordHelper.add(getApplicationContext(), searchKeyword);

                        search(keyWords);

                    } else {
                        Toast.makeText(getApplicationContext(), "请输入您想搜索的内容!", Toast.LENGTH_SHORT).show();
                    }

                }
                return false;
            }
        });

        edKeyword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty box switches back to the history panel and reloads it. Otherwise the
                // results show only if the raw text equals keyWords. After searching "heart",
                // typing "hearts" hides the results, and deleting back to "heart" shows them
                // again.
                String tempName = edKeyword.getText().toString();
                if (tempName == null || tempName.equals("")) {
                    lySearchBefore.setVisibility(View.VISIBLE);
                    lySearchAfter.setVisibility(View.INVISIBLE);
                    refreshSearchHistory();
                } else {
                    lySearchBefore.setVisibility(View.INVISIBLE);
                    lySearchAfter.setVisibility(View.VISIBLE);

                    if (!s.toString().equals(keyWords)) {
                        lySearchAfter.setVisibility(View.INVISIBLE);
                    } else {
                        lySearchAfter.setVisibility(View.VISIBLE);
                    }
                }


            }
        });

        lsSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                // keyWords is set before setText, so the text watcher that runs during setText
                // sees a match. search then hides the results until the request ends.
                keyWords = textView.getText().toString();
                edKeyword.setText(keyWords);
                edKeyword.setSelection(edKeyword.length());
                search(keyWords);
            }
        });

        // The history panel starts visible. refreshSearchHistory hides it again if nothing is
        // stored.
        lySearchBefore.setVisibility(View.VISIBLE);
        lySearchAfter.setVisibility(View.INVISIBLE);
        refreshSearchHistory();
    }

    @OnClick({R.id.tv_cancel, R.id.ly_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.ly_clear:
                //清除所有搜索历史
                SearchKeywordHelper.clear(getApplicationContext());
                refreshSearchHistory();
                break;
        }
    }

    /**
     * Replaces the adapter contents with every keyword from SearchKeywordHelper.getAll and redraws
     * the list. It only hides the history panel when the list is empty; callers set the panel
     * visible beforehand.
     */
    private void refreshSearchHistory() {
        mSeachHistoryAdapter.clear();
        mSeachHistoryAdapter.addAll(SearchKeywordHelper.getAll(this));
        mSeachHistoryAdapter.notifyDataSetChanged();

        if (mSeachHistoryAdapter.getCount() == 0) {
            lySearchBefore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The results panel stays hidden while the request runs, and onAfter shows it again.
     */
    private void search(String keyWord) {
        lySearchAfter.setVisibility(View.INVISIBLE);

        // The type is fixed to Config.TYPE_SEARCH_ALL, yet only the articles in the response are
        // listed. The same URL string is passed to showLoadingDialog here and to
        // dismissLoadingDialog in onAfter.
        Call<SearchResp> call = RetrofitClient.apiService().search(RequestParameters.search(keyWord, Config.TYPE_SEARCH_ALL));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<SearchResp>(getApplicationContext()) {

            @Override
            public void onSuccess(SearchResp response) {
                // On a non-success response the old results stay in the list. On success the list
                // is cleared first, so a null article list leaves it empty.
                if (response.isSuccess()) {

                    mSearchArticleAdapter.clear();
                    if (response.getData().getArticles() != null) {
                        mSearchArticleAdapter.addAll(response.getData().getArticles());
                    }

                }

                // The server message is toasted whether or not isSuccess held.
                ToastUtils.showToast(SearchArticleActivity.this.getApplicationContext(), response.getMsg());
            }

            @Override
            public void onAfter() {
                lySearchAfter.setVisibility(View.VISIBLE);
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }
}

/*
 * Lets the user search topics by keyword, showing saved past keywords before a search and the
 * results after it. Pressing Enter with non-blank text saves the trimmed keyword through
 * SearchKeywordHelper and then calls search. Tapping a history row searches its text without
 * saving it again. The field keyWords holds the last searched text, and the text watcher compares
 * the box against it to decide whether the result panel is shown. search sends one request and
 * fills SearchTopicAdapter from the reply, and refreshSearchHistory reloads the stored keywords
 * into SearchHistoryAdapter.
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
import com.dradazo.cmpp.ui.adapter.SearchHistoryAdapter;
import com.dradazo.cmpp.ui.adapter.SearchTopicAdapter;
import com.dradazo.cmpp.utils.ToastUtils;

import retrofit2.Call;

public class SearchTopicActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ly_clear)
    LinearLayout lyClear;
    @BindView(R.id.ly_search_before)
    LinearLayout lySearchBefore;
    @BindView(R.id.ly_search_after)
    LinearLayout lySearchAfter;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;

    @BindView(R.id.ls_search_history)
    ListView lsSearchHistory;
    @BindView(R.id.listView)
    ListView listViewResult;

    private SearchHistoryAdapter mSeachHistoryAdapter;
    private SearchTopicAdapter mSearchTopicAdapter;
    /**
     * Last searched keyword, empty until the first search. It is set before each search, and
     * before setText in the history click, so that afterTextChanged can compare the box text
     * against it.
     */
    private String keyWords = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        edKeyword.setHint("搜索话题");
        mSeachHistoryAdapter = new SearchHistoryAdapter(this);
        lsSearchHistory.setAdapter(mSeachHistoryAdapter);
        mSearchTopicAdapter = new SearchTopicAdapter(this);
        listViewResult.setAdapter(mSearchTopicAdapter);
        edKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // Only the key-down half of Enter is handled, so one press searches once.
                // Returning false at the end leaves the key event unconsumed, so the EditText
                // still receives it.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed, so a box holding only spaces counts as empty and gets the toast
                    // instead of a search; for example, "  cat " is saved and searched as "cat".
                    keyWords = edKeyword.getText().toString().trim();
                    if (!keyWords.equals("")) {
                        SearchKeyword searchKeyword = new SearchKeyword();
                        searchKeyword.setKeyword(keyWords);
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String tempName = edKeyword.getText().toString();
                // With text present, results stay visible only while the text matches the last
                // searched keyword. After searching "cat", typing "cats" hides them, and deleting
                // back to "cat" shows them again. An empty box returns to the history panel and
                // reloads it.
                if (tempName != null && !tempName.equals("")) {
                    lySearchBefore.setVisibility(View.INVISIBLE);
                    lySearchAfter.setVisibility(View.VISIBLE);
                    if (!editable.toString().equals(keyWords)) {
                        lySearchAfter.setVisibility(View.INVISIBLE);
                    } else {
                        lySearchAfter.setVisibility(View.VISIBLE);
                    }
                } else {
                    lySearchBefore.setVisibility(View.VISIBLE);
                    lySearchAfter.setVisibility(View.INVISIBLE);
                    refreshSearchHistory();
                }
            }
        });
        lsSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The keyword is read from the tapped row's tv_content view rather than from the
                // adapter.
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                // keyWords is set before setText because setText fires afterTextChanged, which
                // then finds the text equal to keyWords and keeps the result panel. The cursor is
                // then moved to the end of the filled text.
                keyWords = textView.getText().toString();
                edKeyword.setText(keyWords);
                edKeyword.setSelection(edKeyword.length());
                search(keyWords);
            }
        });
        // Starts in the history state; refreshSearchHistory may hide the history panel again if
        // nothing is stored.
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
                // Clears the stored keywords and then reloads, which empties the adapter and so
                // hides the history panel.
                SearchKeywordHelper.clear(getApplicationContext());
                refreshSearchHistory();
                break;
        }
    }

    /**
     * Replaces the adapter contents with every stored keyword and hides the history panel when
     * there are none. It never makes the panel visible itself, so callers set VISIBLE first.
     */
    private void refreshSearchHistory() {
        mSeachHistoryAdapter.clear();
        mSeachHistoryAdapter.addAll(SearchKeywordHelper.getAll(SearchTopicActivity.this));
        mSeachHistoryAdapter.notifyDataSetChanged();
        if (mSeachHistoryAdapter.getCount() == 0)
            lySearchBefore.setVisibility(View.INVISIBLE);
    }

    //    搜索
    private void search(String keyWord) {
        // Results are hidden while the request is in flight and shown again in onAfter. The same
        // URL string is passed to showLoadingDialog and to dismissLoadingDialog, which pairs the
        // two dialog calls.
        lySearchAfter.setVisibility(View.INVISIBLE);
        final Call<SearchResp> call = RetrofitClient.apiService().search(RequestParameters.search(keyWord, Config.TYPE_SEARCH_ALL));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<SearchResp>(getApplicationContext()) {
            @Override
            public void onSuccess(SearchResp resp) {
                // The old list is cleared only on a successful reply, so a failed one leaves
                // earlier results in place. The reply message is shown as a toast either way.
                if (resp.isSuccess()) {
                    mSearchTopicAdapter.clear();
                    if (resp.getData().getTopics() != null)
                        mSearchTopicAdapter.addAll(resp.getData().getTopics());
                }
                ToastUtils.showToast(getApplicationContext(), resp.getMsg());
            }

            @Override
            public void onAfter() {
                lySearchAfter.setVisibility(View.VISIBLE);
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

}

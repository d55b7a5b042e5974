/*
 * Runs a keyword search for knowledge entries and switches between two panels: a history list
 * shown while the edit box is empty, and a results list shown only while the box text equals the
 * last submitted keyword. Pressing Enter trims the text, saves it through SearchKeywordHelper and
 * calls search, while tapping a history row fills the box and calls search without saving. search
 * sends one request, opens a loading dialog keyed by the request URL, fills the knowledge adapter
 * on success and shows the results panel again in onAfter. The key listener, the text watcher and
 * the history click handler all share the field keyWords.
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
import com.dradazo.cmpp.ui.adapter.SearchKnowledgeAdapter;
import com.dradazo.cmpp.utils.ToastUtils;

import retrofit2.Call;

public class SearchKnowLedgeActivity extends BaseActivity {


    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.ls_search_history)
    ListView lsSearchHistory;
    @BindView(R.id.ly_search_before)
    LinearLayout lySearchBefore;
    @BindView(R.id.listView)
    ListView listViewResult;
    @BindView(R.id.ly_clear)
    LinearLayout lyClear;
    @BindView(R.id.ly_search_after)
    LinearLayout lySearchAfter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private SearchHistoryAdapter mSeachHistoryAdapter;
    private SearchKnowledgeAdapter mSearchKnowledgeAdapter;
    /**
     * Last submitted search term, stored trimmed; the text watcher compares the box against it to
     * decide whether the results panel is still current.
     */
    private String keyWords = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article);
        // Binding must come before initView, which reads every bound view field.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        edKeyword.setHint("搜索知识");
        mSeachHistoryAdapter = new SearchHistoryAdapter(this);

        lsSearchHistory.setAdapter(mSeachHistoryAdapter);

        mSearchKnowledgeAdapter = new SearchKnowledgeAdapter(this);
        listViewResult.setAdapter(mSearchKnowledgeAdapter);

        edKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of Enter is handled, so one key press runs one search;
                // returning false still lets the EditText see the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // -- 隐藏输入法面板 --
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimming means whitespace-only input counts as empty and only shows the
                    // toast.
                    keyWords = edKeyword.getText().toString().trim();

                    if (!keyWords.equals("")) {
                        SearchKeyword searchKeyword = new SearchKeyword();
                        searchKeyword.setKeyword(keyWords);
                        // The term is saved before the request goes out, so it stays in history
                        // even if the search fails.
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
                String tempName = edKeyword.getText().toString();
                // An empty box brings back the history panel and reloads the stored keywords,
                // which may have changed since the last reload.
                if (tempName == null || tempName.equals("")) {
                    lySearchBefore.setVisibility(View.VISIBLE);
                    lySearchAfter.setVisibility(View.INVISIBLE);
                    refreshSearchHistory();
                } else {
                    lySearchBefore.setVisibility(View.INVISIBLE);
                    lySearchAfter.setVisibility(View.VISIBLE);
                    // Any edit after a search hides the results until the text matches keyWords
                    // again; after searching "heart", typing "hearts" hides them and deleting the
                    // "s" shows them. Because keyWords is trimmed, text with outer spaces never
                    // matches it.
                    if (!s.toString().equals(keyWords)) {
                        lySearchAfter.setVisibility(View.INVISIBLE);
                    } else {
                        lySearchAfter.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        lsSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                // The term comes from the row's tv_content view, not from the adapter item.
                keyWords = textView.getText().toString();
                // keyWords is set first, so the watcher fired by setText sees a match and shows
                // the results panel, which search then hides until its request ends.
                edKeyword.setText(keyWords);
                edKeyword.setSelection(edKeyword.length());
                search(keyWords);
            }
        });
        // Starting state is history visible and results hidden, though refreshSearchHistory hides
        // the history panel again when nothing is stored.
        lySearchBefore.setVisibility(View.VISIBLE);
        lySearchAfter.setVisibility(View.INVISIBLE);
        refreshSearchHistory();
    }


    /**
     * Cancel leaves the screen; clear deletes every stored keyword and reloads the list, which
     * hides the history panel if storage is then empty.
     */
    @OnClick({R.id.tv_cancel, R.id.ly_clear})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.ly_clear:
                SearchKeywordHelper.clear(getApplicationContext());
                refreshSearchHistory();
                break;
        }
    }

    /**
     * Rebuilds the history list from storage on each call; it can hide the panel when the list is
     * empty but never shows it, so callers set it visible before calling.
     */
    private void refreshSearchHistory() {
        mSeachHistoryAdapter.clear();
        mSeachHistoryAdapter.addAll(SearchKeywordHelper.getAll(this));
        mSeachHistoryAdapter.notifyDataSetChanged();

        if (mSeachHistoryAdapter.getCount() == 0) {
            lySearchBefore.setVisibility(View.INVISIBLE);
        }
    }

    private void search(String keyWord) {
        // Results stay hidden while the request is in flight.
        lySearchAfter.setVisibility(View.INVISIBLE);
        final Call<SearchResp> call = RetrofitClient.apiService().search(RequestParameters.search(keyWord, Config.TYPE_SEARCH_ALL));
        // The dialog is keyed by the request URL; onAfter dismisses it with the same string taken
        // from the same call.
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<SearchResp>(getApplicationContext()) {
            @Override
            public void onSuccess(SearchResp resp) {
                if (resp.isSuccess()) {
                    // The list is cleared only on a successful answer, so a failed one leaves the
                    // earlier results in place; a null knowledge list leaves it empty.
                    mSearchKnowledgeAdapter.clear();
                    if (resp.getData().getKnowledges() != null) {
                        mSearchKnowledgeAdapter.addAll(resp.getData().getKnowledges());
                    }
                }
                // The server message is toasted whether or not the answer reports success.
                ToastUtils.showToast(getApplicationContext(), resp.getMsg());
            }

            @Override
            public void onAfter() {
                // Shows the results panel again and closes the dialog opened in search.
                lySearchAfter.setVisibility(View.VISIBLE);
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }


}

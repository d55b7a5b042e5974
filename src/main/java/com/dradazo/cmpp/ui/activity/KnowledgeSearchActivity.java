/*
 * Shows a list of knowledge entries fetched from the server, kept in pinyin order, and narrows it
 * as the user types in the search box. A fetch replaces sourceDateList and runs it through
 * filterData with the current search text. filterData sorts the chosen entries and refills the
 * shared SortAdapter. The letter side bar jumps to the first row of a letter, pull-to-refresh
 * fetches page 1 again, and a tap opens the details screen for the entry in that row. Because a
 * header view sits above the rows, each list position is one more than the entry's index.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgesResp;
import com.dradazo.cmpp.ui.adapter.SortAdapter;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.utils.PinyinComparator;
import com.dradazo.cmpp.view.SideBar;
import com.dradazo.cmpp.view.TitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class KnowledgeSearchActivity extends BaseActivity {

    @BindView(R.id.knowledge_list)
    ListView listview;


    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;

    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.search_et_input)
    EditText search_et_input;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Latest list from the server; while the search text is empty filterData sorts this same list
     * in place, so its order matches the rows shown.
     */
    private List<KnowledgesResp.DataEntity.KnowledgesEntity> sourceDateList;
    SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Entries currently in the adapter: either sourceDateList itself or a new list of matches.
     */
    List<KnowledgesResp.DataEntity.KnowledgesEntity> filterDateList;

    /**
     * True while the search text is non-empty; item clicks use it to pick which list to index.
     */
    private boolean havaKey = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledgeserach);
        ButterKnife.bind(this);
        sourceDateList = new ArrayList<>();
        knowledges(1);
        initViews();
        initListView();
    }

    private void initListView() {
        View headerMarginView = new View(this);
        // A blank view as tall as list_margin_header_height is added as a list header; it takes
        // position 0, so each entry row sits one position below its index in the shown list.
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        listview.addHeaderView(headerMarginView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        adapter = new SortAdapter(this);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header margin view
                if (i < 1) {
                    return;
                }
                // Example: with search text set, tapping the first row gives i = 1 and opens
                // filterDateList.get(0); without it, sourceDateList.get(0), which filterData
                // sorted into the same order as the rows.
                if (havaKey) {
                    //处理过滤时候会引起错位
                    KnowledgesResp.DataEntity.KnowledgesEntity entity = filterDateList.get(i - 1);
                    startKnowLedgeDetailsActivity(entity);
                } else {
                    KnowledgesResp.DataEntity.KnowledgesEntity entity = sourceDateList.get(i - 1);
                    startKnowLedgeDetailsActivity(entity);
                }
            }
        });

        // the following are default settings
        MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // Passes the list view rather than content, so a pull starts a refresh only when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(
                        frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads page 1, and a successful page-1 response clears the adapter
                // before refilling it.
                knowledges(1);
            }
        });
    }

    private void initViews() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBar.setRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        titleBar.setRight2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Adds the header count to turn an adapter position into a list position: a
                    // letter whose first row is adapter position 3 selects list position 4.
                    listview.setSelection(position + listview.getHeaderViewsCount());
                }

            }
        });
        search_et_input = (EditText) findViewById(R.id.search_et_input);
        search_et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }
        });


    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        filterDateList = new ArrayList<>();

        // Empty or null text shows the whole source list rather than a copy, so the sort below
        // reorders sourceDateList itself.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
            havaKey = false;
        } else {
            havaKey = true;
            filterDateList.clear();
            for (KnowledgesResp.DataEntity.KnowledgesEntity knowledge : sourceDateList) {
                String name = knowledge.getTitle();
                String pinyin = knowledge.getPinyin();
                // Matching is case-sensitive: an entry stays if its title contains the text
                // anywhere or its pinyin begins with it, so "zh" keeps an entry whose pinyin
                // starts with "zh" even if its title lacks it. Every entry needs a non-null title
                // and pinyin here.
                if (name.indexOf(filterStr.toString()) != -1 || pinyin.startsWith(filterStr.toString())) {
                    filterDateList.add(knowledge);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Sorting happens before the adapter is refilled, so the rows and the list that clicks
        // index share the same pinyin order.
        adapter.clear();
        adapter.addAll(filterDateList);
    }


    private void startKnowLedgeDetailsActivity(KnowledgesResp.DataEntity.KnowledgesEntity entity) {
        Intent intent = new Intent();
        intent.setClass(this, KnowledgeDetailsActivity.class);
        // The details screen receives the entry's id under "id" and its title under "name".
        intent.putExtra("id", entity.getId());
        intent.putExtra("name", entity.getTitle());
        startActivity(intent);
    }

    private void showMore() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("正常",
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        })
                .addSheetItem("大",
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        })
                .addSheetItem("超大",
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {

                            }
                        }).show();
    }


    private void knowledges(final int page) {
        // The page number is sent as a decimal string, so page 1 becomes "1"; the second argument
        // goes unchanged with every request.
        Call<KnowledgesResp> call = RetrofitClient.apiService().knowledges(RequestParameters.knowledges("" + page, "200"));
        enqueue(call, new BaseCallback<KnowledgesResp>(getApplicationContext()) {
            @Override
            public void onSuccess(KnowledgesResp resp) {
                // Only a page-1 response clears the rows first, and it does so even when the list
                // in the response is null.
                if (page == 1) {
                    adapter.clear();
                }
                // A null list leaves sourceDateList as it was. If this was page 1, the adapter
                // stays empty. The search box's text filters the new list as it did the old one.
                if (resp.getData().getKnowledges() != null) {
                    sourceDateList = resp.getData().getKnowledges();
                    filterData(search_et_input.getText().toString());
                }
            }

            @Override
            public void onAfter() {
                // Ends the pull-to-refresh header's refreshing state once the request is done.
                layoutPtr.refreshComplete();
            }
        });
    }


}
